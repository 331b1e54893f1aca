/*
 * A hidden item with two variants selected by damage values 0 and 1. getSubItems lists both
 * variants, the unlocalized name and the icon are picked from the damage value, and registerIcons
 * adds an extra icon for variant 1 alongside the superclass icon. The four table strings are
 * decoded in the static initialiser from two data strings, each a run of length-prefixed segments
 * decoded with its own key, so entries from the first string fill the lower slots. getIcon(1)
 * returns the extra icon only after registerIcons has stored it.
 */
package unnamed;

import java.util.List;

public class ItemToggle extends Item2 {
    
    /**
     * Stays null until registerIcons assigns it and is returned only for damage value 1.
     */
    private PointAccess altIcon;
    private static final String label;
    private static final String[] names;
    
    static {
        // Decodes the length-prefixed string table in two passes
        final String[] decoded = new String[4];
        int n = 0;
        String s = "";
        int length = s.length();
        int n2 = 11;
        int n3 = -1;
    Label_outer:
        while (true) {
            // Restarting the outer loop resets the key to 70 and the stage to -1, so every segment
            // of the first data string is decoded with that key and goes through the default
            // branch.
            int key = 70;
            ++n3;
            String part = s.substring(n3, n3 + n2);
            int stage = -1;
            while (true) {
                final String s3 = decodeString(key, prepareChars(part));
                switch (stage) {
                    case 0: {
                        decoded[n++] = s3;
                        n3 += n2;
                        if (n3 < length) {
                            // This break leaves only the switch; the lines below then cut the next
                            // segment and decode it with key 29 while staying in stage 0.
                            n2 = s.charAt(n3);
                            break;
                        }
                        // This is reached only when the second data string is exhausted, so the
                        // table is published once with all segments in place.
                        names = decoded;
                        label = names[0];
                        break Label_outer;
                    }
                    default: {
                        decoded[n++] = s3;
                        n3 += n2;
                        if (n3 < length) {
                            n2 = s.charAt(n3);
                            continue Label_outer;
                        }
                        // Once the first string runs out, decoding switches to the second data
                        // string: its first segment is 13 long and the position is reset so that
                        // the ++n3 below lands on 0.
                        s = "";
                        length = s.length();
                        n2 = 13;
                        n3 = -1;
                        break;
                    }
                }
                key = 29;
                ++n3;
                part = s.substring(n3, n3 + n2);
                stage = 0;
            }
        }
    }
    {
        // Setting max damage to 0 leaves the damage value free to act as the variant selector.
        this.setHidden(true);
        this.setMaxDamage(0);
        this.setCreativeTab(CreativeTabs.fireAspect);
    }
    
    @Override
    public String getStackUnlocalizedName(final ItemStack stack) {
        // Damage 1 gives names[2]; every other value, not just 0, gives names[3].
        return stack.getItemDamage() == 1 ? ItemToggle.names[2] : ItemToggle.names[3];
    }
    
    @Override
    public void getSubItems(final Item2 item, final CreativeTabs tab, final List list) {
        // Both variants are built from the item argument with a count of 1, in damage order 0 then
        // 1.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }
    
    @Override
    public PointAccess getIcon(final int damage) {
        if (damage == 1) {
            return this.altIcon;
        }
        // Any damage value other than 1 falls back to the superclass icon.
        return super.getIcon(damage);
    }
    
    @Override
    public void registerIcons(final IIconRegister par1IconRegister) {
        // The superclass registers its default icon first, and names[1] then names the icon for
        // variant 1.
        super.registerIcons(par1IconRegister);
        this.altIcon = par1IconRegister.registerIcon(ItemToggle.names[1]);
    }
    
    private static char[] prepareChars(final String text) {
        // A one-character input also has its single char XORed with a fixed constant.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'G';
        }
        return chars;
    }
    
    // Reverses the position-keyed XOR applied to the character data
    private static String decodeString(int n, char[] original) {
        // XORs each char in place with key ^ table[index % 7].
        int length = original.length;
        char[] obfuscated = original;
        int n2 = n;
        int n3 = 0;
        while (true) {
            final int n4 = length;
            original = obfuscated;
            n = n2;
            length = n4;
            if (n4 <= n3) {
                break;
            }
            final char[] array = original;
            final int n5 = n;
            final int n6 = n3;
            final int n7;
            switch (n3 % 7) {
                case 0: {
                    n7 = 84;
                    break;
                }
                case 1: {
                    n7 = 113;
                    break;
                }
                case 2: {
                    n7 = 78;
                    break;
                }
                case 3: {
                    n7 = 84;
                    break;
                }
                case 4: {
                    n7 = 125;
                    break;
                }
                case 5: {
                    n7 = 64;
                    break;
                }
                case 6: {
                    n7 = 71;
                    break;
                }
                default: {
                    n7 = 71;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        return new String(obfuscated).intern();
    }
    
}
