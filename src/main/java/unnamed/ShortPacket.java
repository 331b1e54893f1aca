/*
 * Holds one int that travels as a short. read stores buf.readShort into value, and write passes
 * value to writeShort. accept casts the Callback to ElementVisitor and visits. descriptor is built
 * once at class load from decodeChars and xorDecrypt with key 0x60.
 */
package unnamed;

import java.io.IOException;

public class ShortPacket extends Packet2 {

    private int value;

    private static final String descriptor = xorDecrypt(0x60, decodeChars(""));

    public ShortPacket() {

    }

    public ShortPacket(int value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The short is widened into the int field; write must keep the short width so both ends
        // agree on layout.
        this.value = buf.readShort();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeShort(this.value);
    }

    public void visit(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public int getValue() {
        return value;
    }

    @Override
    public void accept(Callback callback) {
        this.visit((ElementVisitor) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            // Only an array shorter than two chars is changed here, XORed with 0x6b, the same
            // value getXor returns as its default.
            result[0] ^= 0x6b;
        }
        return result;
    }

    // XORs each char with the key and a 7-step rotating mask
    private static String xorDecrypt(int key, char[] chars) {
        int size = chars.length;
        int pos = 0;
        while (size > pos) {
            // The index runs 0..6 through pos % 7. Position 13 gives getXor(6), which is the
            // default 0x6b.
            chars[pos] = (char) (chars[pos] ^ key ^ getXor(pos % 7));
            pos++;
        }
        return new String(chars).intern();
    }

    private static int getXor(int index) {
        switch (index) {
            case 0:
                return 0x37;
            case 1:
                return 0x69;
            case 2:
                return 0x1b;
            case 3:
                return 0x41;
            case 4:
                return 0x56;
            case 5:
                return 0x74;
            default:
                return 0x6b;
        }
    }

}
