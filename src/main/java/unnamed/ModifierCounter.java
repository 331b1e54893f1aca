package unnamed;

/** Adds up the protection that the enchantments of worn armour give against one source of damage. */
final class ModifierCounter implements Writable {
    public int total;
    public Operation operation;

    ModifierCounter(Object unused) {
    }

    @Override
    public void apply(Enchantment2 enchantment, int level) {
        this.total += enchantment.getProtectionAmount(level, this.operation);
    }
}
