/*
 * Shows a list backed by PersistentItemSet's active items, with select, back and settings buttons
 * along the bottom edge. updateScreen enables the select button only while the list reports a
 * selection, and onFocusChanged routes each click by button id to another screen. Button captions
 * and the title come from the labels table, which the static initializer fills by decoding packed
 * strings.
 */
package unnamed;

public class ElementListScreen extends WidgetScreen {
    private ServerSelectionEntry list;
    private ButtonWidget2 selectButton;
    private ButtonWidget2 backButton;
    private ButtonWidget2 settingsButton;
    private static final String[] labels;

    @Override
    public void initGui() {
        // Ids 0, 1 and 2 given here are the cases onFocusChanged switches on, so changing an id
        // means changing its case too.
        this.buttons.add(this.selectButton = new ButtonWidget2(0, this.width / 2 - 49, this.height - 24, 100, 20, ElementListScreen.labels[2]));
        this.buttons.add(this.backButton = new ButtonWidget2(1, this.width / 2 + 53, this.height - 24, 100, 20, ElementListScreen.labels[1]));
        this.buttons.add(this.settingsButton = new ButtonWidget2(2, this.width / 2 - 151, this.height - 24, 100, 20, ElementListScreen.labels[3]));
        // Stays disabled until the next updateScreen sees a selected row.
        this.selectButton.enabled = false;
        this.list = new ServerSelectionEntry(this);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.render();
        // The list is drawn before the title and the buttons, so those paint over it.
        this.list.handleMouse(mouseX, mouseY, partialTicks);
        this.drawCenteredString(super.fontRenderer, ElementListScreen.labels[0], this.width / 2, 18, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        // A selected index of -1 means no row is chosen.
        this.selectButton.enabled = (this.list.getSelectedIndex() != -1);
    }

    @Override
    protected void onFocusChanged(final ButtonWidget2 button) {
        switch (button.id) {
            case 0: {
                // The selected index goes straight into the active items list; this case can only
                // be reached by clicking select, which updateScreen enables only when the index is
                // not -1.
                final Waypoint waypoint = (Waypoint) PersistentItemSet.getInstance().getActiveItems().get(this.list.getSelectedIndex());
                super.game.setScreen(new ConfirmDeleteScreen(this, waypoint));
                return;
            }
            case 1:
                // Passing null leaves this screen with no replacement.
                super.game.setScreen((WidgetScreen) null);
                return;
            case 2:
                super.game.setScreen(new GuiSettingsScreen());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    public GlyphTextRenderer getFontRenderer() {
        return super.fontRenderer;
    }

    /**
     * Only a one-character array gets an extra XOR here; longer input comes back unchanged.
     */
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'q';
        }
        return charArray;
    }

    /**
     * Each character is XORed with key ^ mask, and the mask cycles with index % 7; for example
     * index 8 gives 8 % 7 = 1 and uses the case 1 mask. The result is interned.
     */
    private static String decrypt(final int key, final char[] chars) {
        int index = 0;
        while (chars.length > index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 0x4C;
                    break;
                case 1:
                    mask = 0x5E;
                    break;
                case 2:
                    mask = 0x63;
                    break;
                case 3:
                    mask = 0x6;
                    break;
                case 4:
                    mask = 0x69;
                    break;
                case 5:
                    mask = 0x78;
                    break;
                default:
                    mask = 0x71;
                    break;
            }
            chars[index] ^= (char) (key ^ mask);
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the label table from two length-prefixed encoded strings
    static {
        // Four slots match labels[0] through labels[3] used above.
        final String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int length = "".length();
        // Sets the length of the first part; the length of each later part is read from the
        // character just before that part.
        char partLength = '\u0012';
        int offset = -1;
        outer:
        while (true) {
            // The first packed string is decoded with key 29, while parts of the second use key
            // 44.
            int key = 29;
            ++offset;
            String part = data.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                final String value = decrypt(key, toXorChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += partLength) < length) {
                            partLength = data.charAt(offset);
                            break;
                        }
                        // Labels are published only after both strings have been fully consumed.
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += partLength) < length) {
                            partLength = data.charAt(offset);
                            continue outer;
                        }
                        // Once the first string is used up, the loop switches to the second one
                        // and resets offset to -1 so the next increment lands on index 0.
                        data = "";
                        length = "".length();
                        partLength = '\t';
                        offset = -1;
                        break;
                }
                key = 44;
                ++offset;
                part = data.substring(offset, offset + partLength);
                stage = 0;
            }
        }
    }
}
