/*
 * Shows a screen of animation and particle toggles that changes game settings and then returns to
 * the screen that opened it. initGui lays out every entry of animationTypes in a two-column grid,
 * giving each button the option's ordinal as its id. It then adds a row of buttons that turn all
 * animations on, turn them all off, or finish. onFocusChanged acts on the clicked button's id: ids
 * below 200 step one option, 200 saves and goes back, and 210 and 211 switch all animations. The
 * title and button labels come from a table of strings decoded in the static initializer.
 */
package unnamed;

import java.util.List;

public class AnimationOptionsGui extends WidgetScreen
{
    /**
     * Shown again when the button with id 200 is clicked.
     */
    public WidgetScreen parentScreen;
    public String title;
    /**
     * Used to step single options and to read their button labels; saving and the all-on and
     * all-off switches go through the game's own settings object instead.
     */
    public GameSettings gameSettings;
    /**
     * The array order sets the grid position: entry i goes to column i % 2 and row i / 2. The 18
     * entries fill 9 rows.
     */
    public static GameOption[] animationTypes = new GameOption[] {GameOption.ANIMATED_WATER, GameOption.ANIMATED_LAVA, GameOption.ANIMATED_FIRE, GameOption.ANIMATED_PORTAL, GameOption.ANIMATED_REDSTONE, GameOption.ANIMATED_EXPLOSION, GameOption.ANIMATED_FLAME, GameOption.ANIMATED_SMOKE, GameOption.VOID_PARTICLES, GameOption.WATER_PARTICLES, GameOption.RAIN_SPLASH, GameOption.PORTAL_PARTICLES, GameOption.POTION_PARTICLES, GameOption.DRIPPING_WATER_LAVA, GameOption.ANIMATED_TERRAIN, GameOption.ANIMATED_ITEMS, GameOption.ANIMATED_TEXTURES, GameOption.PARTICLES};
    private static final String[] labels;

    public AnimationOptionsGui(WidgetScreen parent, GameSettings settings)
    {
        this.parentScreen = parent;
        this.gameSettings = settings;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes, the buttonList is cleared beforehand.
     */
    @Override
    public void initGui()
    {
        // The title is translated again on every initGui call, so it follows the current language.
        this.title = Translations.translate(labels[0], new Object[0]);
        // The list is cleared so that repeated calls, for example on resize, do not add a second
        // set of buttons.
        this.buttons.clear();
        int[] flags = ClassRef.markers();

        for (int i = 0; i < animationTypes.length; ++i)
        {
            GameOption option = animationTypes[i];
            // For example, i = 5 gives column 1 and row 2: x = width / 2 + 5, y = height / 6 + 30.
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 + 21 * (i / 2) - 12;

            optionButton:
            {
                // Non-float options get a LinkedActionButton showing the current value. When flags
                // is null, the block also adds a ConfiguredWidget at the same place; float options
                // get only the ConfiguredWidget.
                if (!option.isFloat())
                {
                    this.buttons.add(new LinkedActionButton(option.getOrdinal(), x, y, option, this.gameSettings.getOptionDisplayString(option)));

                    if (flags != null)
                    {
                        break optionButton;
                    }
                }

                this.buttons.add(new ConfiguredWidget(option.getOrdinal(), x, y, option));
            }
        }

        List buttonList = this.buttons;
        int left = this.width / 2 - 155;
        // The bottom row sits 179 pixels below height / 6, below the last grid row at height / 6 +
        // 156.
        int top = this.height / 6 + 168 + 11;
        // Ids 210 and 211 are the all-on and all-off buttons, and 200 is the done button;
        // onFocusChanged matches these exact ids.
        buttonList.add(new ButtonWidget2(210, left, top, 70, 20, ResourceLoader.translate(labels[3])));
        this.buttons.add(new ButtonWidget2(211, this.width / 2 - 155 + 80, this.height / 6 + 168 + 11, 70, 20, ResourceLoader.translate(labels[2])));
        this.buttons.add(new ActionButton(200, this.width / 2 + 5, this.height / 6 + 168 + 11, Translations.translate(labels[1], new Object[0])));
    }

    /**
     * Fired when a control is clicked.
     */
    @Override
    public void onFocusChanged(ButtonWidget2 button)
    {
        // Clicks on disabled buttons are ignored completely, including the resize below.
        if (button.enabled)
        {
            // The id check keeps the done button (id 200) out of this branch. The label is read
            // back through GameOption.byOrdinal(button.id), which works because grid buttons were
            // made with the option's ordinal as their id.
            if (button.id < 200 && button instanceof ActionButton)
            {
                this.gameSettings.setOptionValue(((ActionButton)button).getAction(), 1);
                button.label = this.gameSettings.getOptionDisplayString(GameOption.byOrdinal(button.id));
            }

            // Saves the game's settings and then shows the parent screen.
            if (button.id == 200)
            {
                this.game.gameSettings.saveOptions();
                this.game.displayGuiScreen(this.parentScreen);
            }

            if (button.id == 210)
            {
                this.game.gameSettings.setAllAnimations(true);
            }

            if (button.id == 211)
            {
                this.game.gameSettings.setAllAnimations(false);
            }

            // After every enabled click, the screen size is set again from a fresh
            // ScaledResolution of the current display size.
            ScaledResolution resolution = new ScaledResolution(this.game, this.game.displayWidth, this.game.displayHeight);
            this.setWorldAndResolution(this.game, resolution.getWidth(), resolution.getHeight());
        }
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The background is drawn first, then the title in white at y = 15, and super.drawScreen
        // runs last, so whatever it draws lies on top.
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * A one-character chunk gets an extra XOR with 123 before decodeText adds its position mask.
     */
    private static char[] toCharArray(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 123);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key combined with a mask chosen by its position modulo 7;
     * the interned result is returned.
     */
    private static String decodeText(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 19;
                    break;

                case 1:
                    mask = 109;
                    break;

                case 2:
                    mask = 127;
                    break;

                case 3:
                    mask = 97;
                    break;

                case 4:
                    mask = 77;
                    break;

                case 5:
                    mask = 56;
                    break;

                default:
                    mask = 123;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static
    {
        // Decodes the packed string table in two parts; each further chunk is preceded by its length
        String[] decoded = new String[4];
        // Two parts are decoded in turn, the first with key 102 and a first chunk of 26
        // characters, the second with key 99 and a first chunk of 27. Both fill the same array of
        // four entries. In each part, every chunk after the first is preceded by one character
        // giving its length.
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u001a';
        int index = -1;
        int key = 102;
        boolean secondPart = false;

        while (true)
        {
            ++index;
            decoded[count++] = decodeText(key, toCharArray(packed.substring(index, index + chunkLength)));

            if ((index += chunkLength) < length)
            {
                chunkLength = packed.charAt(index);
                continue;
            }

            // The loop ends only after the second part finishes; after the first part, the state
            // below is reset for the second one.
            if (secondPart)
            {
                break;
            }

            packed = "";
            length = "".length();
            chunkLength = '\u001b';
            index = -1;
            key = 99;
            secondPart = true;
        }

        // Entry 0 is the title key, 1 the done label, 2 and 3 the all-off and all-on labels.
        labels = decoded;
    }
}
