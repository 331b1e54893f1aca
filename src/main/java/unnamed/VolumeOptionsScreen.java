/*
 * Shows one volume slider per sound category, with the master slider alone on the first row and
 * the other sliders laid out two per row beneath it. A done button (id 200) saves the game
 * settings and returns to the parent screen. getOptionDisplay turns a category's volume into a
 * whole percentage or the translated off label, and getSettings exposes the private settings field
 * through a static accessor. The labels come from a string table filled by the static initializer.
 */
package unnamed;

public class VolumeOptionsScreen extends OverlayScreen
{
    private final WidgetScreen parentScreen;
    private final GameSettings settings;
    protected String title;
    private String offLabel;
    private static final String extraLabel;
    private static final String[] strings;

    public VolumeOptionsScreen(WidgetScreen screen, GameSettings gameSettings)
    {
        // Placeholder title; initGui replaces it with a translated string.
        title = strings[3];
        parentScreen = screen;
        settings = gameSettings;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        int i = 0;
        title = Translations.translate(strings[2]);
        offLabel = Translations.translate(strings[1]);

        // the master slider takes the whole first row
        buttons.add(new OptionSlider(this, OptionCategory.MASTER.getId(), width / 2 - 155 + i % 2 * 160, height / 6 - 12 + 24 * (i >> 1), OptionCategory.MASTER, true));
        // Adding 2 skips the second cell of row 0. The next slider, i = 2, lands at column 0 of
        // row 1 (x = width/2 - 155, y = height/6 + 12), and i = 3 lands 160 pixels to its right.
        i += 2;

        for (OptionCategory category1 : OptionCategory.values())
        {
            // The master slider has already been placed, so it is skipped here.
            if (category1 != OptionCategory.MASTER)
            {
                buttons.add(new OptionSlider(this, category1.getId(), width / 2 - 155 + i % 2 * 160, height / 6 - 12 + 24 * (i >> 1), category1, false));
                ++i;
            }
        }

        // The done button sits below the slider grid at height/6 + 168.
        buttons.add(new ButtonWidget2(200, width / 2 - 100, height / 6 + 168, Translations.translate(strings[0])));
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button)
    {
        if (button.enabled)
        {
            if (button.id == 200)
            {
                // Settings are saved before returning, so slider changes persist.
                game.settings.save();
                game.showScreen(parentScreen);
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        render();
        drawCenteredString(fontRenderer, title, width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    protected String getOptionDisplay(OptionCategory category)
    {
        float f = settings.getVolume(category);
        // A volume of 0 shows the off label. Other volumes are scaled and truncated, so 0.5 shows
        // 50 and 0.999 shows 99.
        return f == 0.0F ? offLabel : (int)(f * 100.0F) + "";
    }

    static GameSettings getSettings(VolumeOptionsScreen screen)
    {
        return screen.settings;
    }

    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 39);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key and with a mask that cycles through seven values by
     * position.
     */
    private static String decodeString(int i, char[] chars)
    {
        int j = chars.length;

        for (int k = 0; j > k; ++k)
        {
            int l;

            switch (k % 7)
            {
                case 0:
                    l = 20;
                    break;

                case 1:
                    l = 96;
                    break;

                case 2:
                    l = 79;
                    break;

                case 3:
                    l = 104;
                    break;

                case 4:
                    l = 16;
                    break;

                case 5:
                    l = 60;
                    break;

                default:
                    l = 39;
            }

            chars[k] = (char)(chars[k] ^ i ^ l);
        }

        return (new String(chars)).intern();
    }

    /**
     * Fills the 5-entry table from two packed blocks, whose first chunks have lengths 8 and 7 and
     * keys 76 and 57. After a chunk, the next character gives the next chunk's length.
     */
    static
    {
        String[] decoded = new String[5];
        int i = 0;
        String s = "";
        int j = s.length();
        char size = 8;
        int k = -1;
        int key = 76;
        boolean secondBlock = false;

        // two packed blocks of length-prefixed chunks, each with its own key
        while (true)
        {
            ++k;
            decoded[i++] = decodeString(key, decodeChars(s.substring(k, k + size)));

            if ((k += size) < j)
            {
                size = s.charAt(k);
                continue;
            }

            if (secondBlock)
            {
                break;
            }

            s = "";
            j = s.length();
            size = 7;
            k = -1;
            key = 57;
            secondBlock = true;
        }

        strings = decoded;
        extraLabel = strings[4];
    }
}
