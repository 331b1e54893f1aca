package unnamed;

import java.util.Iterator;
import java.util.Random;

public class RedstoneWireBlock3 extends SlotContainer
{
	private final Random random;
    public final int powered;

    protected RedstoneWireBlock3(int powered)
    {
    	super(Material.MATERIAL_SAND);
        this.random = new Random();
        this.powered = powered;
        this.setCreativeTab(CreativeTabs.fireProtection);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public int getRenderType()
    {
        return 22;
    }

    @Override
    public void updateBounds(WorldAccess world, int x, int y, int z)
    {
        int slot = ControlFlags2.getDefaultSlot();

        if (world.getBlock(x, y, z - 1) == this)
        {
            this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
            if (slot != 0) return;
        }

        if (world.getBlock(x, y, z + 1) == this)
        {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
            if (slot != 0) return;
        }

        if (world.getBlock(x - 1, y, z) == this)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
            if (slot != 0) return;
        }

        if (world.getBlock(x + 1, y, z) == this)
        {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
            if (slot != 0) return;
        }

        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    /**
     * Updates the facing of this chest and of the chests next to it.
     */
    @Override
    public void updateAt(World2 world, int x, int y, int z)
    {
        super.updateAt(world, x, y, z);
        this.updateConnections(world, x, y, z);
        Block north = world.getBlock(x, y, z - 1);
        Block south = world.getBlock(x, y, z + 1);
        Block west = world.getBlock(x - 1, y, z);
        Block east = world.getBlock(x + 1, y, z);

        if (north == this)
        {
            this.updateConnections(world, x, y, z - 1);
        }

        if (south == this)
        {
            this.updateConnections(world, x, y, z + 1);
        }

        if (west == this)
        {
            this.updateConnections(world, x - 1, y, z);
        }

        if (east == this)
        {
            this.updateConnections(world, x + 1, y, z);
        }
    }

    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack)
    {
        Block north = world.getBlock(x, y, z - 1);
        Block south = world.getBlock(x, y, z + 1);
        Block west = world.getBlock(x - 1, y, z);
        int state = ControlFlags2.getState();
        Block east = world.getBlock(x + 1, y, z);

        int facing = 0;
        int rotation = MathHelper2.floorDoubleInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;

        if (rotation == 0)
        {
            facing = 2;
        }

        if (rotation == 1)
        {
            facing = 5;
        }

        if (rotation == 2)
        {
            facing = 3;
        }

        if (rotation == 3)
        {
            facing = 4;
        }

        place:
        {
            if (north != this && south != this && west != this && east != this)
            {
                world.setBlockMetadataWithNotify(x, y, z, facing, 3);
                if (state == 0)
                {
                    break place;
                }
            }

            if ((north == this || south == this) && (facing == 4 || facing == 5))
            {
                if (north == this)
                {
                    world.setBlockMetadataWithNotify(x, y, z - 1, facing, 3);
                    if (state != 0)
                    {
                    	world.setBlockMetadataWithNotify(x, y, z + 1, facing, 3);
                    }
                }
                else
                {
                    world.setBlockMetadataWithNotify(x, y, z + 1, facing, 3);
                }

                world.setBlockMetadataWithNotify(x, y, z, facing, 3);
            }

            if ((west == this || east == this) && (facing == 2 || facing == 3))
            {
                if (west == this)
                {
                    world.setBlockMetadataWithNotify(x - 1, y, z, facing, 3);
                    if (state != 0)
                    {
                    	world.setBlockMetadataWithNotify(x + 1, y, z, facing, 3);
                    }
                }
                else
                {
                    world.setBlockMetadataWithNotify(x + 1, y, z, facing, 3);
                }

                world.setBlockMetadataWithNotify(x, y, z, facing, 3);
            }
        }

        if (stack.hasDisplayName())
        {
            ((ChestEntity)world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
        }
    }

    /**
     * Chooses the facing of the chest at the given position from its neighbours and stores it as metadata.
     */
    public void updateConnections(World2 world, int x, int y, int z)
    {
    	int state = ControlFlags2.getState();
        if (!world.isRemote)
        {
            Block north = world.getBlock(x, y, z - 1);
            Block south = world.getBlock(x, y, z + 1);
            Block west = world.getBlock(x - 1, y, z);
            Block east = world.getBlock(x + 1, y, z);
            int facing;

            choose:
            {
                if (north != this && south != this)
                {
                    if (west != this && east != this)
                    {
                        facing = 3;

                        if (north.canProvidePower() && !south.canProvidePower())
                        {
                            facing = 3;
                        }

                        if (south.canProvidePower() && !north.canProvidePower())
                        {
                            facing = 2;
                        }

                        if (west.canProvidePower() && !east.canProvidePower())
                        {
                            facing = 5;
                        }

                        if (!east.canProvidePower() || west.canProvidePower())
                        {
                            break choose;
                        }

                        facing = 4;
                        if (state == 0)
                        {
                            break choose;
                        }
                    }

                    Block otherNorth = world.getBlock(west == this ? x - 1 : x + 1, y, z - 1);
                    Block otherSouth = world.getBlock(west == this ? x - 1 : x + 1, y, z + 1);
                    facing = 3;
                    int otherMetadata;

                    if (west == this)
                    {
                        otherMetadata = world.getBlockMetadata(x - 1, y, z);
                        if (state != 0)
                        {
                        	otherMetadata = world.getBlockMetadata(x + 1, y, z);
                        }
                    }
                    else
                    {
                        otherMetadata = world.getBlockMetadata(x + 1, y, z);
                    }

                    if (otherMetadata == 2)
                    {
                        facing = 2;
                    }

                    if ((north.canProvidePower() || otherNorth.canProvidePower()) && !south.canProvidePower() && !otherSouth.canProvidePower())
                    {
                        facing = 3;
                    }

                    if (!south.canProvidePower() && !otherSouth.canProvidePower() || north.canProvidePower() || otherNorth.canProvidePower())
                    {
                    	break choose;
                    }

                    facing = 2;
                    if (state == 0)
                    {
                        break choose;
                    }
                }

                Block otherWest = world.getBlock(x - 1, y, north == this ? z - 1 : z + 1);
                Block otherEast = world.getBlock(x + 1, y, north == this ? z - 1 : z + 1);
                facing = 5;
                int otherMetadata;

                if (north == this)
                {
                    otherMetadata = world.getBlockMetadata(x, y, z - 1);
                    if (state != 0)
                    {
                    	otherMetadata = world.getBlockMetadata(x, y, z + 1);
                    }
                }
                else
                {
                    otherMetadata = world.getBlockMetadata(x, y, z + 1);
                }

                if (otherMetadata == 4)
                {
                    facing = 4;
                }

                if ((west.canProvidePower() || otherWest.canProvidePower()) && !east.canProvidePower() && !otherEast.canProvidePower())
                {
                    facing = 5;
                }

                if ((east.canProvidePower() || otherEast.canProvidePower()) && !west.canProvidePower() && !otherWest.canProvidePower())
                {
                    facing = 4;
                }
            }

            world.setBlockMetadataWithNotify(x, y, z, facing, 3);
        }
    }

    /**
     * A chest may be placed next to at most one chest, and not next to a chest that is already joined to another one.
     */
    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z)
    {
        int adjacent = 0;

        if (world.getBlock(x - 1, y, z) == this)
        {
            ++adjacent;
        }

        if (world.getBlock(x + 1, y, z) == this)
        {
            ++adjacent;
        }

        if (world.getBlock(x, y, z - 1) == this)
        {
            ++adjacent;
        }

        if (world.getBlock(x, y, z + 1) == this)
        {
            ++adjacent;
        }

        return adjacent > 1 ? false : ((this.hasConnectedNeighbor(world, x - 1, y, z)) ? false : ((this.hasConnectedNeighbor(world, x + 1, y, z)) ? false : ((this.hasConnectedNeighbor(world, x, y, z - 1)) ? false : (!this.hasConnectedNeighbor(world, x, y, z + 1)))));
    }

