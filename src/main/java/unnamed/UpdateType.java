package unnamed;

/**
 * What an {@link UpdateListPacket} does with its list: the id on the wire is the constant's place.
 */
public enum UpdateType {
    UPDATE;

    public static UpdateType fromId(int id) {
        return id >= 0 && id < values().length ? values()[id] : null;
    }
}
