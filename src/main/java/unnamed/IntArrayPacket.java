package unnamed;

import java.io.IOException;

public class IntArrayPacket
        extends Packet2 {
    private int[] values;
    private static final String header;
    private static final String[] formats;

    static {
        String[] table = new String[3];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = '\u000f';
        int offset = -1;
        while (true) {
            offset++;
            String entry = decode(112, prepare(packed.substring(offset, offset + chunk)));
            table[count++] = entry;
            if ((offset += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(offset);
        }
        formats = table;
        header = formats[2];
    }

    public IntArrayPacket() {
    }

    public IntArrayPacket(int[] iterations) {
        this.values = iterations;
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.values = new int[in.readByte()];
        String sessionKey = ClientUtil.getSessionKey();
        int index = 0;
        // without a session key the first element is handled before the bounds check
        if (sessionKey == null) {
            this.values[index++] = in.readInt();
        }
        for (; index < this.values.length; ++index) {
            this.values[index] = in.readInt();
        }
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeByte(this.values.length);
        String sessionKey = ClientUtil.getSessionKey();
        int index = 0;
        // without a session key the first element is handled before the bounds check
        if (sessionKey == null) {
            out.writeInt(this.values[index++]);
        }
        for (; index < this.values.length; ++index) {
            out.writeInt(this.values[index]);
        }
    }

    public void accept(PacketHandler4 handler) {
        handler.handle(this);
    }

    @Override
    public String describe() {
        String sessionKey = ClientUtil.getSessionKey();
        StringBuilder buffer = new StringBuilder();
        int index = 0;
        // without a session key the first element is handled before the bounds check
        if (sessionKey == null) {
            buffer.append(this.values[index++]);
        }
        while (index < this.values.length) {
            if (index > 0) {
                buffer.append(formats[1]);
            }
            buffer.append(this.values[index++]);
        }
        return String.format(formats[0], this.values.length, buffer);
    }

    public int[] getValues() {
        return this.values;
    }

    @Override
    public void accept(Callback handler) {
        this.accept((PacketHandler4) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 117;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 71;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
