package unnamed;

/**
 * What a {@link GroupMembersPacket} asks of a group; the name on the wire is the constant's name.
 */
public enum GroupAction {
    JOIN;

    public static GroupAction byName(String name) {
        for (GroupAction action : values()) {
            if (action.name().equalsIgnoreCase(name)) {
                return action;
            }
        }
        return null;
    }
}
