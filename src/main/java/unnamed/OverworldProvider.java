/*
 * A ResourceKey subclass whose own behavior is a dimension name taken from a two-string table that
 * its static initializer fills. Static initializers run in textual order, so the table is filled
 * before name is assigned from it.
 */
package unnamed;

public class OverworldProvider extends ResourceKey
{
    private static final String[] names = new String[2];

    static
    {
        int count = 0;
        int offset = -1;
        String str = "";
        int length = str.length();
        // The first chunk is 11 chars long. offset starts at -1, so ++offset reads from 0, and
        // after each chunk the char at offset gives the next chunk's length.
        char factor1 = 11;

        // each chunk is preceded by its length, except the first
        while (true)
        {
            names[count++] = decodeString205(14, decodeChars58(str.substring(++offset, offset += factor1)));
            if (offset >= length) break;
            factor1 = str.charAt(offset);
        }
    }

    private static final String name = names[0];

    @Override
    public String getDimensionName()
    {
        // Returns the second table entry; the first one is held in name.
        return names[1];
    }

    /**
     * XORs each char with the key and a 7-step repeating pattern, then interns the string.
     */
    private static String decodeString205(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 71;
                case 1 -> 19;
                case 2 -> 125;
                case 3 -> 112;
                case 4 -> 43;
                case 5 -> 41;
                default -> 58;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars58(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 58;
        return chars;
    }
}
