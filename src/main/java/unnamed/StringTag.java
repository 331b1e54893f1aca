package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringTag extends Tag {

    private String value;
    private static final String typeName2;
    private static final String[] messages;

    public StringTag() {
        this.value = "";
    }

    public StringTag(String value) {
        this.value = value;

        if (value == null)
            throw new IllegalArgumentException(messages[1]);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeUTF(this.value);
    }

    @Override
    void read(DataInput input, int i, NbtAccounter accounter) throws IOException {
        this.value = input.readUTF();
        accounter.consume((16 * this.value.length()));
    }

    @Override
    public byte getTypeId() {
        return 8;
    }

    @Override
    public String toString() {
        return (new StringBuilder("")).append(this.value).append("").toString();
    }

    @Override
    public Tag copy() {
        return new StringTag(this.value);
    }

    @Override
    public boolean equals(Object object) {
        if (super.equals(object)) {
            StringTag other = (StringTag) object;
            return ((this.value == null && other.value == null) || (this.value != null && this.value.equals(other.value)));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value.hashCode();
    }

    @Override
    public String describe() {
        return this.value;
    }

    // decodes the message table, each chunk with key 116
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
            decoded[count++] = decodeString(116, decodeChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
        typeName2 = messages[0];
    }

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x10;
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
                    mask = 100;
                    break;

                case 1:
                    mask = 122;
                    break;

                case 2:
                    mask = 86;
                    break;

                case 3:
                    mask = 118;
                    break;

                case 4:
                    mask = 11;
                    break;

                case 5:
                    mask = 9;
                    break;

                default:
                    mask = 16;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}
