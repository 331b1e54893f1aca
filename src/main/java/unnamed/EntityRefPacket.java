package unnamed;

import java.io.IOException;

public class EntityRefPacket extends Packet2 {

    private int entityId;
    private byte flag;

    private static final String tag;
    private static final String[] formats;

    public EntityRefPacket() {
    }

    public EntityRefPacket(Entity entity, byte flag) {
        this.entityId = entity.getEntityId();
        this.flag = flag;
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
            decoded[count++] = decode(41, toChars(packed.substring(offset, offset + partLength)));
            offset += partLength;
            if (offset >= length)
                break;
            partLength = packed.charAt(offset);
        }
        formats = decoded;
        tag = formats[0];
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        entityId = buf.readInt();
        flag = buf.readByte();
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        buf.writeInt(entityId);
        buf.writeByte(flag);
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    @Override
    public String toString() {
        return String.format(formats[1], entityId, flag);
    }

    public Entity lookupEntity(World2 world) {
        return world.getEntityById(entityId);
    }

    public byte getFlag() {
        return flag;
    }

    @Override
    public void dispatch(Callback handler) {
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x66;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 77;
                    break;
                case 4:
                    mask = 18;
                    break;
                case 5:
                    mask = 109;
                    break;
                default:
                    mask = 102;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
