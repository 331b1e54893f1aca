package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class AbstractStatTracker {
    protected final Map stats = Maps.newConcurrentMap();

    public void onIncrement(AbstractPlayer player, StatBase stat, int value) {
        ContainerSlot slot = (ContainerSlot) this.stats.get(stat);
        if (slot == null) {
            slot = new ContainerSlot();
            this.stats.put(stat, slot);
        }
        slot.setValue(value);
    }

    public int readStat(StatBase stat) {
        ContainerSlot slot = (ContainerSlot) this.stats.get(stat);
        return slot == null ? 0 : slot.getValue();
    }

    public boolean hasUnlocked(StatBase achievement) {
        return this.readStat(achievement) > 0;
    }

    /** Whether the achievement is taken. */
    public boolean isAvailable(Mob achievement) {
        return this.hasUnlocked(achievement);
    }

    /** Whether the achievement can be taken now: it has no parent, or its parent is taken. */
    public boolean isUnlocked(Mob achievement) {
        return achievement.parent == null || this.hasUnlocked(achievement.parent);
    }

    /** How many of its ancestors are still to be taken before the achievement can be: 0 once it is taken. */
    public int getLevel(Mob achievement) {
        if (this.hasUnlocked(achievement)) {
            return 0;
        }
        int level = 0;
        for (Mob parent = achievement.parent; parent != null && !this.hasUnlocked(parent); parent = parent.parent) {
            ++level;
        }
        return level;
    }
}
