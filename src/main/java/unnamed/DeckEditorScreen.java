/*
 * Shows a list of stored entries together with entries found by a background listener, and lets
 * the user add, import, edit, delete, reorder and open them. initGui creates the store, loader,
 * listener thread and list view once per instance, and on later calls only resizes the list.
 * updateScreen copies newly found entries from the loader into the list on each tick. A button or
 * key sets one of the mode flags, keeps the working copy in pendingDeck and opens a child screen;
 * onStateChanged then reads whichever flag is set, clears it, and applies or drops the change
 * before showing this screen again. setSelectedIndex keeps the selection-dependent buttons in step
 * with the selected row.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class DeckEditorScreen extends WidgetScreen implements StateListener
{
    /**
     * Assigned last in the static initializer; used to log a failure to start the listener thread.
     */
    private static final Logger logger;

    /**
     * Ticked in updateScreen, told to disconnect everything in onGuiClosed, and exposed through
     * getTickHandler.
     */
    private final ServerPinger tickHandler = new ServerPinger();

    /** The parent GUI. */
    private WidgetScreen parentScreen;

    /** The list view showing the entries. */
    private DeckListView deckList;

    /** The stored entries shown in the list. */
    private ServerListStore deckModel;

    /** The 'Edit' button. */
    private ButtonWidget2 editButton;

    /** The button that opens the selected entry. */
    private ButtonWidget2 detailsButton;

    /** The 'Delete' button. */
    private ButtonWidget2 deleteButton;

    /** Whether the user is in the process of deleting a server. */
    private boolean confirmingDelete;

    /** Whether the user is in the process of adding a new entry. */
    private boolean creatingNew;

    /** Whether the user is in the process of editing an existing entry. */
    private boolean editingExisting;
    /**
     * Set by the import button (id 4) and cleared in onStateChanged, where a confirmed import
     * opens pendingDeck without adding it to the store.
     */
    private boolean importing;

    /** Tooltip to display, or null for none. */
    private String tooltip;

    /** Entry being added, imported or edited. */
    private ServerData pendingDeck;

    /** Collects entries found in the background. */
    private ServerEntries deckLoader;

    /** Background thread feeding the loader. */
    private MulticastListener loaderThread;

    /** True if this screen has been initialized before */
    private boolean initialized;

    /**
     * The parent is kept for the back button (id 0) and for refreshScreen, which builds a new
     * instance with the same parent.
     */
    public DeckEditorScreen(WidgetScreen screen)
    {
        parentScreen = screen;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        // Key repeat stays on while this screen is open and is turned off again in onGuiClosed.
        Keyboard.enableRepeatEvents(true);
        // The buttons are rebuilt on every call, for example after a resize, so the old ones are
        // removed first to avoid duplicates.
        buttons.clear();

        // Later calls keep the existing store, loader and list, so the selection and the found
        // entries survive; only the list bounds are updated.
        if (!initialized)
        {
            initialized = true;
            deckModel = new ServerListStore(game);
            deckModel.reload();
            deckLoader = new ServerEntries();

            try
            {
                // If the listener cannot be created or started, the screen still works with stored
                // entries only, and loaderThread may stay null, which onGuiClosed checks.
                loaderThread = new MulticastListener(deckLoader);
                loaderThread.start();
            }
            catch (Exception exception)
            {
                logger.warn(strings[4] + exception.getMessage());
            }

            // The list runs from y = 32 to height - 64 with 36-pixel rows, so a height of 240
            // gives a list from 32 to 176, leaving the bottom 64 pixels for two button rows.
            deckList = new DeckListView(this, game, width, height, 32, height - 64, 36);
            deckList.loadFrom(deckModel);
        }
        else
        {
            deckList.setBounds(width, height, 32, height - 64);
        }

        // Must run after the list exists, because initButtons reads the list's current selection.
        initButtons();
    }

    /**
     * Initializes the buttons from the GUI.
     */
    public void initButtons()
    {
        // Two rows at height - 52 and height - 28, with ids 7 edit, 2 delete, 1 details, 4 import,
        // 3 new, 8 refresh and 0 back. The order matters: handleKeyTyped takes buttons.get(2) as
        // the details button.
        buttons.add(editButton = new ButtonWidget2(7, width / 2 - 154, height - 28, 70, 20, Translations.translate(strings[14])));
        buttons.add(deleteButton = new ButtonWidget2(2, width / 2 - 74, height - 28, 70, 20, Translations.translate(strings[8])));
        buttons.add(detailsButton = new ButtonWidget2(1, width / 2 - 154, height - 52, 100, 20, Translations.translate(strings[1])));
        buttons.add(new ButtonWidget2(4, width / 2 - 50, height - 52, 100, 20, Translations.translate(strings[5])));
        buttons.add(new ButtonWidget2(3, width / 2 - 50 + 4 + 100, height - 52, 100, 20, Translations.translate(strings[9])));
        buttons.add(new ButtonWidget2(8, width / 2 + 4, height - 28, 70, 20, Translations.translate(strings[3])));
        buttons.add(new ButtonWidget2(0, width / 2 + 4 + 76, height - 28, 75, 20, Translations.translate(strings[16])));
        // Reapplying the selection sets the enabled state of the new button objects to match the
        // selected row.
        setSelectedIndex(deckList.getSelectedIndex());
    }

    /**
     * Called every tick; moves newly found entries into the list.
     */
    @Override
    public void updateScreen()
    {
        super.updateScreen();

        // The loader's entries are copied only when its change flag is set, and the flag is
        // cleared after reading so an unchanged loader costs nothing on later ticks.
        if (deckLoader.isChanged())
        {
            List list = deckLoader.getEntries();
            deckLoader.clearChanged();
            deckList.setExtraItems(list);
        }

        tickHandler.tick();
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);

        // Null if the listener failed to start or was already stopped; interrupting it and
        // dropping the reference keeps a second close from touching it again.
        if (loaderThread != null)
        {
            loaderThread.interrupt();
            loaderThread = null;
        }

        tickHandler.disconnectAll();
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void onFocusChanged(ButtonWidget2 button)
    {
        // Disabled buttons are ignored, and setSelectedIndex disables edit, delete and details
        // when no suitable row is selected.
        if (button.enabled)
        {
            // Null when nothing is selected (index -1).
            IGuiListEntry entry = deckList.getSelectedIndex() < 0 ? null : deckList.getEntry(deckList.getSelectedIndex());

            // Deleting applies only to stored entries (ServerListEntry2), not to entries found by
            // the listener.
            if (button.id == 2 && entry instanceof ServerListEntry2)
            {
                String name = ((ServerListEntry2)entry).getServerData().name;

                // An entry with a null name cannot be deleted and opens no dialog.
                if (name == null)
                {
                    return;
                }

                // The flag tells onStateChanged that the next callback answers this delete
                // question; the selected index is also handed to the dialog.
                confirmingDelete = true;
                String question = Translations.translate(strings[7]);
                String warning = "" + name + strings[10] + Translations.translate(strings[12]);
                String confirmLabel = Translations.translate(strings[13]);
                String cancelLabel = Translations.translate(strings[11]);
                ConfirmScreen2 confirmScreen = new ConfirmScreen2(this, question, warning, confirmLabel, cancelLabel, deckList.getSelectedIndex());
                game.showScreen(confirmScreen);
            }

            // Details works for both stored and found entries through editSelected.
            if (button.id == 1)
            {
                editSelected();
            }

            // The placeholder has a translated default name and an empty address; if confirmed,
            // onStateChanged opens it in the details dialog.
            if (button.id == 4)
            {
                importing = true;
                ServerData importedData = new ServerData(Translations.translate(strings[15]), "");
                pendingDeck = importedData;
                game.showScreen(new NameInputScreen(this, importedData));
            }

            // The new entry is kept in pendingDeck and added to the store only if the dialog is
            // confirmed.
            if (button.id == 3)
            {
                creatingNew = true;
                ServerData newData = new ServerData(Translations.translate(strings[0]), "");
                pendingDeck = newData;
                game.showScreen(new CreateWorldScreen(this, newData));
            }

            // The dialog edits a copy, so cancelling leaves the stored entry unchanged;
            // onStateChanged copies confirmed changes back.
            if (button.id == 7 && entry instanceof ServerListEntry2)
            {
                editingExisting = true;
                ServerData selectedData = ((ServerListEntry2)entry).getServerData();
                ServerData editedData = new ServerData(selectedData.name, selectedData.address);
                editedData.copyFrom(selectedData);
                pendingDeck = editedData;
                game.showScreen(new CreateWorldScreen(this, editedData));
            }

            if (button.id == 0)
            {
                game.showScreen(parentScreen);
            }

            // Refresh replaces this screen with a fresh instance, whose first initGui reloads the
            // store and starts a new loader.
            if (button.id == 8)
            {
                refreshScreen();
            }
        }
    }

    /**
     * F5 and the refresh button (id 8) both use this.
     */
    private void refreshScreen()
    {
        game.showScreen(new DeckEditorScreen(parentScreen));
    }

    /**
     * The int argument is ignored; the entry is looked up again from the list's current selection.
     * Each mode block clears its own flag before acting, so a later callback is not handled twice.
     */
    @Override
    public void onStateChanged(boolean confirmed, int i)
    {
        IGuiListEntry entry = deckList.getSelectedIndex() < 0 ? null : deckList.getEntry(deckList.getSelectedIndex());

        if (confirmingDelete)
        {
            confirmingDelete = false;

            if (confirmed && entry instanceof ServerListEntry2)
            {
                // The entry is removed at the list's selected index, saved, and the list rebuilt
                // with no selection so the list indices match the shortened store again.
                deckModel.removeAt(deckList.getSelectedIndex());
                deckModel.save();
                deckList.select(-1);
                deckList.loadFrom(deckModel);
            }

            game.showScreen(this);
        }

        if (importing)
        {
            importing = false;

            // A confirmed import goes straight to the details dialog without being stored; a
            // cancel returns here.
            if (confirmed)
            {
                openDeckDialog(pendingDeck);
            }
            else
            {
                game.showScreen(this);
            }
        }

        if (creatingNew)
        {
            creatingNew = false;

            if (confirmed)
            {
                // Save comes before the list reload so the list shows what was written.
                deckModel.add(pendingDeck);
                deckModel.save();
                deckList.select(-1);
                deckList.loadFrom(deckModel);
            }

            game.showScreen(this);
        }

        if (editingExisting)
        {
            editingExisting = false;

            // The fields are written into the stored object itself, so saving the store persists
            // the edit.
            if (confirmed && entry instanceof ServerListEntry2)
            {
                ServerData serverData = ((ServerListEntry2)entry).getServerData();
                serverData.name = pendingDeck.name;
                serverData.address = pendingDeck.address;
                serverData.copyFrom(pendingDeck);
                deckModel.save();
                deckList.loadFrom(deckModel);
            }

            game.showScreen(this);
        }
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void handleKeyTyped(char typedChar, int keyCode)
    {
        // The selection at the moment of the key press; the entry is used to allow shift-moves
        // only for stored entries.
        int i = deckList.getSelectedIndex();
        IGuiListEntry entry = i < 0 ? null : deckList.getEntry(i);

        // F5 refreshes even when nothing is selected.
        if (keyCode == 63)    // F5 to refresh
        {
            refreshScreen();
        }
        else if (i >= 0)
        {
            if (keyCode == 200)    // UP
            {
                if (isShiftKeyDown())
                {
                    // Shift+Up swaps a stored entry with the one above it, and the selection and
                    // the scroll follow it. For example, with i = 3, entries 3 and 2 swap and row
                    // 2 becomes selected.
                    if (i > 0 && entry instanceof ServerListEntry2)
                    {
                        deckModel.swap(i, i - 1);
                        setSelectedIndex(deckList.getSelectedIndex() - 1);
                        deckList.scrollBy(-deckList.getSlotHeight());
                        deckList.loadFrom(deckModel);
                    }
                }
                else if (i > 0)
                {
                    // A plain Up moves one row. If that row is a LoadingScreenRenderer, which
                    // setSelectedIndex treats as no usable selection, it steps once more, or
                    // clears the selection at the top.
                    setSelectedIndex(deckList.getSelectedIndex() - 1);
                    deckList.scrollBy(-deckList.getSlotHeight());

                    if (deckList.getEntry(deckList.getSelectedIndex()) instanceof LoadingScreenRenderer)
                    {
                        if (deckList.getSelectedIndex() > 0)
                        {
                            setSelectedIndex(deckList.getSelectedIndex() - 1);
                            deckList.scrollBy(-deckList.getSlotHeight());
                        }
                        else
                        {
                            setSelectedIndex(-1);
                        }
                    }
                }
                else
                {
                    // Up from the first row clears the selection.
                    setSelectedIndex(-1);
                }
            }
            else if (keyCode == 208)    // DOWN
            {
                if (isShiftKeyDown())
                {
                    // Limited by the store size rather than the list size. With 5 stored entries,
                    // i = 4 does not move.
                    if (i < deckModel.size() - 1)
                    {
                        deckModel.swap(i, i + 1);
                        setSelectedIndex(i + 1);
                        deckList.scrollBy(deckList.getSlotHeight());
                        deckList.loadFrom(deckModel);
                    }
                }
                else if (i < deckList.getSize() - 1)
                {
                    setSelectedIndex(deckList.getSelectedIndex() + 1);
                    deckList.scrollBy(deckList.getSlotHeight());

                    if (deckList.getEntry(deckList.getSelectedIndex()) instanceof LoadingScreenRenderer)
                    {
                        if (deckList.getSelectedIndex() < deckList.getSize() - 1)
                        {
                            setSelectedIndex(deckList.getSelectedIndex() + 1);
                            deckList.scrollBy(deckList.getSlotHeight());
                        }
                        else
                        {
                            setSelectedIndex(-1);
                        }
                    }
                }
                else
                {
                    // Down from the last row clears the selection.
                    setSelectedIndex(-1);
                }
            }
            else if (keyCode == 28 || keyCode == 156)    // ENTER
            {
                // Enter acts as a click on the details button and goes through onFocusChanged, so
                // it is ignored while that button is disabled.
                onFocusChanged((ButtonWidget2)buttons.get(2));
            }
            else
            {
                super.handleKeyTyped(typedChar, keyCode);
            }
        }
        else
        {
            super.handleKeyTyped(typedChar, keyCode);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Reset every frame, so a tooltip is drawn only if setTooltip is called while this frame
        // is drawn.
        tooltip = null;
        render();
        deckList.handleMouse(mouseX, mouseY, partialTicks);
        // 16777215 is 0xFFFFFF, white text.
        drawCenteredString(fontRenderer, Translations.translate(strings[2]), width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (tooltip != null)
        {
            // The tooltip is split on newlines so it can show several lines.
            drawTooltipBox(Lists.newArrayList(Splitter.on("\n").split(tooltip)), mouseX, mouseY);
        }
    }

    /**
     * A stored entry is opened as its own ServerData object. A found entry is wrapped in a new
     * ServerData built from its slot's name and value, with the extra true flag.
     */
    public void editSelected()
    {
        IGuiListEntry entry = deckList.getSelectedIndex() < 0 ? null : deckList.getEntry(deckList.getSelectedIndex());

        if (entry instanceof ServerListEntry2)
        {
            openDeckDialog(((ServerListEntry2)entry).getServerData());
        }

        if (entry instanceof CardEntry)
        {
            TimedEntry3 server = ((CardEntry)entry).getSlot();
            openDeckDialog(new ServerData(server.getName(), server.getValue(), true));
        }
    }

    /**
     * Opens dialog to edit the details of the selected server.
     */
    private void openDeckDialog(ServerData serverData)
    {
        game.showScreen(new LoadingScreen2(this, game, serverData));
    }

    /**
     * All three buttons are first disabled. Any real row except a LoadingScreenRenderer enables
     * details, and only a stored entry also enables edit and delete. For example, -1 leaves all
     * three disabled.
     */
    public void setSelectedIndex(int i)
    {
        deckList.select(i);
        IGuiListEntry entry = i < 0 ? null : deckList.getEntry(i);
        detailsButton.enabled = false;
        editButton.enabled = false;
        deleteButton.enabled = false;

        if (entry != null && !(entry instanceof LoadingScreenRenderer))
        {
            detailsButton.enabled = true;

            if (entry instanceof ServerListEntry2)
            {
                editButton.enabled = true;
                deleteButton.enabled = true;
            }
        }
    }

    public ServerPinger getTickHandler()
    {
        return tickHandler;
    }

    public void setTooltip(String text)
    {
        tooltip = text;
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The base class handles button clicks first, then the list gets the same click.
        super.handleMouseClicked(mouseX, mouseY, mouseButton);
        deckList.handleClick(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int state)
    {
        super.handleMouseReleased(mouseX, mouseY, state);
        // A mouse release is forwarded to the list through handleMouseMove.
        deckList.handleMouseMove(mouseX, mouseY, state);
    }

    public ServerListStore getDeckModel()
    {
        return deckModel;
    }

    private static Exception passThrough(Exception e)
    {
        return e;
    }

    /**
     * A string of one character has that character XORed with a fixed mask; a longer string is
     * returned unchanged.
     */
    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 7);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key and with a mask that cycles through seven values by
     * position, and the result is interned.
     */
    private static String decodeString(int i, char[] chars)
    {
        int j = chars.length;

        for (int k = 0; j > k; ++k)
        {
            int i1;

            switch (k % 7)
            {
                case 0:
                    i1 = 114;
                    break;

                case 1:
                    i1 = 12;
                    break;

                case 2:
                    i1 = 92;
                    break;

                case 3:
                    i1 = 69;
                    break;

                case 4:
                    i1 = 19;
                    break;

                case 5:
                    i1 = 108;
                    break;

                default:
                    i1 = 7;
            }

            chars[k] = (char)(chars[k] ^ i ^ i1);
        }

        return (new String(chars)).intern();
    }

    private static final String title;
    private static final String[] strings;

    /**
     * Fills the 17-entry table from two packed blocks, each with its own first chunk length and
     * key. After a chunk, the next character gives the next chunk's length. For example, the first
     * chunk covers characters 0 to 23, character 24 holds the next length n, and that chunk covers
     * 25 to 24 + n.
     */
    static
    {
        String[] decoded = new String[17];
        int i = 0;
        String s = "";
        int j = s.length();
        char size = 24;
        int k = -1;
        int key = 105;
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
            size = 24;
            k = -1;
            key = 83;
            secondBlock = true;
        }

        strings = decoded;
        // The title and logger are assigned only after the table exists.
        title = strings[6];
        logger = LogManager.getLogger();
    }
}
