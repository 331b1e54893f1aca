package unnamed;

import java.io.IOException;

// Two Int
public class TwoIntPacket
        extends Packet2 {
    private int valueA;
    private int valueB;
    private static final String header;
    private static final String[] formats;

    static {
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            String entry = decode(10, prepare(packed.substring(offset, offset + chunk)));
            table[count++] = entry;
            if ((offset += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(offset);
        }
        formats = table;
        header = formats[0];
    }

    public TwoIntPacket() {
    }

    public TwoIntPacket(int valueA, int valueB) {
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.valueA = in.readByte();
        this.valueB = in.readByte();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeByte(this.valueA);
        out.writeByte(this.valueB);
    }

    @Override
    public String describe() {
        return String.format(formats[1], this.valueA, this.valueB);
    }

    public int getValueA() {
        return this.valueA;
    }

    public int getValueB() {
        return this.valueB;
    }

    @Override
    public void accept(Callback handler) {
        this.accept((ElementVisitor) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 102;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
