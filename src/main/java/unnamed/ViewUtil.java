package unnamed;

/** Shared int arrays that the screens read to pick a branch. */
public class ViewUtil {
    private static int[] viewState = new int[0]; // non-null: the inventory returns after opening the creative screen
    private static int[] ids = new int[0]; // non-null: the callers skip their else-branch body
    private static int[] layout = new int[0]; // non-null: the creative scroll keeps the stacks it sets

    public static int[] getViewState() {
        return viewState;
    }

    public static void setViewState(int[] value) {
        viewState = value;
    }

    public static int[] getIds() {
        return ids;
    }

    public static int[] computeLayout() {
        return layout;
    }
}
