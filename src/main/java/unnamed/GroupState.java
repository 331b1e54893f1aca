package unnamed;

/**
 * The standing of a market profile's group: how far it is along, out of how far it can go.
 */
public class GroupState {
    private final int current;
    private final int total;

    private GroupState(int current, int total) {
        this.current = current;
        this.total = total;
    }

    public static GroupState of(int current, int total) {
        return new GroupState(current, total);
    }

    public String getLabel() {
        return this.current + "/" + this.total;
    }
}
