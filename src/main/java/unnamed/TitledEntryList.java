/*
 * Lists a caller-supplied List whose rows are cast to ReorderableEntry. Rows are 36 pixels tall,
 * the list runs from y = 32 to height - 51, and its scrollable flag is cleared. A header 1.5 font
 * line heights tall shows getTitle() centered above the rows. Each row fills the list's full
 * width, and the scrollbar sits 6 pixels inside the right edge.
 */
package unnamed;

import java.util.List;

public abstract class TitledEntryList
extends SlotListBase {
    protected final Minecraft game;
    protected final List entries;
    private static final String titleKey = decrypt(20, toChars(""));

    public TitledEntryList(Minecraft game, int width, int height, List entries) {
        // Bottom is height - 55 + 4 = height - 51; for height 240 that is 189.
        super(game, width, height, 32, height - 55 + 4, 36);
        this.game = game;
        this.entries = entries;
        this.scrollable = false;
        // With lineHeight 9 the header is (int)13.5 = 13 pixels.
        this.setHeader(true, (int)(game.fontRenderer.lineHeight * 1.5f));
    }

    @Override
    protected void drawHeader(int headerX, int scrolledPastStart, VertexBatch tessellator) {
        String title = this.getTitle();
        // Centered on headerX + width / 2. The y is the smaller of top + 3 and scrolledPastStart,
        // so the title rises with scrolling but never sits below top + 3.
        this.game.fontRenderer.drawString(title, headerX + this.width / 2 - this.game.fontRenderer.getStringWidth(title) / 2, Math.min(this.top + 3, scrolledPastStart), 0xFFFFFF);
    }

    protected abstract String getTitle();

    public List getEntries() {
        // Returns the stored list itself, so count and rows follow later changes to it.
        return this.entries;
    }

    @Override
    protected int getCount() {
        return this.getEntries().size();
    }

    public ReorderableEntry getEntry(int index) {
        // The cast requires every entry to be a ReorderableEntry; anything else fails here.
        return (ReorderableEntry)this.getEntries().get(index);
    }

    @Override
    public int getListWidth() {
        return this.width;
    }

    @Override
    protected int getScrollbarX() {
        return this.right - 6;
    }

    @Override
    public IGuiListEntry getSlot(int index) {
        // getSlot simply forwards to getEntry, so SlotListBase's click and draw routing uses these
        // entries.
        return this.getEntry(index);
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x1f;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 100;
                    break;
                case 4:
                    key = 51;
                    break;
                case 5:
                    key = 126;
                    break;
                default:
                    key = 31;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (seed ^ key));
        }
        return new String(cs).intern();
    }

    static {
        String string = titleKey;
    }
}