    private boolean hasConnectedNeighbor(World2 world, int x, int y, int z)
    {
        return world.getBlock(x, y, z) != this ? false : (world.getBlock(x - 1, y, z) == this ? true : (world.getBlock(x + 1, y, z) == this ? true : (world.getBlock(x, y, z - 1) == this ? true : world.getBlock(x, y, z + 1) == this)));
    }

    @Override
    public void neighborChanged(World2 world, int x, int y, int z, Block neighbor)
    {
        super.neighborChanged(world, x, y, z, neighbor);
        ChestEntity chest = (ChestEntity)world.getTileEntity(x, y, z);

        if (chest != null)
        {
            chest.invalidateCaches();
        }
    }

    /**
     * Ejects the contained items into the world and notifies the neighbours.
     */
    @Override
    public void onPlaced(World2 world, int x, int y, int z, Block block, int metadata)
    {
    	int state = ControlFlags2.getState();
        ChestEntity chest = (ChestEntity)world.getTileEntity(x, y, z);

        if (chest != null)
        {
            boolean skipSlotCheck = state != 0;

            for (int slot = 0; skipSlotCheck || slot < chest.getSize(); ++slot)
            {
                skipSlotCheck = false;
                ItemStack stack = chest.getStack(slot);

                if (stack != null)
                {
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;
                    boolean skipSizeCheck = state != 0;

                    while (skipSizeCheck || stack.stackSize > 0)
                    {
                        skipSizeCheck = false;
                        int count = this.random.nextInt(21) + 10;

                        if (count > stack.stackSize)
                        {
                            count = stack.stackSize;
                        }

                        stack.stackSize -= count;
                        ItemDrop drop = new ItemDrop(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItem(), count, stack.getItemDamage()));
                        float spread = 0.05F;
                        drop.motionX = (float) this.random.nextGaussian() * spread;
                        drop.motionY = (float) this.random.nextGaussian() * spread + 0.2F;
                        drop.motionZ = (float) this.random.nextGaussian() * spread;

                        if (stack.hasTagCompound())
                        {
                            drop.getItemStack().setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
                        }

                        world.spawnEntityInWorld(drop);
                    }
                }
            }

            world.notifyNeighbors(x, y, z, block);
        }

