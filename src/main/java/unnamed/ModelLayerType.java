package unnamed;

/**
 * The choices of the lobby's option picker, each with its name, detail line and sort value. Which choices
 * exist is the lobby's content, not in this tree, so the list is empty.
 */
public enum ModelLayerType {
    ;

    private static boolean flagged;

    private final String displayName;
    private final String detail;
    private final int value;

    ModelLayerType(String displayName, String detail, int value) {
        this.displayName = displayName;
        this.detail = detail;
        this.value = value;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getValue() {
        return this.value;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static void setFlagged(boolean value) {
        flagged = value;
    }
}
