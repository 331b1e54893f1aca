/*
 * Carries an entity id and one small value. The constructor takes that value from
 * PotionEffect.getTypeId(). The id is written as an int, then the value as a single byte. readFrom
 * reads the byte as unsigned, so values from 0 to 255 come back as written.
 */
package unnamed;

import java.io.IOException;

public class IntBytePacket extends Packet2 {

    private int entityId;
    private int value;

    private static final String tag = decode(93, toChars(""));

    public IntBytePacket() {
    }

    public IntBytePacket(int entityId, PotionEffect effect) {
        this.entityId = entityId;
        // Only the effect's type id is kept; the rest of the PotionEffect is not stored.
        this.value = effect.getTypeId();
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        entityId = buf.readInt();
        // readUnsignedByte means a stored 200 reads back as 200, not as -56 the way a signed byte
        // read would give.
        value = buf.readUnsignedByte();
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        buf.writeInt(entityId);
        buf.writeByte(value);
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public int getValue() {
        return value;
    }

    @Override
    public void dispatch(Callback handler) {
        // Casts the handler to PacketVisitor2 before handing it this packet; any other handler
        // type throws ClassCastException.
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x20;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 4;
                    break;
                case 4:
                    mask = 103;
                    break;
                case 5:
                    mask = 2;
                    break;
                default:
                    mask = 32;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
