package unnamed;

/**
 * The anvil's inventory: tells its anvil when its items change.
 */
class OwnedEntry extends BasicInventory {
    final AnvilContainer owner;

    OwnedEntry(AnvilContainer owner, String name, boolean customName, int size) {
        super(name, customName, size);
        this.owner = owner;
    }

    @Override
    public void markDirty() {
        super.markDirty();
        this.owner.onCraftMatrixChanged(this);
    }
}