        super.onPlaced(world, x, y, z, block, metadata);
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        if (world.isRemote)
        {
            return true;
        }
        else
        {
            Inventory2 inventory = this.getContainer(world, x, y, z);

            if (inventory != null)
            {
                player.displayGuiChest(inventory);
            }

            return true;
        }
    }

    /**
     * Returns the inventory of this chest, joined with an adjacent chest, or null when it is blocked from above.
     */
    public Inventory2 getContainer(World2 world, int x, int y, int z)
    {
        Object inventory = (ChestEntity)world.getTileEntity(x, y, z);

        if (inventory == null)
        {
            return null;
        }
        else if (world.getBlock(x, y + 1, z).isNormalCube())
        {
            return null;
        }
        else if (hasEntityAbove(world, x, y, z))
        {
            return null;
        }
        else if (world.getBlock(x - 1, y, z) == this && (world.getBlock(x - 1, y + 1, z).isNormalCube() || hasEntityAbove(world, x - 1, y, z)))
        {
            return null;
        }
        else if (world.getBlock(x + 1, y, z) == this && (world.getBlock(x + 1, y + 1, z).isNormalCube() || hasEntityAbove(world, x + 1, y, z)))
        {
            return null;
        }
        else if (world.getBlock(x, y, z - 1) == this && (world.getBlock(x, y + 1, z - 1).isNormalCube() || hasEntityAbove(world, x, y, z - 1)))
        {
            return null;
        }
        else if (world.getBlock(x, y, z + 1) == this && (world.getBlock(x, y + 1, z + 1).isNormalCube() || hasEntityAbove(world, x, y, z + 1)))
        {
            return null;
        }
        else
        {
            if (world.getBlock(x - 1, y, z) == this)
            {
                inventory = new ConcatenatedSequence(decodedStrings[0], (ChestEntity)world.getTileEntity(x - 1, y, z), (Inventory2)inventory);
            }

            if (world.getBlock(x + 1, y, z) == this)
            {
                inventory = new ConcatenatedSequence(decodedStrings[1], (Inventory2)inventory, (ChestEntity)world.getTileEntity(x + 1, y, z));
            }

            if (world.getBlock(x, y, z - 1) == this)
            {
                inventory = new ConcatenatedSequence(decodedStrings[1], (ChestEntity)world.getTileEntity(x, y, z - 1), (Inventory2)inventory);
            }

            if (world.getBlock(x, y, z + 1) == this)
            {
                inventory = new ConcatenatedSequence(decodedStrings[1], (Inventory2)inventory, (ChestEntity)world.getTileEntity(x, y, z + 1));
            }

            return (Inventory2)inventory;
        }
    }

    /**
     * Returns a new instance of a block's tile entity class. Called on placing the block.
     */
    @Override
    public TileEntity resolve(World2 world, int metadata)
    {
        return new ChestEntity();
    }

    /**
     * Only chests of type 1 provide a redstone signal.
     */
    @Override
    public boolean isSignalSource()
    {
        if (this.powered == 1)
        {
            return true;
        }
        return false;
    }

    @Override
    public int getWeakPower(WorldAccess world, int x, int y, int z, int side)
    {
        if (!this.isSignalSource())
        {
            return 0;
        }
        return MathHelper2.clampInt(((ChestEntity)world.getTileEntity(x, y, z)).viewerCount, 0, 15);
    }

    @Override
    public int getStrongPower(WorldAccess world, int x, int y, int z, int side)
    {
        return side == 1 ? this.getWeakPower(world, x, y, z, side) : 0;
    }

    private static boolean hasEntityAbove(World2 world, int x, int y, int z)
    {
        Iterator iterator = world.getEntitiesWithinAABB(EntityPassiveBeast.class, AxisAlignedBB.create(x, y + 1, z, x + 1, y + 2, z + 1)).iterator();

        while (iterator.hasNext())
        {
            EntityPassiveBeast entity = (EntityPassiveBeast)iterator.next();

            if (entity.isSitting())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasComparatorInput()
    {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World2 world, int x, int y, int z, int side)
    {
        return Container.getRedstoneSignal(this.getContainer(world, x, y, z));
    }

    @Override
    public void registerIcons(IIconRegister iconRegister)
    {
        this.blockIcon = iconRegister.registerIcon(decodedStrings[3]);
    }

    private static final String[] decodedStrings;
    private static final String label;

    private static char[] prepareKey(String keyData)
    {
        char[] ret = keyData.toCharArray();

        if (ret.length < 2)
        {
            ret[0] = (char) (ret[0] ^ 0x35);
        }

        return ret;
    }

    private static String xorDecode(int key, char[] ret)
    {
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = (char) ((int) ret[i] ^ (i % 7 == 0 ? key ^ 0x1b :
                    (i % 7 == 1 ? key ^ 0x5b :
                    (i % 7 == 2 ? key ^ 0x49 :
                    (i % 7 == 3 ? key ^ 0x77 :
                    (i % 7 == 4 ? key ^ 0x4a :
                    (i % 7 == 5 ? key ^ 0x78 :
                    key ^ 0x35)))))));
        }

        return new String(ret).intern();
    }

    // Decodes the length-prefixed chunks of two encoded strings into decodedStrings.
    static
    {
        String[] strings = new String[4];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0015';
        int position = -1;

        outer:
        while (true)
        {
            int key = 122;
            ++position;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;

            while (true)
            {
                String decoded = xorDecode(key, prepareKey(chunk));

                switch (stage)
                {
                    case 0:
                        strings[index++] = decoded;
                        if ((position += chunkLength) < encodedLength)
                        {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        decodedStrings = strings;
                        label = decodedStrings[2];
                        break outer;

                    default:
                        strings[index++] = decoded;
                        if ((position += chunkLength) < encodedLength)
                        {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u000b';
                        position = -1;
                        break;
                }

                key = 37;
                ++position;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }
}
