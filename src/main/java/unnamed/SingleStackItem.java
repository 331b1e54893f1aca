/*
 * An item whose non-stackable-damageable check is true exactly when the stack holds a single item,
 * and whose enchantability is fixed at 1. A static label is decoded at class load through its
 * private character helpers, whose table gives remainders 5 and 6 the same entry.
 */
package unnamed;

public class SingleStackItem extends Item2 {
    
    private static final String label = decodeString(0x18, prepareChars(""));
    
    static {
        String labelCopy = SingleStackItem.label;
    }
    
    @Override
    public boolean isNonStackableDamageable(final ItemStack stack) {
        // A stack of two or more items reports false, and so does an empty stack of size 0.
        return stack.stackSize == 1;
    }
    
    @Override
    public int getItemEnchantability() {
        return 1;
    }
    
    private static char[] prepareChars(final String text) {
        // A one-character input also has its single char XORed with a fixed constant.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '=';
        }
        return chars;
    }
    
    // Reverses the position-keyed XOR applied to the character data
    private static String decodeString(int n, char[] original) {
        // XORs each char in place with key ^ table[index % 7]; indexes 5, 6, 12 and 13 all use the
        // same entry.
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
                    n7 = 16;
                    break;
                }
                case 1: {
                    n7 = 84;
                    break;
                }
                case 2: {
                    n7 = 72;
                    break;
                }
                case 3: {
                    n7 = 116;
                    break;
                }
                case 4: {
                    n7 = 51;
                    break;
                }
                case 5:
                case 6: {
                    n7 = 61;
                    break;
                }
                default: {
                    n7 = 61;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        return new String(obfuscated).intern();
    }
    
}
