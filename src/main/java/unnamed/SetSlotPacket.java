package unnamed;

import java.io.IOException;

/**
 * A block's event (a note played, a chest opened, a piston moved) at a position, with its id and parameter.
 */
public class SetSlotPacket extends Packet2 {

    private int x;
    private int y;
    private int z;
    private Block block;
    private int eventId;
    private int eventParam;

    public SetSlotPacket() {
    }

    public SetSlotPacket(int x, int y, int z, Block block, int eventId, int eventParam) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.block = block;
        this.eventId = eventId;
        this.eventParam = eventParam;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.x = buf.readInt();
        this.y = buf.readShort();
        this.z = buf.readInt();
        this.eventId = buf.readUnsignedByte();
        this.eventParam = buf.readUnsignedByte();
        this.block = Block.getBlockById(buf.readVarInt() & 4095);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.x);
        buf.writeShort(this.y);
        buf.writeInt(this.z);
        buf.writeByte(this.eventId);
        buf.writeByte(this.eventParam);
        buf.writeVarInt(Block.getIdFromBlock(this.block) & 4095);
    }

    @Override
    public void accept(Callback handler) {
        ((PacketVisitor2) handler).handle(this);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public Block getBlock() {
        return this.block;
    }

    public int getEventId() {
        return this.eventId;
    }

    public int getEventParam() {
        return this.eventParam;
    }
}
