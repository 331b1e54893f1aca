package unnamed;

/**
 * Screen offering to return to the main menu or to quit the game.
 *
 */
public class ConfirmScreen extends WidgetScreen {

    private static final String[] strings79;

    private static final String title;

    @Override
    public void initGui() {
        this.buttons.clear();
        this.buttons.add(new ActionButton(0, this.width/2 - 155, this.height / 4 + 120 + 12, Translator.translate(strings79[1], new Object[0])));
        this.buttons.add(new ActionButton(1, this.width / 2 - 155 + 160, this.height / 4 + 120 + 12, Translator.translate(strings79[11], new Object[0])));
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button) {
        if (button.id == 0) {
            super.game.displayGuiScreen(new GuiSettingsScreen());
        }

        if (button.id == 1) {
            super.game.shutdown();
        }
    }

    @Override
    protected void handleKeyTyped(char character, int i) {}

    @Override
    public void drawScreen(int mouseX, int mouseY, float par3) {
        this.render();
        this.drawCenteredString(this.fontRenderer, strings79[10], this.width / 2, this.height / 4 - 60 + 20, 0xFFFFFF);
        this.drawString(this.fontRenderer, strings79[9], this.width / 2 - 140, this.height / 4 - 60 + 60 + 0, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[0], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 2, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[6], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 3, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[2], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 4, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[7], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 6, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[8], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 7, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[4], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 8, 0xA0A0A0);
        this.drawString(this.fontRenderer, strings79[5], this.width / 2 - 140, this.height / 4 - 60 + 60 + 9 * 9, 0xA0A0A0);
        super.drawScreen(mouseX, mouseY, par3);
    }

    private static char[] toXorChars(final String x) {
        final char[] xorChars = x.toCharArray();
        if (xorChars.length < 2) {
            xorChars[0] ^= 0x48;
        }
        return xorChars;
    }

    private static String xorDecode(int key, final char[] xorChars) {
        for (int j = xorChars.length, i = 0; i < j; i++) {
            final char x = xorChars[i];
            int n2 = 0;
            switch (i % 7) {
                case 0:{
                    n2 = 's';
                    break;
                }
                case 1:{
                    n2 = '\u001a';
                    break;
                }
                case 2:{
                    n2 = 'T';
                    break;
                }
                case 3:{
                    n2 = '\u0012';
                    break;
                }
                case 4:{
                    n2 = 'k';
                    break;
                }
                case 5:{
                    n2 = 'u';
                    break;
                }
                default:{
                    n2 = 'H';
                    break;
                }
            }
            xorChars[i] = (char)(x ^ (key ^ n2));
        }
        return new String(xorChars).intern();
    }

    static {
        final String[] obfStrings79 = new String[12];
        int count = 0;

        String s2 = "";
        int i3 = "".length();
        char c = '3';

        int i2 = -1;

        outer:
        while (true) {
            int key = 25;
            i2++;
            String part = s2.substring(i2, i2 + c);
            int stage = -1;

            while (true) {
                final String decoded = xorDecode(key, toXorChars(part));
                switch (stage) {
                    case 0: {
                        obfStrings79[count++] = decoded;
                        if ((i2 += c) < i3) {
                            c = s2.charAt(i2);
                            break;
                        }
                        strings79 = obfStrings79;
                        title = strings79[3];
                        break outer;
                    }
                    default: {
                        obfStrings79[count++] = decoded;
                        if ((i2 += c) < i3) {
                            c = s2.charAt(i2);
                            continue outer;
                        }

                        s2 = "";
                        i3 = "".length();
                        c = '\u000e';
                        i2 = -1;
                        break;
                    }
                }
                key = 61;
                i2++;
                part = s2.substring(i2, i2 + c);
                stage = 0;
            }
        }
    }

}
