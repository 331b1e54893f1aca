/*
 * Provides a base for blocks that store a facing in their metadata. The constructor only forwards
 * the material to Block. getDirection reads the facing from metadata. The private toXorChars and
 * decodeString helpers build the static label field when the class initialises.
 */
package unnamed;

public abstract class AbstractDirectionalBlock extends Block {

    private static final String label = decodeString(
        126,
        toXorChars("")
    );

    static {
        String buffer = label;
    }

    protected AbstractDirectionalBlock(Material type) {
        super(type);
    }

    /**
     * Masks to the low two bits, so the result is always 0 to 3; for example meta 6 (binary 110)
     * gives 2, and any higher bits are ignored.
     */
    public static int getDirection(int meta) {
        return meta & 3;
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        // Only a text shorter than two chars gets its first char XORed with 90; longer text is
        // returned unchanged for decodeString to mask.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 90);
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven positions.
    private static String decodeString(int i, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;

        for (int index = 0; index < length; index++) {
            int j;
            switch (index % 7) {
                case 0:
                    j = 24;
                    break;
                case 1:
                    j = 115;
                    break;
                case 2:
                    j = 37;
                    break;
                case 3:
                    j = 1;
                    break;
                case 4:
                    j = 16;
                    break;
                case 5:
                    j = 19;
                    break;
                default:
                    j = 90;
            }

            // XOR undoes itself, so running the same key and mask again restores the input;
            // interning makes equal results share one String instance.
            buffer[index] = (char) (buffer[index] ^ i ^ j);
        }

        return new String(buffer).intern();
    }
}
