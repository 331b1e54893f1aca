/*
 * Thin panel fixed to the side of a neighbouring block, with its state kept in metadata. Bits 0-1
 * give the attach direction, bit 4 the open state and bit 8 the upper position.
 * canPlaceBlockOnSide checks support and onBlockPlaced encodes the state, which
 * setBlockBoundsFromMeta turns into a box. Collision, selection and ray-trace queries first reload
 * the bounds from the world's metadata. onNeighborBlockChange removes the panel when its support
 * is lost and follows redstone power through setOpen; non-wood panels also toggle on use.
 */
package unnamed;

public class BlockTrapDoor extends Block
{
    private static final String hiddenString = xorDecode(26, toXorChars(""));

    protected BlockTrapDoor(Material material)
    {
        super(material);
      // halfWidth 0.5 makes the initial bounds the full cube, 0 to 1 on every axis.
      float halfWidth = 0.5F;
        float height = 1.0F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, height, 0.5F + halfWidth);
        this.setCreativeTab(CreativeTabs.tabRedstone);
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(WorldAccess par1World, int par2, int par3, int par4)
    {
        // Placement is refused when the metadata already at the target cell has bit 4 set.
        return !canBlockPass(par1World.getBlockMeta(par2, par3, par4));
    }

    @Override
    public int getRenderType()
    {
        return 0;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World2 par1World, int par2, int par3, int par4)
    {
        // Bounds are reloaded for this position before the super call reads them; the selection
        // box and ray trace below do the same.
        this.setBlockBoundsBasedOnState((WorldAccess)par1World, par2, par3, par4);
        return super.getCollisionBoundingBox(par1World, par2, par3, par4);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World2 par1World, int par2, int par3, int par4)
    {
        this.setBlockBoundsBasedOnState((WorldAccess)par1World, par2, par3, par4);
        return super.getSelectedBoundingBox(par1World, par2, par3, par4);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess worldAccess, int x, int y, int z)
    {
        int m = worldAccess.getBlockMeta(x, y, z);
      this.setBlockBoundsFromMeta(m);
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        float thickness = 0.1875F;
        // Centres the 0.1875-thick panel vertically for the item view, so y runs from 0.40625 to
        // 0.59375.
        this.setBlockBounds(0.0F, 0.5F - thickness / 2.0F, 0.0F, 1.0F, 0.5F + thickness / 2.0F, 1.0F);
    }

