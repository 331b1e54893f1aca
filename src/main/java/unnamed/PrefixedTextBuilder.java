package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PrefixedTextBuilder
{
    public String joinParts()
    {
        return StringUtils.join(parts, strings[3]);
    }

    @Override
    public String toString()
    {
        return prefix != null ? !parts.isEmpty() ? (new StringBuilder(String.valueOf(prefix))).append(" ").append(joinParts()).toString() : prefix : !parts.isEmpty() ? (new StringBuilder(strings[0])).append(joinParts()).toString() : strings[2];
    }

    static void setPrefix(PrefixedTextBuilder builder, String prefix)
    {
        builder.prefix = prefix;
    }

    static void addFirst(PrefixedTextBuilder builder, String part)
    {
        builder.addFirst(part);
    }

    private void addFirst(String part)
    {
        parts.add(0, part);
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a per-position key
    private static String xorDecode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 16;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private String prefix;
    private final List parts;
    private static final String label;
    private static final String strings[];

    // unpacks the encoded string table, chunk by chunk, from two packed strings
    static 
    {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000f';
        int pos = -1;
        outer:
        while (true)
        {
            int key = 25;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true)
            {
                String value = xorDecode(key, toXorChars(chunk));
                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        label = strings[1];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u000e';
                        pos = -1;
                        break;
                }
                key = 48;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    private PrefixedTextBuilder()
    {
        prefix = null;
        parts = Lists.newArrayList();
    }

    PrefixedTextBuilder(Object ignored)
    {
        this();
    }
}
