package unnamed;

import java.util.Random;

public class BlockCandle extends Block
{
  private static final String sharedKey;
  
  private static final String[] particleNames;
  
  public BlockCandle()
  {
    super(Material.MATERIAL_MUSHROOM);
    setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
  }
  
  @Override
  public void onBlockAdded(World2 worldIn, int x, int y, int z)
  {
    worldIn.scheduleBlockUpdate(x, y, z, this, tickRate(worldIn));
  }
  
  @Override
  public void neighborChanged(World2 worldIn, int x, int y, int z, Block neighborBlock)
  {
    worldIn.scheduleBlockUpdate(x, y, z, this, tickRate(worldIn));
  }
  
  @Override
  public void updateTick(World2 worldIn, int x, int y, int z, Random rand)
  {
    fallIfUnsupported(worldIn, x, y, z);
  }
  
  private void fallIfUnsupported(World2 worldIn, int x, int y, int z)
  {
    int state = ControlFlags2.getState();
    if ((GravityBlock.canFallInto(worldIn, x, y - 1, z)) && (y >= 0))
    {
      int j = 32;
      if ((!GravityBlock.suppressFall) && (worldIn.isAreaLoaded(x - j, y - j, z - j, x + j, y + j, z + j)))
      {
        worldIn.spawnEntityInWorld(new FallingBlockEntity(worldIn, x + 0.5F, y + 0.5F, z + 0.5F, this));
        if (state == 0) {
          return;
        }
      }
      worldIn.setBlockToAir(x, y, z);
      // a non-zero state moves down once before the support check
      if (state != 0) {
        y--;
      }
      while ((GravityBlock.canFallInto(worldIn, x, y - 1, z)) && (y > 0)) {
        y--;
      }
      if (y > 0) {
        worldIn.setBlock(x, y, z, this, 0, 2);
      }
    }
  }
  
  @Override
  public boolean onBlockActivated(World2 worldIn, int x, int y, int z, AbstractPlayer playerIn, int side, float hitX, float hitY, float hitZ)
  {
    spawnParticles(worldIn, x, y, z);
    return true;
  }
  
  @Override
  public void onBlockClicked(World2 worldIn, int x, int y, int z, AbstractPlayer playerIn)
  {
    spawnParticles(worldIn, x, y, z);
  }
  
  private void spawnParticles(World2 worldIn, int x, int y, int z)
  {
    int state = ControlFlags2.getState();
    if (worldIn.getBlock(x, y, z) == this)
    {
      for (int i = 0; i < 1000; i++) {
        int j = x + worldIn.rand.nextInt(16) - worldIn.rand.nextInt(16);
        int k = y + worldIn.rand.nextInt(8) - worldIn.rand.nextInt(8);
        int l = z + worldIn.rand.nextInt(16) - worldIn.rand.nextInt(16);
        if (worldIn.getBlock(j, k, l).material == Material.MATERIAL_STONE) {
          if (!worldIn.isRemote)
          {
            worldIn.setBlock(j, k, l, this, worldIn.getBlockMetadata(x, y, z), 2);
            worldIn.setBlockToAir(x, y, z);
            if (state == 0) {
              return;
            }
          }
          int i1 = 128;
          for (int j1 = 0; j1 < i1; j1++)
          {
            double d0 = worldIn.rand.nextDouble();
            float f = (worldIn.rand.nextFloat() - 0.5F) * 0.2F;
            float f1 = (worldIn.rand.nextFloat() - 0.5F) * 0.2F;
            float f2 = (worldIn.rand.nextFloat() - 0.5F) * 0.2F;
            double d1 = j + (x - j) * d0 + (worldIn.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
            double d2 = k + (y - k) * d0 + worldIn.rand.nextDouble() * 1.0D - 0.5D;
            double d3 = l + (z - l) * d0 + (worldIn.rand.nextDouble() - 0.5D) * 1.0D + 0.5D;
            worldIn.spawnParticle(particleNames[1], d1, d2, d3, f, f1, f2);
          }
          return;
        }
      }
    }
  }
  
  @Override
  public int tickRate(World2 worldIn)
  {
    return 5;
  }
  
  @Override
  public boolean isOpaqueCube()
  {
    return false;
  }
  
  @Override
  public boolean isNormalCube()
  {
    return false;
  }
  
  @Override
  public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side)
  {
    return true;
  }
  
  @Override
  public int getRenderType()
  {
    return 27;
  }
  
  @Override
  public Item2 getItemDropped(World2 worldIn, int x, int y, int z)
  {
    return Item2.getItemById(0);
  }
  
  static
  {
    String[] names = new String[2];
    int index = 0;
    String packed = "";
    int length = packed.length();
    char chunkLength = '\u000b';
    int pos = -1;
    // each chunk after the first is prefixed by its length
    while (true)
    {
      pos++;
      names[index++] = decodeString(108, toCharBuffer(packed.substring(pos, pos + chunkLength)));
      if ((pos += chunkLength) >= length) {
        break;
      }
      chunkLength = packed.charAt(pos);
    }
    particleNames = names;
    sharedKey = particleNames[0];
  }
  
  private static char[] toCharBuffer(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x10;
    }
    return chars;
  }
  
  private static String decodeString(int seed, char[] chars)
  {
    for (int k = 0; k < chars.length; k++)
    {
      int key;
      switch (k % 7)
      {
      case 0: 
        key = 74;
        break;
      case 1: 
        key = 58;
        break;
      case 2: 
        key = 119;
        break;
      case 3: 
        key = 93;
        break;
      case 4: 
        key = 7;
        break;
      case 5: 
        key = 126;
        break;
      default: 
        key = 16;
      }
      chars[k] = (char)(chars[k] ^ (seed ^ key));
    }
    return new String(chars).intern();
  }
}
