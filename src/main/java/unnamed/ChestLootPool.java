/*
 * Each drop picks one item at random from a list in which an item appears once per unit of weight,
 * so its chance is its copy count over the list size. The list starts empty and is filled with
 * four default items on the first drop only if nothing has been added before. The block's name and
 * texture come from a string table built when the class loads.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class ChestLootPool extends BlockCropDouble
{
    private static final String[] strings;
    private Random random;
    /**
     * Holds Item2 values, one per unit of weight, so the same item repeats in it.
     */
    private List entries;

    public ChestLootPool()
    {
        setBlockName(ChestLootPool.strings[0]);
        setTextureName(ChestLootPool.strings[1]);
        setHardness(2.5F);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
        this.entries = Lists.newArrayList();
        this.random = new Random();
    }

    private void addDefaultItems()
    {
        // The weights add up to 100 copies, so for example rareLoot is drawn 5 times in 100 on
        // average.
        this.addItem(Items.commonLoot, 40);
        this.addItem(Items.uncommonLoot, 35);
        this.addItem(Items.scarceLoot, 20);
        this.addItem(Items.rareLoot, 5);
    }

    /**
     * Appends the item count times, so count acts as its weight relative to everything else in the
     * list.
     */
    public void addItem(final Item2 item, final int count)
    {
        boolean checkCount = GridPosition.getCache() == null;
        int added = 0;
        while (true)
        {
            if (checkCount)
            {
                if (added >= count)
                {
                    return;
                }
                checkCount = false;
                continue;
            }
            this.entries.add(item);
            ++added;
            checkCount = true;
        }
    }

    @Override
    public Item2 getItemDropped(final int type, final Random random, final int itemType)
    {
        // The defaults are only added while the list is empty, so any earlier addItem call
        // replaces them entirely.
        if (this.entries.isEmpty())
        {
            this.addDefaultItems();
        }
        // Uses the block's own Random field, not the random parameter, to pick the index.
        return (Item2) this.entries.get(this.random.nextInt(this.entries.size()));
    }

    private static char[] toChars(final String value)
    {
        final char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x16;
        }
        return chars;
    }

    private static String decryptString(final int seed, final char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            final int mask;
            switch (index % 7)
            {
                case 0:
                    mask = 81;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 51;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        final String[] stringTable = new String[2];
        int stringCount = 0;
        final String encoded = "";
        final int length = "".length();
        char key = '\t';
        int offset = -1;
        // Each pass decodes one chunk whose length is the character just before it, until the
        // offset passes the end.
        while (true) {
            ++offset;
            final String decrypted = decryptString(80, toChars(encoded.substring(offset, offset + key)));
            stringTable[stringCount++] = decrypted;
            if ((offset += key) >= length) {
                break;
            }
            key = encoded.charAt(offset);
        }
        strings = stringTable;
    }
}
