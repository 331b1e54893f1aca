package unnamed;

public class NamedEntry3 implements Comparable
{
    private final String key;
    private final String detail;
    private final String label;
    private final boolean enabled;
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;

        while (true)
        {
            position++;
            String value = decode(86, toChars(packed.substring(position, position + chunkLength)));
            decoded[count++] = value;

            if ((position += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(position);
        }

        STRINGS = decoded;
        FIRST_STRING = STRINGS[0];
    }

    public NamedEntry3(String key, String detail, String label, boolean enabled)
    {
        this.key = key;
        this.detail = detail;
        this.label = label;
        this.enabled = enabled;
    }

    public String getKey()
    {
        return key;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public String toString()
    {
        return String.format(STRINGS[1], label, detail);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        else if (!(object instanceof NamedEntry3))
        {
            return false;
        }
        else
        {
            NamedEntry3 other = (NamedEntry3)object;
            return key.equals(other.key);
        }
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    public int compareByKey(NamedEntry3 other)
    {
        return key.compareTo(other.key);
    }

    @Override
    public int compareTo(Object other)
    {
        return compareByKey((NamedEntry3)other);
    }

    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x48;
        }

        return chars;
    }

    /**
     * Restores a string from its masked form.
     */
    private static String decode(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 4;
                    break;

                case 1:
                    mask = 12;
                    break;

                case 2:
                    mask = 102;
                    break;

                case 3:
                    mask = 36;
                    break;

                case 4:
                    mask = 41;
                    break;

                case 5:
                    mask = 26;
                    break;

                default:
                    mask = 72;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
