/*
 * Potion subtype whose attribute amount grows linearly with the amplifier, negative when this
 * instance has the weakness id and positive otherwise. At class load it also builds a constant
 * string through the two helpers below.
 */
package unnamed;

public class Interpolator extends Potion {

    protected Interpolator(int i, boolean bl, int j) {
        super(i, bl, j);
    }

    @Override
    public double getAttributeAmount(int amplifier, PluginInfo entityAttributeModifier) {
        // The level counts from amplifier plus one: amplifier 1 gives -0.5 × 2 = -1.0 for weakness
        // and 1.3 × 2 = 2.6 otherwise, and the modifier argument is not read.
        return id == Potion.WEAKNESS.id ? -0.5F * (amplifier + 1) : 1.3 * (amplifier + 1);
    }

    private static final String DECODED_TEXT = decode(60, toChars(""));

    static {
        String text = DECODED_TEXT;
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x50;
        }

        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;

            switch (index % 7) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 35;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 119;
                    break;
                default:
                    mask = 80;
                    break;
            }

            // Each char is XORed with key ^ mask, the mask cycling every seven indices; with key
            // 60 at index 0 that is 60 ^ 6 = 58.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
