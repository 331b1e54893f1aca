/*
 * Finds the first block equal to Blocks.targetBlock in one 16 by 16 chunk column and returns that
 * block's entity as a BooleanSettingTag. Each found position is remembered per chunk, keyed by
 * "chunkX;chunkZ". A cached position is used only while the block there is still the target;
 * otherwise the whole column is scanned again. When the static scratch array is set, each scan
 * first increments Entity's counter.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class BlockFinder
{
    /**
     * getInstance returns the most recently constructed object, because every constructor call
     * overwrites this field.
     */
    private static BlockFinder instance;
    /**
     * Maps "chunkX;chunkZ" to the IntVector3 of the target block last found in that chunk. Entries
     * are only put or overwritten in this class, never removed.
     */
    private Map cache;
    private static Entity[] scratch;

    static
    {
        if(BlockFinder.getScratch() != null)
        {
            BlockFinder.setScratch(new Entity[40 - 36]);
        }
    }

    public BlockFinder()
    {
        instance = this;
        cache = Maps.newHashMap();
    }

    public BooleanSettingTag findBlock(World2 world, int chunkX, int chunkZ)
    {
        Entity[] entities = BlockFinder.getScratch();
        Chunk chunk = world.getChunk(chunkX, chunkZ);

        if(cache.containsKey(chunk.x + ";" + chunk.z))
        {
            IntVector3 position = (IntVector3) cache.get(chunk.x + ";" + chunk.z);
            if(world.getBlock(position.getX(), position.getY(), position.getZ()) == Blocks.targetBlock)
            {
                return (BooleanSettingTag) world.getBlockEntity(position.getX(), position.getY(), position.getZ());
            }
        }
        // Chunk coordinates times 16 give the column's first block. For example, chunk x = 3
        // starts at block x 48, and the scan covers x 48 to 63.
        int startX = chunk.x << 4;
        int startZ = chunk.z << 4;
        int x = startX;

        // with a scratch array set, each loop runs its body once before checking its bound
        boolean skipX;
        if(entities != null)
        {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
            skipX = true;
        }
        else
        {
            skipX = false;
        }

        // The scan nests x, then z, then y from 0 up to 255. The first hit is therefore the one
        // with the lowest x, then the lowest z, then the lowest y.
        while(skipX || x < startX + 16)
        {
            skipX = false;
            int z = startZ;
            boolean skipZ = entities != null;

            while(skipZ || z < startZ + 16)
            {
                skipZ = false;
                int y = 0;
                boolean skipY = entities != null;

                while(skipY || y < 256)
                {
                    skipY = false;
                    if(world.getBlock(x, y, z) == Blocks.targetBlock)
                    {
                        // Caching before returning lets the next call for this chunk test one
                        // block instead of up to 65,536 (16 × 16 × 256).
                        cache.put(chunk.x + ";" + chunk.z, new IntVector3(x, y, z));
                        return (BooleanSettingTag) world.getBlockEntity(x, y, z);
                    }

                    y++;
                }

                z++;
            }

            x++;
        }

        return null;
    }

    /**
     * When no instance exists, a new object is returned, and its constructor stores itself in
     * instance so that later calls reuse it.
     */
    public static BlockFinder getInstance()
    {
        if(instance == null)
            return new BlockFinder();
        return instance;
    }

    public static void setScratch(Entity[] scratch)
    {
        BlockFinder.scratch = scratch;
    }

    public static Entity[] getScratch()
    {
        return scratch;
    }
}
