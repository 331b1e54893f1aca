/*
 * Builds a sound-style option whose allowed keys and display values come from string tables that
 * the static block decodes. The table is filled once when the class loads. Four entries become
 * keys, four become values, and the rest serve resolveAlias. Every instance passes the same two
 * arrays to SoundBase. The isType helpers compare the stored mode with 0 to 3.
 */
package unnamed;

public class OptionList extends SoundBase {

    public static final String[] keys;

    public static final String values[];
    private static final String[] table;

    public OptionList(String name, String key, int i) {
        // The shared static arrays are passed straight to the superclass, so all instances use the
        // same keys and values.
        super(name, keys, key, values, i);
    }

    public boolean isTypeZero() {
        if (getMode() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTypeOne() {
        if (getMode() == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTypeTwo() {
        if (getMode() == 2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTypeThree() {
        if (getMode() == 3) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean resolveAlias(String str) {
        // One table entry is treated as another name for a second entry, so the input is rewritten
        // before the superclass resolves it.
        if (ArrayUtils2.isEqual(str, table[9])) {
            str = table[2];
        }
        return super.resolveAlias(str);
    }

    static {
        // Unpacks the length-prefixed chunks of two packed blobs and decodes each one
        String[] decrypted = new String[10];
        // Each blob holds chunks separated by a single character whose code is the length of the
        // next chunk. The first chunk's length is seeded by the literal: 3 for the first blob and
        // 4 for the second. pos starts at -1 and is incremented first, which skips the separator.
        // Example: the first chunk covers indices 0 to 2, the code of the character at index 3
        // gives the next length, and that chunk starts at index 4.
        int j = 0;
        String packed = "";
        int length = 3;
        int pos = -1;
        while (true) {
            pos++;
            // j keeps counting across both loops, so the second blob's strings follow the first
            // blob's in the same ten-slot array.
            decrypted[j++] = decode(10, maskChars(packed.substring(pos, pos + length)));
            pos += length;
            if (pos >= packed.length()) {
                break;
            }
            length = packed.charAt(pos);
        }
        packed = "";
        length = 4;
        pos = -1;
        while (true) {
            pos++;
            decrypted[j++] = decode(35, maskChars(packed.substring(pos, pos + length)));
            pos += length;
            if (pos >= packed.length()) {
                break;
            }
            length = packed.charAt(pos);
        }
        table = decrypted;
        // Keys use table slots 5, 8, 7, 4 and values use slots 1, 6, 3, 0, in that order. Slots 9
        // and 2 are used by resolveAlias.
        keys = new String[] {
                OptionList.table[5],
                OptionList.table[8],
                OptionList.table[7],
                OptionList.table[4]
        };
        values = new String[] {
                OptionList.table[1],
                OptionList.table[6],
                OptionList.table[3],
                OptionList.table[0]
        };
    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4f;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 89;
                    break;
                case 4:
                    key = 37;
                    break;
                case 5:
                    key = 125;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
