/*
 * A Callable that reports the game's anisotropic filtering setting as text. When the setting is 1
 * it returns one fixed table string; for any other value it returns a different table string
 * followed by the integer value. The three-entry table is decoded once in the static initialiser,
 * before any instance exists, and entry 0 is kept as the label. Each instance holds only the
 * Minecraft reference from its constructor and reads the setting again on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

class CountSupplier implements Callable {
    
    final Minecraft game;
    private static final String label;
    private static final String[] names;
    
    static {
        // Decodes the length-prefixed string table
        final String[] decoded = new String[3];
        // n is the next free slot in decoded, n2 is the length of the segment about to be cut (11
        // for the first), and n3 is the position in s, starting at -1 so that the first
        // pre-increment lands on 0.
        int n = 0;
        String s = "";
        int length = s.length();
        int n2 = 11;
        int n3 = -1;
        while (true) {
            ++n3;
            final String s2 = s.substring(n3, n3 + n2);
            final String s4 = decodeString(0x66, prepareChars(s2));
            decoded[n++] = s4;
            // n3 moves onto the char just after the segment, and that char holds the next
            // segment's length. For example, the first segment covers 0..10, n3 becomes 11, the
            // char at 11 gives the next length, and the following ++n3 starts the next substring
            // at 12.
            n3 += n2;
            // The loop ends when the position reaches the end of s; decoded has three slots, so
            // the data can hold at most three segments.
            if (n3 >= length) {
                break;
            }
            n2 = s.charAt(n3);
        }
        names = decoded;
        label = CountSupplier.names[0];
    }
    
    CountSupplier(final Minecraft game) {
        this.game = game;
    }
    
    public String describeCount() {
        // The setting is read twice and truncated to int each time. A value of 1 selects names[2];
        // any other value, for example 4, gives names[1] followed by "4".
        return (int)this.game.gameSettings.getValue(GameOption.ANISOTROPIC_FILTERING) == 1 ? CountSupplier.names[2] : (CountSupplier.names[1] + (int)this.game.gameSettings.getValue(GameOption.ANISOTROPIC_FILTERING) + "");
    }
    
    @Override
    public Object call() {
        // Returns the described count as an Object because Callable is used as a raw type.
        return this.describeCount();
    }
    
    private static char[] prepareChars(final String text) {
        // A one-character input also has its only char XORed with a fixed constant.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '6';
        }
        return chars;
    }
    
    // Reverses the position-keyed XOR applied to the character data
    private static String decodeString(int n, char[] original) {
        // XORs each char in place with key ^ table[index % 7], so positions 0, 7, 14 and so on
        // share an entry.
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
                    n7 = 4;
                    break;
                }
                case 1: {
                    n7 = 60;
                    break;
                }
                case 2: {
                    n7 = 114;
                    break;
                }
                case 3: {
                    n7 = 101;
                    break;
                }
                case 4: {
                    n7 = 17;
                    break;
                }
                case 5: {
                    n7 = 44;
                    break;
                }
                case 6: {
                    n7 = 54;
                    break;
                }
                default: {
                    n7 = 54;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        return new String(obfuscated).intern();
    }
    
}
