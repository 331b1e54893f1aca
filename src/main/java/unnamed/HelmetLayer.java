/*
 * Sets up the armor-aware renderer from LayerArmorFactory with a CreatureModel3 and a shadow size
 * of 0.5, and returns one texture for every entity. That texture is built once at class load from
 * the string the two static helpers produce, wrapped in a ResourceLocation.
 */
package unnamed;

public class HelmetLayer extends LayerArmorFactory {
    private static final ResourceLocation defaultTexture2;

    static {
        String decoded = decodeString286(2, decodeChars77(""));
        defaultTexture2 = new ResourceLocation(decoded);
    }

    public HelmetLayer() {
        // The two-argument parent constructor adds a model scale of 1.0 and builds the inner and
        // outer armor models.
        super(new CreatureModel3(), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // The entity argument is ignored, and every call returns the same instance.
        return defaultTexture2;
    }

    // Builds the first char array of an encoded string constant.
    private static char[] decodeChars77(String text) {
        char[] chars = text.toCharArray();
        // Only single-character input has its first char XORed with 0x60; longer text passes
        // through unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    // XOR-decodes the chars with the key and a rotating seven-value mask.
    private static String decodeString286(int key, char[] chars) {
        int len = chars.length;
        char[] working = chars;
        int keyValue = key;
        int index = 0;
        while (true) {
            int size = len;
            char[] snapshot = working;
            int keySnapshot = keyValue;
            len = size;
            if (size <= index) {
                return new String(working).intern();
            }
            char[] chars3 = working;
            int key3 = keyValue;
            int pos = index;
            char ch = chars3[pos];
            int mask;
            // The mask cycles every seven chars: index 6 falls to the default mask 96, so with key
            // 2 the char is XORed with 98.
            switch (index % 7) {
                case 0: {
                    mask = 46;
                    break;
                }
                case 1: {
                    mask = 82;
                    break;
                }
                case 2: {
                    mask = 69;
                    break;
                }
                case 3: {
                    mask = 23;
                    break;
                }
                case 4: {
                    mask = 79;
                    break;
                }
                case 5: {
                    mask = 38;
                    break;
                }
                default: {
                    mask = 96;
                    break;
                }
            }
            chars3[pos] = (char) (ch ^ (key3 ^ mask));
            index++;
        }
    }
}
