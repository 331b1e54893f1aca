package unnamed;

/** The six directions by side index (0 down, 1 up, 2 north, 3 south, 4 west, 5 east), and none. */
public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0),
    UNKNOWN(0, 0, 0);

    public static final Direction[] VALID_DIRECTIONS = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    /** The horizontal direction (0 south, 1 west, 2 north, 3 east) of each side, -1 for down and up. */
    public static final int[] facingToDirection = {-1, -1, 2, 0, 1, 3};

    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;

    Direction(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public int getOffsetZ() {
        return this.offsetZ;
    }

    public int getX() {
        return this.offsetX;
    }

    public int getY() {
        return this.offsetY;
    }

    public int getZ() {
        return this.offsetZ;
    }

    /** The direction with this side index, or UNKNOWN past the six. */
    public static Direction fromIndex(int index) {
        return index >= 0 && index < VALID_DIRECTIONS.length ? VALID_DIRECTIONS[index] : UNKNOWN;
    }
}
