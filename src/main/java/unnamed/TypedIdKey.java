package unnamed;

public class TypedIdKey extends ValueFunction
{
    public Class type;
    public int major;
    public int minor;
    private static final String tag;
    private static final String[] strings;

    // builds the string table
    static
    {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;

        while (true)
        {
            ++offset;
            String value = decode(104, prepare(packed.substring(offset, offset + chunkLength)));
            decoded[count++] = value;

            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        strings = decoded;
        tag = strings[0];
    }

    public TypedIdKey(Class type, int id, int major, int minor)
    {
        super(id);
        this.type = type;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString()
    {
        return new StringBuilder(String.valueOf(this.type.getSimpleName())).append(strings[1]).append(this.major).append("").append(this.minor).append(strings[2]).append(this.value).toString();
    }

    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x2f;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 48;
                    break;
                case 5:
                    mask = 86;
                    break;
                default:
                    mask = 47;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
