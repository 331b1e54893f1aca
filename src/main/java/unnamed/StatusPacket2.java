/*
 * Carries a source entity id, a byte code and an int count. The constructors take an Entity and
 * keep only its getEntityId result. read and write handle the fields in the order sourceId, code,
 * count. accept casts the Callback to ElementVisitor and visits. descriptor is built at class load
 * through decodeChars and xorDecrypt with key 0x53.
 */
package unnamed;

import java.io.IOException;

public class StatusPacket2 extends Packet2 {

    /**
     * Has no getter; only read or a constructor sets this field.
     */
    private int sourceId;
    private int code;
    private int count;

    private static final String descriptor = xorDecrypt(0x53, decodeChars(""));

    public StatusPacket2() {

    }

    public StatusPacket2(Entity entity, int code) {
        // Sets count to 0 when only a code is given.
        this(entity, code, 0);
    }

    public StatusPacket2(Entity entity, int code, int count) {
        // entity must not be null, because calling getEntityId on null throws
        // NullPointerException.
        this.sourceId = entity.getEntityId();
        this.code = code;
        this.count = count;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.sourceId = buf.readInt();
        // code sits on the wire as one byte between two ints; this order must match write or count
        // is read from the wrong bytes.
        this.code = buf.readByte();
        this.count = buf.readInt();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.sourceId);
        buf.writeByte(this.code);
        buf.writeInt(this.count);
    }

    public void visit(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void accept(Callback callback) {
        // Throws ClassCastException if the Callback given is not an ElementVisitor.
        this.visit((ElementVisitor) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            result[0] ^= 0x2e;
        }
        return result;
    }

    // XORs each char with the key and a 7-step rotating mask
    private static String xorDecrypt(int key, char[] chars) {
        int size = chars.length;
        int pos = 0;
        while (size > pos) {
            chars[pos] = (char) (chars[pos] ^ key ^ getXor(pos % 7));
            pos++;
        }
        return new String(chars).intern();
    }

    private static int getXor(int index) {
        switch (index) {
            case 0:
                return 0x3c;
            case 1:
                return 0x03;
            case 2:
                return 0x72;
            case 3:
                return 0x54;
            case 4:
                return 0x69;
            case 5:
                return 0x2b;
            default:
                return 0x2e;
        }
    }

}
