/*
 * Wraps a StatBase as a ProviderEntry keyed by its statId and keeps the stat itself. At class load
 * it builds a static tag string by running a char array through an XOR pass.
 */
package unnamed;

public class ModelRenderer extends ProviderEntry
{
    private final StatBase owner;
    private static final String tag = decode(108, prepare(""));

    public ModelRenderer(StatBase owner)
    {
        super(owner.statId);
        this.owner = owner;
    }

    /**
     * Copies the string into a char array; a one-char string also has that char XORed with a fixed
     * value before decode runs.
     */
    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x6d;
        }

        return chars;
    }

    /**
     * XORs each char with key XOR a mask picked by its position mod 7, so the seven masks repeat
     * every seven chars, and returns the interned result.
     */
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 11;
                    break;
                case 4:
                    mask = 86;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 109;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
