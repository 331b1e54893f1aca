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
}
