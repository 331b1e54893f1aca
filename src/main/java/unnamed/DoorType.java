package unnamed;

/** What fills a doorway of a stronghold piece. */
public enum DoorType {
    OPENING, WOOD_DOOR, GRATES, IRON_DOOR;
}
