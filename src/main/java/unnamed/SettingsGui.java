/*
 * Offers a settings screen with four buttons: confirm (101), back to the parent screen (102), a
 * toggle (103), and a button (104) that cycles selectedOption through a fixed set of strings.
 * updateButtonLabels rebuilds both changeable labels from the current state and needs initGui to
 * have created the buttons first. Confirm closes the screen, passes
 * GameType.fromName(selectedOption) and the toggle to the integrated server's formatMessage, and
 * prints a chat message built from the returned text or a fallback when it is null.
 */
package unnamed;

import java.util.List;

public class SettingsGui extends WidgetScreen {

    private final WidgetScreen parentScreen;
    private ButtonWidget2 toggleButton;
    private ButtonWidget2 cycleButton;
    /**
     * Field initialisers run after the static block, so strings is already filled here.
     */
    private String selectedOption = strings[9];
    private boolean toggleState;
    private static final String keyName;
    private static final String[] strings;

    // Decodes the class's string table, which is stored in two parts with different keys.
    static {
        String[] decoded = new String[19];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\n';
        int pos = -1;
        int key = 1;
        boolean secondPart = false;
        // Reads chunk after chunk as in the other screens, switching once to the second part with
        // key 87.
        while (true) {
            pos++;
            decoded[index++] = decodeString(key, toDecodedChars(data.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u0015';
            pos = -1;
            key = 87;
            secondPart = true;
        }
        strings = decoded;
        keyName = strings[1];
    }

    public SettingsGui(WidgetScreen parent) {
        this.parentScreen = parent;
    }

    @Override
    public void initGui() {
        // Clearing first keeps a repeated initGui, for example after a resize, from adding a
        // second set of buttons.
        this.buttons.clear();
        List buttons = this.buttons;
        buttons.add(new ButtonWidget2(101, this.width / 2 - 155, this.height - 28, 150, 20, Translations.translate(strings[6])));
        this.buttons.add(new ButtonWidget2(102, this.width / 2 + 5, this.height - 28, 150, 20, Translations.translate(strings[14])));
        this.buttons.add(this.cycleButton = new ButtonWidget2(104, this.width / 2 - 155, 100, 150, 20, Translations.translate(strings[7])));
        this.buttons.add(this.toggleButton = new ButtonWidget2(103, this.width / 2 + 5, 100, 150, 20, Translations.translate(strings[10])));
        // Must come after both buttons are created, since it writes their labels.
        this.updateButtonLabels();
    }

    private void updateButtonLabels() {
        // The option's label is the translation of a key built from strings[17] followed by
        // selectedOption.
        this.cycleButton.label = new StringBuilder().append(Translations.translate(strings[16])).append(" ").append(Translations.translate(new StringBuilder().append(strings[17]).append(this.selectedOption).toString())).toString();
        this.toggleButton.label = new StringBuilder().append(Translations.translate(strings[5])).append(" ").toString();
        // When flag is 0 the early return is skipped, so a true toggleState gets the strings[15]
        // text appended after the strings[0] text as well.
        int flag = GuiDrawUtils.getTextOffset();
        if (this.toggleState) {
            this.toggleButton.label = new StringBuilder().append(this.toggleButton.label).append(Translations.translate(strings[0])).toString();
            if (flag != 0) {
                return;
            }
        }

        this.toggleButton.label = this.toggleButton.label + Translations.translate(strings[15]);
    }

    @Override
    protected void actionPerformed(ButtonWidget2 button) {
        // With flag 0 each handled id returns at once; otherwise checking continues, but the ids
        // are distinct, so no other branch matches.
        int flag = GuiDrawUtils.getRenderMode();
        if (button.id == 102) {
            this.mc.displayGuiScreen(this.parentScreen);
            if (flag == 0) {
                return;
            }
        }

        if (button.id == 104) {
            // With flag 0 the cycle goes strings[11] to strings[3], strings[18] to strings[8], and
            // any other value to strings[11].
            cycle: {
                if (this.selectedOption.equals(strings[11])) {
                    this.selectedOption = strings[3];
                    if (flag == 0) {
                        break cycle;
                    }
                }
                if (this.selectedOption.equals(strings[18])) {
                    this.selectedOption = strings[8];
                    if (flag != 0) {
                        this.selectedOption = strings[11];
                    }
                } else {
                    this.selectedOption = strings[11];
                }
            }

            this.updateButtonLabels();
            if (flag == 0) {
                return;
            }
        }

        if (button.id == 103) {
            this.toggleState = !this.toggleState;
            this.updateButtonLabels();
            if (flag == 0) {
                return;
            }
        }

        if (button.id == 101) {
            this.mc.displayGuiScreen((WidgetScreen) null);
            // The returned text may be null, which selects the fallback message below.
            String result = this.mc.getIntegratedServer().formatMessage(GameType.fromName(this.selectedOption), this.toggleState);
            AbstractTextComponent message;
            // A non-null result is passed as the argument of a strings[13] message; with a
            // non-zero flag the block falls through and the strings[4] fallback replaces it.
            pick: {
                if (result != null) {
                    message = new BootstrapCall(strings[13], new Object[]{result});
                    if (flag == 0) {
                        break pick;
                    }
                }
                message = new NamedCopyable(strings[4]);
            }

            this.mc.ingameGui.getChatGui().printChatMessage((TextComponent) message);
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first and the buttons last, via super.drawScreen, so they sit
        // above the headings at y 50 and 82.
        this.render();
        this.drawCenteredString(this.fontRenderer, Translations.translate(strings[2]), this.width / 2, 50, 16777215);
        this.drawCenteredString(this.fontRenderer, Translations.translate(strings[12]), this.width / 2, 82, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Only a one-character chunk gets an extra XOR; longer chunks are returned unchanged.
     */
    private static char[] toDecodedChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x17;
        }
        return chars;
    }

    /**
     * XORs each character with key ^ mask, the mask repeating every seven positions, e.g. with key
     * 1 position 7 is XORed with 68; the result is interned.
     */
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 35;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 6;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
