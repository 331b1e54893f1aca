/*
 * Caches ChunkData regions, one per 16x16 cell of coordinates, creates them on demand and hands
 * out their Biome entries. getOrCreateRegion shifts the coordinates right by 4 and packs them into
 * one long key for a LongHashMap. It also adds each new region to a list so that cleanup can walk
 * them. Every lookup stamps the region's lastUsed time. cleanup runs at most once per 7.5 seconds
 * and drops regions unused for over 30 seconds from both the list and the map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RegionCache {
    private final BiomeProvider world;

    private long lastCleanup;

    private LongHashMap regionMap = new LongHashMap();

    /**
     * Holds the same ChunkData objects as regionMap, in creation order, and must stay in step with
     * it.
     */
    private List regions = new ArrayList();

    public RegionCache(BiomeProvider biomesource) {
        world = biomesource;
    }

    public ChunkData getOrCreateRegion(int i, int j) {
        // An arithmetic shift floors toward negative infinity: 17 gives 1, 15 gives 0, and -1
        // gives -1. So -16 to -1 all share cell -1.
        i >>= 4;
        j >>= 4;
        // x fills the low 32 bits and z the high 32. The mask stops a negative x from
        // sign-extending over z. Example: x = -1, z = 2 gives 0x00000002FFFFFFFF.
        long k = i & 0xffffffffL | (j & 0xffffffffL) << 32;
        ChunkData region = (ChunkData)regionMap.getOrNull(k);
        if(region == null) {
            region = new ChunkData(this, i, j);
            regionMap.put(k, region);
            regions.add(region);
        }
        region.lastUsed = GameServer.getCurrentTimeMillis();
        return region;
    }

    public Biome getChunk(int i, int j) {
        // getBlock receives the original, unshifted coordinates and not the cell indices.
        return getOrCreateRegion(i, j).getBlock(i, j);
    }

    public void cleanup()
    {
        boolean worldCacheTime = BiomeProvider.getEnabled();
        long time = GameServer.getCurrentTimeMillis();
        long timeDiff = time - lastCleanup;
        // A negative difference means the clock went backwards, and it also forces a pass so the
        // timer resets.
        if (timeDiff > 7500L || timeDiff < 0L)
        {
            lastCleanup = time;
            int n = 0;
            // when the flag is off, the first entry of a non-empty list is handled before the bounds check
            boolean checkBounds = worldCacheTime || regions.isEmpty();
            while (true)
            {
                // The loop alternates between a bounds check and handling one entry. Each handled
                // entry sets checkBounds so the next turn tests n against the current size.
                if (checkBounds)
                {
                    if (n >= regions.size())
                    {
                        return;
                    }
                    checkBounds = false;
                }
                else
                {
                    ChunkData region = (ChunkData)regions.get(n);
                    long timeSinceUsed = time - region.lastUsed;
                    if (timeSinceUsed > 30000L || timeSinceUsed < 0L)
                    {
                        // n-- followed by the later n++ leaves n pointing at the element that slid
                        // into the removed slot, so no entry is skipped.
                        regions.remove(n--);
                        // The key is rebuilt with the same packing as getOrCreateRegion, which it
                        // must match for the map entry to be found.
                        long key = region.chunkX & 0xffffffffL | (region.chunkZ & 0xffffffffL) << 32;
                        regionMap.remove(key);
                    }
                    n++;
                    checkBounds = true;
                }
            }
        }
    }

    public Biome[] getChunks(int i, int j) {
        // Returns the region's own array field, so writes to it change the cached data.
        return getOrCreateRegion(i, j).blocks;
    }

    static BiomeProvider getWorld(RegionCache worldcache)
    {
        return worldcache.world;
    }

    private static char[] toXorChars(String string) {
        char[] value = string.toCharArray();
        if (value.length < 2)
            value[0] ^= 96;
        return value;
    }

    // Decodes an obfuscated string constant with a rotating 7-entry XOR key.
    private static String decryptString(int n, char[] value) {
        for (int i = 0; i < value.length; ++i)
            value[i] ^= (i % 7 == 0 ? 0x04 : (
                        i % 7 == 1 ? 0x5f : (
                        i % 7 == 2 ? 0x12 : (
                        i % 7 == 3 ? 0x78 : (
                        i % 7 == 4 ? 0x48 : (
                        i % 7 == 5 ? 0x74 : 96))))))
                        ^ n;
        return new String(value).intern();
    }

    private static final String label = decryptString(16, toXorChars(""));
}
