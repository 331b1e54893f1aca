/*
 * Shows a modal overlay for entering one value, in an add mode or another mode chosen by the
 * ActionType given at construction. initGui lays out a focused text field with a confirm button
 * and a close button, each wired to a listener that is handed this screen. drawScreen paints a
 * titled panel above the field and a header line built from the current input. Static accessors
 * near the end expose the field, mode, game and parent, and setInput lets other classes replace
 * the header text. All caption text comes from the labels array, which the static initializer
 * fills once when the class loads.
 */
package unnamed;

import java.awt.Color;

public class AddEntryScreen extends OverlayScreen {

    private IntTextField textField;
    /**
     * Filled by the static initializer. Index 0 or 5 is the panel title and 4 or 6 the confirm
     * caption, with the mode choosing between each pair; 1 is the subtitle, 2 the close caption
     * and 3 the header prefix.
     */
    private static final String[] labels;
    /**
     * Text shown after labels[3] in the header; every initGui resets it to empty, and setInput
     * replaces it.
     */
    private String input;

    /**
     * Only exposed through getParent; this class never draws it or calls it.
     */
    private OverlayScreen parent;
    private ActionType mode;

    public AddEntryScreen(ActionType type, OverlayScreen parent) {
        this.mode = type; this.parent = parent;
    }

    @Override
    public void initGui() {
        input = "";
        String sName = SessionState.getSharedValue();
        // The field starts 1 pixel below the panel's bottom edge at height/2 and gets a black
        // background with alpha 125.
        this.textField = new IntTextField(width / 2 - 100, height / 2 + 1, 200, 20, false, new Color(0, 0, 0, 125));
        this.addWidget(textField);
        // Focusing the field lets typing go into it without a click first.
        this.textField.getTextField().setFocused(true);
        // Widgets stack in 21-pixel steps: the field spans height/2+1 to +21, confirm +22 to +42
        // and close +43 to +63, with a one-pixel gap between each.
        this.addWidget(new GuiButton(mode == ActionType.ADD ? labels[4] : labels[6], width / 2 - 100, height / 2 + 22, 200, 20, null).setNoLabel(true).setAction(new AddEntryActionListener(this)));
        this.addWidget(new GuiButton(labels[2], width / 2 - 100, height / 2 + 43, 200, 20, null).setNoLabel(true).setAction(new AddEntryCloseListener(this)));
        super.initGui();
        if (Entity.currentValue() != 0) SessionState.setSharedValue("");
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        this.drawWidgets(mouseX, mouseY);
        drawForeground();
        // The header is rebuilt every frame, so a setInput call shows up on the next draw.
        this.drawCenteredString(this.fontRenderer, labels[3] + input, width / 2, 50, -1);
            // A one-pixel red line from height/2-41 to -40 tops the panel. The panel below fills
            // -40 to height/2 with Integer.MIN_VALUE, which as ARGB is 0x80000000, black at half
            // alpha.
            this.drawRect(width / 2 - 100, height / 2 - 41, width / 2 + 100, height / 2 - 40, ChatColor.RED.getColor().getRGB());
            String sName = SessionState.getSharedValue();
            this.drawRect(width / 2 - 100, height / 2 - 40, width / 2 + 100, height / 2, Integer.MIN_VALUE);
            // The title is drawn at 1.5 scale and the subtitle at 0.9, 17 pixels apart inside the
            // 40-pixel panel.
            this.drawScaledCenteredString(this.fontRenderer, mode == ActionType.ADD ? labels[0] : labels[5], width / 2, height / 2 - 30, -1, 1.5);
            drawScaledCenteredString(this.fontRenderer, labels[1], width / 2, height / 2 - 13, -1, 0.9);
        // super.drawScreen runs last, so whatever it paints lands over the panel and text.
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Entity's counter goes up by one on each frame where SessionState holds no shared value.
        if (sName == null) Entity.setValue(Entity.currentValue() + 1);
    }

    /**
     * These accessors are package-level and static, so they take the screen as an argument instead
     * of being instance methods.
     */
    static IntTextField getTextField(AddEntryScreen screen) {
        return screen.textField;
    }

    static void setInput(AddEntryScreen screen, String input) {
        screen.input = input;
    }

    static ActionType getMode(AddEntryScreen screen) {
        return screen.mode;
    }

    static Minecraft getGame(AddEntryScreen screen) {
        return screen.game;
    }

    static OverlayScreen getParent(AddEntryScreen screen) {
        return screen.parent;
    }

    // Decodes the label strings from length-prefixed chunks.
    static {
        // There are two passes over the seven-slot array. The first uses key 4 and a starting
        // chunk length of 16; the second uses key 99 and 18. After each chunk, the next character
        // gives the next chunk's length, and the pos++ skips over it before reading. labels is
        // assigned only when the second pass runs out of input.
        String[] decoded = new String[7];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0010';
        int pos = -1;
        outer: while (true) {
            int key = 4;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                String value = decode(key, toChars(chunk));
                switch (phase) {
                    case 0:
                        decoded[index++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u0012';
                        pos = -1;
                        break;
                }
                key = 99;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }

    /**
     * Only a one-character chunk is pre-masked with 0x3c here; longer chunks pass through
     * unchanged and get only the positional mask in decode.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, and the mask cycles through seven values by position.
     * For example, key 4 at position 0 gives 4 ^ 108 = 104, and position 7 wraps back to 108. The
     * array is overwritten in place, and the result is interned.
     */
    private static String decode(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 125;
                    break;
                case 4:
                    mask = 1;
                    break;
                case 5:
                    mask = 84;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
