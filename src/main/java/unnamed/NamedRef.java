/*
 * Holds an Item2 together with a label and a key string, all in public fields that callers may
 * read or reassign after construction.
 */
package unnamed;

class NamedRef
{

    /**
     * Stores the three references as given; no argument is checked, so each may be null.
     */
    public NamedRef(final Item2 target, final String label, final String key)
    {
        this.target = target;
        this.label = label;
        this.key = key;
    }

    // XOR-decodes the characters in place with a per-position key
    private static String xorDecode(int key, char[] chars)
    {
        // Each char is XORed with key ^ mask. With key 49, position 0 uses 49 ^ 104 = 89, and
        // running the routine again with the same key restores the input.
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 12;
                    break;
                default:
                    mask = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            // The constant 0x2e equals the mask xorDecode applies at positions 6, 13 and so on.
            chars[0] ^= 0x2e;
        }
        return chars;
    }

    public Item2 target;
    public String label;
    public String key;
    private static final String decodedTag = xorDecode(49, toXorChars(""));

    static
    {
        String tag = decodedTag;
    }

}
