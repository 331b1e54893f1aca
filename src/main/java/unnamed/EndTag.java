package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EndTag extends Tag {

    private static final String typeName3;
    private static final String[] strings;

    @Override
    void write(DataOutput output) throws IOException {}

    @Override
    void read(DataInput input, int i, NbtAccounter accounter) throws IOException {
        // EndTag doesn't have any data.
    }

    @Override
    public byte getTypeId() {
        return 0;
    }

    @Override
    public String toString() {
        return strings[1];
    }

    @Override
    public Tag copy() {
        return new EndTag();
    }

    // decodes the string table, each chunk with key 121
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        while (true)
        {
            offset++;
            decoded[count++] = decodeString(121, decodeChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        typeName3 = strings[0];
    }

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x47;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 116;
                    break;

                case 1:
                    mask = 11;
                    break;

                case 2:
                    mask = 87;
                    break;

                case 3:
                    mask = 87;
                    break;

                case 4:
                    mask = 55;
                    break;

                case 5:
                    mask = 39;
                    break;

                default:
                    mask = 71;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}
