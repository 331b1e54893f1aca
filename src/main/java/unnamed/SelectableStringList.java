/*
 * Shows Config2's pack names as a scrolling list with the current pack highlighted. Clicking a row
 * makes that pack current, applies the config and asks the owning screen to refresh its enabled
 * states. The constructor loads the entries before scrolling, because the scroll offset depends on
 * the selected index. Two special names are drawn as translated labels instead of their raw text.
 */
package unnamed;

import java.util.ArrayList;

class SelectableStringList
extends ScrollableList {
    public final VideoSettingsScreen2 formatter;
    public ArrayList entries;
    public int selectedIndex4;
    /**
     * Time of the last accepted click, compared with the clock in elementClicked.
     */
    public long lastSelectTime = 0L;
    private static final String[] labels;

    public SelectableStringList(VideoSettingsScreen2 formatter, int width, int height, int top, int bottom, int slotHeight) {
        super(formatter.getSettings(), width, height, top, bottom, slotHeight);
        this.formatter = formatter;
        this.loadEntries();
        // Example: index 10 with slotHeight 18 gives selectedY 180; with top 32 and bottom 200,
        // centerY is 84. The list then scrolls by 96, bringing the selected row toward the middle.
        int selectedY = this.selectedIndex4 * slotHeight;
        int centerY = (bottom - top) / 2;
        if (selectedY > centerY) {
            this.scrollBy(selectedY - centerY);
        }
    }

    @Override
    public int getListWidth() {
        // Leaves 20 pixels for the scrollbar drawn at width - 6.
        return this.width - 20;
    }

    public void loadEntries() {
        String[] languages = ItemBase.getStrings();
        this.entries = Config2.getPackNames();
        // Resets to 0 so that, when no name equals Config2.currentPack, the first row stays
        // selected.
        this.selectedIndex4 = 0;
        int i = 0;
        // a non-null flag lets the first pass run before the bound check
        boolean skipCheck = languages != null;
        for (int size = this.entries.size(); skipCheck || i < size; ++i) {
            skipCheck = false;
            String string = (String)this.entries.get(i);
            if (!string.equals(Config2.currentPack)) continue;
            this.selectedIndex4 = i;
            // With languages null the scan stops at the first match; otherwise it continues, and a
            // later equal name takes the selection.
            if (languages == null) break;
        }
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public void elementClicked(int slotIndex, boolean doubleClicked, int mouseX, int mouseY) {
        // A second click on the selected row is ignored only within the same millisecond as the
        // last accepted click.
        if (!(slotIndex == this.selectedIndex4 && this.lastSelectTime == System.currentTimeMillis())) {
            this.selectedIndex4 = slotIndex;
            this.lastSelectTime = System.currentTimeMillis();
            // The pack is set before applyConfig so the applied config sees the new choice, and
            // the screen refreshes afterwards.
            Config2.setPack((String)this.entries.get(slotIndex));
            Config2.applyConfig();
            this.formatter.refreshEnabledStates();
        }
    }

    @Override
    public boolean isSelected(int slotIndex) {
        return slotIndex == this.selectedIndex4;
    }

    @Override
    public int getScrollbarX() {
        return this.width - 6;
    }

    @Override
    public int getContentHeight() {
        // Uses a fixed 18 per row, not the slotHeight given to the constructor.
        return this.getCount() * 18;
    }

    @Override
    public void preDraw() {
    }

    @Override
    public void drawSlot(int slotIndex, int x, int y, int entryHeight, VertexBatch tessellator, int mouseX, int mouseY) {
        String[] languages = ItemBase.getStrings();
        String string = (String)this.entries.get(slotIndex);
        // Config2.NAME is shown as labels[1] translated. With languages null it is drawn and
        // returns at once; otherwise it falls through and is drawn once at the end.
        if (string.equals(Config2.NAME)) {
            string = I18n.translate(labels[1]);
            if (languages == null) {
                this.formatter.drawString(string, this.width / 2, y + 1, 0xFFFFFF);
                return;
            }
        }
        // Config2.BUILT_IN is shown as labels[0] translated. Every row is centered at width / 2,
        // one pixel below the row top.
        if (string.equals(Config2.BUILT_IN)) {
            string = I18n.translate(labels[0]);
        }
        this.formatter.drawString(string, this.width / 2, y + 1, 0xFFFFFF);
    }

    public int getSelectedIndex() {
        return this.selectedIndex4;
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x24;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 54;
                    break;
                case 4:
                    key = 73;
                    break;
                case 5:
                    key = 53;
                    break;
                default:
                    key = 36;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (seed ^ key));
        }
        return new String(cs).intern();
    }

    static {
        String[] labelStrs = new String[2];
        int labelIndex = 0;
        String labelStr = "";
        int labelStrLen = labelStr.length();
        char partLength = '\u001e';
        int offset = -1;
        while (true) {
            String string = decrypt(62, toChars(labelStr.substring(++offset, offset + partLength)));
            labelStrs[labelIndex++] = string;
            if ((offset += partLength) >= labelStrLen) {
                break;
            }
            // each following part is prefixed by its length
            partLength = labelStr.charAt(offset);
        }
        labels = labelStrs;
    }
}
