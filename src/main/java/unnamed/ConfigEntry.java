package unnamed;

/**
 * One side of a lobby card table: its label, which face it shows, and whether it is on.
 */
public class ConfigEntry {
    private static int[] sharedArray;
    private String label;
    private CardVisibility target;
    private boolean enabled;

    public static int[] getSharedArray() {
        return sharedArray;
    }

    public static void setSharedArray(int[] array) {
        sharedArray = array;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public CardVisibility getTarget() {
        return this.target;
    }

    public void setTarget(CardVisibility target) {
        this.target = target;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
