package unnamed;

/** The shared flag array that the item-frame renderer tests before a branch; it is empty (null) until set. */
public class StateFlags {
    private static int[] renderState;

    public static int[] getRenderState() {
        return renderState;
    }

    public static void setRenderState(int[] value) {
        renderState = value;
    }
}
