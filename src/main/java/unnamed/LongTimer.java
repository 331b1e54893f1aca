/*
 * An NbtAccounter whose consume override does nothing, so charging any amount through this class
 * changes no state and raises nothing here. The limit given to the constructor goes straight to
 * the superclass.
 */
package unnamed;

class LongTimer extends NbtAccounter
{
    private static final String label25 = decrypt(78, toChars(""));

    LongTimer(final long l) {
        // The value is passed on unchanged; this class keeps no state of its own.
        super(l);
    }
    
    @Override
    public void consume(final long n) {
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5d;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 54;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 111;
                    break;
                default:
                    mask = 93;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position in the seven-step
            // cycle.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
