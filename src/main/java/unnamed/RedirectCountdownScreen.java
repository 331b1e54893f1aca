package unnamed;

import java.awt.Color;

public class RedirectCountdownScreen extends BaseScreen {

    private int remainingTicks = 601;
    private GuiButton actionButton;

    @Override
    public void initGui() {
        widgets.clear();
        this.addWidget(actionButton = (GuiButton) new GuiButton(strings[3], width / 2 - 100, height / 2 + 7, 200, 18, null).setNoLabel(true).setListener(new OwnerFlushListener(this)));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {

    }

    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        drawBackground();
        super.drawWidgets(x, y);

        drawRect(width / 2 - 100, height / 2 - 22, width / 2 + 100, height / 2 - 20, new Color(194, 54, 22).getRGB());
        drawRect(width / 2 - 100, height / 2 - 20, width / 2 + 100, height / 2 + 6, Integer.MIN_VALUE);

        drawCenteredScaledString(fontRenderer, strings[0], width / 2, height / 2 - 15, -1, 1.25);
        drawCenteredScaledString(fontRenderer, strings[2] + TextWrapper.round((double)remainingTicks / 20d, 1.0d) + strings[1], width / 2, height / 2 - 3, -1, 0.75);
        super.drawScreen(x, y, partialTicks);
    }

    @Override
    public void updateScreen() {
        --remainingTicks;
        if (remainingTicks <= 0) {
            mc.world.sendQuittingPacket();
            mc.loadWorld(null);
            mc.displayScreen(new GuiSettingsScreen());
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return true;
    }

    private static final String[] strings;

    // decodes the string table from two packed segments
    static {
        final String[] array = new String[4];
        int b = 0;
        String saveStrings = "";
        int length = "".length();
        char b2 = '\u000e';
        int n = -1;

        while (true) {
            ++n;
            array[b++] = decrypt(78, toXorKey(saveStrings.substring(n, n + b2)));
            n += b2;
            if (n >= length)
                break;
            b2 = saveStrings.charAt(n);
        }

        saveStrings = "";
        length = "".length();
        b2 = '\u0013';
        n = -1;

        while (true) {
            ++n;
            array[b++] = decrypt(127, toXorKey(saveStrings.substring(n, n + b2)));
            n += b2;
            if (n >= length)
                break;
            b2 = saveStrings.charAt(n);
        }
        strings = array;
    }

    private static String decrypt(int key, final char[] array) {
        for (int i = 0; i < array.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 65;
                    break;
                }
                case 1: {
                    mask = 78;
                    break;
                }
                case 2: {
                    mask = 52;
                    break;
                }
                case 3: {
                    mask = 60;
                    break;
                }
                case 4: {
                    mask = 65;
                    break;
                }
                case 5: {
                    mask = 123;
                    break;
                }
                default: {
                    mask = 22;
                    break;
                }
            }
            array[i] = (char) (array[i] ^ (key ^ mask));
        }
        return new String(array).intern();
    }

    private static char[] toXorKey(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 0x16;
        }
        return charArray;
    }

    static Minecraft minecraftOf(RedirectCountdownScreen s) {
        return s.mc;
    }
}
