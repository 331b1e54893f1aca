/*
 * Carries a kind and two entity ids. The constructor takes the ids from Entity objects and uses -1
 * when there is no second entity. The wire order differs from the constructor's argument order:
 * first id, second id, then kind as a byte read back unsigned. readFrom and writeTo must keep that
 * same order.
 */
package unnamed;

import java.io.IOException;

public class TripleIdPacket extends Packet2 {

    private int kind;
    private int firstId;
    private int secondId;

    private static final String tag = decode(51, toChars(""));

    public TripleIdPacket() {
    }

    public TripleIdPacket(int kind, Entity first, Entity second) {
        this.kind = kind;
        this.firstId = first.getEntityId();
        // -1 marks an absent second entity, so code reading getSecondId should check for it before
        // looking the id up.
        this.secondId = second != null ? second.getEntityId() : -1;
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        firstId = buf.readInt();
        secondId = buf.readInt();
        // kind is read last and unsigned, so it ranges 0 to 255; a kind of 255 comes back as 255
        // rather than -1.
        kind = buf.readUnsignedByte();
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        // This order must match readFrom exactly, or the kind byte would be read as part of an id.
        buf.writeInt(firstId);
        buf.writeInt(secondId);
        buf.writeByte(kind);
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public int getKind() {
        return kind;
    }

    public int getFirstId() {
        return firstId;
    }

    public int getSecondId() {
        return secondId;
    }

    @Override
    public void dispatch(Callback handler) {
        // Casts the handler to PacketVisitor2 before visiting; a handler of another type throws
        // ClassCastException.
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x74;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 12;
                    break;
                case 5:
                    mask = 93;
                    break;
                default:
                    mask = 116;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
