/*
 * Shows a two-column grid of game options plus a reset and a done button, and draws tooltips over
 * them. initScreen lays out one widget per entry of settingKeys, using each option's ordinal as
 * the button id. onFocusChanged steps a toggle option or, for the fixed buttons, saves the
 * settings and either returns to the parent or opens a ConfirmScreen2. That confirm screen answers
 * through onStateChanged, which may reset all options and then shows this screen again.
 */
package unnamed;

public class VideoSettingsScreen extends WidgetScreen implements StateListener {
    public WidgetScreen parentScreen;
    public String title;
    public GameSettings options;
    /**
     * Order matters: index i is placed in column i % 2 and row i / 2 by initScreen.
     */
    public static GameOption[] settingKeys;
    public OptionTooltips optionsList;
    private static final String[] labels;

    // Decodes the label table.
    static {
        // The table is read in two passes, first with key 100 and then with key 106. Each chunk's
        // length is taken from the char before it, and entries fill temp in order. labels and
        // settingKeys are assigned only when the second pass ends.
        String[] temp = new String[4];
        int index = 0;
        String chars = "";
        int len = "".length();
        char separator = '\u0016';
        int i = -1;
        outer:
        while (true) {
            int key = 100;
            i++;
            String chunk = chars.substring(i, i + separator);
            int stage = -1;
            while (true) {
                String dat = decryptString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        temp[index++] = dat;
                        if ((i += separator) < len) {
                            separator = chars.charAt(i);
                            break;
                        }
                        labels = temp;
                        settingKeys = new GameOption[] {GameOption.LAGOMETER, GameOption.PROFILER, GameOption.WEATHER, GameOption.TIME, GameOption.USE_FULLSCREEN,
                                GameOption.FULLSCREEN_MODE, GameOption.SHOW_FPS, GameOption.AUTOSAVE_TICKS, GameOption.ANAGLYPH};
                        break outer;
                    default:
                        temp[index++] = dat;
                        if ((i += separator) < len) {
                            separator = chars.charAt(i);
                            continue outer;
                        }
                        chars = "";
                        len = "".length();
                        separator = '\b';
                        i = -1;
                        break;
                }
                key = 106;
                i++;
                chunk = chars.substring(i, i + separator);
                stage = 0;
            }
        }
    }

    public VideoSettingsScreen(final WidgetScreen parent, final GameSettings gameSettings) {
        this.optionsList = new OptionTooltips(this);
        this.parentScreen = parent;
        this.options = gameSettings;
    }

    @Override
    public void initScreen() {
        this.title = Translations.translate(labels[1], new Object[0]);
        int[] toPrimitive = ClassRef.getSharedIntArray();
        // Clearing first keeps repeated setup from stacking a second set of widgets.
        this.buttons.clear();
        // A null state makes the first step skip the bounds check.
        boolean skipCheck = toPrimitive == null;
        for (int i = 0; skipCheck || i < VideoSettingsScreen.settingKeys.length; ++i) {
            skipCheck = false;
            final GameOption intOption = VideoSettingsScreen.settingKeys[i];
            // Example: i = 3 gives x = width/2 + 5 (right column) and y = height/6 + 9 (second
            // row).
            final int x = this.width / 2 - 155 + i % 2 * 160;
            final int y = this.height / 6 + 21 * (i / 2) - 12;
            // Toggle options get a LinkedActionButton, while sliders fall through to a
            // ConfiguredWidget.
            if (!intOption.isSlider()) {
                this.buttons.add(new LinkedActionButton(intOption.getOrdinal(), x, y, intOption, this.options.getOptionLabel(intOption)));
                if (toPrimitive != null) {
                    continue;
                }
            }
            this.buttons.add(new ConfiguredWidget(intOption.getOrdinal(), x, y, intOption));
        }
        // Ids 200 and 210 fail the id < 200 test in onFocusChanged, so these buttons never reach
        // the option-stepping branch. The reset button sits 44 pixels above the done button.
        this.buttons.add(new ButtonWidget2(210, this.width / 2 - 100, this.height / 6 + 168 + 11 - 44, Translations.translate(VideoSettingsScreen.labels[3], new Object[0])));
        this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Translations.translate(VideoSettingsScreen.labels[2], new Object[0])));
    }

    @Override
    public void onFocusChanged(final ButtonWidget2 btn) {
        if (btn.enabled) {
            if (btn.id < 200 && btn instanceof ActionButton) {
                // The option is advanced by one step, then its label is read back through the id
                // so the text matches the new value.
                this.options.setOptionValue(((ActionButton)btn).getAction(), 1);
                btn.label = this.options.getOptionLabel(GameOption.byOrdinal(btn.id));
            }
            if (btn.id == 200) {
                this.game.gameSettings.saveOptions();
                this.game.displayScreen(this.parentScreen);
            }
            if (btn.id == 210) {
                this.game.gameSettings.saveOptions();
                // This screen is the callback, and 9999 comes back as n in onStateChanged. The
                // message line is left empty.
                final ConfirmScreen2 confirmScreen = new ConfirmScreen2(this, Translations.translate(VideoSettingsScreen.labels[0], new Object[0]), "", 9999);
                this.game.displayScreen(confirmScreen);
            }
        }
    }

    @Override
    public void onStateChanged(final boolean b, final int n) {
        // n is not checked, so a yes from any confirm screen using this callback resets the
        // options.
        if (b) {
            this.game.gameSettings.resetOptions();
        }
        this.game.displayScreen(this);
    }

    @Override
    public void drawScreen(final int x, final int y, final float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(x, y, partialTicks);
        // Tooltips are drawn after super.drawScreen so they appear over the buttons.
        this.optionsList.drawTooltips(x, y, this.buttons);
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        // Only single-char chunks get this extra XOR with a fixed char before decryptString runs.
        if (charArray.length < 2) {
            charArray[0] ^= '|';
        }
        return charArray;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles through seven values by position (i %
     * 7). The result is interned.
     */
    private static String decryptString(final int n, final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 124;
                    break;
            }
            array[i] ^= (char)(n ^ mask);
        }
        return new String(array).intern();
    }
}
