/*
 * Lets the user pick a preset from a list or type a profile string, then hands the text to the
 * parent ProfileListScreen when Done is pressed. A static initializer decodes the STRINGS table
 * and builds the shared preset list, each entry storing a Kit serialized with toString. The Done
 * button is enabled only while hasValidInput holds, and the static accessors expose the registry,
 * the presets and an instance's text field and list to package classes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * A screen offering a list of preset entries and a text field to enter one.
 */
public class OptionsListScreen extends WidgetScreen
{
    /** The parent GUI screen. */
    private final ProfileListScreen parent;
    /** Heading drawn at the top of the screen. */
    private String headerText;
    /** Text drawn above the text field. */
    private String descriptionText;
    /** Text drawn below the text field. */
    private String hintText;
    /**
     * hasValidInput reads this list's selectedIndex3 to decide whether a preset is chosen.
     */
    private WorldTypeList entryList;
    private ButtonWidget2 doneButton;
    private GuiTextField searchField;
    private static RenderItemEntity registry;
    /**
     * Static, so every instance shares the presets built once in the static initializer.
     */
    private static final List entries;

    public OptionsListScreen(ProfileListScreen profileSelection)
    {
        this.parent = profileSelection;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initControls()
    {
        // Clearing first stops repeated calls from stacking duplicate buttons.
        this.buttonList.clear();
        // Key repeat stays on while the screen is open; onClose turns it back off.
        Keyboard.enableRepeatEvents(true);
        this.headerText = Translations.translate(STRINGS[19], new Object[0]);
        this.descriptionText = Translations.translate(STRINGS[20], new Object[0]);
        this.hintText = Translations.translate(STRINGS[15], new Object[0]);
        this.searchField = new GuiTextField(this.fontRenderer, 50, 40, this.width - 100, 20);
        this.entryList = new WorldTypeList(this);
        this.searchField.setMaxStringLength(1230);
        // The field starts with the parent's current profile text, so it can be edited rather than
        // retyped.
        this.searchField.setText(this.parent.getProfileText());
        // Done is id 0 and Cancel is id 1; onFocusChanged dispatches on these ids.
        this.buttonList.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 155, this.height - 28, 150, 20, Translations.translate(STRINGS[23], new Object[0])));
        this.buttonList.add(new ButtonWidget2(1, this.width / 2 + 5, this.height - 28, 150, 20, Translations.translate(STRINGS[4], new Object[0])));
        // Must run after doneButton, entryList and searchField are assigned, because hasValidInput
        // reads all of them.
        this.updateDoneButton();
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events.
     */
    @Override
    public void onClose()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The text field sees the click first so it can take or drop focus, then super handles the
        // buttons.
        this.searchField.mouseClicked(mouseX, mouseY, mouseButton);
        super.handleMouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Called when a key is typed.
     */
    @Override
    protected void handleKeyTyped(char par1, int keyCode)
    {
        // Only keys the text field does not consume reach the base screen.
        if (!this.searchField.textboxKeyTyped(par1, keyCode))
        {
            super.handleKeyTyped(par1, keyCode);
        }
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void onFocusChanged(ButtonWidget2 button)
    {

        int r = GuiDrawUtils.getRenderMode();

        // Done does nothing while the input is invalid, so the screen stays open.
        if (button.id == 0 && this.hasValidInput())
        {
            this.parent.setProfile(this.searchField.getText());
            this.client.displayScreen(this.parent);

            // When r is nonzero control falls through to the id 1 check, which cannot match a
            // button with id 0.
            if (r == 0)
            {
                return;
            }
        }

        if (button.id == 1)
        {
            // Cancel returns without writing the text back to the parent.
            this.client.displayScreen(this.parent);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        // The list is drawn before the labels and field so they paint over it.
        this.entryList.handleMouse(mouseX, mouseY, partialTicks);
        // 16777215 is 0xFFFFFF and 10526880 is 0xA0A0A0; the labels at y 30 and 70 sit above and
        // below the field spanning y 40 to 60.
        drawCenteredString(this.fontRenderer, this.headerText, this.width / 2, 8, 16777215);
        drawString(this.fontRenderer, this.descriptionText, 50, 30, 10526880);
        drawString(this.fontRenderer, this.hintText, 50, 70, 10526880);
        this.searchField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        this.searchField.tick();
        super.updateScreen();
    }

    public void updateDoneButton()
    {
        boolean valid = this.hasValidInput();
        this.doneButton.enabled = valid;
    }

    private boolean hasValidInput()
    {
        // && binds tighter than ||: valid if the selection lies in [0, size) or the text has at
        // least two characters. Example: selection -1 with text "ab" is valid, with text "a" it is
        // not.
        return this.entryList.selectedIndex3 > -1 && this.entryList.selectedIndex3 < entries.size() || this.searchField.getText().length() > 1;
    }

    private static void addEntry(String itemName, Item2 item, Biome biome, StackEntry[] entries)
    {
        // Delegates with null variants, so no properties are added.
        addEntry(itemName, item, biome, null, entries);
    }

    private static void addEntry(String itemName, Item2 item, Biome biome, List variants, StackEntry[] entries)
    {
        Kit imageAndVariants = new Kit();

        // Items are added last-to-first, so an array of length 3 is added at indices 2, 1, 0.
        for (int i = entries.length - 1; i >= 0; --i)
        {
            imageAndVariants.getItems().add(entries[i]);
        }

        imageAndVariants.setSelected(biome.biomeId);
        // Recalculated after the items and selected biome are set, so the slots reflect them.
        imageAndVariants.recalculateSlots();

        if (variants != null)
        {
            // Each variant name maps to its own new empty HashMap; a null list adds nothing.
            for (String variant : (List<String>)variants)
            {
                imageAndVariants.getProperties().put(variant, new HashMap<>());
            }
        }

        // Qualified because the parameter named entries shadows the static list.
        OptionsListScreen.entries.add(new NamedRef(item, itemName, imageAndVariants.toString()));
    }

    static RenderItemEntity getRegistry()
    {
        return registry;
    }

    /**
     * Returns the list of preset entries.
     */
    static List getEntries()
    {
        return entries;
    }

    /**
     * Returns the text field of the given screen.
     */
    static GuiTextField getSearchField(OptionsListScreen textureOption)
    {
        return textureOption.searchField;
    }

    /**
     * Returns the entry list of the given screen.
     */
    static WorldTypeList getEntryList(OptionsListScreen textureOption)
    {
        return textureOption.entryList;
    }
    private static final String TITLE;
    private static final String[] STRINGS;
    static
    {
        String[] buffer = new String[28];
        int bufferIndex = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk's length comes from this constant; each later length is read from the
        // character just before that chunk. pos starts at -1 so pos++ lands on 0; with length 16
        // the chunk is [0, 16), the length character sits at 16 and the next chunk starts at 17.
        char chunkLength = '\u0010';
        int pos = -1;

        // every chunk after the first is preceded by a character holding its length
        while (true)
        {
            pos++;
            String dec = buildString(123, xorChars(encoded.substring(pos, pos + chunkLength)));
            buffer[bufferIndex++] = dec;

            if ((pos += chunkLength) >= encodedLength)
            {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        // the second table is decoded with a different key
        encoded = "";
        encodedLength = "".length();
        // This pass continues filling buffer after the first pass's entries, starting with a chunk
        // of length 9.
        chunkLength = '\t';
        pos = -1;

        while (true)
        {
            pos++;
            String dec = buildString(21, xorChars(encoded.substring(pos, pos + chunkLength)));
            buffer[bufferIndex++] = dec;

            if ((pos += chunkLength) >= encodedLength)
            {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        STRINGS = buffer;

        TITLE = STRINGS[22];

        // Both must exist before the addEntry calls below, which append to entries.
        registry = new RenderItemEntity();
        entries = new ArrayList();

        addEntry(STRINGS[8], Item2.getItemFromBlock(Blocks.firstPresetBlock), Biome.biomeId1, Arrays.asList(new String[] {STRINGS[21]}), new StackEntry[] {});
        addEntry(STRINGS[0], Item2.getItemFromBlock(Blocks.secondPresetBlock), Biome.biomeId3, Arrays.asList(new String[] {STRINGS[13], STRINGS[27], STRINGS[3], STRINGS[9], STRINGS[2]}), new StackEntry[] {});
        addEntry(STRINGS[16], Item2.getItemFromBlock(Blocks.thirdPresetBlock), Biome.biomeId1, Arrays.asList(new String[] {STRINGS[7], STRINGS[12]}), new StackEntry[] {});
        addEntry(STRINGS[10], Item2.getItemFromBlock(Blocks.fourthPresetBlock), Biome.biomeId1, Arrays.asList(new String[] {STRINGS[7], STRINGS[12], STRINGS[11], STRINGS[25], STRINGS[5], STRINGS[24], STRINGS[18], STRINGS[26]}), new StackEntry[] {});
        addEntry(STRINGS[6], Item2.getItemFromBlock(Blocks.fifthPresetBlock), Biome.biomeId12, Arrays.asList(new String[] {STRINGS[7], STRINGS[12]}), new StackEntry[] {});
        addEntry(STRINGS[17], Items.sixthPresetItem, Biome.biomeId1, Arrays.asList(new String[] {STRINGS[7], STRINGS[12]}), new StackEntry[] {});
        addEntry(STRINGS[1], Item2.getItemFromBlock(Blocks.seventhPresetBlock), Biome.biomeId2, Arrays.asList(new String[] {STRINGS[7], STRINGS[12], STRINGS[11], STRINGS[25], STRINGS[5], STRINGS[24]}), new StackEntry[] {});
        // Uses the overload without variants.
        addEntry(STRINGS[14], Items.eighthPresetItem, Biome.biomeId2, new StackEntry[] {});
    }

    private static char[] xorChars(String input)
    {
        char[] inputChars = input.toCharArray();

        // Only single-character chunks get this extra XOR before buildString applies its own.
        if (inputChars.length < 2)
        {
            inputChars[0] ^= 0x6b;
        }

        return inputChars;
    }

    private static String buildString(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            // The mask cycles with period 7; with key 123, position 0 XORs with 123^67 = 56 and
            // position 6 with 123^107 = 16.
            int mask = switch (i % 7)
            {
                case 0 -> 67;
                case 1 -> 88;
                case 2 -> 74;
                case 3 -> 7;
                case 4 -> 45;
                case 5 -> 65;
                default -> 21 + 86;
            };

            chars[i] ^= key ^ mask;
        }

        // intern returns the canonical pooled instance of the decoded text.
        return (new String(chars)).intern();
    }
}
