package unnamed;

/** The shared flag array that the item-frame renderer tests before a branch. */
public class StateFlags {
    private static int[] renderState = new int[0]; // non-null: the renderer bumps no counter

    public static int[] getRenderState() {
        return renderState;
    }

    public static void setRenderState(int[] value) {
        renderState = value;
    }
}
