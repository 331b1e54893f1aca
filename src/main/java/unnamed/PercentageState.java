package unnamed;

/** The progress that the server sends for the bar at the top of the screen: shown once enabled, hidden after a reset. */
public class PercentageState {
    private static PercentageState instance;
    private boolean enabled;
    private int percent;
    private String label = "";

    public PercentageState() {
        instance = this;
    }

    public static PercentageState getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void enable() {
        this.enabled = true;
    }

    public void reset() {
        this.enabled = false;
        this.percent = 0;
        this.label = "";
    }

    public int getPercent() {
        return this.percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
