package unnamed;

/**
 * The base of the game's own overlay screens: it keeps the game at hand, and hands the mouse presses and releases
 * on to mouseClicked and mouseReleased.
 */
public abstract class BaseScreen extends OverlayScreen {
    protected Minecraft mc;
    protected Minecraft minecraft;
    protected int mouseX;
    protected int mouseY;
    /** The container of a screen that shows slots, and the size and place of its panel. */
    public Container inventorySlots;
    protected int xSize = 176;
    protected int ySize = 166;
    protected int guiLeft;
    protected int guiTop;

    protected BaseScreen() {
    }

    protected BaseScreen(Container container) {
        this.inventorySlots = container;
    }

    @Override
    public void initScreen(Minecraft game, int width, int height) {
        this.mc = game;
        this.minecraft = game;
        super.initScreen(game, width, height);
    }

    @Override
    public void initComponents() {
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
        super.initComponents();
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.mouseClicked(mouseX, mouseY, button);
    }

    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int button) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.mouseReleased(mouseX, mouseY, button);
    }

    protected void mouseReleased(int mouseX, int mouseY, int button) {
        super.handleMouseReleased(mouseX, mouseY, button);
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
