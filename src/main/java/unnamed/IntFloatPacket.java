package unnamed;

import java.io.IOException;

public class IntFloatPacket extends Packet2 {

    public static final String[] names;
    private int index;
    private float amount;

    private static final String title;

    public IntFloatPacket() {
    }

    public IntFloatPacket(int index, float amount) {
        this.index = index;
        this.amount = amount;
    }

    static {
        // The packed table holds each string behind a one-char length prefix
        final String packed = "";
        final int length = "".length();
        final String[] decoded = new String[3];
        int count = 0;
        int offset = -1;
        char partLength = '\u000b';
        while (true) {
            offset++;
            decoded[count++] = decode(85, toChars(packed.substring(offset, offset + partLength)));
            offset += partLength;
            if (offset >= length)
                break;
            partLength = packed.charAt(offset);
        }
        title = decoded[0];
        names = new String[]{decoded[1], null, null, decoded[2]};
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        index = buf.readUnsignedByte();
        amount = buf.readFloat();
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        buf.writeByte(index);
        buf.writeFloat(amount);
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public int getIndex() {
        return index;
    }

    public float getAmount() {
        return amount;
    }

    @Override
    public void dispatch(Callback handler) {
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x1a;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 4;
                    break;
                case 4:
                    mask = 106;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 26;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
