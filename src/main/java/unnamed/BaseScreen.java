package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The base of the game's own overlay screens and of the screens that show a container: it keeps the last mouse
 * press and draws the container's panel, slots and labels.
 */
public abstract class BaseScreen extends OverlayScreen {
    /** Where the mouse was last pressed (ServerListScreen reads it). */
    protected int mouseX;
    protected int mouseY;
    protected boolean allowUserInput;
    /** The container of a screen that shows slots, and the size and place of its panel. */
    public Container inventorySlots;
    protected Container container;
    protected int xSize = 176;
    protected int ySize = 166;
    protected int guiLeft;
    protected int guiWidth = 176;
    protected int guiHeight = 166;
    protected int guiTop;

    protected BaseScreen() {
    }

    protected BaseScreen(Container container) {
        this.inventorySlots = container;
        this.container = container;
    }

    /** A screen with a container makes it the player's open container, which the network handler fills by window id. */
    @Override
    public void initComponents() {
        if (this.inventorySlots != null && this.game.player != null) {
            this.game.player.moveController = this.inventorySlots;
        }
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
        this.guiWidth = this.xSize;
        this.guiHeight = this.ySize;
        super.initComponents();
    }

    /** Whether the mouse is over the area at x, y (from the panel's corner) of the given size. */
    protected boolean isHoveredAt(int x, int y, int width, int height, int mouseX, int mouseY) {
        int left = (this.width - this.guiWidth) / 2 + x;
        int top = (this.height - this.guiHeight) / 2 + y;
        return mouseX >= left && mouseX < left + width && mouseY >= top && mouseY < top + height;
    }

    /** Escape closes a container screen through the player, who tells the server that the window is closed. */
    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 1 && this.inventorySlots != null && this.game.player != null) {
            this.game.player.resetMover();
            return;
        }
        super.handleKeyTyped(typedChar, keyCode);
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    /**
     * A screen with a container draws its panel (the background layer), then the stacks of its slots and its
     * labels (the foreground layer) moved to the panel's corner.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (this.inventorySlots == null) {
            super.drawScreen(mouseX, mouseY, partialTicks);
            return;
        }
        this.renderBackground();
        this.drawBackground(partialTicks, mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)this.guiLeft, (float)this.guiTop, 0.0F);
        for (Object entry : this.inventorySlots.inventorySlots) {
            Slot2 slot = (Slot2)entry;
            ItemStack stack = slot.getStack();
            if (stack != null) {
                sharedState.renderItemInInventory(this.fontRenderer, this.game.getTextureManager(), stack, slot.xPosition, slot.yPosition);
                sharedState.renderItemOverlay(this.fontRenderer, this.game.getTextureManager(), stack, slot.xPosition, slot.yPosition);
            }
        }
        this.drawForeground(mouseX, mouseY);
        GL11.glPopMatrix();
    }

    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        this.drawBackgroundLayer(partialTicks, mouseX, mouseY);
    }

    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }

    protected void drawForeground(int mouseX, int mouseY) {
        this.drawForegroundLayer(mouseX, mouseY);
    }

    protected void drawForegroundLayer(int mouseX, int mouseY) {
        this.drawForegroundLabels(mouseX, mouseY);
    }

    protected void drawForegroundLabels(int mouseX, int mouseY) {
    }

    /** Draws the screen's widgets under the mouse. */
    public void renderOverlay(int mouseX, int mouseY) {
        this.setWidgetPosition(mouseX, mouseY);
    }

    public void drawTitleString(GlyphTextRenderer font, String text, int x, int y, int color, double scale) {
        this.drawCenteredScaledShadowString(font, text, x, y, color, scale);
    }

    public void drawCenteredShadowString(GlyphTextRenderer font, String text, int x, int y, int color, double scale) {
        this.drawCenteredScaledShadowString(font, text, x, y, color, scale);
    }
}
