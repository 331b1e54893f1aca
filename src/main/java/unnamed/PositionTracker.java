/*
 * Tracks one entity's position and marks nearby 16-block cells dirty on a Source3 as it moves. The
 * constructor fixes a vertical offset taken from the entity, and update() turns the entity
 * position into a shifted point. When that point moves more than 0.1 on any axis, or the entity
 * level changes, update() rechecks for water and picks up to eight cells around the point. It
 * marks each chosen cell and marks once more every cell that dropped out since the last update.
 * The set of cells from each update is kept for the next one, so update() should be called on
 * every tick or move.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

// Entity position tracker — caches current position, block coords, nearby entity level, water check, neighbor chunk detection

public class PositionTracker
{

    public Entity entityRef = null;
    /**
     * Vertical offset read once from the entity in the constructor; update() adds it to posY.
     */
    public double playerX = 0.0D;
    /**
     * Starts far from any real coordinate so the first update always counts as a change.
     */
    public double lastX = -2.147483648E9D;
    public double lastY = -2.147483648E9D;
    public double lastZ = -2.147483648E9D;
    public int lastSection = 0;
    public boolean nearWater = false;
    
    public long lastUpdateTime = 0L;
    /**
     * Cells marked by the previous update, held so the next update can mark the ones it no longer
     * covers.
     */
    public Set changedPositions = new HashSet();

    public PositionTracker(Entity var1)
    {
        this.entityRef = var1;
        this.playerX = var1.getYOffset();
    }

    // Updates position tracking data from entity
    public void update(Source3 var1)
    {
        // When throttling applies, runs at most once every 500 ms; a skipped call leaves every
        // cached value unchanged.
        if (ArrayUtils2.shouldThrottle())
        {
            long var2 = System.currentTimeMillis();

            if (var2 < this.lastUpdateTime + 500L)
            {
                return;
            }

            this.lastUpdateTime = var2;
        }

        double var4 = this.entityRef.posX - 0.5D;
        double var6 = this.entityRef.posY - 0.5D + this.playerX;
        double var8 = this.entityRef.posZ - 0.5D;
        int var10 = NearbyEntityTracker.getEntityLevel(this.entityRef);
        // A change in level alone forces a refresh even when the entity stands still.
        boolean var11 = Math.abs(var4 - this.lastX) > 0.1D || Math.abs(var6 - this.lastY) > 0.1D || Math.abs(var8 - this.lastZ) > 0.1D || this.lastSection != var10;

        if (!var11)
        {
            return;
        }

        this.lastX = var4;
        this.lastY = var6;
        this.lastZ = var8;
        this.lastSection = var10;
        this.nearWater = false;
        ServerWorld var12 = var1.world;

        if (var12 != null)
        {
            // Compares against the block at the floored point, so the point 3.4, 63.9, -0.2 tests
            // block 3, 63, -1.
            this.nearWater = var12.getBlock(MathHelper2.floorDoubleInt(var4), MathHelper2.floorDoubleInt(var6), MathHelper2.floorDoubleInt(var8)) == Blocks.water;
        }

        HashSet var14 = new HashSet();

        // Level 0 or less marks no cells, so the swap below empties the set after marking the old
        // cells once more.
        if (var10 > 0)
        {
            // Picks the neighbour on whichever side is nearer within the 16-block cell: local x 8
            // to 15 gives EAST and 0 to 7 gives WEST, and the same rule applies on Y and Z.
            Direction var15 = (MathHelper2.floorDoubleInt(var4) & 15) >= 8 ? Direction.EAST : Direction.WEST;
            Direction var16 = (MathHelper2.floorDoubleInt(var6) & 15) >= 8 ? Direction.UP : Direction.DOWN;
            Direction var17 = (MathHelper2.floorDoubleInt(var8) & 15) >= 8 ? Direction.SOUTH : Direction.NORTH;
            Direction var18 = var15;
            BlockPos var19 = new BlockPos(MathHelper2.floorDoubleInt(var4), MathHelper2.floorDoubleInt(var6), MathHelper2.floorDoubleInt(var8));
            // Rounds each coordinate down to a multiple of 16 with floor division, so -1 maps to
            // -16 rather than 0.
            BlockPos var20 = new BlockPos(MathHelper2.floorDivInt(var19.getX(), 16) * 16, MathHelper2.floorDivInt(var19.getY(), 16) * 16, MathHelper2.floorDivInt(var19.getZ(), 16) * 16);
            // The seven offsets together with the base give a 2x2x2 block of cells: the base, its
            // X, Z and XZ neighbours, and the same four shifted along the vertical direction.
            BlockPos var21 = offset(var20, var18);
            BlockPos var22 = offset(var20, var17);
            BlockPos var23 = offset(var21, var17);
            BlockPos var24 = offset(var20, var16);
            BlockPos var25 = offset(var24, var18);
            BlockPos var26 = offset(var24, var17);
            BlockPos var27 = offset(var25, var17);
            this.markBlock(var1, var20, this.changedPositions, var14);
            this.markBlock(var1, var21, this.changedPositions, var14);
            this.markBlock(var1, var22, this.changedPositions, var14);
            this.markBlock(var1, var23, this.changedPositions, var14);
            this.markBlock(var1, var24, this.changedPositions, var14);
            this.markBlock(var1, var25, this.changedPositions, var14);
            this.markBlock(var1, var26, this.changedPositions, var14);
            this.markBlock(var1, var27, this.changedPositions, var14);
        }

        // Runs after the markBlock calls have removed every still-covered cell from the old set,
        // so only the cells that dropped out are marked again.
        this.notifyChanged(var1);
        this.changedPositions = var14;
    }

    public Direction opposite(Direction var1)
    {
        // The result depends on how FacingIndexMap.directionIndex maps the ordinal to 1 to 6; any
        // other value returns DOWN.
        switch (FacingIndexMap.directionIndex[var1.ordinal()])
        {
            case 1:
                return Direction.UP;

            case 2:
                return Direction.DOWN;

            case 3:
                return Direction.SOUTH;

            case 4:
                return Direction.NORTH;

            case 5:
                return Direction.WEST;

            case 6:
                return Direction.EAST;

            default:
                return Direction.DOWN;
        }
    }

    public static BlockPos offset(BlockPos var0, Direction var1)
    {
        // Steps one whole 16-block cell by adding 16 times each of the direction's offsets to the
        // corner.
        return new BlockPos(var0.getX() + var1.getOffsetX() * 16, var0.getY() + var1.getOffsetY() * 16, var0.getZ() + var1.getOffsetZ() * 16);
    }

    /**
     * Marks the centre of the cell at corner var2, moves the cell out of the old set var3 into the
     * new set var4, and skips either set when it is null.
     */
    public void markBlock(Source3 var1, BlockPos var2, Set var3, Set var4)
    {
        if (var2 != null)
        {
            var1.markDirty(var2.getX() + 8, var2.getY() + 8, var2.getZ() + 8);

            if (var3 != null)
            {
                var3.remove(var2);
            }

            if (var4 != null)
            {
                var4.add(var2);
            }
        }
    }

    public void notifyChanged(Source3 var1)
    {
        BlockPos var3;

        // Marks each cell left in the old set, passing null sets so the set being iterated is not
        // changed.
        for (Iterator var2 = this.changedPositions.iterator(); var2.hasNext(); this.markBlock(var1, var3, (Set)null, (Set)null))
        {
            var3 = (BlockPos)var2.next();
        }
    }

    public Entity getEntity()
    {
        return this.entityRef;
    }

    public double getX()
    {
        return this.lastX;
    }

    public double getY()
    {
        return this.lastY;
    }

    public double getZ()
    {
        return this.lastZ;
    }

    public int getSection()
    {
        return this.lastSection;
    }

    public boolean isNearWater()
    {
        return this.nearWater;
    }

    public double getPlayerX()
    {
        return this.playerX;
    }

    @Override
    public String toString()
    {
        // Joins two decoded labels with the entity and the vertical offset.
        return strings[0] + this.entityRef + strings[1] + this.playerX;
    }

    private static final String[] strings;

    /**
     * Splits the packed text into chunks. The first chunk has a fixed length, and each later
     * chunk's length is the character just before it; each chunk is decoded into the next slot of
     * the table.
     */
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\b';
        int offset = -1;

        while (true)
        {
            ++offset;
            decoded[count++] = decode(21, toChars(packed.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        strings = decoded;
    }

    /**
     * Applies one more XOR to chunks shorter than two characters.
     */
    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x40;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        // XORs each character with the key combined with a mask that repeats every seven
        // positions, then interns the result.
        for (int index = 0; index < chars.length; ++index)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 35;
                    break;

                case 1:
                    mask = 76;
                    break;

                case 2:
                    mask = 106;
                    break;

                case 3:
                    mask = 3;
                    break;

                case 4:
                    mask = 116;
                    break;

                case 5:
                    mask = 99;
                    break;

                default:
                    mask = 64;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

}
