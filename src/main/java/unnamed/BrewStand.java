/*
 * A block with a tile entity that holds item stacks. It builds a low base plus four thin walls for
 * collision, opens the tile's GUI on the server when used, and mirrors redstone power into bit 8
 * of its metadata beside a 3-bit facing. onPlaced scatters the stored stacks as item drops.
 * Texture and name strings come from NAMES, which the static block fills once through
 * toCharArraySwapped and decodeString101. registerIcons must run before getIcon or getIconByName
 * can return anything but null.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BrewStand extends SlotContainer
{

    /**
     * Filled in decode order: index 0 is the unlocalized name, 1 to 3 are texture names, 4 and 5
     * are matched in getIconByName, and 6 becomes NAME.
     */
    private static final String[] NAMES;
    private static final String NAME;
    /**
     * Used only by onPlaced, to vary drop positions, piece sizes and motion.
     */
    private final Random random;
    private PointAccess bottomTexture;
    private PointAccess topTexture;
    /**
     * Set in registerIcons but returned only through getIconByName, never by getIcon.
     */
    private PointAccess sideTexture;

    // The names are stored as two packed strings, each decoded with its own key
    static {
	String[] names0 = new String[7];
	int idx = 0;
	String s = "";
	int len = "".length();
	int startIdx = -1;
	int m = 6;
	int key = 27;
	boolean secondPart = false;
	while (true) {
		// The pre-increment skips the length character in front of each segment; startIdx starts
		// at -1, so the first segment begins at index 0.
		startIdx++; int endIdx = startIdx + m;
		
		// Each segment is decoded with the current key and stored in the next slot of names0, so
		// there can be no more than seven segments in total.
		names0[idx++] = decodeString101(key, toCharArraySwapped(s.substring(startIdx, endIdx)));
		startIdx = endIdx;
		
		if(startIdx < len) {
		    // The character right after a segment gives the length of the next segment.
		    m = s.charAt(startIdx);
		    continue;
		}
		if(secondPart) {
		    break;
		}
		// When the first packed string runs out, the cursor, length and key are reset for the
		// second one; when that one runs out too, the loop ends.
		secondPart = true;
		s = "";
		len = "".length();
		m = 13;
		startIdx = -1;
		key = 118;
	}
	
	NAMES = names0;
	NAME = NAMES[6];
    }

    public BrewStand()
    {
        super(Material.MATERIAL_IRON);
        random = new Random();
        setCreativeTab(CreativeTabs.featherFalling);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess world, int i, int j, int k)
    {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void addCollisionBoxesToList(World2 world, int i, int j, int k, AxisAlignedBB axisalignedbb, List list, Entity entity)
    {
        // setBlockBounds changes shared bounds, so each call is followed by a super call that adds
        // a box for those bounds: a base 0.625 high, then four full-height walls 0.125 thick along
        // x=0, z=0, x=1 and z=1.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
        float f = 0.125F;
        setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
        setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
        setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
        // Puts back the full cube so that later reads of the bounds match
        // setBlockBoundsBasedOnState.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public int getDropMeta(World2 world, int i, int j, int k, int l, float f, float f1, float f2, int i1)
    {
        // Takes the face opposite the clicked side l; a result of 1 is turned into 0, so this
        // never returns 1.
        int j1 = Facing.oppositeSide[l];
        if(j1 == 1)
        {
            j1 = 0;
        }
        return j1;
    }

    @Override
    public int getRenderType()
    {
        return 38;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock()
    {
        return false;
    }

    @Override
    public TileEntity resolve(World2 world, int i)
    {
        return new ItemStorageTile();
    }

    @Override
    public void harvestBlock(World2 world, int i, int j, int k, CreatureEntity entityliving, ItemStack itemstack)
    {
        super.harvestBlock(world, i, j, k, entityliving, itemstack);
        if(itemstack.hasDisplayName())
        {
            // getTileAt casts without a check, so this assumes the tile at the position is an
            // ItemStorageTile.
            getTileAt(world, i, j, k).setCustomName(itemstack.getDisplayName());
        }
    }

    @Override
    public void updateAt(World2 world, int i, int j, int k)
    {
        super.updateAt(world, i, j, k);
        updatePoweredState(world, i, j, k);
    }

    @Override
    public boolean onBlockActivated(World2 world, int i, int j, int k, AbstractPlayer entityplayer, int l, float f, float f1, float f2)
    {
        // The client only reports the click as handled; the GUI is opened on the server side, and
        // the method returns true in every case.
        if(world.isRemote)
        {
            return true;
        }
        ItemStorageTile tileentitybrewingstand = getTileAt(world, i, j, k);
        if(tileentitybrewingstand != null)
        {
            entityplayer.displayGuiStorageTile(tileentitybrewingstand);
        }
        return true;
    }

    @Override
    public void onNeighborBlockChange(World2 world, int i, int j, int k, Block block)
    {
        updatePoweredState(world, i, j, k);
    }

    /**
     * Metadata keeps the facing in bits 0-2 and sets bit 8 while the block is powered. Example:
     * meta 3 when power arrives gives flag false and flag1 true, so 3 | 8 = 11 is written; nothing
     * is written when the bit already matches.
     */
    private void updatePoweredState(World2 world, int i, int j, int k)
    {
        int l = world.getBlockMeta(i, j, k);
        int i1 = getFacing(l);
        boolean flag = !world.isBlockPowered(i, j, k);
        boolean flag1 = isUnpowered(l);
        if(flag != flag1)
        {
            world.setBlockMetadata(i, j, k, i1 | (flag ? 0 : 8), 4);
        }
    }

    @Override
    public void onPlaced(World2 world, int i, int j, int k, Block block, int l)
    {
        // flag decides whether the slot and stack-size checks also run before the first pass
        boolean flag = ControlFlags2.getDefaultSlot() != 0;
        // The cast has no type check; a null tile goes straight to super.onPlaced.
        ItemStorageTile tileentitybrewingstand = (ItemStorageTile)world.getTileEntity(i, j, k);
        if(tileentitybrewingstand != null)
        {
            // flag1 becomes true after the first slot, so from the second pass on the loop ends
            // once i1 reaches getSize, after notifying the neighbours.
            boolean flag1 = flag;
            for(int i1 = 0; ; i1++)
            {
                if(flag1 && i1 >= tileentitybrewingstand.getSize())
                {
                    world.notifyNeighborsOfChange(i, j, k, block);
                    break;
                }
                ItemStack itemstack = tileentitybrewingstand.getStack(i1);
                if(itemstack != null)
                {
                    // One random offset between 0.1 and 0.9 per axis is chosen for each slot, so
                    // every piece of a stack starts at the same point.
                    float f = random.nextFloat() * 0.8F + 0.1F;
                    float f1 = random.nextFloat() * 0.8F + 0.1F;
                    float f2 = random.nextFloat() * 0.8F + 0.1F;
                    // If flag is false, the body runs once before the remaining-count test
                    // applies. Each piece takes 10 to 30 items, capped at what is left: 25 items
                    // and a roll of 30 give one drop of 25.
                    for(boolean flag2 = flag; !flag2 || itemstack.stackSize > 0; flag2 = true)
                    {
                        int j1 = random.nextInt(21) + 10;
                        if(j1 > itemstack.stackSize)
                        {
                            j1 = itemstack.stackSize;
                        }
                        itemstack.stackSize -= j1;
                        ItemDrop entityitem = new ItemDrop(world, (float)i + f, (float)j + f1, (float)k + f2, new ItemStack(itemstack.getItem(), j1, itemstack.getItemDamage()));
                        if(itemstack.hasTagCompound())
                        {
                            entityitem.getItemStack().setTagCompound((NBTTagCompound)itemstack.getTagCompound().copy());
                        }
                        float f3 = 0.05F;
                        entityitem.motionX = (float)random.nextGaussian() * f3;
                        // A small Gaussian spread on every axis, with an extra upward push of 0.2.
                        entityitem.motionY = (float)random.nextGaussian() * f3 + 0.2F;
                        entityitem.motionZ = (float)random.nextGaussian() * f3;
                        world.spawnEntity(entityitem);
                    }
                }
                flag1 = true;
            }
        }
        super.onPlaced(world, i, j, k, block, l);
    }

    @Override
    public PointAccess getIcon(int i, int j)
    {
        // Side 1 gets the top texture; every other side, the bottom included, gets bottomTexture.
        return i != 1 ? bottomTexture : topTexture;
    }

    /**
     * The facing is the low three bits, a value from 0 to 7.
     */
    public static int getFacing(int i)
    {
        return i & 7;
    }

    public static boolean isUnpowered(int i)
    {
        // True while bit 8 is clear.
        return (i & 8) != 8;
    }

    @Override
    public boolean hasTileEntity()
    {
        return true;
    }

    @Override
    public boolean canPlaceBlockAt(WorldAccess world, int i, int j, int k, int l)
    {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World2 world, int i, int j, int k, int l)
    {
        return Container.calcRedstoneFromInventory(getTileAt(world, i, j, k));
    }

    @Override
    public void registerIcons(IIconRegister iconregister)
    {
        bottomTexture = iconregister.registerIcon(NAMES[2]);
        topTexture = iconregister.registerIcon(NAMES[3]);
        sideTexture = iconregister.registerIcon(NAMES[1]);
    }

    /**
     * Reads the textures from the shared Blocks.brewingStand instance, so it returns null before
     * that instance's registerIcons has run; any other name also gives null.
     */
    public static PointAccess getIconByName(String s)
    {
        if(s.equals(NAMES[4]))
        {
            return Blocks.brewingStand.bottomTexture;
        }
        if(s.equals(NAMES[5]))
        {
            return Blocks.brewingStand.sideTexture;
        } else
        {
            return null;
        }
    }

    public static ItemStorageTile getTileAt(WorldAccess iblockaccess, int i, int j, int k)
    {
        return (ItemStorageTile)iblockaccess.getTileEntity(i, j, k);
    }

    @Override
    public String getUnlocalizedName()
    {
        return NAMES[0];
    }

    /**
     * A one-character input also has its only char XORed with a fixed constant; longer inputs are
     * returned unchanged.
     */
    private static char[] toCharArraySwapped(String s) {
char[] a = s.toCharArray();
if(a.length < 2) a[0] ^= '{';
return a;
}
/**
 * Works in place: each char is XORed with the key combined with a constant that repeats every
 * seven positions. The result is interned, so equal names share one instance.
 */
private static String decodeString101(int key, char[] a) {
int n = a.length;
int i = 0;
while(n > i) {
a[i] = (char)(a[i] ^ (
                      key ^ (((i % 7) == 6) ? 123 :
                              ((i % 7) == 5) ? 10 :
                              ((i % 7) == 4) ? 120 :
                              ((i % 7) == 3) ? 18 :
                              ((i % 7) == 2) ? 25 :
                              ((i % 7) == 1) ? 54 :
                              ((i % 7) == 0) ? 71 : (0)
                     )));
i++;
}
return new String(a).intern();
}
 }
