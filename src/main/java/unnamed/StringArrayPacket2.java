package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class StringArrayPacket2 extends Packet2 {

    private String[] strings;

    private static final String title;
    private static final String[] formats;

    public StringArrayPacket2() {
    }

    public StringArrayPacket2(String[] strings) {
        this.strings = strings;
    }

    static {
        // The packed table holds each string behind a one-char length prefix
        final String packed = "";
        final int length = "".length();
        final String[] decoded = new String[2];
        int count = 0;
        int offset = -1;
        char partLength = '\u000b';
        while (true) {
            offset++;
            decoded[count++] = decode(37, toChars(packed.substring(offset, offset + partLength)));
            offset += partLength;
            if (offset >= length)
                break;
            partLength = packed.charAt(offset);
        }
        formats = decoded;
        title = formats[0];
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        final String locale = LocaleUtil.getLocale();
        final int size = buf.readSize();
        if (size < 0)
            throw new IOException("Negative array size: " + size);
        final List<String> read = new ArrayList<String>();
        boolean loop = locale != null;
        int i = 0;
        while (true) {
            if (loop) {
                if (i >= size) {
                    this.strings = read.toArray(new String[0]);
                    return;
                }
                loop = false;
            } else {
                read.add(buf.readString(Short.MAX_VALUE));

                i++;
                loop = true;
            }
        }
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        final String locale = LocaleUtil.getLocale();
        buf.writeSize(this.strings.length);

        final String[] strings2 = this.strings;

        boolean loop = locale != null;
        int i = 0;
        final int length = strings2.length;

        while (true) {
            if (loop) {
                if (i >= length)
                    return;
                loop = false;
            } else {
                buf.writeString(strings2[i]);
                i++;
                loop = true;
            }
        }
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public String[] getStrings() {
        return strings;
    }

    @Override
    public String toString() {
        return String.format(formats[1], ArrayUtils.toString(strings));
    }

    @Override
    public void dispatch(Callback handler) {
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x51;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 33;
                    break;
                case 4:
                    mask = 74;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
