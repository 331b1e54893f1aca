package unnamed;

import java.io.IOException;

/**
 * The blocks that changed in one chunk since the last tick: each change is the packed position of the block
 * (x << 12 | z << 8 | y) with the block's id and metadata.
 */
public class ChunkDataPacket2 extends Packet2 {

    private int chunkX;
    private int chunkZ;
    private short[] positions;
    private int[] blocks;

    public ChunkDataPacket2() {
    }

    public ChunkDataPacket2(int count, short[] changedBlocks, Chunk chunk) {
        this.chunkX = chunk.xPosition;
        this.chunkZ = chunk.zPosition;
        this.positions = new short[count];
        this.blocks = new int[count];
        for (int i = 0; i < count; ++i) {
            short packed = changedBlocks[i];
            int x = packed >> 12 & 15;
            int z = packed >> 8 & 15;
            int y = packed & 255;
            this.positions[i] = packed;
            this.blocks[i] = Block.getIdFromBlock(chunk.getBlock(x, y, z)) << 4 | chunk.getBlockMetadata(x, y, z) & 15;
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.chunkX = buf.readInt();
        this.chunkZ = buf.readInt();
        int count = buf.readShort();
        this.positions = new short[count];
        this.blocks = new int[count];
        for (int i = 0; i < count; ++i) {
            this.positions[i] = buf.readShort();
            this.blocks[i] = buf.readInt();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.chunkX);
        buf.writeInt(this.chunkZ);
        buf.writeShort(this.positions.length);
        for (int i = 0; i < this.positions.length; ++i) {
            buf.writeShort(this.positions[i]);
            buf.writeInt(this.blocks[i]);
        }
    }

    @Override
    public void accept(Callback handler) {
        ((PacketVisitor2) handler).handle(this);
    }

    public int getChunkX() {
        return this.chunkX;
    }

    public int getChunkZ() {
        return this.chunkZ;
    }

    public short[] getPositions() {
        return this.positions;
    }

    public int[] getBlocks() {
        return this.blocks;
    }
}
