package unnamed;

public enum DoorType {
    GRATES, IRON_DOOR, OPENING, WOOD_DOOR;
}
