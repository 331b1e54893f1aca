package unnamed;

/**
 * Offsets and opposites of the six block sides: 0 down, 1 up, 2 north (-z), 3 south (+z), 4 west (-x), 5 east (+x).
 */
public class Facing {
    public static final int[] offsetX = {0, 0, 0, 0, -1, 1};
    public static final int[] offsetY = {-1, 1, 0, 0, 0, 0};
    public static final int[] offsetZ = {0, 0, -1, 1, 0, 0};
    public static final int[] oppositeSide = {1, 0, 3, 2, 5, 4};

    public static final int[] OFFSET_X = offsetX;
    public static final int[] OFFSET_Y = offsetY;
    public static final int[] OFFSET_Z = offsetZ;
    public static final int[] xOffsets = offsetX;
    public static final int[] yOffsets = offsetY;
    public static final int[] zOffsets = offsetZ;
    public static final int[] offsetsXForSide = offsetX;
    public static final int[] offsetsYForSide = offsetY;
    public static final int[] offsetsZForSide = offsetZ;
    public static final int[] opposites = oppositeSide;
    public static final int[] OPPOSITE = oppositeSide;
    /** The side of a neighbour that faces back at the given side. */
    public static final int[] SIDE_MAP = oppositeSide;
    public static final int[] inventorySide = oppositeSide;
}
