package unnamed;

/**
 * Tables of the four horizontal directions: 0 south (+z), 1 west (-x), 2 north (-z), 3 east (+x).
 */
public class Direction2 {
    public static final int[] offsetX = {0, -1, 0, 1};
    public static final int[] offsetZ = {1, 0, -1, 0};
    /** The direction that points back at the given one. */
    public static final int[] OPPOSITE = {2, 3, 0, 1};
    /** The direction a neighbour in the given direction faces when it points back at this block. */
    public static final int[] facing = OPPOSITE;
    public static final int[] FACE_MAP = OPPOSITE;
    public static final int[] ROTATE_LEFT = offsetX;
    public static final int[] ROTATE_RIGHT = offsetZ;
}
