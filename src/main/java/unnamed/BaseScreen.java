package unnamed;

import org.lwjgl.input.Keyboard;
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
    /** The slot of the last click and when it was, which make the next click on it a double click. */
    private Slot2 lastClickedSlot;
    private long lastClickTime;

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

    /**
     * A click on a slot, or outside the panel (which drops the stack on the cursor), is a window click that the
     * player's controller runs and sends to the server; with shift held a slot's stack moves, and a second left
     * click on the same slot within 250 ms, with a stack held, gathers the equal stacks onto it.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        Slot2 slot = this.getSlotAt(mouseX, mouseY);
        boolean outside = mouseX < this.guiLeft || mouseY < this.guiTop || mouseX >= this.guiLeft + this.xSize || mouseY >= this.guiTop + this.ySize;
        if (this.inventorySlots != null && (slot != null || outside)) {
            boolean doubleClick = slot != null && button == 0 && slot == this.lastClickedSlot && System.currentTimeMillis() - this.lastClickTime < 250L && this.game.player.inventory.getItemStack() != null;
            this.lastClickedSlot = doubleClick ? null : slot;
            this.lastClickTime = System.currentTimeMillis();
            int mode = doubleClick ? 6 : slot != null && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54)) ? 1 : 0;
            this.handleMouseClick(slot, slot != null ? slot.slotNumber : -999, button, mode);
        }
        super.mouseClicked(mouseX, mouseY, button);
    }

    /** Runs a click on a slot (or outside, -999) through the player's controller, which sends it as a window click. */
    protected void handleMouseClick(Slot2 slot, int slotId, int button, int mode) {
        this.game.playerController.pickBlock(this.inventorySlots.windowId, slotId, button, mode, this.game.player);
    }

    /** The enabled slot of the container under the mouse, or null. */
    protected Slot2 getSlotAt(int mouseX, int mouseY) {
        for (int i = 0; this.inventorySlots != null && i < this.inventorySlots.inventorySlots.size(); ++i) {
            Slot2 slot = this.inventorySlots.getSlot(i);
            if (slot.isEnabled() && this.isHoveredAt(slot.xPosition - 1, slot.yPosition - 1, 18, 18, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    /**
     * A screen with a container draws its panel (the background layer), then the stacks of its enabled slots and its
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
            if (stack != null && slot.isEnabled()) {
                sharedState.renderItemInInventory(this.fontRenderer, this.game.getTextureManager(), stack, slot.xPosition, slot.yPosition);
                sharedState.renderItemOverlay(this.fontRenderer, this.game.getTextureManager(), stack, slot.xPosition, slot.yPosition);
            }
        }
        this.drawForeground(mouseX, mouseY);
        ItemStack held = this.game.player.inventory.getItemStack();
        if (held != null) {
            sharedState.renderItemInInventory(this.fontRenderer, this.game.getTextureManager(), held, mouseX - this.guiLeft - 8, mouseY - this.guiTop - 8);
            sharedState.renderItemOverlay(this.fontRenderer, this.game.getTextureManager(), held, mouseX - this.guiLeft - 8, mouseY - this.guiTop - 8);
        }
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
