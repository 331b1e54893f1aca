/*
 * Lays out a two-page form for a new world: a name page with a game-mode button and a page of
 * extra options with a seed field. Each button press goes through onFocusChanged, which updates
 * the screen's fields, and every change ends in updateButtonLabels so that button text follows the
 * state. Each key press re-sanitizes the typed name into worldName with sanitizeWorldName and
 * findFreeName. The create button turns the seed text, mode and flags into a TimedEvent and hands
 * it to displayLoadScreen. Every label key and name rule comes from the table s, which the static
 * initializer fills before any instance exists.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Keyboard;

public class WorldCreateScreen extends WidgetScreen
{
    /**
     * Screen shown again when the cancel button (id 1) is pressed.
     */
    private WidgetScreen parentScreen;
    private GuiTextField nameField;
    private GuiTextField seedField;
    /**
     * Sanitized, free form of the typed name, rebuilt on every key press and shown on the name
     * page.
     */
    private String worldName;
    /**
     * Mode key suffix; updateButtonLabels appends it to table prefixes to build translation keys,
     * and GameType.fromName reads it at creation.
     */
    private String gameType;
    private boolean mapFeatures;
    private boolean bonusChest;
    private boolean tutorialShown;
    private boolean allowCommands;
    /**
     * While true, the command and export labels always show the off text and their flags are not
     * applied to the settings; it is also passed to TimedEvent as is.
     */
    private boolean nameEdited;
    /**
     * One-shot guard so a second create request, from a click or from Enter, cannot start a second
     * load.
     */
    private boolean worldCreated;
    /**
     * Selects the page: false shows the name field and mode button, true shows the seed field and
     * option buttons.
     */
    private boolean moreOptions;
    private ButtonWidget2 gameModeButton;
    private ButtonWidget2 moreOptionsButton;
    private ButtonWidget2 mapFeaturesButton;
    private ButtonWidget2 allowCommandsButton;
    private ButtonWidget2 bonusChestButton;
    private ButtonWidget2 exportButton;
    private ButtonWidget2 customizeButton;
    private String gameModeInfo;
    private String gameModeDetail;
    private String seed;
    /**
     * Live text of the name field, kept here so that initGui can refill a rebuilt field.
     */
    private String defaultName;
    /**
     * Index into EnumState.VALUES; button 5 only ever leaves it on a non-null, enabled entry.
     */
    private int gameTypeIndex;
    /**
     * Cleared whenever button 5 picks another EnumState, and passed both to ProfileListScreen and
     * to settings.setTitle.
     */
    public String generatorOptions = "";
    private static final String[] forbiddenNames;
    private static final String defaultNameKey;
    private static final String[] s;

    public WorldCreateScreen(WidgetScreen btRand)
    {
        // Starts on the same mode that the last branch of the mode cycle selects, with map
        // features on.
        this.gameType = WorldCreateScreen.s[62];
        this.mapFeatures = true;
        this.parentScreen = btRand;
        this.seed = "";
        this.defaultName = Translations.translate(WorldCreateScreen.s[9], new Object[0]);
    }

    @Override
    public void updateScreen()
    {
        this.nameField.tick();
        this.seedField.tick();
    }

    @Override
    public void initGui()
    {
        // Lets held keys repeat while typing; onGuiClosed turns this off again.
        Keyboard.enableRepeatEvents(true);
        // Clearing first keeps a repeated initGui from stacking duplicate buttons; the create
        // button must stay at index 0 because handleKeyTyped reaches it through buttons.get(0).
        this.buttons.clear();
        this.buttons.add(new ButtonWidget2(0, this.width / 2 - 155, this.height - 28, 150, 20, Translations.translate(WorldCreateScreen.s[45], new Object[0])));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 + 5, this.height - 28, 150, 20, Translations.translate(WorldCreateScreen.s[8], new Object[0])));
        this.buttons.add(this.gameModeButton = new ButtonWidget2(2, this.width / 2 - 75, 115, 150, 20, Translations.translate(WorldCreateScreen.s[24], new Object[0])));
        this.buttons.add(this.moreOptionsButton = new ButtonWidget2(3, this.width / 2 - 75, 187, 150, 20, Translations.translate(WorldCreateScreen.s[27], new Object[0])));
        this.buttons.add(this.mapFeaturesButton = new ButtonWidget2(4, this.width / 2 - 155, 100, 150, 20, Translations.translate(WorldCreateScreen.s[53], new Object[0])));
        // The option buttons start hidden, and setMoreOptions below sets the real visibility for
        // the current page.
        this.mapFeaturesButton.visible = false;
        this.buttons.add(this.allowCommandsButton = new ButtonWidget2(7, this.width / 2 + 5, 151, 150, 20, Translations.translate(WorldCreateScreen.s[26], new Object[0])));
        this.allowCommandsButton.visible = false;
        this.buttons.add(this.bonusChestButton = new ButtonWidget2(5, this.width / 2 + 5, 100, 150, 20, Translations.translate(WorldCreateScreen.s[31], new Object[0])));
        this.bonusChestButton.visible = false;
        this.buttons.add(this.exportButton = new ButtonWidget2(6, this.width / 2 - 155, 151, 150, 20, Translations.translate(WorldCreateScreen.s[41], new Object[0])));
        this.exportButton.visible = false;
        this.buttons.add(this.customizeButton = new ButtonWidget2(8, this.width / 2 + 5, 120, 150, 20, Translations.translate(WorldCreateScreen.s[43], new Object[0])));
        this.customizeButton.visible = false;
        this.nameField = new GuiTextField(this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.defaultName);
        // Sits at the same spot as the name field; drawScreen and handleMouseClicked only ever use
        // one of the two, depending on moreOptions.
        this.seedField = new GuiTextField(this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.seedField.setText(this.seed);
        // Reapplies the saved page and state, so rebuilding the widgets keeps the page, name and
        // labels.
        this.setMoreOptions(this.moreOptions);
        this.sanitizeWorldName();
        this.updateButtonLabels();
    }

    private void sanitizeWorldName()
    {
        // Example: "  A:B " is trimmed to "A:B", and if invalidChars contains ':' the loop gives
        // "A_B".
        this.worldName = this.nameField.getText().trim();
        char[] invalidChars = FileNameSanitizer.invalidChars;
        int count = invalidChars.length;

        for (int index = 0; index < count; ++index)
        {
            char invalid = invalidChars[index];
            this.worldName = this.worldName.replace(invalid, '_');
        }

        // A name that is empty after trimming falls back to a fixed table entry before the
        // free-name check.
        if (MathHelper.isNullOrEmpty(this.worldName))
        {
            this.worldName = WorldCreateScreen.s[40];
        }

        this.worldName = findFreeName(this.game.getSaveFormat(), this.worldName);
    }

    private void updateButtonLabels()
    {
        // The mode label's key is a table prefix plus gameType, so each gameType value needs a
        // matching translation key.
        this.gameModeButton.label = Translations.translate(WorldCreateScreen.s[11], new Object[0]) + " " + Translations.translate(WorldCreateScreen.s[4] + this.gameType, new Object[0]);
        this.gameModeInfo = Translations.translate(WorldCreateScreen.s[55] + this.gameType + WorldCreateScreen.s[46], new Object[0]);
        this.gameModeDetail = Translations.translate(WorldCreateScreen.s[55] + this.gameType + WorldCreateScreen.s[48], new Object[0]);
        this.mapFeaturesButton.label = Translations.translate(WorldCreateScreen.s[29], new Object[0]) + " ";

        if (this.mapFeatures)
        {
            this.mapFeaturesButton.label = this.mapFeaturesButton.label + Translations.translate(WorldCreateScreen.s[5], new Object[0]);
        }
        else
        {
            this.mapFeaturesButton.label = this.mapFeaturesButton.label + Translations.translate(WorldCreateScreen.s[7], new Object[0]);
        }

        this.allowCommandsButton.label = Translations.translate(WorldCreateScreen.s[16], new Object[0]) + " ";

        // Same condition as the one that calls settings.markReady on creation, so the label shows
        // what will actually be applied.
        if (this.allowCommands && !this.nameEdited)
        {
            this.allowCommandsButton.label = this.allowCommandsButton.label + Translations.translate(WorldCreateScreen.s[56], new Object[0]);
        }
        else
        {
            this.allowCommandsButton.label = this.allowCommandsButton.label + Translations.translate(WorldCreateScreen.s[34], new Object[0]);
        }

        // Shows the selected EnumState's prefixed name, so the label follows gameTypeIndex rather
        // than bonusChest.
        this.bonusChestButton.label = Translations.translate(WorldCreateScreen.s[52], new Object[0]) + " " + Translations.translate(EnumState.VALUES[this.gameTypeIndex].getPrefixedName(), new Object[0]);
        this.exportButton.label = Translations.translate(WorldCreateScreen.s[25], new Object[0]) + " ";

        // Mirrors the markFlagged condition used on creation.
        if (this.bonusChest && !this.nameEdited)
        {
            this.exportButton.label = this.exportButton.label + Translations.translate(WorldCreateScreen.s[56], new Object[0]);
        }
        else
        {
            this.exportButton.label = this.exportButton.label + Translations.translate(WorldCreateScreen.s[34], new Object[0]);
        }
    }

    public static String findFreeName(SaveFormat format, String name)
    {
        // Strips every match of a table pattern, then compares the result with the forbidden names
        // ignoring case.
        name = name.replaceAll(WorldCreateScreen.s[33], "");
        String[] names = WorldCreateScreen.forbiddenNames;
        int count = names.length;

        for (int index = 0; index < count; ++index)
        {
            String forbidden = names[index];

            if (name.equalsIgnoreCase(forbidden))
            {
                name = "" + name + "";
            }
        }

        // Asks the save format for existing world info under the name; a non-null answer means the
        // name is taken.
        while (format.readWorldInfo(name) != null)
        {
            name = name + "";
        }

        return name;
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button)
    {
        // Disabled buttons are ignored; the create button is disabled while the name field is
        // empty.
        if (button.enabled)
        {
            if (button.id == 1)
            {
                this.game.displayGuiScreen(this.parentScreen);
            }
            else if (button.id == 0)
            {
                // Closes this screen before the guard, so a repeated request also just leaves the
                // screen.
                this.game.displayGuiScreen((WidgetScreen)null);

                if (this.worldCreated)
                {
                    return;
                }

                this.worldCreated = true;
                // Random seed by default; it is kept for empty text and for text that parses to
                // zero. Example: "12345" gives 12345, "0" keeps the random value, and "abc" is not
                // a number, so its hashCode 96354 is used.
                long worldSeed = (new Random()).nextLong();
                String seedText = this.seedField.getText();

                if (!MathHelper.isNullOrEmpty(seedText))
                {
                    try
                    {
                        long parsed = Long.parseLong(seedText);

                        if (parsed != 0L)
                        {
                            worldSeed = parsed;
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        worldSeed = (long)seedText.hashCode();
                    }
                }

                GameType mode = GameType.fromName(this.gameType);
                TimedEvent settings = new TimedEvent(worldSeed, mode, this.mapFeatures, this.nameEdited, EnumState.VALUES[this.gameTypeIndex]);
                settings.setTitle(this.generatorOptions);

                if (this.allowCommands && !this.nameEdited)
                {
                    // Optional flags are applied only when nameEdited is false, matching the
                    // labels built in updateButtonLabels.
                    settings.markReady();
                }

                if (this.bonusChest && !this.nameEdited)
                {
                    settings.markFlagged();
                }

                // Passes the sanitized, free worldName along with the raw trimmed text of the name
                // field.
                this.game.displayLoadScreen(this.worldName, this.nameField.getText().trim(), settings);
            }
            else if (button.id == 3)
            {
                this.toggleMoreOptions();
            }
            else if (button.id == 2)
            {
                // cycles through the three game modes
                if (this.gameType.equals(WorldCreateScreen.s[15]))
                {
                    // Once button 6 has been pressed, tutorialShown stops mode changes from
                    // overwriting bonusChest.
                    if (!this.tutorialShown)
                    {
                        this.bonusChest = false;
                    }

                    this.nameEdited = false;
                    this.gameType = WorldCreateScreen.s[19];
                    // Only this branch leaves nameEdited true, which also disables the export and
                    // command buttons until the next mode change.
                    this.nameEdited = true;
                    this.exportButton.enabled = false;
                    this.allowCommandsButton.enabled = false;
                    this.updateButtonLabels();
                }
                else if (this.gameType.equals(WorldCreateScreen.s[30]))
                {
                    if (!this.tutorialShown)
                    {
                        this.bonusChest = true;
                    }

                    this.nameEdited = false;
                    this.gameType = WorldCreateScreen.s[0];
                    this.updateButtonLabels();
                    this.nameEdited = false;
                    this.exportButton.enabled = true;
                    this.allowCommandsButton.enabled = true;
                }
                else
                {
                    if (!this.tutorialShown)
                    {
                        this.bonusChest = false;
                    }

                    this.gameType = WorldCreateScreen.s[62];
                    this.updateButtonLabels();
                    this.exportButton.enabled = true;
                    this.allowCommandsButton.enabled = true;
                    this.nameEdited = false;
                }

                // Rebuilds the labels once more after every branch, so the final text reflects the
                // last values set.
                this.updateButtonLabels();
            }
            else if (button.id == 4)
            {
                this.mapFeatures = !this.mapFeatures;
                this.updateButtonLabels();
            }
            else if (button.id == 7)
            {
                this.allowCommands = !this.allowCommands;
                this.updateButtonLabels();
            }
            else if (button.id == 5)
            {
                // Advances with wrap-around. Example: with 3 entries and index 2 it goes to 3,
                // which wraps to 0; null or disabled entries are then skipped the same way.
                ++this.gameTypeIndex;

                if (this.gameTypeIndex >= EnumState.VALUES.length)
                {
                    this.gameTypeIndex = 0;
                }

                while (EnumState.VALUES[this.gameTypeIndex] == null || !EnumState.VALUES[this.gameTypeIndex].isEnabled())
                {
                    ++this.gameTypeIndex;

                    if (this.gameTypeIndex >= EnumState.VALUES.length)
                    {
                        this.gameTypeIndex = 0;
                    }
                }

                this.generatorOptions = "";
                this.updateButtonLabels();
                // Re-evaluates whether the customize button is shown, since that depends on the
                // newly chosen entry.
                this.setMoreOptions(this.moreOptions);
            }
            else if (button.id == 6)
            {
                // Records a manual choice so later mode changes leave bonusChest alone.
                this.tutorialShown = true;
                this.bonusChest = !this.bonusChest;
                this.updateButtonLabels();
            }
            else if (button.id == 8)
            {
                // Opens the profile screen with this screen as its parent and the current
                // generatorOptions.
                this.game.displayGuiScreen(new ProfileListScreen(this, this.generatorOptions));
            }
        }
    }

    private void toggleMoreOptions()
    {
        this.setMoreOptions(!this.moreOptions);
    }

    private void setMoreOptions(boolean moreOptions)
    {
        this.moreOptions = moreOptions;
        // The mode button and the option buttons are on opposite pages, so exactly one group is
        // visible.
        this.gameModeButton.visible = !this.moreOptions;
        this.mapFeaturesButton.visible = this.moreOptions;
        this.allowCommandsButton.visible = this.moreOptions;
        this.bonusChestButton.visible = this.moreOptions;
        this.exportButton.visible = this.moreOptions;

        if (this.moreOptions)
        {
            // Customize is offered only on the options page and only while the ALTERNATE entry is
            // selected.
            this.customizeButton.visible = EnumState.VALUES[this.gameTypeIndex] == EnumState.ALTERNATE;
        }
        else
        {
            this.customizeButton.visible = false;
        }

        if (this.moreOptions)
        {
            this.moreOptionsButton.label = Translations.translate(WorldCreateScreen.s[10], new Object[0]);
        }
        else
        {
            this.moreOptionsButton.label = Translations.translate(WorldCreateScreen.s[57], new Object[0]);
        }
    }

    @Override
    protected void handleKeyTyped(char c, int key)
    {
        // Keys go only to the field of the visible page, and each field's text is copied back so
        // initGui can restore it.
        if (this.nameField.isFocused() && !this.moreOptions)
        {
            this.nameField.textboxKeyTyped(c, key);
            this.defaultName = this.nameField.getText();
        }
        else if (this.seedField.isFocused() && this.moreOptions)
        {
            this.seedField.textboxKeyTyped(c, key);
            this.seed = this.seedField.getText();
        }

        // LWJGL codes for Return and numpad Enter; either one acts as a click on the create
        // button, using the enabled state left by the previous key.
        if (key == 28 || key == 156)
        {
            this.onFocusChanged((ButtonWidget2)this.buttons.get(0));
        }

        ((ButtonWidget2)this.buttons.get(0)).enabled = this.nameField.getText().length() > 0;
        // Runs after every key, so worldName shown on the name page is always current.
        this.sanitizeWorldName();
    }

    @Override
    protected void handleMouseClicked(int x, int y, int button)
    {
        // Clicks on the visible page's text field go to that field only, so focus changes stay
        // within the current page.
        super.handleMouseClicked(x, y, button);

        if (this.moreOptions)
        {
            this.seedField.mouseClicked(x, y, button);
        }
        else
        {
            this.nameField.mouseClicked(x, y, button);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Draws the background first; the title, page labels and the visible text field follow,
        // and super.drawScreen runs last.
        this.render();
        this.drawCenteredString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[49], new Object[0]), this.width / 2, 20, -1);

        if (this.moreOptions)
        {
            this.drawString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[61], new Object[0]), this.width / 2 - 100, 47, -6250336);
            this.drawString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[50], new Object[0]), this.width / 2 - 100, 85, -6250336);
            this.drawString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[12], new Object[0]), this.width / 2 - 150, 122, -6250336);
            this.drawString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[60], new Object[0]), this.width / 2 - 150, 172, -6250336);
            this.seedField.drawTextBox();

            // For tracked entries, wraps a description to the width of the EnumState button and
            // draws it 22 pixels below that button's top.
            if (EnumState.VALUES[this.gameTypeIndex].isTracked())
            {
                this.fontRenderer.drawSplitString(Translations.translate(EnumState.VALUES[this.gameTypeIndex].getFullName(), new Object[0]), this.bonusChestButton.x + 2, this.bonusChestButton.y + 22, this.bonusChestButton.getWidth(), 10526880);
            }
        }
        else
        {
            this.drawString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[23], new Object[0]), this.width / 2 - 100, 47, -6250336);
            // Shows the sanitized worldName, which can differ from the typed text after character
            // replacement and the free-name check.
            this.drawString(this.fontRenderer, Translations.translate(WorldCreateScreen.s[65], new Object[0]) + " " + this.worldName, this.width / 2 - 100, 85, -6250336);
            this.nameField.drawTextBox();
            this.drawString(this.fontRenderer, this.gameModeInfo, this.width / 2 - 100, 137, -6250336);
            this.drawString(this.fontRenderer, this.gameModeDetail, this.width / 2 - 100, 149, -6250336);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Copies fields from an existing PlayerData into this screen; initGui reads defaultName and
     * seed, so the text fields show them only after the next initGui. The seed text is the string
     * form of getLastPlayed.
     */
    public void applyWorldInfo(PlayerData info)
    {
        this.defaultName = Translations.translate(WorldCreateScreen.s[44], new Object[0]);
        this.seed = info.getLastPlayed() + "";
        this.gameTypeIndex = info.getDifficulty().getId();
        this.generatorOptions = info.getGeneratorName();
        this.mapFeatures = info.isActive();
        this.bonusChest = info.isInvulnerable();

        // The branches are checked in order; if none match, gameType keeps its current value.
        if (info.isSleeping())
        {
            this.gameType = WorldCreateScreen.s[30];
        }
        else if (info.getGameType().isCreative())
        {
            this.gameType = WorldCreateScreen.s[62];
        }
        else if (info.getGameType().isAdventure())
        {
            this.gameType = WorldCreateScreen.s[58];
        }
    }

    // single-character chunks get an extra mask on their only char
    private static char[] prepareChars(String chunk)
    {
        // The array is later changed in place by decode; a chunk with one char gets the extra mask
        // here before decode runs.
        char[] chars = chunk.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 103;
        }

        return chars;
    }

    // xors every char with the key and a repeating 7-value pattern
    private static String decode(int key, char[] chars)
    {
        // Works in place on the given array. Example: at index 0 with key 3 the mask is 116 ^ 3 =
        // 119. XOR undoes itself, so applying the same key and pattern twice gives back the input.
        int length = chars.length;

        for (int index = 0; length > index; ++index)
        {
            char pattern;
            switch (index % 7)
            {
                case 0:
                    pattern = 116;
                    break;

                case 1:
                    pattern = 98;
                    break;

                case 2:
                    pattern = 106;
                    break;

                case 3:
                    pattern = 35;
                    break;

                case 4:
                    pattern = 97;
                    break;

                case 5:
                    pattern = 25;
                    break;

                default:
                    pattern = 103;
            }

            int mask = pattern ^ key;
            int current = chars[index];
            chars[index] = (char)(mask ^ current);
        }

        // Interned so that equal table entries share one String instance.
        return (new String(chars)).intern();
    }

    // unpacks the string table from length-prefixed chunks
    static
    {
        // Entries from the first source are decoded with key 3 and entries from the second with
        // key 47; each chunk after the first in a source is preceded by one char that holds its
        // length.
        String[] table = new String[66];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk of the first source is 8 chars long; the first chunk of the second
        // source is 4.
        int chunkLength = 8;
        int index = -1;

        outer:
        while (true)
        {
            int key = 3;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int stage = -1;

            while (true)
            {
                String decoded = decode(key, prepareChars(chunk));

                if (stage == 0)
                {
                    // Entries are stored in reading order, so each index in s is fixed by its
                    // position in the two sources.
                    table[count++] = decoded;

                    if ((index += chunkLength) >= packedLength)
                    {
                        // s, defaultNameKey and forbiddenNames are assigned only here, after both
                        // sources have been read.
                        s = table;
                        defaultNameKey = s[51];
                        forbiddenNames = new String[] {s[32], s[21], s[28], s[13], s[1], s[63], s[14], s[22], s[6], s[54], s[20], s[38], s[64], s[3], s[47], s[59], s[36], s[37], s[18], s[17], s[42], s[2], s[35], s[39]};
                        break outer;
                    }

                    chunkLength = packed.charAt(index);
                }
                else
                {
                    table[count++] = decoded;

                    if ((index += chunkLength) < packedLength)
                    {
                        chunkLength = packed.charAt(index);
                        continue outer;
                    }

                    // Switches to the second source; the code after this branch then reads that
                    // source's first chunk with key 47.
                    packed = "";
                    packedLength = packed.length();
                    chunkLength = 4;
                    index = -1;
                }

                key = 47;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
}
