/*
 * Makes a block fall under gravity: placement or a neighbour change schedules an update, and the
 * server-side tick either spawns a falling entity or moves the block straight down. The block
 * moves at once when suppressFall is set or the area around it is not loaded. canFallInto decides
 * which blocks below may be fallen into, and onStartFalling lets subclasses adjust the entity
 * before it is spawned.
 */
package unnamed;

import java.util.Random;

public class GravityBlock extends Block
{
	public GravityBlock()
	{
		super(Material.MATERIAL_SPONGE);
		this.setCreativeTab(CreativeTabs.protection);
	}

	public GravityBlock(Material material)
	{
		super(material);
	}

	/** When set, the block moves down at once instead of spawning a falling entity. */
	public static boolean suppressFall = false;

    private static final String label;

    @Override
    public void updateAt(World2 world, int x, int y, int z)
    {
        // Scheduling instead of checking now delays the fall by tickRate ticks, so placement and
        // neighbour changes both end up in updateTick.
        world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
    }

    @Override
    public void neighborChanged(World2 world, int x, int y, int z, Block neighbor)
    {
        world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
    }

    /**
     * Updates the block. Args: World, x, y, z, random
     */
    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random)
    {
        // Only the non-remote world runs the fall check.
        if (!world.isRemote)
        {
            this.checkFallable(world, x, y, z);
        }
    }

    /**
     * Lets the block fall when the block below it allows that.
     */
    private void checkFallable(World2 world, int x, int y, int z)
    {
    	int state = ControlFlags2.getState();
        if (canFallInto(world, x, y - 1, z) && y >= 0)
        {
            int range = 32;

            // An entity is spawned only when every chunk within 32 blocks on each axis is loaded;
            // otherwise control falls through to the instant move below.
            if (!suppressFall && world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range))
            {
                if (world.isRemote)
                {
                    return;
                }

                // The entity starts at the block centre and carries the current metadata; block
                // (4, 70, -3) spawns it at (4.5, 70.5, -2.5).
                FallingBlockEntity entity = new FallingBlockEntity(world, x + 0.5F, y + 0.5F, z + 0.5F, this, world.getBlockMetadata(x, y, z));
                this.onStartFalling(entity);
                world.spawnEntityInWorld(entity);
                // With a zero state the entity takes over; with a nonzero state the block is also
                // moved down at once.
                if (state == 0)
                {
                    return;
                }
            }

            world.setBlockToAir(x, y, z);
            boolean skipCheck = state != 0;

            // Steps y down while the block below is open and y stays above 0; from y = 10 over
            // eight open blocks y ends at 2. A nonzero state forces the first step without a
            // check.
            while (skipCheck || canFallInto(world, x, y - 1, z) && y > 0)
            {
                skipCheck = false;
                --y;
            }

            // A block that reaches y 0 is not set again, so it is only removed.
            if (y > 0)
            {
                world.setBlock(x, y, z, this);
            }
        }
    }

    /**
     * Hook for subclasses, called after the entity is built and before it is added to the world.
     */
    protected void onStartFalling(FallingBlockEntity entity) { }

    /**
     * Delay in ticks of the scheduled updates.
     */
    @Override
    public int tickRate(World2 world)
    {
        return 2;
    }

    public static boolean canFallInto(World2 world, int x, int y, int z)
    {
        // The block below counts as open when its material is stone, glass or water, or when it is
        // the special block.
        Block block = world.getBlock(x, y, z);
        if (block.material == Material.MATERIAL_STONE) {return true;}
        if (block == Blocks.SPECIAL_BLOCK) { return true; }
        Material material = block.material;
        return material == Material.MATERIAL_GLASS ? true : material == Material.MATERIAL_WATER;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onFinishFalling(World2 world, int x, int y, int z, int metadata) { }

    private static char[] prepareKey(String   s)
    {
        char[]     ret = s.toCharArray();

        if (ret.length < 2)
        {
            ret[0] = (char) (ret[0] ^ 0x10);
        }

        return ret;
    }

    private static String xorDecode(int   key, char[]   data)
    {
        for (int i = 0; i < data.length; i++)
        {
            data[i] = (char) ((int)data[i] ^ (i % 7 == 0 ? key ^ 0x6b :
                                (i % 7 == 1 ? key ^ 0x11 :
                                (i % 7 == 2 ? key ^ 0x50 :
                                (i % 7 == 3 ? key ^ 0x76 :
                                (i % 7 == 4 ? key ^ 0x30 :
                                (i % 7 == 5 ? key ^ 0x51 :
                                key ^ 0x10)))))));
        }

        return new String(data).intern();
    }

    static
    {
        label = xorDecode(0x55, prepareKey(""));
    }
}
