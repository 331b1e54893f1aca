/*
 * Defines a RedstoneTorch variant, built with true, whose icon lookup always returns the planks
 * icon for value 1.
 */
package unnamed;

public class SimpleBlock2 extends RedstoneTorch {
    private static final String NAME = decodeString(4, decodeCharsXor(""));

    static {
        String name = NAME;
    }

    protected SimpleBlock2() {
        super(true);
    }

    @Override
    public PointAccess getIcon(int amount, int damage) {
        // amount and damage are not read; every call gives the same icon.
        return Blocks.PLANKS.getIcon(1);
    }

    // Decodes an obfuscated string constant
    private static char[] decodeCharsXor(String encoded) {
        // Returns the input's characters, XOR-ing the first only when the input is shorter than
        // two characters.
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x45;
        }
        return chars;
    }

    /**
     * XORs each character with key XOR a mask chosen by index modulo 7, then interns the result.
     */
    private static String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 61;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 69;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
