/*
 * Keeps chunks in a map keyed by packed x,z coordinates and in a parallel list, and returns a
 * shared empty placeholder for any coordinate with no map entry. peekChunk always builds and
 * registers a new chunk, getChunk only looks one up, and unloadChunk removes it from both
 * collections again. isEmpty walks the list to update each chunk under a time budget and logs slow
 * passes. Most other interface methods return fixed values or do nothing. A static block fills the
 * string table used by getName and the log message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkCache2 implements WorldAccess2 {

    /**
     * Filled in order by the static block: getName uses entries 2 and 1, the timing log in isEmpty
     * uses entry 3, and label holds entry 0.
     */
    private static final String[] strings;
    private static final String label;
    /**
     * World ref
     */
    private World2 world;
    /**
     * Chunks keyed by their packed x,z coordinates
     */
    private LongHashMap chunkMap = new LongHashMap();
    /**
     * Loaded chunks
     */
    private List loadedChunks = new ArrayList();
    /**
     * A shared placeholder built once at 0,0 and returned by getChunk for every unknown
     * coordinate. It is never put into the map or the list.
     */
    private Chunk emptyChunk;

    public ChunkCache2(World2 world) {
        this.emptyChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
    }

    @Override
    public boolean isLoaded(int x, int z) {
        return true;
    }

    /**
     * Looks the chunk up first so that onUnload runs only for a real chunk. For unknown
     * coordinates getChunk yields the placeholder, which is skipped, and both removals then find
     * nothing to remove.
     */
    public void unloadChunk(int x, int z) {
        Chunk chunk = this.getChunk(x, z);
        if(!chunk.isEmpty()) {
            chunk.onUnload();
        }

        long chunkPos = ChunkPos.packCoords(x, z);
        chunkMap.remove(chunkPos);
        loadedChunks.remove(chunk);
    }

    @Override
    public Chunk peekChunk(int x, int z) {
        // Builds a new chunk without consulting the map, and put replaces any existing map entry
        // under the same packed key.
        Chunk chunk = new Chunk(this.world, x, z);
        long chunkPos = ChunkPos.packCoords(x, z);
        this.chunkMap.put(chunkPos, chunk);
        this.loadedChunks.add(chunk);
        chunk.loaded = true;
        return chunk;
    }

    @Override
    public Chunk getChunk(int x, int z) {
        long chunkPos = ChunkPos.packCoords(x, z);
        // A missing key comes back as null and is turned into emptyChunk, so callers never receive
        // null.
        Chunk chunk = (Chunk)this.chunkMap.getOrNull(chunkPos);
        return chunk == null ? this.emptyChunk : chunk;
    }

    @Override
    public boolean tryInteract(boolean saveAll, LogSink logSink) {
        return true;
    }

    @Override
    public void tick() {

    }

    /**
     * Updates every loaded chunk in list order and always returns false. The flag passed to update
     * turns true once more than 5 ms have passed since the start, so a chunk reached at 6 ms gets
     * true.
     */
    @Override
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        // without the string table the first chunk is taken before hasNext is checked
        boolean checkNext = ServerWorld.getStrings() != null;

        Iterator it = this.loadedChunks.iterator();
        while(true) {
            if(checkNext && !it.hasNext()) {
                break;
            }
            Chunk chunk = (Chunk)it.next();
            long timeDelta = System.currentTimeMillis() - startTime;
            boolean condition = timeDelta > 5L;
            chunk.update(condition);
            checkNext = true;
        }

        // Only passes slower than 100 ms are logged, with the elapsed milliseconds as the single
        // argument.
        if(System.currentTimeMillis() - startTime > 100L) {
            logger.info(strings[3], new Object[]{Long.valueOf(System.currentTimeMillis() - startTime)});
        }

        return false;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public void addNeighbor(WorldAccess2 worldAccess, int x, int z) {

    }

    @Override
    public String getName() {
        // Concatenates table entry 2, the number of map entries, entry 1 and the number of list
        // entries.
        return new StringBuilder(strings[2]).append(this.chunkMap.size()).append(strings[1]).append(this.loadedChunks.size()).toString();
    }

    @Override
    public List findEntities(CreatureType entityCategory, int xCenter, int zCenter, int radius) {
        return null;
    }

    @Override
    public BlockCoord spawnTileEntity(World2 world, String name, int x, int y, int z) {
        return null;
    }

    @Override
    public int getLoadedCount() {
        return this.loadedChunks.size();
    }

    @Override
    public void markChunkDirty(int x, int z) {

    }

    /**
     * Assigned at the end of the static block, after the string table, and used only by isEmpty.
     */
    private static final Logger logger;

    static {
        // the table is decoded from two sources, each with its own key
        String[] decoded = new String[4];
        // Reads each source in segments, XORs each segment's characters and stores the interned
        // results in order. The first segment's size is fixed, and each later size is read from
        // the character just before that segment.
        int count = 0;
        String source = "";
        int length = source.length();
        int chunkSize = 11;
        int index = -1;
        int padding = 62;
        boolean secondSource = false;

        while(true) {
            ++index;
            // For example, index starts at -1 and becomes 0, so the first segment is characters 0
            // to 10. Index then moves to 11, the size is read from character 11, and the next pass
            // starts at 12.
            String part = source.substring(index, index + chunkSize);
            char[] chars = part.toCharArray();

            // A one-character segment gets an extra XOR with 55 on its first character, on top of
            // the per-position key below.
            if(chars.length < 2) {
                chars[0] = (char)(chars[0] ^ 55);
            }

            for(int charIndex = 0; charIndex < chars.length; ++charIndex) {
                int key;
                switch(charIndex % 7) {
                    case 0:
                        key = 85;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 37;
                        break;
                    case 3:
                        key = 3;
                        break;
                    case 4:
                        key = 43;
                        break;
                    case 5:
                        key = 82;
                        break;
                    default:
                        key = 55;
                }

                // The key depends on the position modulo 7 and is combined with the current
                // source's padding, so the same character decodes differently at different
                // positions.
                chars[charIndex] = (char)(chars[charIndex] ^ (padding ^ key));
            }

            decoded[count++] = (new String(chars)).intern();
            index += chunkSize;
            if(index < length) {
                chunkSize = source.charAt(index);
                continue;
            }

            if(secondSource) {
                break;
            }

            // After the first source runs out, the loop restarts on the second source with its own
            // first size and padding. The next exhaustion ends the loop.
            secondSource = true;
            source = "";
            length = source.length();
            chunkSize = 23;
            index = -1;
            padding = 91;
        }

        strings = decoded;
        label = strings[0];
        logger = LogManager.getLogger();
    }
}
