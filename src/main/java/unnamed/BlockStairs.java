package unnamed;

import java.util.List;

public class BlockStairs extends Block
{
    public static final String[] extraStrings;
    private static final String hiddenString;

  static {
    // unpacks the length-prefixed chunks of a packed string
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunkLength = '\u000b';
    int pos = -1;

    while (true) {
      ++pos;
      String value = xorDecode(51, toXorChars(packed.substring(pos, pos + chunkLength)));
      decoded[count++] = value;
      pos += chunkLength;
      if (pos >= length) {
        break;
      }

      chunkLength = packed.charAt(pos);
    }

    hiddenString = decoded[0];
    extraStrings = new String[] { decoded[1], decoded[2] };
  }

    public BlockStairs(Block blockState)
    {
        super(blockState.blockMaterial);
      this.setHardness(blockState.blockHardness);
        this.setResistance(blockState.blockResistance / 3.0F);
        this.setStepSound(blockState.stepSound);
        this.setCreativeTab(CreativeTabs.tabBlock);
    }

    @Override
    public PointAccess getIcon(int par1, int par2)
    {
        return par2 == 1 ? Blocks.altWallTextureBlock.getIcon(par1) : Blocks.wallTextureBlock.getIcon(par1);
    }

    @Override
    public int getRenderType()
    {
        return 32;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(WorldAccess par1IBlockAccess, int par2, int par3, int par4)
    {
        return false;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess worldAccess, int x, int y, int z)
    {
      boolean north = this.isConnectedStair(worldAccess, x, y, z - 1);
      boolean south = this.isConnectedStair(worldAccess, x, y, z + 1);
        int flag = ControlFlags2.getState();
      boolean west = this.isConnectedStair(worldAccess, x - 1, y, z);
        boolean east = this.isConnectedStair(worldAccess, x + 1, y, z);
        float minX = 0.25F;
        float maxX = 0.75F;
        float minZ = 0.25F;
        float maxZ = 0.75F;
        float maxY = 1.0F;

        if (north)
      {
            minZ = 0.0F;
        }

        if (south)
      {
            maxZ = 1.0F;
        }

        if (west)
      {
            minX = 0.0F;
        }

        if (east)
      {
            maxX = 1.0F;
        }

        if (north && south && !west && !east)
        {
            maxY = 0.8125F;
            minX = 0.3125F;
            maxX = 0.6875F;
          if (flag == 0)
          {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, maxY, maxZ);
          return;
          }
        }
        else if (!north && !south && west && east)
        {
            maxY = 0.8125F;
            minZ = 0.3125F;
            maxZ = 0.6875F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, maxY, maxZ);
    }

  @Override
  public AxisAlignedBB getSelectedBoundingBox(World2 world2, int x, int y, int z)
  {
    this.setBlockBoundsBasedOnState((WorldAccess)world2, x, y, z);
    this.maxY = 1.5D;
    return super.getSelectedBoundingBox(world2, x, y, z);
  }

    public boolean isConnectedStair(WorldAccess worldAccess, int x, int y, int z)
    {
      Block neighbor = worldAccess.getBlockState(x, y, z);
      return neighbor == this || neighbor == Blocks.wallConnectingBlock ? true : (neighbor.blockMaterial.isRenderable() && neighbor.isFullCube() ? neighbor.blockMaterial != Material.MATERIAL_VINE : false);
    }

    @Override
    public void getSubBlocks(Item2 par1, CreativeTabs par2CreativeTabs, List par3List)
    {
      par3List.add(new ItemStack(par1, 1, 0));
        par3List.add(new ItemStack(par1, 1, 1));
    }

    @Override
    public int damageDropped(int i)
    {
      return i;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess par1IBlockAccess, int par2, int par3, int par4, int par5)
    {
      return par5 == 0 ? super.shouldSideBeRendered(par1IBlockAccess, par2, par3, par4, par5) : true;
    }

    @Override
    public void registerBlockIcons(IIconRegister par1IconRegister)
    {
    }
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 16;
    }
    return chars;
  }
  private static String xorDecode(int key, char[] chars)
  {
    // key cycles through seven fixed values by position
    for (int j = 0, length = chars.length; length > j; ++j)
    {
      chars[j] = (char)(chars[j] ^ (key ^ (j % 7 <= 2 ? (j % 7 == 0 ? 62 : (j % 7 == 1 ? 4 : 30)) : (j % 7 == 3 ? 89 : (j % 7 == 4 ? 115 : (j % 7 == 5 ? 37 : 16))))));
    }
    return new String(chars).intern();
  }
}
