package unnamed;

import java.util.Comparator;

/** The score of one player for one objective of a scoreboard; every change is reported to the scoreboard. */
public class Counter {
    /** Orders scores from the lowest to the highest. */
    public static final Comparator DEFAULT_COMPARATOR = new ValueComparator3();

    private final ComponentRegistry registry;
    private final ContainerEntry entry;
    private final String playerName;
    private int count;

    public Counter(ComponentRegistry registry, ContainerEntry entry, String playerName) {
        this.registry = registry;
        this.entry = entry;
        this.playerName = playerName;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        int old = this.count;
        this.count = count;
        if (old != count) {
            this.registry.onStateAdded(this);
        }
    }

    public void add(int amount) {
        this.setCount(this.count + amount);
    }

    public void subtract(int amount) {
        this.setCount(this.count - amount);
    }

    public void increment() {
        this.add(1);
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public ContainerEntry getEntry() {
        return this.entry;
    }

    public ComponentRegistry getContext() {
        return this.registry;
    }
}
