package unnamed;

import java.util.Random;

public class FireBlock extends Block
{
    /** Per-block odds of spreading fire to a nearby air block; a non-zero value marks the block as flammable. */
    private int[] fireOdds;
    /**
     * Per-block odds of catching fire from an adjacent fire. The odds are compared against a nextInt(odds) roll, so
     * the higher the number the more likely a tick will cause fire to catch.
     */
    private int[] encouragement;

    /** Icons of this block. */
    private PointAccess[] textures;

    private static final String extraName;

    private static final String[] names;

    static {
        String[] encodedValues = new String[7];
        int instructionCursor = 0;
        String encodedData = "";
        int len = encodedData.length();
        char chunkLen = '\n';
        int pos = -1;
        decode:
        while (true) {
            int key = 19;
            String chunk = encodedData.substring(++pos, pos + chunkLen);
            int state = -1;
            while (true) {
                String decoded = decodeString(key, decodeChars(chunk));
                switch (state) {
                    case 0:
                        encodedValues[instructionCursor++] = decoded;

                        pos += chunkLen;
                        if (pos < len) {
                            chunkLen = encodedData.charAt(pos);
                            break;
                        }
                        names = encodedValues;
                        extraName = names[5];
                        break decode;
                    default:
                        encodedValues[instructionCursor++] = decoded;

                        pos += chunkLen;
                        if (pos < len) {
                            chunkLen = encodedData.charAt(pos);
                            continue decode;
                        }

                        encodedData = "";
                        len = encodedData.length();
                        chunkLen = '\u000b';
                        pos = -1;
                        break;
                }

                // the second table uses its own key
                key = 87;
                chunk = encodedData.substring(++pos, pos + chunkLen);
                state = 0;
            }
        }
    }

    protected FireBlock()
    {
        super(Material.MATERIAL_WEB);

        this.fireOdds = new int[3000];
        this.encouragement = new int[3000];
        this.setTickRandomly(true);
    }

