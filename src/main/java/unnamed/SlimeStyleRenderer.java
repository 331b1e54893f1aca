/*
 * Renders a living entity with a CrestedBirdModel and one texture. The static initializer decodes
 * that texture's location once, running splitChars and then decodeChars with key 18.
 */
package unnamed;

public class SlimeStyleRenderer extends RenderLiving {

    private static final ResourceLocation texture;

    static {
        String s = decodeChars(18, splitChars(""));
        texture = new ResourceLocation(s);
    }

    public SlimeStyleRenderer() {
        super(new CrestedBirdModel(), 0.5f);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity paramEntity) {
        return texture;
    }

    private static char[] splitChars(final String fragment) {
        char[] chars = fragment.toCharArray();
        // A one-char fragment gets this extra XOR before the positional masks in decodeChars.
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 67);
        return chars;
    }

    private static String decodeChars(final int secretKey, final char[] inputChars) {
        for (int index = 0, length = inputChars.length; index < length; index++) {
            // Gets a character from the char array, and applies xor
            int charToDecode = inputChars[index];
            // Each position XORs the key with a mask chosen by index % 7. At index 0 the mask is
            // 95, so the char is XORed with 18 ^ 95 = 77, and index 7 repeats it.
            inputChars[index] = (char) (charToDecode ^ (secretKey ^ (index % 7 != 0 ? index % 7 != 1 ? index % 7 != 2
                    ? index % 7 != 3
                    ? index % 7 != 4 ? index % 7 != 5 ? 67 : 6 : 96 : 120 : 50 : 78 : 95)));
        }
        return new String(inputChars).intern();
    }
}
