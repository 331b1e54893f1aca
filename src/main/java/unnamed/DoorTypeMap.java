package unnamed;

/** The case numbers that DoorwayPiece switches on for each door type. */
class DoorTypeMap {
    static final int[] doorTypeOrdinals = new int[DoorType.values().length];

    static {
        doorTypeOrdinals[DoorType.OPENING.ordinal()] = 1;
        doorTypeOrdinals[DoorType.WOOD_DOOR.ordinal()] = 2;
        doorTypeOrdinals[DoorType.GRATES.ordinal()] = 3;
        doorTypeOrdinals[DoorType.IRON_DOOR.ordinal()] = 4;
    }
}
