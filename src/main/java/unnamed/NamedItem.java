/*
 * Items that add themselves to a static map by name when constructed, stack to one and sit in the
 * record tab. Using one on the jukebox block with metadata 0 stores the stack there, plays world
 * event 1005 with this item's id and removes one from the stack, but only on the server; the
 * client just reports success. Tooltip text comes from translating a key made of two entries of a
 * decoded three-entry string table placed around the item's name.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NamedItem extends Item2 {
    public final String name;
    /**
     * Maps a name to its item; a later constructor with the same name replaces the earlier
     * mapping.
     */
    private static final Map instances;
    private static final String tagKey;
    private static final String[] strings;

    @Override
    public PointAccess getIcon(int meta) {
        return icon;
    }

    @Override
    public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int par7, float par8, float par9, float par10) {
        if (world.getBlock(x, y, z) == Blocks.jukebox && world.getBlockMetadata(x, y, z) == 0) {
            if (world.isRemote)
                return true;
            ((SingleItemBlock) Blocks.jukebox).setStoredItem(world, x, y, z, stack);
            world.playEvent(null, 1005, x, y, z, Item2.getIdFromItem(this));
            stack.stackSize--;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addInformation(ItemStack stack, AbstractPlayer player, List list, boolean par4) {
        list.add(getDescription());
    }

    public String getDescription() {
        return Localizer.translate(strings[0] + name + strings[1]);
    }

    @Override
    public EnumRarity getRarity(ItemStack par1ItemStack) {
        return EnumRarity.rare;
    }

    public static NamedItem getByName(String name) {
        // Yields null for a name that no constructor has put in the map.
        return (NamedItem) instances.get(name);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x29;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 15;
                    break;
                case 4:
                    mask = 5;
                    break;
                case 5:
                    mask = 5;
                    break;
                default:
                    mask = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        String as[] = new String[3];
        int i = 0;
        String s = "";
        int j = "".length();
        char c = '\f';
        int k = -1;
        while (true) {
            k++;
            // Splits s into chunks: the first is 12 chars long, and the char after each chunk
            // gives the next chunk's length, which the pre-increment of k steps past; each chunk
            // is decoded with key 16 into the next slot of as.
            String s1 = decodeString(16, decodeChars(s.substring(k, k + c)));
            as[i++] = s1;
            k += c;
            if (k >= j) {
                break;
            }
            c = s.charAt(k);
        }
        strings = as;
        tagKey = strings[2];
        // Created in the static initializer, so it exists before any constructor puts into it.
        instances = new HashMap();
    }

    protected NamedItem(String name) {
        this.name = name;
        maxStackSize = 1;
        setCreativeTab(CreativeTabs.recordTab);
        instances.put(name, this);
    }
}
