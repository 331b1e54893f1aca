/*
 * Slab block with two forms fixed at construction. A double slab fills the whole cube; a single
 * slab fills the lower half, or the upper half when metadata bit 8 is set. onBlockPlaced writes
 * bit 8 from the clicked face and hit height, and setBlockBoundsBasedOnState reads it back to size
 * the box. Collision, opacity, culling and drop methods all derive from isDouble plus that bit,
 * and the drop and damage values mask the bit off. Some bounds choices also depend on values
 * returned by ControlFlags2.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class BlockHalfSlab extends Block
{
    /**
     * Set once per instance; selects full-cube behaviour in bounds, opacity, drop count and side
     * culling.
     */
    protected final boolean isDouble;
    private static final String hiddenString = xorDecode(18, toXorChars(""));

    public BlockHalfSlab(boolean par1, Material par2Material)
    {
        super(par2Material);
      this.isDouble = par1;
        int flag = ControlFlags2.getDefaultSlot();
        if (par1)
        {
            this.useNeighborBrightness = true;
          // For a double slab the lower-half bounds are set here only when getDefaultSlot returns
          // 0; a single slab gets them unconditionally.
          if (flag == 0)
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        else
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }

        this.setLightOpacity(255);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess par1IBlockAccess, int par2, int par3, int par4)
    {
        int flag = ControlFlags2.getState();
        if (this.isDouble)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
          // Each early return here fires only when getState returns 0; with any other value later
          // calls overwrite the bounds, so the lower half is what remains.
          if (flag == 0)
            return;
        }

        // Bit 8 of the metadata marks a slab occupying the upper half, 0.5 to 1.0 in y.
        boolean upper = (par1IBlockAccess.getBlockMeta(par2, par3, par4) & 8) != 0;
      if (upper)
        {
            this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
          if (flag == 0)
            return;
        }

        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        int flag = ControlFlags2.getDefaultSlot();
        if (this.isDouble)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
          // Here the return happens when the flag is nonzero; with a flag of 0 a double slab ends
          // with lower-half bounds.
          if (flag != 0)
              return;
        }

        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
    }

    @Override
    public void addCollisionBoxesToList(World2 par1World, int par2, int par3, int par4, AxisAlignedBB par5AxisAlignedBB, List par6List, Entity par7Entity)
    {
      // Bounds are refreshed for this position first, so the super call builds its box from this
      // slab's own half.
      this.setBlockBoundsBasedOnState((WorldAccess)par1World, par2, par3, par4);
        super.addCollisionBoxesToList(par1World, par2, par3, par4, par5AxisAlignedBB, par6List, par7Entity);
    }

    @Override
    public boolean isOpaqueCube()
    {
        return this.isDouble;
    }

    @Override
    public int onBlockPlaced(World2 par1World, int par2, int par3, int par4, int par5, float par6, float par7, float par8, int par9)
    {
        // par5 is the clicked face and par7 the hit height within the cell. A single slab stays in
        // the lower half when the top face (1) is clicked or a side face is hit at or below 0.5.
        // Clicking the bottom face (0), or hitting a side above 0.5, sets bit 8; for example, side
        // 3 at 0.7 turns metadata 2 into 10.
        if (this.isDouble)
      {
            return par9;
      }
        else if (par5 != 0 && (par5 == 1 || par7 <= 0.5D))
        {
            return par9;
        }
        else
      {
            return par9 | 8;
        }
    }

    @Override
    public int quantityDropped(Random par1Random)
    {
      // A double slab drops two items, a single slab one.
      return this.isDouble ? 2 : 1;
    }

    @Override
    public int damageDropped(int i)
    {
      // Masks off bit 8 so the half flag does not reach the dropped item; for example, metadata 11
      // drops damage 3.
      return i & 7;
    }

    @Override
    public boolean isFullCube()
    {
        return this.isDouble;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess par1IBlockAccess, int par2, int par3, int par4, int par5)
    {
        // A double slab uses the plain cube test; for a single slab, side faces 2 to 5 are culled
        // early when the super test rejects them.
        if (this.isDouble)
        {
            return super.shouldSideBeRendered(par1IBlockAccess, par2, par3, par4, par5);
        }
        else if (par5 != 1 && par5 != 0 && !super.shouldSideBeRendered(par1IBlockAccess, par2, par3, par4, par5))
        {
            return false;
        }
        else
        {
            // Reads bit 8 from the cell one step from (par2, par3, par4) along
            // Facing.oppositeSide[par5].
            boolean upper = (par1IBlockAccess.getBlockMeta(par2 + Facing.offsetsXForSide[Facing.oppositeSide[par5]], par3 + Facing.offsetsYForSide[Facing.oppositeSide[par5]], par4 + Facing.offsetsZForSide[Facing.oppositeSide[par5]]) & 8) != 0;
            // When that bit is set, the bottom face is drawn, and the top face is drawn if the
            // super test allows it. Otherwise the face is hidden only when the block at (par2,
            // par3, par4) is a single slab whose bit 8 is also set. The lower case mirrors this
            // with top and bottom swapped, hiding only against a single slab with bit 8 clear.
            return upper ? (par5 == 0 ? true : (par5 == 1 && super.shouldSideBeRendered(par1IBlockAccess, par2, par3, par4, par5) ? true : !isSlab(par1IBlockAccess.getBlockState(par2, par3, par4)) || (par1IBlockAccess.getBlockMeta(par2, par3, par4) & 8) == 0)) : (par5 == 1 ? true : (par5 == 0 && super.shouldSideBeRendered(par1IBlockAccess, par2, par3, par4, par5) ? true : !isSlab(par1IBlockAccess.getBlockState(par2, par3, par4)) || (par1IBlockAccess.getBlockMeta(par2, par3, par4) & 8) != 0));
        }
    }

    private static boolean isSlab(Block par0Block)
    {
      // Only the two single-slab blocks match; double slabs do not.
      return par0Block == Blocks.singleSlab || par0Block == Blocks.otherSingleSlab;
    }

    public abstract String getFullSlabName(int i);

    @Override
    public int getDamageValue(World2 par1World, int par2, int par3, int par4)
    {
        // Same mask as damageDropped, so bit 8 never shows up in the returned damage.
        return super.getDamageValue(par1World, par2, par3, par4) & 7;
    }

    @Override
    public Item2 getPickBlock(World2 par1World, int par2, int par3, int par4)
    {
      // A single slab picks itself, and each double slab picks its matching single slab. Any other
      // subclass falls back to the singleSlab item.
      return isSlab(this) ? Item2.getItemFromBlock(this) : (this == Blocks.doubleSlab ? Item2.getItemFromBlock(Blocks.singleSlab) : (this == Blocks.otherDoubleSlab ? Item2.getItemFromBlock(Blocks.otherSingleSlab) : Item2.getItemFromBlock(Blocks.singleSlab)));
    }
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 9;
    }
    return chars;
  }
  private static String xorDecode(int key, char[] chars)
  {
    // key cycles through seven fixed values by position
    for (int j = 0, length = chars.length; length > j; ++j)
    {
      chars[j] = (char)(chars[j] ^ (key ^ (j % 7 <= 2 ? (j % 7 == 0 ? 94 : (j % 7 == 1 ? 69 : 75)) : (j % 7 == 3 ? 25 : (j % 7 == 4 ? 12 : (j % 7 == 5 ? 2 : 9))))));
    }
    return new String(chars).intern();
  }
}
