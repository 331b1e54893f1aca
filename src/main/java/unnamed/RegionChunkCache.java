/*
 * Saves chunks to and loads them from region files in one directory, with a write-behind queue in
 * between. savePage turns a chunk into a tag tree and queues it, and a task runner later drains
 * the queue by calling isExpired, which writes one entry per call. loadPage checks the queue
 * before the disk, so a chunk saved but not yet written is read back from memory. It then rebuilds
 * the chunk's sections, entities with their mounts, tile entities and scheduled ticks. The entry
 * list and the key set are shared between threads and are always read and changed under one lock.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegionChunkCache implements PageStore, Expirable
{
    private static final Logger logger;
    /**
     * First-in, first-out queue of position and tag pairs waiting to be written; it holds at most
     * one pair per position, because putPending replaces an existing pair in place.
     */
    private List entries = new ArrayList();
    /**
     * Mirrors the positions in entries, so a lookup can skip the list scan when a position is not
     * queued; it is only changed together with entries.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Guards both entries and pendingKeys.
     */
    private Object lock = new Object();
    private final File directory;
    
    private static final String[] strings;
    private static final String label;
    
    static {
        // The string table is stored as two encoded blobs of length-prefixed parts
        final String[] decoded = new String[46];
        // Index of the next free slot in the decoded table, shared by both loops.
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int partLength = 12;
        int offset = -1;
        while (true) {
            // offset is advanced past the length character before each part is cut; the first
            // part's length is given directly, and each later length is the character just after
            // the previous part.
            final String part = blob.substring(++offset, offset + partLength);
            // Parts from the first blob use key 25, parts from the second use key 48.
            decoded[count++] = decode(25, toChars(part));
            if ((offset += partLength) >= blobLength) {
                break;
            }
            partLength = blob.charAt(offset);
        }
        blob = "";
        blobLength = blob.length();
        partLength = 14;
        offset = -1;
        while (true) {
            final String part = blob.substring(++offset, offset + partLength);
            decoded[count++] = decode(48, toChars(part));
            if ((offset += partLength) >= blobLength) {
                break;
            }
            partLength = blob.charAt(offset);
        }
        strings = decoded;
        // Taken from the table after both blobs are decoded, so the index refers to the combined
        // order.
        label = strings[34];
        logger = LogManager.getLogger();
    }
    
    public RegionChunkCache(final File directory) {
        this.directory = directory;
    }
    
    @Override
    public Chunk loadPage(final World2 world, final int n, final int n2) throws IOException {
        NBTTagCompound tag = null;
        final ChunkPos chunkPos = new ChunkPos(n, n2);
        synchronized (this.lock) {
            if (this.pendingKeys.contains(chunkPos)) {
                for (int i = 0; i < this.entries.size(); ++i) {
                    if (((ContextPair) this.entries.get(i)).level.equals(chunkPos)) {
                        tag = ((ContextPair) this.entries.get(i)).tag;
                        break;
                    }
                }
            }
        }
        // The disk read runs outside the lock, so other threads can queue saves while it waits.
        if (tag == null) {
            final DataInputStream chunkInputStream = RegionFileCache.getChunkInputStream(this.directory, n, n2);
            if (chunkInputStream == null) {
                return null;
            }
            tag = CompressedNbtIo.readCompressedStream(chunkInputStream);
        }
        return this.readChunk(world, n, n2, tag);
    }
    
    protected Chunk readChunk(final World2 world, final int n, final int n2, final NBTTagCompound nbtTagCompound) {
        // Both checks use the standard tag type ids: the outer entry must be a compound (10) and
        // the section entry a list (9). Otherwise the error is logged and null is returned.
        if (!nbtTagCompound.hasKey(strings[8], 10)) {
            logger.error(new StringBuilder(strings[44]).append(n).append("").append(n2).append(strings[38]).toString());
            return null;
        }
        if (!nbtTagCompound.getCompoundTag(strings[8]).hasKey(strings[45], 9)) {
            logger.error(new StringBuilder(strings[28]).append(n).append("").append(n2).append(strings[16]).toString());
            return null;
        }
        Chunk chunkData = this.readChunkData(world, nbtTagCompound.getCompoundTag(strings[8]));
        // If the decoded coordinates differ from the requested ones, the mismatch is logged, the
        // requested coordinates are written into the tag, and decoding runs again. The second
        // result is returned without another check.
        if (!chunkData.isAtLocation(n, n2)) {
            logger.error(new StringBuilder(strings[28]).append(n).append("").append(n2).append(strings[3]).append(n).append(strings[36]).append(n2).append(strings[23]).append(chunkData.xPosition).append(strings[29]).append(chunkData.zPosition).append("").toString());
            nbtTagCompound.putInt(strings[7], n);
            nbtTagCompound.putInt(strings[6], n2);
            chunkData = this.readChunkData(world, nbtTagCompound.getCompoundTag(strings[8]));
        }
        return chunkData;
    }
    
    @Override
    public void savePage(final World2 world, final Chunk chunk) throws LoadException2, IOException {
        // The session check runs before any work, so a failed check throws to the caller and
        // nothing is queued.
        world.checkSessionLock();
        try {
            final NBTTagCompound nbtTagCompound = new NBTTagCompound();
            final NBTTagCompound nbtTagCompound2 = new NBTTagCompound();
            nbtTagCompound.put(strings[21], nbtTagCompound2);
            this.writeChunkData(chunk, world, nbtTagCompound2);
            // Any exception while serialising is printed and swallowed, so the caller sees success
            // even though nothing was queued.
            this.putPending(chunk.getPos(), nbtTagCompound);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * A position that is already queued gets its tag replaced in place. It keeps its place in the
     * queue, and only the latest state is written. A new position is appended, recorded in the key
     * set, and this store is registered with the task runner.
     */
    protected void putPending(final ChunkPos chunkPos, final NBTTagCompound nbtTagCompound) {
        synchronized (this.lock) {
            if (this.pendingKeys.contains(chunkPos)) {
                for (int i = "".length(); i < this.entries.size(); ++i) {
                    if (((ContextPair) this.entries.get(i)).level.equals(chunkPos)) {
                        this.entries.set(i, new ContextPair(chunkPos, nbtTagCompound));
                        return;
                    }
                }
            }
            this.entries.add(new ContextPair(chunkPos, nbtTagCompound));
            this.pendingKeys.add(chunkPos);
            TaskRunner.INSTANCE.add(this);
        }
    }
    
    @Override
    public boolean isExpired() {
        ContextPair value = null;
        synchronized (this.lock) {
            if (this.entries.isEmpty()) {
                return "".length() != 0;
            }
            value = (ContextPair) this.entries.remove(0);
            // The key is removed before the write finishes. A loadPage for this position from that
            // moment on reads the region file instead of the queue.
            this.pendingKeys.remove(value.level);
        }
        if (value != null) {
            try {
                // The write runs outside the lock, so saves and loads are not blocked during the
                // disk write.
                this.writeEntry(value);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return " ".length() != 0;
    }
    
    private void writeEntry(final ContextPair contextPair) throws IOException {
        final DataOutputStream chunkOutputStream = RegionFileCache.getChunkOutputStream(this.directory, contextPair.level.chunkX, contextPair.level.chunkZ);
        CompressedNbtIo.writeTag(contextPair.tag, (DataOutput)chunkOutputStream);
        // The stream is closed as soon as the tag has been written.
        chunkOutputStream.close();
    }
    
    @Override
    public void releasePage(final World2 world, final Chunk chunk) {
    }
    
    @Override
    public void close() {
    }
    
    @Override
    public void flush() {
        // Drains the queue on the calling thread, one entry per call, until isExpired reports it
        // empty. Entries queued by other threads during the loop are drained as well.
        while (this.isExpired()) {}
    }
    
    private void writeChunkData(final Chunk chunk, final World2 world, final NBTTagCompound nbtTagCompound) {
        nbtTagCompound.put("", (byte)1);
        nbtTagCompound.putInt(strings[7], chunk.xPosition);
        nbtTagCompound.putInt(strings[6], chunk.zPosition);
        nbtTagCompound.put(strings[40], world.getTotalTime());
        nbtTagCompound.put(strings[33], chunk.lastSaveTime);
        nbtTagCompound.put(strings[43], chunk.terrainPopulated);
        nbtTagCompound.put(strings[35], chunk.lightPopulated);
        nbtTagCompound.put(strings[20], chunk.inhabitedTime);
        final ChunkSection[] sections = chunk.getSections();
        final ListTag list = new ListTag();
        // n is 1 when the world has no ceiling, and then the real block light is stored. With a
        // ceiling, a zero-filled array the size of the sky-light data is stored instead.
        final int n = world.provider.hasCeiling ? 0 : 1;
        for (final ChunkSection chunkSection : sections) {
            // Null sections are skipped, so the list holds only sections that exist.
            if (chunkSection != null) {
                final NBTTagCompound nbtTagCompound2 = new NBTTagCompound();
                // The section's base y is shifted down to an index: a section at y 48 is stored as
                // 3, and readChunkData shifts it back with << 4.
                nbtTagCompound2.put("", (byte)(chunkSection.getSectionY() >> 4 & 0xFF));
                nbtTagCompound2.put(strings[26], chunkSection.getBlockIds());
                // The extra block-id array is written only when the section has one.
                if (chunkSection.getExtBlockIds() != null) {
                    nbtTagCompound2.put(strings[10], chunkSection.getExtBlockIds().data);
                }
                nbtTagCompound2.put(strings[41], chunkSection.getMetadataArray().data);
                nbtTagCompound2.put(strings[19], chunkSection.getSkyLightArray().data);
                if (n != 0) {
                    nbtTagCompound2.put(strings[15], chunkSection.getBlockLightArray().data);
                }
                else {
                    nbtTagCompound2.put(strings[15], new byte[chunkSection.getSkyLightArray().data.length]);
                }
                list.add(nbtTagCompound2);
            }
        }
        nbtTagCompound.put(strings[45], list);
        nbtTagCompound.put(strings[25], chunk.getBiomeArray());
        // Reset first, then set again only when at least one entity reports, through writeToTag,
        // that it wrote itself.
        chunk.hasEntities = false;
        final ListTag list2 = new ListTag();
        for (int i = 0; i < chunk.entityLists.length; ++i) {
            final Iterator entityIterator = chunk.entityLists[i].iterator();
            while (entityIterator.hasNext()) {
                final Entity entityInternal = (Entity) entityIterator.next();
                NBTTagCompound tag = new NBTTagCompound();
                if (entityInternal.writeToTag(tag)) {
                    chunk.hasEntities = true;
                    list2.add(tag);
                }
            }
        }
        nbtTagCompound.put(strings[1], list2);
        final ListTag list3 = new ListTag();
        final Iterator iterator2 = chunk.tileEntities.values().iterator();
        while (iterator2.hasNext()) {
            final TileEntity tileEntity = (TileEntity) iterator2.next();
            final NBTTagCompound nbtTagCompound3 = new NBTTagCompound();
            tileEntity.writeData(nbtTagCompound3);
            list3.add(nbtTagCompound3);
        }
        nbtTagCompound.put(strings[27], list3);
        final List pendingTicks = world.getPendingBlockUpdates(chunk, false);
        // A null result means there are no pending updates, and then the tick list is left out
        // entirely.
        if (pendingTicks != null) {
            final long n3 = world.getTotalTime();
            final ListTag list4 = new ListTag();
            final Iterator tickIterator = pendingTicks.iterator();
            while (tickIterator.hasNext()) {
                final ChunkPosition chunkPosition = (ChunkPosition) tickIterator.next();
                final NBTTagCompound nbtTagCompound4 = new NBTTagCompound();
                nbtTagCompound4.putInt("", Block.getId(chunkPosition.getDimension()));
                nbtTagCompound4.putInt("", chunkPosition.x);
                nbtTagCompound4.putInt("", chunkPosition.y);
                nbtTagCompound4.putInt("", chunkPosition.z);
                // Due times are stored relative to the world clock. A tick due at 1050 with a
                // total time of 1000 is stored as 50.
                nbtTagCompound4.putInt("", (int)(chunkPosition.timestamp - n3));
                nbtTagCompound4.putInt("", chunkPosition.priority);
                list4.add(nbtTagCompound4);
            }
            nbtTagCompound.put(strings[13], list4);
        }
    }
    
    private Chunk readChunkData(final World2 world, final NBTTagCompound nbtTagCompound) {
        final int chunkX = nbtTagCompound.getInt(strings[9]);
        final int chunkZ = nbtTagCompound.getInt(strings[39]);
        // The chunk is created from the coordinates stored in the tag, not the ones requested;
        // readChunk compares the two afterwards.
        final Chunk chunk = new Chunk(world, chunkX, chunkZ);
        chunk.lastSaveTime = nbtTagCompound.getLong(strings[2]);
        chunk.terrainPopulated = nbtTagCompound.getBoolean(strings[11]);
        chunk.lightPopulated = nbtTagCompound.getBoolean(strings[22]);
        chunk.inhabitedTime = nbtTagCompound.getNumber(strings[24]);
        final ListTag sectionList = nbtTagCompound.getList(strings[14], 10);
        // The stored section y is used directly as an index into these 16 slots, so it must lie in
        // 0 to 15.
        final ChunkSection[] sectionData = new ChunkSection[16];
        final boolean hasSky = !world.provider.hasCeiling;
        for (int i = 0; i < sectionList.size(); ++i) {
            final NBTTagCompound compound = sectionList.getCompound(i);
            final byte sectionY = compound.getByte("");
            final ChunkSection chunkSection = new ChunkSection(sectionY << 4, hasSky);
            chunkSection.setBlockIds(compound.getByteArray(strings[30]));
            // The extra block ids are read only when a byte-array entry (type 7) is present.
            if (compound.hasKey(strings[31], 7)) {
                chunkSection.setExtBlockIds(new NibbleArray(compound.getByteArray(strings[10]), 4));
            }
            chunkSection.setMetadataArray(new NibbleArray(compound.getByteArray(strings[32]), 4));
            chunkSection.setSkyLightArray(new NibbleArray(compound.getByteArray(strings[18]), 4));
            // Block light is read only for worlds without a ceiling. Otherwise it stays as the
            // section constructor set it.
            if (hasSky) {
                chunkSection.setBlockLightArray(new NibbleArray(compound.getByteArray(strings[37]), 4));
            }
            // The counts are recalculated after all the arrays are set, so they reflect the loaded
            // data.
            chunkSection.recalculateCounts();
            sectionData[sectionY] = chunkSection;
        }
        chunk.setSections(sectionData);
        // Biomes are optional: when the entry is absent, the chunk keeps its own default.
        if (nbtTagCompound.hasKey(strings[17], 7)) {
            chunk.setBiomeArray(nbtTagCompound.getByteArray(strings[25]));
        }
        final ListTag entityList = nbtTagCompound.getList(strings[12], 10);
        if (entityList != null) {
            for (int j = 0; j < entityList.size(); ++j) {
                final NBTTagCompound compound2 = entityList.getCompound(j);
                final Entity fromTag = ClassRegistry.createFromTag(compound2, world);
                // Set for every entry in the list, even one whose entity could not be created.
                chunk.hasEntities = true;
                if (fromTag != null) {
                    chunk.addEntity(fromTag);
                    Entity entity = fromTag;
                    NBTTagCompound nbtTagCompound2 = compound2;
                    // Follow the chain of nested entities, mounting each one on the previous
                    while (nbtTagCompound2.hasKey(strings[5], 10)) {
                        // Each nested compound becomes a new entity that is added to the chunk and
                        // mounted by the previous one. The walk stops at the first compound
                        // without the nested key.
                        final Entity fromTag2 = ClassRegistry.createFromTag(nbtTagCompound2.getCompoundTag(strings[4]), world);
                        if (fromTag2 != null) {
                            chunk.addEntity(fromTag2);
                            entity.mountEntity(fromTag2);
                        }
                        entity = fromTag2;
                        nbtTagCompound2 = nbtTagCompound2.getCompoundTag(strings[5]);
                    }
                }
            }
        }
        final ListTag tileEntityList = nbtTagCompound.getList(strings[0], 10);
        if (tileEntityList != null) {
            for (int k = 0; k < tileEntityList.size(); ++k) {
                final TileEntity tileEntity = TileEntity.createAndLoadEntity(tileEntityList.getCompound(k));
                // Tile entities that fail to load are skipped without an error.
                if (tileEntity != null) {
                    chunk.addTileEntity(tileEntity);
                }
            }
        }
        if (nbtTagCompound.hasKey(strings[42], 9)) {
            final ListTag tickList = nbtTagCompound.getList(strings[13], 10);
            if (tickList != null) {
                for (int l = 0; l < tickList.size(); ++l) {
                    NBTTagCompound compound3 = tickList.getCompound(l);
                    // The relative delay and the priority are passed back to the world together
                    // with the block position and type.
                    world.addScheduledTick(compound3.getInt(""), compound3.getInt(""), compound3.getInt(""), Block.byId(compound3.getInt("")), compound3.getInt(""), compound3.getInt(""));
                }
            }
        }
        return chunk;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only a one-character input is changed, here by XOR with 0x63.
            chars[0] ^= 0x63;
        }
        return chars;
    }
    
    /**
     * Each character is XORed with key ^ mask, and the mask repeats every seven positions. At
     * index 8, i % 7 is 1, so with key 25 the character is XORed with 25 ^ 13 = 20.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 92;
                    break;
                case 4:
                    mask = 67;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
