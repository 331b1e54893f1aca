package unnamed;

/**
 * The anti-cheat monitor's notice: its message, over a button that goes back to the game unless the
 * alerts have reached their threshold.
 */
public class CountdownScreen2 extends BaseScreen {
    private final String message;
    private final boolean showCountdownButton;

    public CountdownScreen2(String message, boolean showCountdownButton) {
        this.message = message;
        this.showCountdownButton = showCountdownButton;
    }

    @Override
    public void initGui() {
        widgets.clear();
        this.addWidget(new GuiButton("", width / 2 - 100, height / 2 + 7, 200, 18, null).setNoLabel(true).setListener(new SpUpdateListener(this)));
    }

    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        drawBackground();
        drawCenteredScaledString(fontRenderer, this.message, width / 2, height / 2 - 15, -1, 1.25);
        super.drawScreen(x, y, partialTicks);
    }

    static boolean isShowCountdownButton(CountdownScreen2 screen) {
        return screen.showCountdownButton;
    }

    static Minecraft getMinecraft(CountdownScreen2 screen) {
        return screen.mc;
    }
}
