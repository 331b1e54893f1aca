package unnamed;

/** The creative-mode inventory screen: the item list of CreativeContainer over a 45-slot page and the hotbar. */
public class CreativeInventoryScreen extends BaseScreen {

    private static final BasicInventory tabInventory = new BasicInventory("", true, 45);

    public CreativeInventoryScreen(AbstractPlayer player) {
        super(new CreativeContainer(player));
        this.allowUserInput = true;
        this.xSize = 195;
        this.ySize = 136;
        CreativeContainer container = (CreativeContainer) this.inventorySlots;
        // the registry holds a block too (item 2090): only the items are listed
        for (Object entry : Item2.registry) {
            Item2 item = entry instanceof Item2 ? (Item2) entry : null;
            if (item != null && item.getCreativeTab() != null)
                item.getSubItems(item, item.getCreativeTab(), container.items);
        }
        container.scrollTo(0.0F);
    }

    /**
     * A creative click goes to the server as a set-slot packet: the item list puts a copy of its stack on the cursor
     * (or takes the held one away), a hotbar slot runs the click here and sends its stack as slot 36 + its index, and a
     * click outside the panel drops the held stack (button 0) or one of it (button 1).
     */
    @Override
    protected void handleMouseClick(Slot2 slot, int slotId, int button, int mode) {
        PlayerInventory inventory = this.game.player.inventory;
        ItemStack held = inventory.getItemStack();
        if (slot == null) {
            if (held != null) {
                this.game.playerController.sendDropItem(button == 0 ? held : held.split(1));
                if (button == 0 || held.stackSize == 0) {
                    inventory.setItemStack(null);
                }
            }
        } else if (slot.inventory == tabInventory) {
            inventory.setItemStack(held == null && slot.getStack() != null ? slot.getStack().copy() : null);
        } else {
            this.inventorySlots.slotClick(slotId, button, mode, this.game.player);
            this.game.playerController.sendSetSlot(slot.getStack(), 36 + slot.getSlotIndex());
        }
    }

    static Inventory2 getTabInventory() {
        return tabInventory;
    }
}
