package unnamed;

/**
 * The base of the game's own overlay screens: it keeps the game at hand, and hands the mouse presses and releases
 * on to mouseClicked and mouseReleased.
 */
public abstract class BaseScreen extends OverlayScreen {
    protected Minecraft mc;
    protected Minecraft minecraft;

    @Override
    public void initScreen(Minecraft game, int width, int height) {
        this.mc = game;
        this.minecraft = game;
        super.initScreen(game, width, height);
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.mouseClicked(mouseX, mouseY, button);
    }

    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int button) {
        this.mouseReleased(mouseX, mouseY, button);
    }

    protected void mouseReleased(int mouseX, int mouseY, int button) {
        super.handleMouseReleased(mouseX, mouseY, button);
    }

    public void drawTitleString(GlyphTextRenderer font, String text, int x, int y, int color, double scale) {
        this.drawCenteredScaledShadowString(font, text, x, y, color, scale);
    }

    public void drawCenteredShadowString(GlyphTextRenderer font, String text, int x, int y, int color, double scale) {
        this.drawCenteredScaledShadowString(font, text, x, y, color, scale);
    }
}
