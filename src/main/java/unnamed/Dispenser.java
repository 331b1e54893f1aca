package unnamed;

import java.util.Random;

public class Dispenser extends SlotContainer
{
    /** The random generator used by dispenser to drop item's at random positions. */
    private final Random random = new Random();

    /** Whether this is the lit variant. */
    private final boolean lit;

    /** Set while the block is swapped internally, so its contents are kept. */
    private static boolean replacing;
    private PointAccess topIcon;
    private PointAccess frontIcon;

    private static final String LAST_STRING;
    private static final String[] STRINGS;

    static
    {
        String[] ss = new String[9];
        int i = 0;
        String s = "";
        int length = "".length();
        char c = '\u0005';
        int pos = -1;

        while (true)
        {
            pos++;
            ss[i++] = decode(103, toChars(s.substring(pos, pos + c)));

            if ((pos += c) >= length)
            {
                break;
            }

            c = s.charAt(pos);
        }

        s = "";
        length = "".length();
        c = '\u0011';
        pos = -1;

        while (true)
        {
            pos++;
            ss[i++] = decode(84, toChars(s.substring(pos, pos + c)));

            if ((pos += c) >= length)
            {
                break;
            }

            c = s.charAt(pos);
        }

        STRINGS = ss;
        LAST_STRING = STRINGS[8];
    }

    protected Dispenser(final boolean isLit)
    {
        super(Material.MATERIAL_GRAVEL);
        this.lit = isLit;
    }

    /**
     * Returns the item that this block should drop when harvested.
     */
    @Override
    public Item2 getItemDrop(final int meta, final Random rand, final int fortune)
    {
        return Item2.getItemFromBlock(Blocks.dispenser);
    }

    /**
     * Called when the block is added to the world.
     */
    @Override
    public void onBlockAdded(final World2 world, final int x, final int y, final int z)
    {
        super.onBlockAdded(world, x, y, z);
        this.setDefaultFacing(world, x, y, z);
    }

    /**
     * Turns the block to face away from an opaque neighbour.
     */
    private void setDefaultFacing(final World2 world, final int x, final int y, final int z)
    {
        if (!world.isRemote)
        {
            final Block north = world.getBlock(x, y, z - 1);
            final Block south = world.getBlock(x, y, z + 1);
            final Block west = world.getBlock(x - 1, y, z);
            final Block east = world.getBlock(x + 1, y, z);
            int facing = 3;

            if (north.isOpaque() && !south.isOpaque()) facing = 3;
            if (south.isOpaque() && !north.isOpaque()) facing = 2;
            if (west.isOpaque() && !east.isOpaque()) facing = 5;
            if (east.isOpaque() && !west.isOpaque()) facing = 4;

            world.setBlockMetadata(x, y, z, facing, 2);
        }
    }

    @Override
    public PointAccess getIcon(final int side, final int meta)
    {
        return side == 1 ? this.topIcon : (side == 0 ? this.topIcon : (side != meta ? this.sideIcon : this.frontIcon));
    }

    @Override
    public void registerIcons(final IIconRegister iconRegister)
    {
        this.sideIcon = iconRegister.registerIcon(STRINGS[3]);
        this.frontIcon = iconRegister.registerIcon(this.lit ? STRINGS[2] : STRINGS[7]);
        this.topIcon = iconRegister.registerIcon(STRINGS[6]);
    }