    public void setBlockBoundsFromMeta(int m)
    {
      // A closed panel lies flat and 0.1875 thick. It sits at the top of the cell when bit 8 is
      // set and getState returns 0, and at the bottom otherwise.
      int flag = ControlFlags2.getState();
        float thickness = 0.1875F;
        if ((m & 8) != 0)
        {
            this.setBlockBounds(0.0F, 1.0F - thickness, 0.0F, 1.0F, 1.0F, 1.0F);
          if(flag != 0 )
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, thickness, 1.0F);
        }
        else
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, thickness, 1.0F);
        }

        // An open panel stands upright, replacing the flat box, against the face given by the low
        // two bits: 0 hugs z = 1, 1 hugs z = 0, 2 hugs x = 1 and 3 hugs x = 0. These are the same
        // sides onNeighborBlockChange checks for support.
        if (canBlockPass(m))
        {
            if((m & 3) == 0)
            this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
          if((m & 3) == 1)
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
          if((m & 3) == 2)
            this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
          if((m & 3) == 3)
            this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
        }
    }

    /**
     * Left clicks do nothing; the state changes only through onBlockActivated or power.
     */
    @Override
    public void onBlockClicked(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer) {}

    @Override
    public boolean onBlockActivated(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer, int par6, float par7, float par8, float par9)
    {

      // Wood panels accept the use but keep their state. Other materials flip bit 4 with update
      // flag 2 and play world event 1003.
      if (blockMaterial == Material.MATERIAL_WOOD)
        {
            return true;
        }
        else
        {
            par1World.setBlockMetadataWithNotify(par2, par3, par4, par1World.getBlockMetadata(par2, par3, par4) ^ 4, 2);
            par1World.playAuxSFXAtEntity((AbstractPlayer)par5EntityPlayer, 1003, par2, par3, par4, 0);
            return true;
        }
    }

    public void setOpen(World2 par1World, int par2, int par3, int par4, boolean par5)
    {
        int meta = par1World.getBlockMetadata(par2, par3, par4);
        boolean open = (meta & 4) > 0;

        // Metadata and sound change only when the requested state differs, so repeated power
        // updates with the same value do nothing.
        if (open != par5)
        {
            par1World.setBlockMetadataWithNotify(par2, par3, par4, meta ^ 4, 2);
            par1World.playAuxSFXAtEntity((AbstractPlayer)null, 1003, par2, par3, par4, 0);
        }
    }

    @Override
    public void onNeighborBlockChange(World2 par1World, int par2, int par3, int par4, Block par5)
    {
        if (!par1World.isRemote)
        {
            int meta = par1World.getBlockMetadata(par2, par3, par4);
            int attachX = par2;
          int attachZ = par4;

            // The support cell follows the low two bits: 0 is z+1, 1 is z-1, 2 is x+1, 3 is x-1.
            // For example, metadata 6 (open, direction 2) looks at x+1.
            if ((meta & 3) == 0)
            {
                attachZ = par4 + 1;
            }

            if ((meta & 3) == 1)
            {
                --attachZ;
            }

            if ((meta & 3) == 2)
            {
                attachX = par2 + 1;
            }

            if ((meta & 3) == 3)
            {
                --attachX;
            }

            if (!canAttachTo(par1World.getBlockAt(attachX, par3, attachZ)))
            {
                par1World.setBlockToAir(par2, par3, par4);
                // meta was read before the cell was cleared, so the drop keeps the panel's own
                // metadata.
                this.dropBlockAsItem(par1World, par2, par3, par4, meta, 0);
            }

            boolean powered = par1World.isBlockIndirectlyGettingPowered(par2, par3, par4);

            // Power is reapplied when the cell is powered or the changed neighbour can provide
            // power; in the second case an unpowered cell closes the panel.
            if (powered || par5.canProvidePower())
            {
                this.setOpen(par1World, par2, par3, par4, powered);
            }
        }
    }

    @Override
    public MovingObjectPosition collisionRayTrace(World2 par1World, int par2, int par3, int par4, Vec3 par5Vec3, Vec3 par6Vec3)
    {
        this.setBlockBoundsBasedOnState((WorldAccess)par1World, par2, par3, par4);
        return super.collisionRayTrace(par1World, par2, par3, par4, par5Vec3, par6Vec3);
    }

    @Override
    public int onBlockPlaced(World2 par1World, int par2, int par3, int par4, int par5, float par6, float par7, float par8, int par9)
    {
        // Clicked faces 2 to 5 map to directions 0 to 3; top and bottom faces leave direction 0.
        int meta = 0;

        if (par5 == 2)
        {
            meta = 0;
        }

        if (par5 == 3)
        {
            meta = 1;
        }

        if (par5 == 4)
        {
            meta = 2;
        }

        if (par5 == 5)
        {
            meta = 3;
        }

        // A side face hit above halfway sets bit 8; for example, face 4 at height 0.8 gives 2 | 8
        // = 10.
        if (par5 != 1 && par5 != 0 && par7 > 0.5F)
        {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public boolean canPlaceBlockOnSide(World2 par1World, int par2, int par3, int par4, int par5)
    {
        // Top and bottom faces are refused. For a side face the coordinates step to the block
        // behind it, the cell onNeighborBlockChange later checks for that direction.
        if (par5 == 0)
        {
            return false;
        }
        else if (par5 == 1)
        {
            return false;
        }
      else
        {
            if (par5 == 2)
            {
                ++par4;
            }

            if (par5 == 3)
            {
                --par4;
            }

            if (par5 == 4)
            {
                ++par2;
            }

            if (par5 == 5)
            {
                --par2;
            }

            return canAttachTo(par1World.getBlockAt(par2, par3, par4));
        }
    }

    public static boolean canBlockPass(int par0)
    {
      // Bit 4 is the open flag.
      if (((par0 & 4) != 0))
        return true;
      else
        return false;
    }

    private static boolean canAttachTo(Block blockState)
    {
      // Support is a full cube of renderable material, the trapdoorSupport block, or any
      // BlockHalfSlab or StairsBlock instance.
      if ((blockState.blockMaterial.isRenderable() && blockState.isFullCube() || blockState == Blocks.trapdoorSupport) || (blockState instanceof BlockHalfSlab || blockState instanceof StairsBlock))
            return true;

        return false;
    }
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 66;
    }
    return chars;
  }
  private static String xorDecode(int key, char[] chars)
  {
    // key cycles through seven fixed values by position
    for (int j = 0, length = chars.length; length > j; ++j)
    {
      chars[j] = (char)(chars[j] ^ (key ^ (j % 7 <= 2 ? (j % 7 == 0 ? 61 : (j % 7 == 1 ? 34 : 122)) : (j % 7 == 3 ? 119 : (j % 7 == 4 ? 109 : (j % 7 == 5 ? 29 : 66))))));
    }
    return new String(chars).intern();
  }
}
