package unnamed;

/**
 * Visits each enchantment of an item with its level.
 */
public interface Writable {
    void apply(Enchantment2 enchantment, int level);
}
