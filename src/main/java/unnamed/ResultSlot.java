package unnamed;

/**
 * A slot whose changes the container works on: the enchanting table's item slot, or, given the
 * anvil's place, the anvil's result slot, which takes nothing in and is paid for when taken.
 */
public class ResultSlot extends Slot2 {
    private final Container container;
    private final World2 world;

    public ResultSlot(Container container, Inventory2 inventory, int index, int x, int y) {
        this(container, inventory, index, x, y, null, 0, 0, 0);
    }

    public ResultSlot(Container container, Inventory2 inventory, int index, int x, int y, World2 world, int blockX, int blockY, int blockZ) {
        super(inventory, index, x, y);
        this.container = container;
        this.world = world;
    }

    @Override
    public boolean canPlace(ItemStack stack) {
        return this.world == null;
    }

    /** The anvil's result can be taken only when it costs something that the player has the levels for. */
    @Override
    public boolean canTakeStack(AbstractPlayer player) {
        if (this.world == null) {
            return true;
        }
        int cost = ((AnvilContainer) this.container).maximumCost;
        return (player.abilities.isCreativeMode || player.experienceLevel >= cost) && cost > 0 && this.hasStack();
    }

    /** Taking the anvil's result costs the levels and uses up the first input and the repair material. */
    @Override
    public void transferResult(AbstractPlayer player, ItemStack stack) {
        if (this.world != null) {
            AnvilContainer anvil = (AnvilContainer) this.container;
            if (!player.abilities.isCreativeMode) {
                player.addExperienceLevel(-anvil.maximumCost);
            }
            Inventory2 inputs = AnvilContainer.getOutputInventory(anvil);
            inputs.setStack(0, null);
            int materialCost = AnvilContainer.getMaterialCost(anvil);
            ItemStack material = inputs.getStack(1);
            if (materialCost > 0 && material != null && material.stackSize > materialCost) {
                material.stackSize -= materialCost;
                inputs.setStack(1, material);
            } else {
                inputs.setStack(1, null);
            }
            anvil.maximumCost = 0;
        }
        super.transferResult(player, stack);
        this.container.onCraftMatrixChanged(this.inventory);
    }
}
