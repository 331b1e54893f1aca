package unnamed;

/** Shared int arrays that the screens read to pick a branch; unset until the program sets them. */
public class ViewUtil {
    private static int[] viewState;
    private static int[] ids;
    private static int[] layout;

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
