package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class Issue19Test {

    @Test
    void theUpdatePacketTheChunkWatcherAsksForComesFromTheOverrideUnderEitherName() {
        // ChunkWatcher.sendTileEntityUpdate calls getUpdatePacket; the spawner answers under createPacket, the sign under
        // getDescriptionPacket (worlds, blocks, entities and tags can't load here: their packed tables are empty)
        Packet2 spawner = new ChunkDataPacket2();
        Packet2 sign = new ChunkDataPacket2();
        assertSame(spawner, new TileEntity() {
            @Override public Packet2 createPacket() { return spawner; }
        }.getUpdatePacket());
        assertSame(sign, new TileEntity() {
            @Override public Packet2 getDescriptionPacket() { return sign; }
        }.getUpdatePacket());
    }
}
