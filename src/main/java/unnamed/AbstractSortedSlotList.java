/*
 * Shows a scrollable list of LootOwnerEntry rows for OptionsScreen3 beneath a header with three
 * clickable sort columns. headerClicked maps the mouse x to a column index in selectedSlot, calls
 * sortBy to change sortColumn and sortOrder and re-sort entries with comparator, and plays a click
 * sound. drawHeader then draws each column button, pressed only while the left mouse button stays
 * down, and a marker for the active sort column. postDraw draws tooltips for the hovered entry
 * icon or header button, with the button text supplied by the subclass through getButtonLabel. A
 * subclass must set entries and comparator before getCount, getEntry or sortBy run.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;

abstract class AbstractSortedSlotList
        extends ScrollableList
{
    /**
     * Index 0 to 2 of the header button being pressed, or -1 for none; headerClicked sets it and
     * drawHeader clears it once the left mouse button is up.
     */
    protected int selectedSlot;
    /**
     * Rows read as LootOwnerEntry by getEntry and sorted in place by sortBy; it stays null here
     * until a subclass assigns it.
     */
    protected List entries;
    /**
     * sortBy always passes this same comparator, so any ordering that changes with the column or
     * direction has to come from what the comparator reads from sortColumn and sortOrder.
     */
    protected Comparator comparator;
    /**
     * Column currently sorted on, 0 to 2, or -1 when unsorted; drawHeader draws a marker only when
     * it is not -1.
     */
    protected int sortColumn;
    /**
     * -1 or 1 while a column is active and 0 after sortBy clears it; drawHeader uses 1 to choose
     * the other marker texture.
     */
    protected int sortOrder;
    final OptionsScreen3 parent;

    protected AbstractSortedSlotList(OptionsScreen3 parent)
    {
        super(OptionsScreen3.getMinecraft(parent), parent.width, parent.height, 32, parent.height - 64, 20);

        // No button pressed and no sort column at start; sortOrder keeps its default of 0.
        this.selectedSlot = -1;
        this.sortColumn = -1;
        this.parent = parent;
        this.setHighlight(false);
        this.setHeader(true, 20);
    }

    /**
     * Row clicks are ignored and isSelected always answers false, so rows have no selection state
     * in this list.
     */
    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {}

    @Override
    protected boolean isSelected(int index)
    {
        return false;
    }

    @Override
    protected void preDraw()
    {
        this.parent.drawBackground();
    }

    @Override
    protected void drawHeader(int x, int y, VertexBatch renderer)
    {
        final int[] array2 = SharedArrays.getSharedIntArray();
        // The pressed look lasts only while the left button is held; once it is released,
        // selectedSlot is cleared and every button is drawn unpressed.
        if (!Mouse.isButtonDown(0))
        {
            this.selectedSlot = -1;
        }

        // Each of the three buttons is drawn 18 px left of its right edge at x + 115, 165 and 215,
        // with texture offset (0, 0) when pressed and (0, 18) otherwise.
        if (this.selectedSlot == 0)
        {
            OptionsScreen3.drawQuadAt(this.parent, x + 115 - 18, y + 1, 0, 0);

            if (array2 == null) {
                OptionsScreen3.drawQuadAt(this.parent, x + 115 - 18, y + 1, 0, 18);
            }
        }
        else {
            OptionsScreen3.drawQuadAt(this.parent, x + 115 - 18, y + 1, 0, 18);
        }

        if (this.selectedSlot == 1)
        {
            OptionsScreen3.drawQuadAt(this.parent, x + 165 - 18, y + 1, 0, 0);

            if (array2 == null) {
                OptionsScreen3.drawQuadAt(this.parent, x + 165 - 18, y + 1, 0, 18);
            }
        }
        else {
            OptionsScreen3.drawQuadAt(this.parent, x + 165 - 18, y + 1, 0, 18);
        }

        if (this.selectedSlot == 2)
        {
            OptionsScreen3.drawQuadAt(this.parent, x + 215 - 18, y + 1, 0, 0);

            if (array2 == null) {
                OptionsScreen3.drawQuadAt(this.parent, x + 215 - 18, y + 1, 0, 18);
            }
        }
        else {
            OptionsScreen3.drawQuadAt(this.parent, x + 215 - 18, y + 1, 0, 18);
        }

        // The marker sits at x + 79, 129 or 179, the same left edges that headerClicked tests; for
        // example, sortColumn 2 gives i = 179. It uses texture offset (18, 0), or (36, 0) when
        // sortOrder is 1.
        if (this.sortColumn != -1)
        {
            int i = 79;
            int j = 18;

            label80:
            {
                if (this.sortColumn == 1)
                {
                    i = 129;

                    if (array2 != null)
                    {
                        break label80;
                    }
                }

                if (this.sortColumn == 2)
                {
                    i = 179;
                }
            }

            if (this.sortOrder == 1)
            {
                j = 36;
            }

            OptionsScreen3.drawQuadAt(this.parent, x + i, y + 1, j, 0);
        }
    }

    @Override
    protected void headerClicked(int mouseX, int mouseY)
    {
        // selectedSlot is reset first, so a click outside every column leaves it at -1 and skips
        // both the sort and the sound.
        this.selectedSlot = -1;
        final int[] array2 = SharedArrays.getSharedIntArray();

        label80:
        {
            // Each column's hit range is 36 px wide: 79–114 for column 0, 129–164 for column 1 and
            // 179–214 for column 2, so mouseX 140 selects column 1. The ranges don't overlap.
            if (mouseX >= 79 && mouseX < 115)
            {
                this.selectedSlot = 0;

                if (array2 != null)
                {
                    break label80;
                }
            }

            if (mouseX >= 129 && mouseX < 165)
            {
                this.selectedSlot = 1;

                if (array2 != null)
                {
                    break label80;
                }
            }

            if (mouseX >= 179 && mouseX < 215)
            {
                this.selectedSlot = 2;
            }
        }

        if (this.selectedSlot >= 0)
        {
            this.sortBy(this.selectedSlot);
            // Plays the sound whose resource name is strings[2], passing 1.0F as the second
            // argument.
            OptionsScreen3.getMinecraft(this.parent).getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(strings[2]), 1.0F));
        }
    }

    @Override
    protected void postDraw(int mouseX, int mouseY)
    {
        final int[] array3 = SharedArrays.getSharedIntArray();
        // Tooltips are considered only while the pointer is inside the list's top and bottom
        // bounds.
        if (mouseY >= this.top && mouseY <= this.bottom)
        {
            int i = this.getSlotAt(mouseX, mouseY);
            // j is the left edge that row content is laid out from: half the width minus 108 px,
            // so a width of 400 gives j = 92.
            int j = this.width / 2 - 92 - 16;

            // On a row, only the band from j + 40 to j + 60 (inclusive, 21 px) shows the entry
            // tooltip; anywhere else on a row returns with no tooltip.
            if (i >= 0)
            {
                if (mouseX < j + 40 || mouseX > j + 40 + 20)
                {
                    return;
                }

                this.drawEntryTooltip(this.getEntry(i), mouseX, mouseY);
                if (array3 != null) {
                    return;
                }
            }

            String s1 = "";

            label86:
            {
                // The header hover ranges end at j + 115, 165 and 215 and are inclusive at both
                // ends; the tooltip text comes from the subclass's getButtonLabel for that index.
                if (mouseX >= j + 115 - 18 && mouseX <= j + 115)
                {
                    s1 = this.getButtonLabel(0);
                    if (array3 != null)
                    {
                        break label86;
                    }
                }

                if (mouseX >= j + 165 - 18 && mouseX <= j + 165)
                {
                    s1 = this.getButtonLabel(1);
                    if (array3 != null)
                    {
                        break label86;
                    }
                }

                if (mouseX < j + 215 - 18 || mouseX > j + 215)
                {
                    return;
                }

                s1 = this.getButtonLabel(2);
            }

            // The label is translated and trimmed, and a label that comes out empty draws nothing.
            s1 = (new StringBuilder()).append(Translations.translate(s1)).toString().trim();

            if (s1.length() > 0)
            {
                // The box starts 12 px right of and 12 px above the pointer and pads 8 px-tall
                // text by 3 px on each side. Its fill is -1073741824 (0xC0000000 as ARGB) and the
                // text is white (-1).
                int k = mouseX + 12;
                int l = mouseY - 12;
                int i1 = OptionsScreen3.getFontRenderer(this.parent).getStringWidth(s1);
                this.parent.drawGradientRect(k - 3, l - 3, k + i1 + 3, l + 8 + 3, -1073741824, -1073741824);
                OptionsScreen3.getFontRenderer(this.parent).drawStringWithShadow(s1, k, l, -1);
            }
        }
    }

    /**
     * Builds a translation key from the owner item's full unlocalized name plus strings[0], then
     * draws it like the header tooltips; a null entry or an empty translation draws nothing.
     */
    protected void drawEntryTooltip(LootOwnerEntry entry, int x, int y)
    {
        if (entry != null)
        {
            Item2 item = entry.getOwner();

            String s1 = (new StringBuilder()).append(Translations.translate((new StringBuilder()).append(item.getFullUnlocalizedName()).append(strings[0]).toString())).toString().trim();

            if (s1.length() > 0)
            {
                int i = x + 12;
                int j = y - 12;
                int k = OptionsScreen3.getFontRenderer(this.parent).getStringWidth(s1);
                this.parent.drawGradientRect(i - 3, j - 3, i + k + 3, j + 8 + 3, -1073741824, -1073741824);
                OptionsScreen3.getFontRenderer(this.parent).drawStringWithShadow(s1, i, j, -1);
            }
        }
    }

    /**
     * Right-aligns the stat's formatted value, read from the parent's settings, so that it ends at
     * offset. It is white (16777215) when selected and grey (9474192) otherwise.
     */
    protected void drawItemName(StatBase useLabel, int offset, int slotTop, boolean selected)
    {
        final int[] array = SharedArrays.getSharedIntArray();
        if (useLabel != null)
        {
            String s = useLabel.formatValue(OptionsScreen3.getSettings(this.parent).readStat(useLabel));
            this.parent.drawString(OptionsScreen3.getFontRenderer(this.parent), s, offset - OptionsScreen3.getFontRenderer(this.parent).getStringWidth(s), slotTop + 5, selected ? 16777215 : 9474192);
            if (array != null) {
                return;
            }
        }

        // With a null stat, an empty string is drawn at the same place.
        String s1 = "";
        this.parent.drawString(OptionsScreen3.getFontRenderer(this.parent), s1, offset - OptionsScreen3.getFontRenderer(this.parent).getStringWidth(s1), slotTop + 5, selected ? 16777215 : 9474192);
    }

    @Override
    final protected int getCount()
    {
        return this.entries.size();
    }

    final protected LootOwnerEntry getEntry(int index)
    {
        // The cast is unchecked, so entries must hold only LootOwnerEntry objects or this throws
        // ClassCastException.
        return (LootOwnerEntry)this.entries.get(index);
    }

    protected abstract String getButtonLabel(int index);

    /**
     * When SharedArrays returns an array, repeated clicks on one column cycle through three
     * states: order -1, then 1, then cleared to column -1 with order 0. Clicking a different
     * column starts again at -1, and entries are re-sorted after each change.
     */
    protected void sortBy(int column)
    {
        final int[] array = SharedArrays.getSharedIntArray();
        if (column != this.sortColumn)
        {
            this.sortColumn = column;
            this.sortOrder = -1;

            if (array != null)
            {
                Collections.sort(this.entries, this.comparator);
                return;
            }
        }

        if (this.sortOrder == -1)
        {
            this.sortOrder = 1;
            if (array == null)
            {
                this.sortColumn = -1;
                this.sortOrder = 0;
            }
        }
        else
        {
            this.sortColumn = -1;
            this.sortOrder = 0;
        }

        Collections.sort(this.entries, this.comparator);
    }

    /**
     * Turns the string into a char array and XORs the only char with 0xC when the length is under
     * 2.
     */
    private static char[] decodeChars(final String encrypted) {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0xC);
        }
        return chars;
    }

    /**
     * XORs each char with key XOR a value chosen by the char's position mod 7, then interns the
     * result; for example, key 56 at position 0 uses 56 ^ 126 = 70.
     */
    private static String decodeString(int key, final char[] chars) {
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                case 0 -> 126;
                case 1 -> 37;
                case 2 -> 87;
                case 3 -> 93;
                case 4 -> 119;
                case 5 -> 61;
                default -> 12;
            }));
        }
        return new String(chars).intern();
    }

    /**
     * Assigned strings[1] in the static block.
     */
    private static final String label;

    private static final String[] strings;

    // Unpacks the length-prefixed string table.
    static {
        String[] decoded = new String[3];
        int next = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 5;
        int index = -1;
        while (true) {
            index++;
            // Each pass decodes chunkLength chars with key 56, then reads the next chunk's length
            // from the char just after the chunk, and it stops once the end reaches the packed
            // length. strings needs three entries, because indexes 0 to 2 are read.
            decoded[next++] = decodeString(56, decodeChars(packed.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(index);
        }
        strings = decoded;
        label = strings[1];
    }
}
