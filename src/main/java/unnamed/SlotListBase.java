/*
 * Base for lists whose rows are IGuiListEntry objects returned by getSlot. Drawing, clicks and
 * releases go to the row's entry, with the mouse position translated into row-local coordinates. A
 * click an entry accepts disables the list until handleMouseMove re-enables it. The list's own
 * selection and click hooks do nothing.
 */
package unnamed;

public abstract class SlotListBase extends ScrollableList {
    private static final String label = decrypt(122, toChars(""));

    public SlotListBase(Minecraft client, int width, int height, int top, int bottom, int slotHeight) {
        super(client, width, height, top, bottom, slotHeight);
    }

    @Override
    protected void elementClicked(int slotIndex, boolean doubleClicked, int mouseX, int mouseY) {
    }

    @Override
    protected boolean isSelected(int slotIndex) {
        return false;
    }

    @Override
    protected void preDraw() {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int entryHeight, VertexBatch tessellator, int mouseX, int mouseY) {
        // The last argument marks the row as hovered when the slot under the mouse is this row.
        this.getSlot(slotIndex).drawEntry(slotIndex, x, y, this.getListWidth(), entryHeight, tessellator, mouseX, mouseY, this.getSlotAt(mouseX, mouseY) == slotIndex);
    }

    public boolean handleClick(int mouseX, int mouseY, int button) {
        if (this.isYInside(mouseY)) {
            int slotIndex = this.getSlotAt(mouseX, mouseY);
            if (slotIndex >= 0) {
                // Row origin example: left 0, width 200, list width 180 gives slotX 0 + 100 - 90 +
                // 2 = 12. With top 32, scroll 0, row 2, slotHeight 36 and no header padding, slotY
                // is 32 + 4 + 72 = 108. A click at (50, 120) reaches the entry as (38, 12).
                int slotX = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
                int slotY = this.top + 4 - this.getScrollAmount() + slotIndex * this.slotHeight + this.headerPadding;
                if (this.getSlot(slotIndex).mouseClicked(slotIndex, mouseX, mouseY, button, mouseX - slotX, mouseY - slotY)) {
                    // Disabling after a row accepts the click stays in effect until
                    // handleMouseMove calls setEnabled(true).
                    this.setEnabled(false);
                    return true;
                }
            }
        }
        // False when the mouse is outside the list vertically, lands on no row, or the row
        // declines the click.
        return false;
    }

    public boolean handleMouseMove(int x, int y, int ticks) {
        // a set flag lets the first pass run before the bound check
        boolean skipCheck = GuiDrawUtils.getRenderMode() != 0;
        for (int i = 0; skipCheck || i < this.getCount(); ++i) {
            skipCheck = false;
            int slotX = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
            int slotY = this.top + 4 - this.getScrollAmount() + i * this.slotHeight + this.headerPadding;
            // Every row gets mouseReleased with its own row-local offsets, whether or not it was
            // the row clicked.
            this.getSlot(i).mouseReleased(i, x, y, ticks, x - slotX, y - slotY);
        }
        this.setEnabled(true);
        // Re-enables the list and reports false in every case.
        return false;
    }

    public abstract IGuiListEntry getSlot(int index);

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x35;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 58;
                    break;
                case 4:
                    key = 64;
                    break;
                case 5:
                    key = 99;
                    break;
                default:
                    key = 53;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (seed ^ key));
        }
        return new String(cs).intern();
    }

    static {
        String string = label;
    }
}
