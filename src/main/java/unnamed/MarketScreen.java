/*
 * Builds a two-column market screen that lists pending trade entries from TradeController,
 * filtered by tab and search text and sorted by the chosen order. Each tick updateScreen calls
 * layoutItemSlots before rebuildItems, so the buttons laid out in one tick use the list built in
 * the previous tick. drawScreen draws the panels, icons and tooltips, and on the profile tab the
 * active profile's messages. The Slider itemList holds the scroll offset that layout, drawing and
 * input handlers all share, and initGui must run before updateScreen because layoutItemSlots
 * dereferences itemList.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class MarketScreen extends BaseScreen {

    /**
     * Controller passed in by the caller; drawScreen reads its pending-entry count and Shift+Enter
     * posts the search text through it.
     */
    private TradeController client;

    /**
     * Scroll state: getLeft is the first visible entry index and getSegments the visible span, so
     * an index is shown only when it lies in [left, left + segments].
     */
    private Slider itemList;
    private MarketTab tab;
    private SortOrder sortOrder;
    /**
     * Ids returned by addWidget for the entry buttons, kept so the next layout pass can remove
     * exactly those buttons before adding new ones.
     */
    private List<String> widgets;
    /**
     * Filtered and sorted view of the pending entries, replaced as a whole by rebuildItems rather
     * than edited in place.
     */
    private List<ResourceEntry> items;
    /**
     * Null until initGui runs; the constructor already calls rebuildItems, so rebuildItems and
     * drawScreen test it for null before reading its text.
     */
    private IntTextField searchBox;

    public MarketScreen(TradeController client) {
        this.client = client;
        this.tab = MarketTab.MARKET;
        this.sortOrder = SortOrder.NORMAL;
        widgets = Lists.newArrayList();
        items = Lists.newArrayList();
        // Runs before initGui, so searchBox is still null here and only the tab rule filters
        // entries.
        rebuildItems();
    }

    @Override
    public void initGui() {
        super.initGui();
        Entity[] slots = TradeController.getSlots();
        itemList = new Slider(width / 2 + 125, height / 2 - 63,height / 2 + 83, 2.0F, 0, 4, 13, 2);
        // The four left-column buttons are 75x20 and sit 21 px apart (y offsets -63, -42, -21, 0),
        // which leaves a 1 px gap between them.
        addWidget(new GuiButton(strings[1], width / 2 - 150, height / 2 - 63, 75, 20, null).setNoLabel(true).setAction(new ProfileSwitchListener(this)));
        addWidget(new GuiButton(strings[19], width / 2 - 150, height / 2 - 42, 75, 20, null).setNoLabel(true).setAction(new MarketStateListener(this)));
        addWidget(new GuiButton(strings[21], width / 2 - 150, height / 2 - 21, 75, 20, null).setNoLabel(true).setAction(new SortAction(this)));
        addWidget(new GuiButton(sortOrder.getLabel(), width / 2 - 150, height / 2, 75, 20, null).setNoLabel(true).setAction(new ScreenCallback(this)));
        // A 300 px field under the list panel; the Color alpha of 125 out of 255 makes its black
        // background about half transparent.
        addWidget(searchBox = new IntTextField(width / 2 - 150, height / 2 + 84, 300, 20, false, new Color(0, 0, 0, 125)));
        searchBox.getTextField().setEnabled(true);
        if (slots != null) Entity.setCounter(Entity.getCounter() + 1);
    }

    @Override
    public void updateScreen() {
        layoutItemSlots();
        rebuildItems();
        super.updateScreen();
    }

    /**
     * An entry passes the search filter when the box is null or empty, or when its text appears
     * case-insensitively in the category display name or the entry name; for example, a search for
     * "ore" keeps an entry whose category name contains "Ore".
     */
    public void rebuildItems() {
        Entity[] slots = TradeController.getSlots();
        List<ResourceEntry> newItems = Lists.newArrayList();
        for (ResourceEntry entry : TradeController.getInstance().getPendingItems()) {
            // On MY_ITEMS only entries whose name matches the player's name, ignoring case, get
            // through; when slots is null a match is added here and the continue skips the search
            // filter.
            if (tab == MarketTab.MY_ITEMS) {
                if (entry.getName().equalsIgnoreCase(game.player.getName())) {
                    newItems.add(entry);
                    if (slots == null) continue;
                } else continue;
            }

            if (searchBox != null && !searchBox.getTextField().getText().isEmpty()) {
                if (!entry.getCategory().getDisplayName().toLowerCase().contains(searchBox.getTextField().getText().toLowerCase())) {
                    if (!entry.getName().toLowerCase().contains(searchBox.getTextField().getText().toLowerCase())) {
                        continue;
                    }
                }
            }
            newItems.add(entry);
        }

        // NORMAL keeps the controller's order. When slots is null each case applies only its own
        // comparator; otherwise control falls into the later cases and the last sort applied
        // decides the order.
        switch (sortOrder) {
            case NORMAL:
                break;
            case CROISSANT:
                newItems.sort(new ValueComparator(this));
                if (slots == null) break;
            case DECROISSANT:
                newItems.sort(new EntryComparator(this));
                if (slots == null) break;
            case RÉCENT:
                newItems.sort(new TimedEntryComparator(this));
                if (slots == null) break;
        }
        // One assignment swaps in the new list, so code that reads items sees either the old list
        // or the new one, never a half-built list.
        items = newItems;
    }

    public void layoutItemSlots() {
        Entity[] slots = TradeController.getSlots();
        for (String widget : widgets) {
            removeWidget(widget);
        }
        widgets.clear();
        // The element count passed is zero on PROFILE, so that tab gets no scroll range from the
        // item list.
        itemList.updateLayout(width / 2 + 148, height / 2 - 63, height / 2 + 83, tab == MarketTab.PROFILE ? 0 : items.size(), 2);
        if (tab == MarketTab.MARKET || tab == MarketTab.MY_ITEMS) {
            // With the ++i at the end of the body, i advances by two per pass, so each pass is one
            // row holding entries i and i + 1.
            for (int i = 0; slots != null || i < items.size(); ++i) {
                if (i < itemList.getLeft() || i > itemList.getLeft() + itemList.getSegments()) continue;
                // each visible row holds two entries
                for (int j = 0; slots != null || j < 2; ++j) {
                    // The two cells of a row are 111 px apart; the row is (i - left) / 2, so with
                    // left = 0 and i = 4 the row is 2 and y is height / 2 - 63 + 42.
                    int x = width / 2 - 74 + j * 111;
                    int y = height / 2 - 63 + (i - itemList.getLeft()) / 2 * 21;
                    // With an odd entry count and slots null, the last row stops after its left
                    // cell.
                    if (items.size() <= i + j && slots == null) break;
                    ResourceEntry entry = items.get(i + j);
                    widgets.add(addWidget(new CountdownButton(entry, x, y).setAction(new SlotClickAction(this))));
                }
                ++i;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        super.drawWidgets(mouseX, mouseY);
        // A 2 px red bar above the header; Integer.MIN_VALUE as an ARGB colour is 0x80000000,
        // black at half opacity, and the later panels use it too.
        drawRect(width / 2 - 150, height / 2 - 97, width / 2 + 150, height / 2 - 95, ChatColor.RED.getColor().getRGB());
        Entity[] slots = TradeController.getSlots();
        drawRect(width / 2 - 150, height / 2 - 95, width / 2 + 150, height / 2 - 64, Integer.MIN_VALUE);
        drawCenteredScaledString(fontRenderer, strings[11], width / 2, height / 2 - 84, -1, 1.5);
        drawRect(width / 2 - 150, height / 2 + 21, width / 2 - 75, height / 2 + 83, Integer.MIN_VALUE);

        if (tab == MarketTab.MARKET || tab == MarketTab.MY_ITEMS) {
            // The empty-list message depends on whether search text is present and, without a
            // search, on the tab.
            if (items.isEmpty()) {
                drawRect(width / 2 - 74, height / 2 - 63, width / 2 + 124, height / 2 + 83, Integer.MIN_VALUE);
                if (searchBox == null || searchBox.getTextField().getText().isEmpty()) {
                    if (tab == MarketTab.MARKET) {
                        drawCenteredScaledString(fontRenderer, strings[25], width / 2 + 25, height / 2, -1, 0.65);
                    }
                    if (tab == MarketTab.MY_ITEMS) {
                        drawCenteredScaledString(fontRenderer, strings[20], width / 2 + 25, height / 2, -1, 0.65);
                    }
                } else {
                    drawCenteredScaledString(fontRenderer, strings[10], width / 2 + 25, height / 2, -1, 0.65);
                }
            }
            // The count comes from the controller's pending list and so ignores the tab and the
            // search filter.
            drawCenteredScaledString(fontRenderer, strings[13] + client.getPendingItems().size(), width / 2 - 113, height / 2 + 43, -1, 0.75);
            drawCenteredScaledString(fontRenderer, strings[22], width / 2 - 112, height / 2 + 52, -1, 0.55);
            drawCenteredScaledString(fontRenderer, strings[0], width / 2 - 111, height / 2 + 59, -1, 0.75);
            drawString(fontRenderer, strings[18] + tab.getLabel(), width / 2 - 113, height / 2 + 26, -1);
            drawString(fontRenderer, strings[9] + tab.getLabel(), width / 2 - 113, height / 2 + 26, -1);
            for (int i = 0; slots != null || i < items.size(); ++i) {
                if (i < itemList.getLeft() || i > itemList.getLeft() + itemList.getSegments()) continue;
                // Icons use i's parity for the column (offset 0 or 110) plus a 2 px inset; with
                // left = 2 and i = 3 the icon lands at x = width / 2 + 38 and y = height / 2 - 61.
                RenderUtil.b(width / 2 - 74 + (i % 2 == 0 ? 0 : 110) + 2, height / 2 - 63 + (i - itemList.getLeft()) / 2 * 21 + 2, items.get(i).getCategory());
            }

            for (int i = 0; slots != null || i < items.size(); ++i) {
                if (i < itemList.getLeft() || i > itemList.getLeft() + itemList.getSegments()) continue;
                int x = width / 2 - 74 + (i % 2 == 0 ? 0 : 110) + 2;
                int y = height / 2 - 63 + (i - itemList.getLeft()) / 2 * 21 + 2;
                ResourceEntry entry = items.get(i);
                // The hit box is the 16x16 icon square, so a tooltip shows only while the mouse is
                // over the icon itself.
                if (mouseX < x || mouseY < y || mouseX > x + 16 || mouseY > y + 16) continue;
                addTooltipWithDetails(entry.getCategory(), entry, mouseX, mouseY);
            }
        }

        if (TradeController.getInstance().getActiveEntry() != null && tab == MarketTab.PROFILE) {
            NamedGroup profile = TradeController.getInstance().getActiveEntry();
            drawCenteredScaledString(fontRenderer, strings[4] + profile.getOffsetX(), width / 2 - 113, height / 2 + 43, -1, 0.75);
            drawCenteredScaledString(fontRenderer, strings[24] + profile.getOffsetY(), width / 2 - 113, height / 2 + 50, -1, 0.75);
            drawCenteredScaledString(fontRenderer, strings[2] + profile.getState().getLabel(), width / 2 - 113, height / 2 + 58, -1, 0.75);

            if (profile.getItems().isEmpty()) {
                drawRect(width / 2 - 74, height / 2 - 63, width / 2 + 124, height / 2 + 83, Integer.MIN_VALUE);
                // The empty-profile message differs when the active profile's name matches the
                // player's, ignoring case.
                if (TradeController.getInstance().getActiveEntry().getName().equalsIgnoreCase(game.player.getName())) {
                    drawCenteredScaledString(fontRenderer, strings[15], width / 2 + 25, height / 2, -1, 0.65);
                } else {
                    drawCenteredScaledString(fontRenderer, strings[12], width / 2 + 25, height / 2, -1, 0.65);
                }
            } else {
                List<LabelledTimestamp> messages = profile.getItems();
                // Up to seven message rows, 21 px apart and 221 px wide; when slots is null the
                // loop also stops after the last message.
                for (int i = 0; slots != null || i < 7; ++i) {
                    LabelledTimestamp message = messages.get(i);

                    int x = width / 2 - 74;
                    int y = height / 2 - 63 + i * 21;
                    drawRect(x, y, x + 221, y + 20, Integer.MIN_VALUE);
                    String text = "";

                    // A message whose name is the profile's own gets one template and one whose
                    // label is the profile's name gets the other; any other message keeps empty
                    // text.
                    if (message.getName().equalsIgnoreCase(profile.getName())) {
                        text = strings[8] + message.getName() + strings[14] + message.getLabel() + strings[5] + message.getPriority() + strings[27];
                    } else if (message.getLabel().equalsIgnoreCase(profile.getName())) {
                        text = strings[16] + message.getLabel() + strings[23] + message.getName() + strings[6] + message.getPriority() + strings[26];
                    }

                    // The scale 175 / width fits the text into 175 px, so a 350 px string draws at
                    // half size.
                    drawScaledString(fontRenderer, text, x + 20, y + 7, -1, 175.0 / fontRenderer.getStringWidth(text));
                    RenderUtil.b(x + 2, y + 2, message.getCategory(), mouseX, mouseY);
                    if (i == messages.size() - 1) {
                        if (slots == null) break;
                    }
                }
            }

            String text = strings[9] + tab.getLabel() + strings[3] + profile.getName() + strings[17];
            // The text is scaled to fit the 75 px left panel and then shrunk by a further 0.1.
            drawCenteredScaledString(fontRenderer, text, width / 2 - 113, height / 2 + 26, -1, (75.0 / fontRenderer.getStringWidth(text)) - 0.1);
        }

        // Shows the player's name followed by the first four characters of their UUID string.
        drawCenteredScaledString(fontRenderer, strings[7] + game.player.getName() + "" + game.player.getUniqueID().toString().substring(0, 4), width / 2 - 113, height / 2 + 75, -1, 0.75);
        // Draw order: the slider, then the widgets, then the base screen on top.
        itemList.render(this, mouseX, mouseY);
        super.renderWidgets();
        super.drawScreen(mouseX, mouseY, partialTicks);

        // A non-zero Entity.getFlags() replaces the controller's slots with a new two-element
        // array, so later getSlots calls return non-null.
        if (Entity.getFlags() != 0) {
            TradeController.setSlots(new Entity[2]);
        }
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The slider sees the press before the base class, so a drag on the scroll bar can start.
        itemList.mousePressed(mouseX, mouseY);
        super.handleMouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
        super.handleKeyTyped(typedChar, keyCode);
        // Every key resets the scroll to the top, since the search text the base handler may have
        // changed alters the list.
        itemList.setPosition(0);
        if (keyCode == Keyboard.KEY_RETURN && Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && searchBox != null) {
            String s = searchBox.getTextField().getText();
            // Shift+Enter switches to PROFILE and posts the typed text, unless that profile is
            // already the one shown (names compared without case).
            if (TradeController.getInstance().getActiveEntry() != null && tab == MarketTab.PROFILE && TradeController.getInstance().getActiveEntry().getName().equalsIgnoreCase(s)) {
                return;
            }
            tab = MarketTab.PROFILE;
            client.postMessage(s);
        }
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int mouseButton) {
        itemList.mouseReleased(mouseX, mouseY);
        super.handleMouseReleased(mouseX, mouseY, mouseButton);
    }

    @Override
    public void handleMouseInput() {
        itemList.handleMouseWheel();
        super.handleMouseInput();
    }

    /**
     * Static and taking the screen as an argument, these accessors expose private state to other
     * code in the package.
     */
    static MarketTab getTab(MarketScreen s) {
        return s.tab;
    }

    static TradeController getClient(MarketScreen s) {
        return s.client;
    }

    static Minecraft getNode(MarketScreen s) {
        return s.game;
    }

    static void setTab(MarketScreen s, MarketTab marketTab) {
        s.tab = marketTab;
    }

    static SortOrder getSortOrder(MarketScreen s) {
        return s.sortOrder;
    }

    static void setSortOrder(MarketScreen s, SortOrder sortOrder1) {
        s.sortOrder = sortOrder1;
    }

    /**
     * Only a string shorter than two characters is changed: its single character is XORed with
     * 0x37. Longer strings come back unaltered.
     */
    private static char[] toCharArrayXor(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x37);
        }
        return chars;
    }

    /**
     * Each character is XORed with key ^ mask, where mask is picked from a fixed seven-entry table
     * by index % 7; the result is interned.
     */
    private static String decryptChars(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            char c = chars[index];
            int mask = switch (index % 7) {
                case 0 -> 103;
                case 1 -> 114;
                case 2 -> 21;
                case 3 -> 5;
                case 4 -> 21;
                case 5 -> 70;
                default -> 55;
            };
            chars[index] = (char) (c ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }

    private static final String[] strings;

    static {
        // Fills the 28-slot table in order. Each segment is decoded and stored, and the character
        // right after it gives the next segment's length; ++offset then skips that length
        // character to find where the next segment starts.
        String[] decodedStrings = new String[28];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        int segmentLength = 16;
        int offset = -1;
        outer: while (true) {
            // Segments from the first block decode with key 42; the inner loop handles the second
            // block.
            int key = 42;
            int start = ++offset;
            String segment = encoded.substring(start, start + segmentLength);
            int state = -1;
            while (true) {
                String decoded = decryptChars(key, MarketScreen.toCharArrayXor(segment));
                switch (state) {
                    case 0: {
                        decodedStrings[count++] = decoded;
                        if ((offset += segmentLength) < length) {
                            segmentLength = encoded.charAt(offset);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decodedStrings[count++] = decoded;
                        if ((offset += segmentLength) < length) {
                            segmentLength = encoded.charAt(offset);
                            continue outer;
                        }
                        // switch over to the second encoded block
                        encoded = "";
                        length = "".length();
                        segmentLength = 4;
                        offset = -1;
                    }
                }
                // Segments from the second block use key 66, and state 0 sends them to the case
                // that ends the outer loop once the block is used up.
                key = 66;
                start = ++offset;
                segment = encoded.substring(start, start + segmentLength);
                state = 0;
            }
        }
        strings = decodedStrings;
    }
}
