/*
 * Maps each MinecraftProfileTexture.Type to a small index for switch statements: SKIN to 1, CAPE
 * to 2 and every other type to 0, the default value of an int array. The table is built once, in
 * the class initializer, before any switch can read it.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

final class TextureTypeMap
{
    // Switch lookup table indexed by texture type ordinal
    static final int[] typeIndex;
    private static final String label = xorDecode(17, toXorArray(""));

    static
    {
        String labelCopy = label;
        // The array is sized by the current enum's value count, so any type beyond SKIN and CAPE
        // still gets a slot, holding 0.
        typeIndex = new int[MinecraftProfileTexture.Type.values().length];
        // Each constant is set in its own try, so if the loaded library lacks SKIN or CAPE the
        // class still initializes and that entry stays 0.
        try {
            typeIndex[MinecraftProfileTexture.Type.SKIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeIndex[MinecraftProfileTexture.Type.CAPE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x12;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 7;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 48;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
