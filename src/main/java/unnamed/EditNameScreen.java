package unnamed;

/**
 * The anvil's screen: shows the anvil's two input slots, its result slot and the player's inventory on a plain
 * panel. The tree holds no rename field, texture or labels for it, so it draws none.
 */
public class EditNameScreen extends BaseScreen {

    public EditNameScreen(PlayerInventory inventory, World2 world, int x, int y, int z) {
        super(new AnvilContainer(inventory, world, x, y, z, inventory.player));
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GuiDrawUtils.drawRect(this.guiLeft, this.guiTop, this.guiLeft + this.xSize, this.guiTop + this.ySize, 0xFFC6C6C6);
    }
}
