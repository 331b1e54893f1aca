/*
 * Lists NamedEntry6 records in a scrollable panel, with a Slider choosing which window of rows is
 * visible. Each visible row shows the entry's name, count and type label. Every row except the
 * current session user's also gets an icon button whose EntryButtonListener receives that entry.
 * rebuildEntryButtons tears down and re-creates the buttons on every initGui and updateScreen, and
 * it uses the same window test as drawScreen, so buttons line up with text rows. Mouse clicks,
 * releases and wheel input are forwarded to the slider, which exists only after initGui.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class EntryListScreen2 extends OverlayScreen {

    /**
     * Entry k is drawn in row k minus the slider's snapped position while it falls inside the
     * visible window.
     */
    private List<NamedEntry6> entries;
    /**
     * Holds the values returned by addWidget for each icon button; they are cast to String and
     * passed to removeWidget on the next rebuild.
     */
    private List entryButtons;
    private Slider scrollList;
    private static final String[] labels;

    public EntryListScreen2(List<NamedEntry6> entries) {
        // labels is already filled here, because the static initializer runs when the class loads,
        // before any constructor.
        enabledIcon = new ResourceLocation(labels[0]);
        hoverIcon = new ResourceLocation(labels[2]);
        this.entries = entries; this.entryButtons = Lists.newArrayList();
    }

    private final ResourceLocation enabledIcon;
    private final ResourceLocation hoverIcon;

    @Override
    public void initGui() {
        Entity[] tabArray = Item2.getCreativeTabsArray();
        // The slider track runs from height/2-40 to +79, which is 119 pixels: six 20-pixel rows
        // less one pixel.
        this.scrollList = new Slider(width / 2 + 91, height / 2 - 40, height / 2 - 40 + 119, 20F, 0, this.entries.size(), 6 - 1);
        // scrollList must be set first, because rebuildEntryButtons reads it without a null check.
        rebuildEntryButtons();
        super.initGui();
        if (Entity.storedValue() == 0) Item2.setCreativeTabs(new Entity[3]);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        int row = 0;
        drawBackground();
        // The header band sits just above the first row at height/2-40, with its title centred 8
        // pixels right of centre at 1.5 scale.
        this.drawRect(width / 2 - 95, height / 2 - 65, width / 2 + 111, height / 2 - 41, Integer.MIN_VALUE);
        this.drawScaledCenteredString(this.fontRenderer, labels[3], width / 2 + 8, height / 2 - 57, -1, 1.5);
        Entity[] arr = Item2.getCreativeTabsArray();
        if (this.scrollList != null)
            this.scrollList.render(this, mouseX, mouseY);
        // Without the tab array the first entry is visited before the bounds check.
        boolean skipCheck = arr == null;
        if (arr == null) Entity.setValue(Entity.storedValue() + 1);
        // With a snapped position of 3 and a window value of 5, entries 3 to 8 pass the test and
        // land in rows 0 to 5 at y = height/2-40 + row*20. row counts only the entries that are
        // drawn.
        for (int k = 0; skipCheck || k < this.entries.size(); ++k) {
            skipCheck = false;
            if (this.scrollList == null || k < this.scrollList.getSnappedPosition() || k > this.scrollList.getSnappedPosition() + this.scrollList.getValue())
                continue;
                NamedEntry6 entry = this.entries.get(k);
                this.drawRect(width / 2 - 95, height / 2 - 40 + row * 20, width / 2 + 70, height / 2 - 40 + row * 20 + 19, Integer.MIN_VALUE);
                // labels[5] is appended when the name matches the session username, ignoring case;
                // labels[1] and the count follow. The type line sits 8 pixels lower at 0.65 scale.
                this.drawTextScaled(labels[6] + entry.getName() + (entry.getName().equalsIgnoreCase(game.session.getUsername()) ? labels[5] : "") + labels[1] + entry.getCount() + "", width / 2 - 95, height / 2 - 38 + row * 20, true, 0.7F);
                this.drawTextScaled(labels[4] + entry.getType().getLabel(), width / 2 - 94, height / 2 - 30 + row * 20, true, 0.65F);
            ++row;
        }
        // Widgets, including the icon buttons, are drawn after the rows so they sit on top.
        this.drawWidgets(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        // Rebuilding every tick moves the buttons along with the slider.
        rebuildEntryButtons();
    }

    public void rebuildEntryButtons() {
        Entity[] tabArray = Item2.getCreativeTabsArray();
        int row = 0;
        // An empty list returns before anything is removed or added.
        if (this.entries.isEmpty())
            return;
        Iterator iterator = this.entryButtons.iterator();
        // Without the tab array the first element is taken before hasNext is checked.
        boolean skipCheck = tabArray == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            this.removeWidget((String) iterator.next());
        }
        skipCheck = tabArray == null;
        for (int k = 0; skipCheck || k < this.entries.size(); ++k) {
            skipCheck = false;
            // This is the same window test as in drawScreen, so row here matches the row used for
            // the text.
            if (k < this.scrollList.getSnappedPosition() || k > this.scrollList.getSnappedPosition() + this.scrollList.getValue())
                continue;
                NamedEntry6 entry = this.entries.get(k);
                // The user's own entry gets no button, but row still advances so the later buttons
                // keep their place. Buttons sit at width/2+72, just right of the row box that ends
                // at +70, and 2 pixels below the row's top.
                if (!entry.getName().equalsIgnoreCase(game.session.getUsername())) {
                    this.entryButtons.add(this.addWidget(new TextureButtonWidget(width / 2 + 72, height / 2 - 40 + row * 20 + 2, 16, 16, enabledIcon, hoverIcon).setAction(new EntryButtonListener(this, entry))));
                }
            ++row;
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int button) {
        // The slider sees the release before the widgets do, which ends any drag even when the
        // pointer is over a button.
        this.scrollList.mouseReleased(mouseX, mouseY);
        super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        this.scrollList.mousePressed(mouseX, mouseY);
        super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // Wheel scrolling is applied after the base handling has read the mouse event.
        this.scrollList.handleMouseWheel();
    }

    static Minecraft getGame(EntryListScreen2 screen) {
        return screen.game;
    }

    // Decodes the label strings from length-prefixed chunks.
    static {
        // There are two passes over the seven-slot array. The first uses key 93 and a starting
        // chunk length of 32; the second uses key 45 and 9. The character after each chunk sets
        // the next chunk's length and is skipped by pos++. labels is assigned only at the end of
        // the second pass.
        String[] decoded = new String[7];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = ' ';
        int pos = -1;
        outer: while (true) {
            int key = 93;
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
                        chunkLength = '\t';
                        pos = -1;
                        break;
                }
                key = 45;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }

    /**
     * Only a one-character chunk is pre-masked with 0x32; longer ones are left to decode.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x32;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, the mask cycling by position mod 7. For example, key 93
     * at position 0 gives 93 ^ 71 = 26, and position 7 reuses mask 71.
     */
    private static String decode(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 90;
                    break;
                case 5:
                    mask = 127;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
