/*
 * Hanging entity that anchors leads at a block, centred on it with a 9 by 9 pixel size. On the
 * server, interact with a lead in hand moves every nearby monster owned by the player onto the
 * knot through tameBy. If nothing was attached, the knot removes itself, and for a creative player
 * it also releases the monsters it owned. createKnot spawns a knot at a block and findKnot locates
 * one already there; the knot stores no entity data and does nothing when broken.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LeashKnot extends HangingEntity
{
    public LeashKnot(World2 world)
    {
        super(world);
    }
    public LeashKnot(World2 world, int x, int y, int z)
    {
        super(world, x, y, z, 0);
        // Adding 0.5 puts the knot at the block's centre; for example, tile (10, 64, -3) gives
        // position (10.5, 64.5, -2.5).
        double centerX = (double)x + 0.5D;
        double centerY = (double)y + 0.5D;
        double centerZ = (double)z + 0.5D;
        this.setPosition(centerX, centerY, centerZ);
    }
    /**
     * Left empty, so calls to setFacing on a knot change nothing.
     */
    public void setFacing(int facing) {}

    protected void initDataWatcher()
    {
        super.initDataWatcher();
    }

    /**
     * Get the width in pixels of this hanging entity, used to calculate the bounding box
     */
    public int getWidthPixels()
    {
        return 9;
    }

    /**
     * Get the height in pixels of this hanging entity, used to calculate the bounding box
     */
    public int getHeightPixels()
    {
        return 9;
    }

    public boolean isInRangeToRender(double distanceSq)
    {
        // 1024 is 32 squared, so the knot renders only within a distance of 32.
        return distanceSq < 1024.0D;
    }

    /**
     * Called when this entity is broken. Entity parameter may be null.
     */
    public void onBroken(Entity breaker) {}

    public boolean shouldSave(NBTTagCompound tag)
    {
        return false;
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    public void writeEntityData(NBTTagCompound tag) {}

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void readEntityData(NBTTagCompound tag) {}

    public boolean interact(AbstractPlayer player)
    {
        // The flag is read once and reused by both loops below, where it only decides whether the
        // first pass skips hasNext.
        int debugFlag = CreatureEntity.getDebugFlag();
    	int loopFlag = debugFlag;
        ItemStack held = player.getHeldItem();
        boolean attached = false;

        // Attaching needs a lead in hand and runs only on the server; on the client, attached
        // stays false and the removal step below is also skipped, so the client only returns true.
        if (held != null && held.getItem() == Items.lead && !this.world.isRemote)
        {
            double range = 7.0D;
            // The search box is a cube 14 blocks wide centred on the knot, reaching 7 blocks each
            // way.
            List nearby = this.world.getEntitiesWithinAABB(Monster.class, AxisAlignedBB.create(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + range, this.posZ + range));

            if (nearby != null)
            {
                Iterator iterator = nearby.iterator();
                // a non-zero flag takes the first element without checking hasNext
                boolean skipCheck = loopFlag != 0;

                while (skipCheck || iterator.hasNext())
                {
                    skipCheck = false;
                	Monster monster;
                    monster = (Monster)iterator.next();

                    // Every match is attached, not just the first: the monster must be ownable and
                    // its owner must be this same player object.
                    if (monster.canBeOwned() && monster.getOwner() == player)
                    {
                        monster.tameBy(this, true);
                        attached = true;
                    }
                }
            }
        }

        // With nothing attached, the click removes the knot, whether the player held no lead or
        // held a lead with no matching monsters.
        if (!this.world.isRemote && !attached)
        {
            this.setDead();

            // Creative mode searches the same 7-block cube again and releases each monster whose
            // owner is this knot.
            if (player.abilities.isCreativeMode)
            {
                double range = 7.0D;
                List nearby = this.world.getEntitiesWithinAABB(Monster.class, AxisAlignedBB.create(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + range, this.posZ + range));

                if (nearby != null)
                {
                    Iterator iterator = nearby.iterator();
                    boolean skipCheck = loopFlag != 0;

                    while (skipCheck || iterator.hasNext())
                    {
                        skipCheck = false;
                    	Monster monster;
                        monster = (Monster)iterator.next();

                        if (monster.canBeOwned() && monster.getOwner() == this)
                        {
                            monster.releaseOwner(true, false);
                        }
                    }
                }
            }
        }

        return true;
    }

    public boolean canPlace()
    {
        // A knot fits only where the block at its tile coordinates has render type 11.
        return this.world.getBlock(this.tileX, this.tileY, this.tileZ).getRenderType() == 11;
    }

    public static LeashKnot createKnot(World2 world, int x, int y, int z)
    {
        LeashKnot knot = new LeashKnot(world, x, y, z);
        // forceSpawn is set before spawnEntity so the flag is already in place when the world adds
        // the knot.
        knot.forceSpawn = true;
        world.spawnEntity(knot);
        return knot;
    }

    public static LeashKnot findKnot(World2 world, int x, int y, int z)
    {
        int debugFlag = CreatureEntity.getDebugFlag();
    	int loopFlag = debugFlag;
        // The box reaches one block each way around (x, y, z); the tile check below keeps only a
        // knot on that exact block.
        List knots = world.getEntitiesWithinAABB(LeashKnot.class, AxisAlignedBB.create((double)x - 1.0D, (double)y - 1.0D, (double)z - 1.0D, (double)x + 1.0D, (double)y + 1.0D, (double)z + 1.0D));

        if (knots != null)
        {
            Iterator iterator = knots.iterator();
            boolean skipCheck = loopFlag != 0;

            while (skipCheck || iterator.hasNext())
            {
                skipCheck = false;
            	LeashKnot knot;
                knot = (LeashKnot)iterator.next();

                // The first knot in list order whose tile matches is returned, so when several
                // share a block, the one listed first wins.
                if (knot.tileX == x && knot.tileY == y && knot.tileZ == z)
                {
                    return knot;
                }
            }
        }

        return null;
    }
    private static final String decodedString = xorDecode(111, decodeChars(""));

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 84;
        }
        return chars;
    }
    private static String xorDecode(int key, char[] chars)
    {
        int length = chars.length;
        char[] buffer = chars;
        int current = key, i = 0;
        for (; length > i; current = key)
        {
            length = buffer.length;
            chars = buffer;
            key = current;
            buffer[i] = (char) (buffer[i] ^ current ^ (i % 7 == 1 ? 82 : i % 7 == 0 ? 18 : i % 7 == 2 ? 107 : i % 7 == 3 ? 53 : i % 7 == 4 ? 39 : i % 7 == 5 ? 116 : 84));
            i++;
        }
        chars = buffer;
        return new String(chars).intern();
    }
}
