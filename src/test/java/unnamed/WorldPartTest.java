package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Deflater;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldPartTest {
    @TempDir
    File dir;

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] out = new byte[data.length + 64];
        int length = deflater.deflate(out);
        byte[] result = new byte[length];
        System.arraycopy(out, 0, result, 0, length);
        return result;
    }

    private static byte[] read(DataInputStream in, int length) throws Exception {
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    @Test
    void regionFileKeepsChunksAcrossReopeningAndGrowth() throws Exception {
        File file = new File(this.dir, "r.0.0.mca");
        RegionFile region = new RegionFile(file);
        assertFalse(region.hasChunk(3, 4));
        assertNull(region.getChunkDataInputStream(3, 4));
        assertNull(region.getChunkDataOutputStream(32, 0));
        byte[] small = "small chunk".getBytes();
        byte[] packed = deflate(small);
        region.write(3, 4, packed, packed.length);
        byte[] big = new byte[20000];
        new java.util.Random(1).nextBytes(big);
        byte[] packedBig = deflate(big);
        region.write(5, 6, packedBig, packedBig.length);
        region.write(3, 4, packedBig, packedBig.length);
        region.close();

        RegionFile reopened = new RegionFile(file);
        assertTrue(reopened.hasChunk(3, 4));
        assertArrayEquals(big, read(reopened.getChunkInput(3, 4), big.length));
        assertArrayEquals(big, read(reopened.getChunkInput(5, 6), big.length));
        assertFalse(reopened.hasChunk(0, 0));
        assertEquals(0L, Files.size(file.toPath()) % 4096L);
        reopened.close();
    }

    @Test
    void fileWriterDrainsEachQueueUntilItIsEmpty() throws Exception {
        AtomicInteger pending = new AtomicInteger(3);
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.INSTANCE.add(() -> {
            if (pending.get() == 0) {
                done.countDown();
                return false;
            }
            pending.decrementAndGet();
            return true;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, pending.get());
    }

    @Test
    void mathHelperFloorsTowardsMinusInfinityAndWaves() {
        assertEquals(-2, MathHelper.floor(-1.5D));
        assertEquals(1, MathHelper.floor(1.99D));
        assertEquals(-1, MathHelper.floorInt(-0.25F));
        assertEquals(-1L, MathHelper.floorLong(-0.5D));
        assertEquals(2, MathHelper.ceilInt(1.01F));
        assertEquals(1.0F, MathHelper.sin((float) Math.PI / 2.0F), 1.0E-3F);
        assertEquals(-1.0F, MathHelper.cos((float) Math.PI), 1.0E-3F);
        assertEquals(1.0F, MathHelper.oscillate(0.0F, 20.0F), 1.0E-6F);
        assertEquals(-1.0F, MathHelper.oscillate(10.0F, 20.0F), 1.0E-6F);
        assertEquals(5, MathHelper.clampInt(9, 0, 5));
        assertEquals(-170.0F, MathHelper.wrapDegreesFloat(190.0F), 1.0E-4F);
        assertEquals(64, MathHelper.nextPowerOfTwo(33));
        assertEquals(7, MathHelper.parseIntOrDefault("x", 7));
    }

    @Test
    void sidesAndDirectionsAgree() {
        for (int side = 0; side < 6; ++side) {
            int opposite = Facing.oppositeSide[side];
            assertEquals(side, Facing.oppositeSide[opposite]);
            assertEquals(0, Facing.offsetX[side] + Facing.offsetX[opposite]);
            assertEquals(0, Facing.offsetY[side] + Facing.offsetY[opposite]);
            assertEquals(0, Facing.offsetZ[side] + Facing.offsetZ[opposite]);
            Direction direction = Direction.fromIndex(side);
            assertEquals(Facing.offsetX[side], direction.getX());
            assertEquals(Facing.offsetY[side], direction.getOffsetY());
            assertEquals(Facing.offsetZ[side], direction.offsetZ);
            if (side >= 2) {
                int horizontal = Direction.facingToDirection[side];
                assertEquals(Facing.offsetX[side], Direction2.offsetX[horizontal]);
                assertEquals(Facing.offsetZ[side], Direction2.offsetZ[horizontal]);
            }
        }
        assertSame(Direction.UNKNOWN, Direction.fromIndex(7));
    }

    @Test
    void difficultyAndGameModeLookups() {
        assertSame(Difficulty.HARD, Difficulty.fromId(3));
        assertSame(Difficulty.PEACEFUL, Difficulty.byId(4));
        assertSame(GameType.CREATIVE, GameType.fromName("creative"));
        assertSame(GameType.SURVIVAL, GameType.fromName("nonsense"));
        assertSame(GameType.ADVENTURE, GameType.fromId(2));
        assertSame(GameType.SURVIVAL, GameType.byId(9));
        assertTrue(GameType.ADVENTURE.isSurvivalOrAdventure());
        assertFalse(GameType.CREATIVE.isSurvivalOrAdventure());
    }

    @Test
    void worldListShowsNewestSavesFirst() {
        java.util.List list = new java.util.ArrayList(java.util.Arrays.asList(
                new WorldInfo("b", "B", 5L, 0L, GameType.SURVIVAL, false, false, false),
                new WorldInfo("c", "C", 9L, 0L, GameType.CREATIVE, false, true, false),
                new WorldInfo("a", "A", 5L, 0L, GameType.SURVIVAL, true, false, true)));
        java.util.Collections.sort(list);
        assertEquals("c", ((WorldInfo) list.get(0)).getFileName());
        assertEquals("a", ((WorldInfo) list.get(1)).getFileName());
        assertEquals("b", ((WorldInfo) list.get(2)).getFileName());
    }

    /** World2 finds a tile entity in the chunk at x >> 4, z >> 4 under its place inside that chunk. */
    @Test
    void chunkKeepsTileEntitiesUnderTheirPlaceInsideItAndAsksToBeSaved() {
        Chunk chunk = new Chunk(null, 2, -1);
        assertFalse(chunk.tryUnload(false));
        TileEntity tile = new TileEntity();
        tile.x = 37;
        tile.y = 70;
        tile.z = -3;
        chunk.addTileEntity(tile);
        assertSame(tile, chunk.getTileEntity(5, 70, 13));
        assertNull(chunk.getTileEntity(5, 71, 13));
        assertTrue(chunk.tryUnload(false));
        chunk.removeTileEntity(5, 70, 13);
        assertNull(chunk.getTileEntity(5, 70, 13));
    }

    @Test
    void columnWithoutBlocksIsOpenSkyAndStoresNoMetadataOrLight() {
        Chunk chunk = new Chunk(null, 0, 0);
        assertEquals(15, chunk.getLightLevel(LightType.Sky, 3, 64, 9));
        assertEquals(0, chunk.getLightLevel(LightType.Block, 3, 64, 9));
        assertTrue(chunk.canSeeSky(3, 0, 9));
        assertTrue(chunk.isLoaded(0, 255));
        chunk.setLightLevel(LightType.Block, 3, 64, 9, 12);
        assertFalse(chunk.setBlockMeta(3, 64, 9, 5));
        assertEquals(0, chunk.getLightLevel(LightType.Block, 3, 64, 9));
        assertEquals(0, chunk.getBlockMeta(3, -1, 9));
        assertFalse(chunk.needsSave);
    }

    /** Each new map asks the world for the next id of its kind. */
    @Test
    void savedDataIdsCountOnPerKind() {
        DataStorage storage = new DataStorage(null);
        assertEquals(0, storage.getUniqueDataId("map"));
        assertEquals(1, storage.getUniqueDataId("map"));
        assertEquals(0, storage.getUniqueDataId("village"));
        assertEquals(2, storage.getUniqueDataId("map"));
    }

    /** A write after a read outside the stored range must not land in the cell read before it. */
    @Test
    void blockStorageWriteAfterOutOfRangeReadSparesLastCell() {
        BlockStorage storage = new BlockStorage(2, 2, 2);
        storage.getBlock(1, 1, 1);
        storage.setBlock((byte) 5);
        assertEquals(-1, storage.getBlock(5, 0, 0));
        storage.setBlock((byte) 7);
        assertEquals(5, storage.getBlock(1, 1, 1));
    }
}