    /**
     * Registers the fire odds of the flammable blocks.
     */
    public static void registerFireOdds()
    {
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.planks), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.doubleWoodenSlab), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.woodenSlab), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.fence), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.oakStairs), 5, 20);
        int state = ControlFlags2.getState();
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.birchStairs), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.spruceStairs), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.jungleStairs), 5, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.log), 5, 5);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.log2), 5, 5);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.leaves), 30, 60);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.leaves2), 30, 60);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.bookshelf), 30, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.tnt), 15, 100);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.tallgrass), 60, 100);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.doublePlant), 60, 100);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.yellowFlower), 60, 100);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.redFlower), 60, 100);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.wool), 30, 60);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.vine), 15, 100);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.coalBlock), 5, 5);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.hayBlock), 60, 20);
        Blocks.fire.setFireOdds(Block.getIdFromBlock(Blocks.carpet), 60, 20);
        if (RuntimeFlags.getFlag() == 0) {
            state++;
            ControlFlags2.setState(state);
        }
    }

    /**
     * This method is called to set a specific fireLevel to a block
     */
    public void setFireOdds(int id, int encourageOdds, int catchOdds)
    {
        this.fireOdds[id] = encourageOdds;
        this.encouragement[id] = catchOdds;
    }

    /**
     * Gets the bounding box of this Block type at the given location.
     */
    @Override
    public AxisAlignedBB createTileEntity(World2 par1World, int par2, int par3, int par4)
    {
        return null;
    }

    /**
     * Is this block (a) opaque and (b) a full 1m cube?
     */
    @Override
    public boolean isSolid()
    {
        return false;
    }

    /**
     * If this block doesn't render as an ordinary block it will return False (examples: signs, buttons, stairs, etc)
     */
    @Override
    public boolean isOpaque()
    {
        return false;
    }

    /**
     * Gets the render type of this block.
     */
    @Override
    public int getRenderType()
    {
        return 3;
    }

    /**
     * How many world ticks before ticking
     */
    @Override
    public int tickRate(World2 par1World)
    {
        return 30;
    }

    /**
     * Returns the quantity of items to drop on block destruction.
     */
    @Override
    public int quantityDropped(Random par1Random)
    {
        return 0;
    }

    /**
     * Ticks the block if it's been scheduled
     */
    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        int state = ControlFlags2.getState();
        if (world.getGameRules().getBoolean(names[3])) {
            boolean permanent = world.getBlockState(x, y - 1, z) == Blocks.netherrack;

            if (world.provider instanceof SurfaceWorldProvider && world.getBlockState(x, y - 1, z) == Blocks.bedrock)
                permanent = true;

            if (!this.canPlaceBlockAt(world, x, y, z))
                world.setBlockToAir(x, y, z);

            if (!permanent && world.isRaining() && (world.isRainingAt(x, y, z) || world.isRainingAt(x - 1, y, z)
                    || world.isRainingAt(x + 1, y, z) || world.isRainingAt(x, y, z - 1)
                    || world.isRainingAt(x, y, z + 1))) {
                world.setBlockToAir(x, y, z);
                if (state == 0)
                    return;
            }

            int age = world.getBlockMeta(x, y, z);

            if (age < 15)
                world.setBlockMeta(x, y, z, age + random.nextInt(3) / 2, 4);

            // reschedule
            world.scheduleUpdate(x, y, z, this, this.tickRate(world) + random.nextInt(10));

            if (!permanent && !this.hasFlammableNeighbour(world, x, y, z)) {
                if (World2.hasSolidTop(world, x, y - 1, z) && age <= 3)
                    return;
                world.setBlockToAir(x, y, z);
                if (state == 0)
                    return;
            }

            if (!permanent && !this.isFlammable(world, x, y - 1, z) && age == 15 && random.nextInt(4) == 0) {
                world.setBlockToAir(x, y, z);
                if (state == 0)
                    return;
            }

            boolean humidPenalty = world.isHumidAt(x, y, z);

            int oddsOffset = 0;
            if (humidPenalty)
                oddsOffset = -50;
            this.tryCatchFire(world, x + 1, y, z, 300 + oddsOffset, random, age);
            this.tryCatchFire(world, x - 1, y, z, 300 + oddsOffset, random, age);
            this.tryCatchFire(world, x, y - 1, z, 250 + oddsOffset, random, age);
            this.tryCatchFire(world, x, y + 1, z, 250 + oddsOffset, random, age);
            this.tryCatchFire(world, x, y, z - 1, 300 + oddsOffset, random, age);
            this.tryCatchFire(world, x, y, z + 1, 300 + oddsOffset, random, age);
            for (int blockX = x - 1; blockX <= x + 1; ++blockX) {
                for (int blockZ = z - 1; blockZ <= z + 1; ++blockZ) {
                    for (int blockY = y - 1; blockY <= y + 4; ++blockY) {
                        if (blockX != x || blockY != y || blockZ != z) {
                            int heightOdds = 100;

                            // spreading upwards gets harder with height
                            if (blockY > y + 1)
                                heightOdds += (blockY - (y + 1)) * 100;

                            int encourage = this.getNeighbourEncouragement(world, blockX, blockY, blockZ);

                            if (encourage > 0)
                            {
                                int spreadChance = (encourage + 40 + world.weather.getWeatherLevel() * 7) / (age + 30);
                                if (humidPenalty) {
                                    spreadChance /= 2;
                                }

                                if (spreadChance > 0 && random.nextInt(heightOdds) <= spreadChance && (!world.isRaining() || !world.isRainingAt(blockX, blockY, blockZ))
                                        && !world.isRainingAt(blockX - 1, blockY, z) && !world.isRainingAt(blockX + 1, blockY, blockZ)
                                        && !world.isRainingAt(blockX, blockY, blockZ - 1) && !world.isRainingAt(blockX, blockY, blockZ + 1)) {
                                    int newAge = age + random.nextInt(5) / 4;

                                    if (newAge > 15)
                                        newAge = 15;

                                    world.setBlock(blockX, blockY, blockZ, this, newAge, 3);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasDefaultTile()
    {
        return false;
    }

    private void tryCatchFire(World2 world, int x, int y, int z, int odds, Random random, int age) {
        int catchOdds = this.encouragement[Block.getIdFromBlock(world.getBlockState(x, y, z))];
        int slot = ControlFlags2.getDefaultSlot();

        // more encouragement means more catches
        if (random.nextInt(odds) < catchOdds) {
            boolean explosive = world.getBlockState(x, y, z) == Blocks.tnt;

            if (random.nextInt(age + 10) < 5 && !world.isRainingAt(x, y, z)) {
                int newAge = age + random.nextInt(5) / 4;

                if (newAge > 15)
                    newAge = 15;

                world.setBlock(x, y, z, this, newAge, 3);

                if (slot == 0) world.setBlockToAir(x, y, z);
            } else
                world.setBlockToAir(x, y, z);

            if (explosive)
                Blocks.tnt.onBlockDestroyedByPlayer(world, x, y, z, 1);
        }
    }

    /**
     * Returns true if one of the neighbor blocks is burnable.
     */
    private boolean hasFlammableNeighbour(World2 world, int x, int y, int z) {
        return this.isFlammable(world, x + 1, y, z) ? true : (this.isFlammable(world, x - 1, y, z) ? true
                : (this.isFlammable(world, x, y - 1, z) ? true
                : (this.isFlammable(world, x, y + 1, z) ? true : this.isFlammable(world, x, y, z - 1) ?
                true : this.isFlammable(world, x, y, z + 1))));
    }
    /**
     * Gets the most encouraging neighbor block
     */
    private int getNeighbourEncouragement(World2 world, int x, int y, int z) {
        int initial = 0;

        if (!world.isAir(x, y, z))
            return 0;
        else {
            int best = this.getMaxEncouragement(world, x + 1, y, z, initial);
            best = this.getMaxEncouragement(world, x - 1, y, z, best);
            best = this.getMaxEncouragement(world, x, y - 1, z, best);
            best = this.getMaxEncouragement(world, x, y + 1, z, best);
            best = this.getMaxEncouragement(world, x, y, z - 1, best);
            best = this.getMaxEncouragement(world, x, y, z + 1, best);
            return best;
        }
    }

    @Override
    public boolean isReplaceable()
    {
        return false;
    }

    /**
     * Gets if the block at the given position is flammable.
     */
    public boolean isFlammable(WorldAccess par1IBlockAccess, int par2, int par3, int par4)
    {
        return this.fireOdds[Block.getIdFromBlock(par1IBlockAccess.getBlockState(par2, par3, par4))] > 0;
    }

    /**
     * Gets the bigger of two encouragements: the one of the block at the given position and the one passed in.
     */
    public int getMaxEncouragement(World2 par1World, int par2, int par3, int par4, int par5)
    {
        int i1 = this.fireOdds[Block.getIdFromBlock(par1World.getBlockState(par2, par3, par4))];
        return i1 > par5 ? i1 : par5;
    }

    /**
     * Checks if this block can be placed exactly at the given position.
     */
    @Override
    public boolean canPlaceBlockAt(World2 par1World, int par2, int par3, int par4)
    {
        return World2.hasSolidTop(par1World, par2, par3 - 1, par4) || this.hasFlammableNeighbour(par1World, par2, par3, par4);
    }

    /**
     * Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
     * their own) Args: x, y, z, neighbor block
     */
    @Override
    public void onNeighborBlockChange(World2 par1World, int par2, int par3, int par4, Block par5)
    {
        if (!World2.hasSolidTop(par1World, par2, par3 - 1, par4) && !this.hasFlammableNeighbour(par1World, par2, par3, par4))
            par1World.setBlockToAir(par2, par3, par4);
    }

    /**
     * Called whenever the block is added into the world. Args: world, x, y, z
     */
    @Override
    public void onBlockAdded(World2 par1World, int par2, int par3, int par4)
    {
        int state = ControlFlags2.getState();
        if (par1World.provider.dimensionId > 0 || !((NetherPortalBlock) Blocks.portal).tryBuildFrame(par1World, par2, par3, par4)) {
            if (!World2.hasSolidTop(par1World, par2, par3 - 1, par4) && !this.hasFlammableNeighbour(par1World, par2, par3, par4)) {
                par1World.setBlockToAir(par2, par3, par4);
                if (state == 0)
                    return;
            }
            par1World.scheduleUpdate(par2, par3, par4, this, this.tickRate(par1World) + par1World.random.nextInt(10));
        }
    }

    /**
     * A randomly called display update to be able to add particles or other items for display
     */
    @Override
    public void randomDisplayTick(World2 par1World, int par2, int par3, int par4, Random par5Random)
    {
        int slot = ControlFlags2.getDefaultSlot();
        if (par5Random.nextInt(24) == 0) {
            par1World.playSound(par2 + 0.5F, par3 + 0.5F, par4 + 0.5F, names[1], 1.0F + par5Random.nextFloat(), par5Random.nextFloat() * 0.7F + 0.3F, false);
        }

        if (!World2.hasSolidTop(par1World, par2, par3 - 1, par4) && !Blocks.fire.isFlammable(par1World, par2, par3 - 1, par4)) {
            int i1;
            float f3;
            float f4;
            float f5;
            if (Blocks.fire.isFlammable(par1World, par2 - 1, par3, par4)) {
                for (i1 = 0; i1 < 2; ++i1) {
                    f3 = (float) par2 + par5Random.nextFloat() * 0.1F;
                    f4 = (float) par3 + par5Random.nextFloat();
                    f5 = (float) par4 + par5Random.nextFloat();
                    par1World.spawnParticle(names[0], f3, f4, f5, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.fire.isFlammable(par1World, par2 + 1, par3, par4)) {
                for (i1 = 0; i1 < 2; ++i1) {
                    f3 = (float) (par2 + 1) - par5Random.nextFloat() * 0.1F;
                    f4 = (float) par3 + par5Random.nextFloat();
                    f5 = (float) par4 + par5Random.nextFloat();
                    par1World.spawnParticle(names[6], f3, f4, f5, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.fire.isFlammable(par1World, par2, par3, par4 - 1)) {
                for (i1 = 0; i1 < 2; ++i1) {
                    f3 = (float) par2 + par5Random.nextFloat();
                    f4 = (float) par3 + par5Random.nextFloat();
                    f5 = (float) par4 + par5Random.nextFloat() * 0.1F;
                    par1World.spawnParticle(names[6], f3, f4, f5, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.fire.isFlammable(par1World, par2, par3, par4 + 1)) {
                for (i1 = 0; i1 < 2; ++i1) {
                    f3 = (float) par2 + par5Random.nextFloat();
                    f4 = (float) par3 + par5Random.nextFloat();
                    f5 = (float) (par4 + 1) - par5Random.nextFloat() * 0.1F;
                    par1World.spawnParticle(names[6], f3, f4, f5, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.fire.isFlammable(par1World, par2, par3 + 1, par4)) {
                for (i1 = 0; i1 < 2; ++i1) {
                    f3 = (float) par2 + par5Random.nextFloat();
                    f4 = (float) (par3 + 1) - par5Random.nextFloat() * 0.1F;
                    f5 = (float) par4 + par5Random.nextFloat();
                    par1World.spawnParticle(names[6], f3, f4, f5, 0.0D, 0.0D, 0.0D);
                }
                if (slot != 0) return;
            } else {
                return;
            }
        }

        for (int l = 0; l < 3; ++l) {
            float f = (float) par2 + par5Random.nextFloat();
            float f1 = (float) par3 + par5Random.nextFloat() * 0.5F + 0.5F;
            float f2 = (float) par4 + par5Random.nextFloat();
            par1World.spawnParticle(names[6], f, f1, f2, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Registers the icons of this block with the given IconRegister.
     */
    @Override
    public void registerIcons(IIconRegister register) {
        PointAccess[] icons = new PointAccess[2];

        StringBuilder builder = new StringBuilder(String.valueOf(this.getTextureName()));
        String[] parts = names;
        icons[0] = register.registerIcon(builder.append(parts[4]).toString());
        icons[1] = register.registerIcon(new StringBuilder(String.valueOf(this.getTextureName())).append(parts[2]).toString());
        this.textures = icons;
    }

    /**
     * Gets an icon from given index.
     */
    public PointAccess getIconByIndex(int par1)
    {
        return this.textures[par1];
    }

    /**
     * Retrieves a texture based on the Block side passed in, and some sort of meta reference passed in.  Args:
     * blockSide, metaByte
     */
    @Override
    public PointAccess getIcon(int par1, int par2)
    {
        return this.textures[0];
    }

    /**
     * Returns the drop type of this block.
     */
    @Override
    public DropType getItemDropped(int par1)
    {
        return DropType.FIRE;
    }

    private static char[] decodeChars(String encodedString) {
        char[] chars = encodedString.toCharArray();

        if (chars.length < 2)
            chars[0] ^=(byte)88;

        return chars;
    }

    private static String decodeString(int i, char[] chars) {
        int length = chars.length;
        for (int j = 0; length > j; j++) {
            char c = chars[j];

            switch (0 ^ j % 7) {
                case 0: c ^=  (byte) 121;
                    break;
                case 1: c ^=  (byte) 45;
                    break;
                case 2: c ^=  (byte) 75;
                    break;
                case 3: c ^=  (byte) 77;
                    break;
                case 4: c ^=  (byte) 95;
                    break;
                case 5: c ^=  (byte) 53;
                    break;
                default: c ^=  (byte) 88;
            }

            chars[j] = (char)(c ^ (0 ^ i));
        }

        return new String(chars).intern();
    }
}
