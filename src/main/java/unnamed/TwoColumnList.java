/*
 * Read-only list of statistics from a SnooperScreen: each row shows a label and its value, taken
 * by the same index from two parallel lists, with no selection and no click handling.
 */
package unnamed;

class TwoColumnList extends ScrollableList
{
    private static final String label = decodeStatString(3, xorStatChars(""));
    final SnooperScreen owner;
    
    public TwoColumnList(final SnooperScreen owner) {
        // Each row is one text line plus one pixel tall; the list runs from 80 pixels below the
        // screen top to 40 above its bottom.
        super(owner.game, owner.width, owner.height, 80, owner.height - 40, owner.fontRenderer.lineHeight + 1);
        this.owner = owner;
    }
    
    @Override
    protected int getCount() {
        // The row count follows the label list, so drawSlot needs the value list to have at least
        // as many entries.
        return SnooperScreen.getStatLabels(this.owner).size();
    }
    
    @Override
    protected boolean isSelected(final int index) {
        // No row is ever highlighted, so drawSlots never draws the selection outline.
        return false;
    }
    
    @Override
    protected void preDraw() {
    }
    
    @Override
    protected void drawSlot(final int index, final int x, final int y, final int entryHeight, final VertexBatch vertexBatch, final int mouseX, final int mouseY) {
        // Both columns are drawn in white at fixed X positions 10 and 230 rather than at the
        // passed x, so they do not follow the list's centring or setLeft.
        this.owner.fontRenderer.drawStringIfEnabled((String)SnooperScreen.getStatLabels(this.owner).get(index), 10, y, 16777215);
        this.owner.fontRenderer.drawStringIfEnabled((String)SnooperScreen.getStatValues(this.owner).get(index), 230, y, 16777215);
    }
    
    @Override
    protected int getScrollbarX() {
        // Puts the scrollbar 10 pixels from the right edge instead of beside the centred 220-pixel
        // column; this also limits where getSlotAt accepts points.
        return this.width - 10;
    }
    
    @Override
    protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
    }
    
    /**
     * Only arrays shorter than two characters have their first character XORed with a fixed
     * constant.
     */
    private static char[] xorStatChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x2f;
        }
        return charArray;
    }
    
    /**
     * Each character is XORed in place with key XOR a mask chosen by its position modulo 7, and
     * the interned string is returned.
     */
    private static String decodeStatString(int key, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            char c = array[j];
            int mask;
            switch (j % 7) {
                case 0: {
                    mask = 95;
                    break;
                }
                case 1: {
                    mask = 121;
                    break;
                }
                case 2: {
                    mask = 16;
                    break;
                }
                case 3: {
                    mask = 73;
                    break;
                }
                case 4: {
                    mask = 75;
                    break;
                }
                case 5: {
                    mask = 127;
                    break;
                }
                default: {
                    mask = 47;
                    break;
                }
            }
            c ^= (char)(key ^ mask);
            array[j] = c;
        }
        return new String(array).intern();
    }
}
