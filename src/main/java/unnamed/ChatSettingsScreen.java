/*
 * Builds a chat options screen with nine chat options in a two-column grid, then a subtitle row, a
 * cape option below it and a done button with id 200. Each option button carries its option's id.
 * onFocusChanged uses that id to look the option up again, cycle it in the shared GameSettings and
 * refresh the label. The done button returns to the screen passed to the constructor. initGui must
 * run before drawScreen, because it sets the title, the subtitle and the y of the subtitle row.
 */
package unnamed;

public class ChatSettingsScreen extends BaseScreen {
    private static final GameOption[] mainOptions;
    private static final GameOption[] capeOptions;
    private final WidgetScreen parentScreen;
    private final GameSettings settings;
    private String title;
    private String subtitle;
    private int buttonY;
    private static final String SPARE_TEXT;
    private static final String[] STRINGS;

    // unpacks the encoded string table, two packed blocks with their own keys
    static {
        // Two blocks, decoded with keys 91 and 77, fill one table of four in order. STRINGS[0..2]
        // are translated into the title, subtitle and done label, and STRINGS[3] is kept as spare
        // text.
        String[] table = new String[4];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunk = 18;
        int pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(91, prepareChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        packed = "";
        length = packed.length();
        chunk = 8;
        pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(77, prepareChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = table;
        SPARE_TEXT = STRINGS[3];
        // The option arrays are built after the strings, and their order fixes the grid slot of
        // each button.
        mainOptions = new GameOption[]{GameOption.CHAT_VISIBILITY, GameOption.CHAT_COLOR, GameOption.CHAT_LINKS,
                GameOption.CHAT_OPACITY, GameOption.CHAT_LINKS_PROMPT, GameOption.CHAT_SCALE,
                GameOption.CHAT_HEIGHT_FOCUSED, GameOption.CHAT_HEIGHT_UNFOCUSED, GameOption.CHAT_WIDTH};
        capeOptions = new GameOption[]{GameOption.SHOW_CAPE};
    }

    public ChatSettingsScreen(WidgetScreen parent, GameSettings options) {
        this.parentScreen = parent;
        this.settings = options;
    }

    @Override
    public void initGui() {
        int renderMode = GuiDrawUtils.getRenderMode();
        // Slot n sits in column n % 2 (x offset 0 or 160) and row n >> 1 (24 px per row); for
        // example, slot 3 lands at x width/2 + 5, y height/6 + 24.
        int slot = 0;

        this.title = Translations.translate(STRINGS[0], new Object[0]);
        this.subtitle = Translations.translate(STRINGS[1], new Object[0]);

        for (GameOption option : mainOptions) {
            // Slider options get a SliderButton, and the others get an ActionButton labeled from
            // the settings.
            boolean toggle = option.isSlider();
            if (toggle) {
                buttons.add(new SliderButton(option.getId(), width / 2 - 155 + slot % 2 * 160, height / 6 + 24 * (slot >> 1), option));
            }
            // with a non-zero render mode the button form is added as well
            if (!toggle || renderMode != 0) {
                buttons.add(new ActionButton(option.getId(), width / 2 - 155 + slot % 2 * 160, height / 6 + 24 * (slot >> 1), option, settings.getDisplayString(option)));
            }
            ++slot;
        }

        // An odd slot count is rounded up so the next section starts on a new row: nine main
        // options leave slot at 9, which becomes 10.
        if (slot % 2 == 1) {
            ++slot;
        }

        // The subtitle takes row 5 (height/6 + 120 with nine options). Skipping two slots leaves
        // that row empty for the text, so the cape option lands at slot 12, in row 6.
        this.buttonY = this.height / 6 + 24 * (slot >> 1);
        ++slot;
        ++slot;

        for (GameOption option : capeOptions) {
            boolean toggle = option.isSlider();
            if (toggle) {
                buttons.add(new SliderButton(option.getId(), width / 2 - 155 + slot % 2 * 160, height / 6 + 24 * (slot >> 1), option));
            }
            if (!toggle || renderMode != 0) {
                buttons.add(new ActionButton(option.getId(), width / 2 - 155 + slot % 2 * 160, height / 6 + 24 * (slot >> 1), option, this.settings.getDisplayString(option)));
            }
            ++slot;
        }

        // The done button sits at height/6 + 168, one row below the cape row at height/6 + 144.
        buttons.add(new ButtonWidget2(200, width / 2 - 100, height / 6 + 168, Translations.translate(STRINGS[2], new Object[0])));
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button) {
        if (!button.enabled) {
            return;
        }

        // Only ActionButtons with ids below 100 cycle their option; sliders are not ActionButtons,
        // and the done button's id 200 is excluded. The label lookup relies on each button's id
        // equaling its option's id.
        if (button.id < 100 && button instanceof ActionButton) {
            this.settings.adjustOption(((ActionButton) button).getAction(), 1);
            button.label = this.settings.getDisplayString(GameOption.getById(button.id));
        }

        if (button.id == 200) {
            // The sound handler is passed to the button before the screen switches back to the
            // parent.
            button.applyIcon(mc.getSoundHandler());
            mc.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, width / 2, 20, 0xFFFFFF);
        // The subtitle is drawn at buttonY + 7, inside the empty row that initGui leaves between
        // the two option groups.
        this.drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, this.buttonY + 7, 16777215);
        // super.drawScreen comes last, so the buttons are drawn over the background and the text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // single-character entries carry an extra mask on their only char
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5c;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        // This is the same XOR pass as the other screens but with its own seven-entry mask cycle,
        // and the result is interned so equal strings share one instance.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 34;
                    break;
                case 1:
                    mask = 86;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 67;
                    break;
                case 5:
                    mask = 29;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