    /**
     * A randomly called display update to be able to add particles or other items for display
     */
    @Override
    public void randomDisplayTick(final World2 world, final int x, final int y, final int z, final Random rand)
    {
        final int gating = ControlFlags2.getState();

        if (this.lit)
        {
            final int meta = world.getBlockMetadata(x, y, z);
            final float f = (float)x + 0.5F;
            final float f1 = (float)y + 0.0F + rand.nextFloat() * 6.0F / 16.0F;
            final float f2 = (float)z + 0.5F;
            final float f3 = 0.52F;
            final float f4 = rand.nextFloat() * 0.6F - 0.3F;

            if (meta == 4)
            {
                world.spawnParticle(STRINGS[5], (double)(f - f3), (double)f1, (double)(f2 + f4), 0.0D, 0.0D, 0.0D);
                world.spawnParticle(STRINGS[0], (double)(f - f3), (double)f1, (double)(f2 + f4), 0.0D, 0.0D, 0.0D);
                if (gating == 0) return;
            }

            if (meta == 5)
            {
                world.spawnParticle(STRINGS[1], (double)(f + f3), (double)f1, (double)(f2 + f4), 0.0D, 0.0D, 0.0D);
                world.spawnParticle(STRINGS[4], (double)(f + f3), (double)f1, (double)(f2 + f4), 0.0D, 0.0D, 0.0D);
                if (gating == 0) return;
            }

            if (meta == 2)
            {
                world.spawnParticle(STRINGS[1], (double)(f + f4), (double)f1, (double)(f2 - f3), 0.0D, 0.0D, 0.0D);
                world.spawnParticle(STRINGS[4], (double)(f + f4), (double)f1, (double)(f2 - f3), 0.0D, 0.0D, 0.0D);
                if (gating == 0) return;
            }

            if (meta == 3)
            {
                world.spawnParticle(STRINGS[1], (double)(f + f4), (double)f1, (double)(f2 + f3), 0.0D, 0.0D, 0.0D);
                world.spawnParticle(STRINGS[4], (double)(f + f4), (double)f1, (double)(f2 + f3), 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, final AbstractPlayer player, final int side, final float hitX, final float hitY, final float hitZ)
    {
        if (world.isRemote) return true;

        final DispenserTileEntity tileentitydispenser = (DispenserTileEntity)world.getTileEntity(x, y, z);
        if (tileentitydispenser != null) player.displayDispenser(tileentitydispenser);

        return true;
    }

    /**
     * Swaps between the lit and unlit block, keeping the metadata and the tile entity.
     */
    public static void setState(final boolean isLit, final World2 world, final int x, final int y, final int z)
    {
        final int meta = world.getBlockMetadata(x, y, z);
        final int gating = ControlFlags2.getState();
        final TileEntity tileEntity = world.getTileEntity(x, y, z);

        replacing = true;

        if (isLit)
        {
            world.setBlock(x, y, z, Blocks.litDispenser);
            if (gating != 0) world.setBlock(x, y, z, Blocks.dispenser);
        }
        else world.setBlock(x, y, z, Blocks.dispenser);

        replacing = false;

        world.setBlockMetadata(x, y, z, meta, 2);

        if (tileEntity != null)
        {
            tileEntity.updateBlockInfo();
            world.setTileEntity(x, y, z, tileEntity);
        }
    }

    @Override
    public TileEntity resolve(final World2 world, final int meta)
    {
        return new DispenserTileEntity();
    }

    /**
     * called when the block is placed by entity living
     */
    @Override
    public void onBlockPlacedBy(final World2 world, final int x, final int y, final int z, final CreatureEntity placer, final ItemStack stack)
    {
        final int facing = MathHelper2.floorDoubleInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;

        if (facing == 0) world.setBlockMetadata(x, y, z, 2, 2);
        if (facing == 1) world.setBlockMetadata(x, y, z, 5, 2);
        if (facing == 2) world.setBlockMetadata(x, y, z, 3, 2);
        if (facing == 3) world.setBlockMetadata(x, y, z, 4, 2);

        if (stack.hasDisplayName())
        {
            ((DispenserTileEntity)world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
        }
    }

    /**
     * Drops the contents unless the block is only being swapped.
     */
    @Override
    public void breakBlock(final World2 world, final int x, final int y, final int z, final Block block, final int meta)
    {
        final int gating = ControlFlags2.getState();

        if (!replacing)
        {
            final DispenserTileEntity tileentitydispenser = (DispenserTileEntity)world.getTileEntity(x, y, z);

            if (tileentitydispenser != null)
            {
                int slot = 0;
                boolean checkSlot = gating == 0;

                while (true)
                {
                    if (checkSlot)
                    {
                        if (slot >= tileentitydispenser.getSize())
                        {
                            world.notifyNeighbors(x, y, z, block);
                            break;
                        }

                        checkSlot = false;
                    }
                    else
                    {
                        ItemStack itemstack = tileentitydispenser.getStack(slot);

                        if (itemstack != null)
                        {
                            final float f = this.random.nextFloat() * 0.8F + 0.1F;
                            final float f1 = this.random.nextFloat() * 0.8F + 0.1F;
                            final float f2 = this.random.nextFloat() * 0.8F + 0.1F;
                            boolean checkSize = gating == 0;

                            while (true)
                            {
                                if (checkSize)
                                {
                                    if (itemstack.stackSize <= 0) break;

                                    checkSize = false;
                                }
                                else
                                {
                                    int count = this.random.nextInt(21) + 10;

                                    if (count > itemstack.stackSize) count = itemstack.stackSize;

                                    itemstack.stackSize -= count;
                                    final ItemDrop entityitem = new ItemDrop(world, (double)((float)x + f), (double)((float)y + f1), (double)((float)z + f2), new ItemStack(itemstack.getItem(), count, itemstack.getItemDamage()));

                                    if (itemstack.hasTagCompound())
                                    {
                                        entityitem.getItemStack().setTagCompound((NBTTagCompound)itemstack.getTagCompound().copy());
                                    }

                                    final float f3 = 0.05F;
                                    entityitem.motionX = (float)this.random.nextGaussian() * f3;
                                    entityitem.motionY = (float)this.random.nextGaussian() * f3 + 0.2F;
                                    entityitem.motionZ = (float)this.random.nextGaussian() * f3;
                                    world.spawnEntity(entityitem);

                                    checkSize = true;
                                }
                            }
                        }

                        ++slot;
                        checkSlot = true;
                    }
                }
            }
        }
        super.breakBlock(world, x, y, z, block, meta);
    }

    /**
     * Returns true: this block gives comparators a reading.
     */
    @Override
    public boolean hasTileEntity()
    {
        return true;
    }

    /**
     * Comparator reading taken from the inventory contents.
     */
    @Override
    public int getComparatorInput(final World2 world, final int x, final int y, final int z, final int side)
    {
        return Container.getSignalFromInventory((Inventory2)world.getTileEntity(x, y, z));
    }

    /**
     * Returns the item given when picking this block.
     */
    @Override
    public Item2 getPickItem(final World2 world, final int x, final int y, final int z)
    {
        return Item2.getItemFromBlock(Blocks.dispenser);
    }

    private static char[] toChars(String s)
    {
        char[] cs = s.toCharArray();

        if (cs.length < 2)
        {
            cs[0] ^= 0x7a;
        }

        return cs;
    }

    /** Decodes an obfuscated string with the given key. */
    private static String decode(int key, char[] cs)
    {
        for (int i = 0; i < cs.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 44;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 27;
                    break;
                case 5:
                    mask = 85;
                    break;
                default:
                    mask = 122;
                    break;
            }

            cs[i] = (char) (cs[i] ^ (key ^ mask));
        }

        return new String(cs).intern();
    }
}
