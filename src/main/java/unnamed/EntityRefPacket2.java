/*
 * Carries a player's entity id, stored in windowId, together with delay, mode and count values.
 * The wire layout is int id, int delay, one byte for mode and int count, and read and write must
 * keep that order. Handlers receive it through PacketHandler4, and getEntity turns the stored id
 * back into a player by looking it up in a World2.
 */
package unnamed;

import java.io.IOException;

public class EntityRefPacket2
        extends Packet2 {
    private int windowId;
    private int delay;
    private int mode;
    private int count;
    private static final String header = decode(78, prepare(""));

    public EntityRefPacket2() {
    }

    public EntityRefPacket2(AbstractPlayer value, int delay, int mode, int count) {
        this.delay = delay;
        this.mode = mode;
        this.count = count;
        // Only the player's id is kept, so the player is found again later through getEntity.
        this.windowId = value.getEntityId();
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.windowId = in.readInt();
        this.delay = in.readInt();
        // Mode takes a single byte on the wire: it is read with readUnsignedByte, while write uses
        // writeByte.
        this.mode = in.readUnsignedByte();
        this.count = in.readInt();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeInt(this.windowId);
        out.writeInt(this.delay);
        out.writeByte(this.mode);
        out.writeInt(this.count);
    }

    public void accept(PacketHandler4 handler) {
        handler.handle(this);
    }

    public AbstractPlayer getEntity(World2 world) {
        // If the lookup yields an entity that is not an AbstractPlayer, this cast throws
        // ClassCastException.
        return (AbstractPlayer) world.getEntityById(this.windowId);
    }

    public int getDelay() {
        return this.delay;
    }

    public int getMode() {
        return this.mode;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public void accept(Callback handler) {
        this.accept((PacketHandler4) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5d;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 62;
                    break;
                default:
                    mask = 93;
                    break;
            }
            // The mask repeats every seven chars, so index 9 uses the case 2 value, and each char
            // is XORed with that mask combined with the key.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
