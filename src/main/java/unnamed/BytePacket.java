/*
 * Holds one int that travels as a single byte. read fills value from buf.readByte and write sends
 * it back with writeByte, so the two must stay in step. accept casts the Callback to
 * PacketHandler4 and hands this object to its visit. descriptor is built once at class load by
 * passing decodeChars output through xorDecrypt with key 0x53.
 */
package unnamed;

import java.io.IOException;

public class BytePacket extends Packet2 {

    private int value;

    private static final String descriptor = xorDecrypt(0x53, decodeChars(""));

    public BytePacket() {

    }

    public BytePacket(int value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The byte read is widened into the int field; write must keep the same one-byte width or
        // every later field on the stream shifts.
        this.value = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeByte(this.value);
    }

    public void visit(PacketHandler4 handler) {
        handler.visit(this);
    }

    public int getValue() {
        return value;
    }

    @Override
    public void accept(Callback callback) {
        // Throws ClassCastException if the Callback given is not a PacketHandler4.
        this.visit((PacketHandler4) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            result[0] ^= 0x5f;
        }
        return result;
    }

    // XORs each char with the key and a 7-step rotating mask
    private static String xorDecrypt(int key, char[] chars) {
        int size = chars.length;
        int pos = 0;
        while (size > pos) {
            // The mask repeats every seven chars: position 9 uses getXor(2), and position 6 falls
            // through to the default case.
            chars[pos] = (char) (chars[pos] ^ key ^ getXor(pos % 7));
            pos++;
        }
        return new String(chars).intern();
    }

    private static int getXor(int index) {
        switch (index) {
            case 0:
                return 0x54;
            case 1:
                return 0x4a;
            case 2:
                return 0x66;
            case 3:
                return 0x3a;
            case 4:
                return 0x71;
            case 5:
                return 0x36;
            default:
                return 0x5f;
        }
    }

}
