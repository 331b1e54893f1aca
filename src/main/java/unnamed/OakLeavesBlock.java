package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Oak Leaves apple.
 * 
 */
public class OakLeavesBlock extends LeavesBlock {
    public static final String[] variantNames;
    private static final String secondaryName;
    private static final String[] names;

    static {
        String packed = "";
        int length = packed.length();
        String[] values = new String[3];
        int count = 0;
        int chunk = 13;
        int pos = 0;
        // each piece is followed by the length of the next one
        while (true) {
            values[count++] = decode(55, mask(packed.substring(pos, pos + chunk)));
            pos += chunk;
            if (pos >= length) {
                break;
            }
            chunk = packed.charAt(pos);
            pos++;
        }
        names = values;
        secondaryName = names[2];
        variantNames = new String[] { names[0] };
    }

    /**
     * Get dropped item id. Leaves have a chance to drop item when being destroyed
     * .
     */
    @Override
    public Item2 getItemDropped(int i, Random random, int j) {
        if (random.nextInt(15) == 0) {
            return Items.apple;
        }
        return null;
    }

    /**
     * returns a list of blocks with the same ID, but different meta (eg: wood
     * returns 4 blocks)
     */
    @Override
    public void getSubItems(Item2 item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    @Override
    public void registerIcons(IIconRegister iconregister) {
        upperTextures = new PointAccess[variantNames.length];
        int[] cache = GridPosition.getCache();
        sideTextures = new PointAccess[variantNames.length];
        int i = 0;
        // with a cache present the first icon is registered before the bound is checked
        boolean checked = cache == null;
        while (!checked || i < upperTextures.length) {
            upperTextures[i] = iconregister.registerIcon(getTexturePrefix() + "" + variantNames[i]);
            sideTextures[i] = iconregister.registerIcon(getTexturePrefix() + "" + variantNames[i] + names[1]);
            i++;
            checked = true;
        }
    }

    private static char[] mask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int salt;
            switch (n % 7) {
                case 0: salt = 32; break;
                case 1: salt = 123; break;
                case 2: salt = 107; break;
                case 3: salt = 116; break;
                case 4: salt = 16; break;
                case 5: salt = 88; break;
                default: salt = 39; break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ salt));
        }
        return new String(chars).intern();
    }
}
