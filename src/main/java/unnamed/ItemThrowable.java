/*
 * A throwable item that stacks to 16. When right-clicked, it uses up one item outside creative
 * mode, plays a sound named by its decoded table, and, only in the server-side world, spawns a
 * ThrownEgg launched from the player. The two-entry name table is decoded once in the static
 * initialiser: entry 0 becomes the label and entry 1 the sound name.
 */
package unnamed;

public class ItemThrowable extends Item2 {
    
    private static final String label;
    private static final String[] names;
    
    static {
        // Decodes the length-prefixed string table
        final String[] decoded = new String[2];
        // n fills decoded in order, n2 starts as the first segment's length (11), and n3 starts at
        // -1 so that the pre-increment lands on 0; each later length is read from the char just
        // before its segment.
        int n = 0;
        String s = "";
        int length = s.length();
        int n2 = 11;
        int n3 = -1;
        while (true) {
            ++n3;
            final String s2 = s.substring(n3, n3 + n2);
            final String s4 = decodeString(0x16, prepareChars(s2));
            decoded[n++] = s4;
            n3 += n2;
            // Decoding stops at the end of s; decoded has two slots, so the data can hold at most
            // two segments.
            if (n3 >= length) {
                break;
            }
            n2 = s.charAt(n3);
        }
        names = decoded;
        label = ItemThrowable.names[0];
    }
    {
        // Assigned directly to the field rather than through a setter, for every instance.
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.fireAspect);
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack stack, final World2 world, final AbstractPlayer player) {
        // The count drops before the sound and the spawn, and without checking the world side.
        if (!player.abilities.isCreativeMode) {
            --stack.stackSize;
        }
        // The pitch is 0.4 / (r * 0.4 + 0.8) with r in [0, 1), so it ranges from 0.5 at r = 0 down
        // toward 0.333 as r nears 1.
        world.playSound((Entity)player, ItemThrowable.names[1], 0.5f, 0.4f / (ItemThrowable.random.nextFloat() * 0.4f + 0.8f));
        // isRemote is true on the client, so only the server-side world creates the entity.
        if (!world.isRemote) {
            world.spawnEntityInWorld(new ThrownEgg(world, player));
        }
        return stack;
    }
    
    private static char[] prepareChars(final String text) {
        // A one-character input also has its single char XORed with a fixed constant.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u001e';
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
                    n7 = 124;
                    break;
                }
                case 1: {
                    n7 = 71;
                    break;
                }
                case 2: {
                    n7 = 95;
                    break;
                }
                case 3: {
                    n7 = 87;
                    break;
                }
                case 4: {
                    n7 = 112;
                    break;
                }
                case 5: {
                    n7 = 49;
                    break;
                }
                case 6: {
                    n7 = 30;
                    break;
                }
                default: {
                    n7 = 30;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        return new String(obfuscated).intern();
    }
    
}
