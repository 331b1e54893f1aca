/*
 * Base for Monster entities that act as fixed decorations: canBeAttacked always reports false and
 * processInteraction refuses every player interaction by returning false, so subclasses inherit
 * both refusals unless they override them.
 */
package unnamed;

public abstract class AbstractDecoration extends Monster implements MarkerInterface
{
    public AbstractDecoration(World2 world)
    {
        super(world);
    }
    public boolean canBeAttacked()
    {
        return false;
    }
    protected boolean processInteraction(AbstractPlayer player)
    {
        return false;
    }
    private static final String decodedString = xorDecode(7, decodeChars(""));

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 127;
        }
        return chars;
    }
    /**
     * Works in place on the given array: each char is XORed with the key and a mask chosen by its
     * index modulo 7, and the resulting string is interned.
     */
    private static String xorDecode(int key, char[] chars)
    {
        int length = chars.length;
        char[] buffer = chars;
        int current = key, i = 0;
        for (; length > i; current = key)
        {
            length = buffer.length;
            chars = buffer;
            key = current;
            buffer[i] = (char) (buffer[i] ^ current ^ (i % 7 == 1 ? 22 : i % 7 == 0 ? 18 : i % 7 == 2 ? 55 : i % 7 == 3 ? 107 : i % 7 == 4 ? 46 : i % 7 == 5 ? 48 : 127));
            i++;
        }
        chars = buffer;
        return new String(chars).intern();
    }
}
