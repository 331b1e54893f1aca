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

    static Inventory2 getTabInventory() {
        return tabInventory;
    }
}
