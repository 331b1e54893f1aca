package unnamed;

import java.util.Random;

public class BlockTnt extends Block
{
    private PointAccess topIcon;
    private PointAccess bottomIcon;
    private static final String hiddenString;
    private static final String[] STRINGS;

  static {
    // unpacks the length-prefixed chunks of two packed strings
    String[] decoded = new String[5];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunkLength = '\u0007';
    int pos = -1;
    outer:
    while (true) {
      int key = 90;
      ++pos;
      String chunk = packed.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true) {
        String value = xorDecode(key, toXorChars(chunk));
        switch (stage) {
          case 0:
            decoded[count++] = value;
            if ((pos += chunkLength) < length) {
              chunkLength = packed.charAt(pos);
              break;
            }
            STRINGS = decoded;
            hiddenString = STRINGS[3];
            break outer;
          default:
            decoded[count++] = value;
            if ((pos += chunkLength) < length) {
              chunkLength = packed.charAt(pos);
              continue outer;
            }
            packed = "";
            length = "".length();
            chunkLength = '\u000b';
            pos = -1;
            break;
        }
        key = 20;
        ++pos;
        chunk = packed.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }
  }

    public BlockTnt()
    {
      super(Material.MATERIAL_GOLD);
        this.setCreativeTab(CreativeTabs.tabRedstone);
    }

    @Override
    public PointAccess getIcon(int par1, int par2)
    {
        return par1 == 0 ? this.bottomIcon : (par1 == 1 ? this.topIcon : this.blockIcon);
    }

    @Override
    public void onBlockAdded(World2 par1World, int par2, int par3, int par4)
    {
      super.onBlockAdded(par1World, par2, par3, par4);

      if (par1World.isBlockIndirectlyGettingPowered(par2, par3, par4))
        {
            this.onBlockDestroyedByPlayer(par1World, par2, par3, par4, 1);
            par1World.setBlockToAir(par2, par3, par4);
        }
    }

    @Override
    public void onNeighborBlockChange(World2 par1World, int par2, int par3, int par4, Block par5)
    {
      if (par1World.isBlockIndirectlyGettingPowered(par2, par3, par4))
        {
            this.onBlockDestroyedByPlayer(par1World, par2, par3, par4, 1);
            par1World.setBlockToAir(par2, par3, par4);
        }
    }

    @Override
    public int quantityDropped(Random par1Random)
    {
      return 1;
    }

    @Override
    public void onBlockDestroyedByExplosion(World2 par1World, int par2, int par3, int par4, Explosion par5Explosion)
    {
      if (!par1World.isRemote)
        {
            SmokeCloudEntity cloud = new SmokeCloudEntity(par1World, (float)par2 + 0.5F, (float)par3 + 0.5F, (float)par4 + 0.5F, par5Explosion.getCreatureSource());
            cloud.ticksLeft = par1World.rand.nextInt(cloud.ticksLeft / 4) + cloud.ticksLeft / 8;
            par1World.spawnEntityInWorld(cloud);
        }
    }

    @Override
    public void onBlockDestroyedByPlayer(World2 par1World, int par2, int par3, int par4, int par5)
    {
      this.primeTnt(par1World, par2, par3, par4, par5, (CreatureEntity)null);
    }

    public void primeTnt(World2 par1World, int par2, int par3, int par4, int par5, CreatureEntity par6EntityLivingBase)
    {
      if (!par1World.isRemote)
        {
            if ((par5 & 1) == 1)
            {
                SmokeCloudEntity cloud = new SmokeCloudEntity(par1World, (float)par2 + 0.5F, (float)par3 + 0.5F, (float)par4 + 0.5F, par6EntityLivingBase);
                par1World.spawnEntityInWorld(cloud);
                par1World.playSoundAtEntity(cloud, STRINGS[2], 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer, int par6, float par7, float par8, float par9)
    {
      if (par5EntityPlayer.getHeldItem() != null && par5EntityPlayer.getHeldItem().getItem() == Items.igniterItem)
        {
            this.primeTnt(par1World, par2, par3, par4, 1, (CreatureEntity)par5EntityPlayer);
            par1World.setBlockToAir(par2, par3, par4);
            par5EntityPlayer.getHeldItem().damageItem(1, par5EntityPlayer);
            return true;
        }
        else
        {
            return super.onBlockActivated(par1World, par2, par3, par4, par5EntityPlayer, par6, par7, par8, par9);
        }
    }

    @Override
    public void onEntityCollidedWithBlock(World2 par1World, int par2, int par3, int par4, Entity par5Entity)
    {
      if (par5Entity instanceof EntityArrow2 && !par1World.isRemote)
        {
            EntityArrow2 invocation = (EntityArrow2)par5Entity;

            if (invocation.isBurning())
            {
                this.primeTnt(par1World, par2, par3, par4, 1, invocation.shooter instanceof CreatureEntity ? (CreatureEntity)invocation.shooter : null);
                par1World.setBlockToAir(par2, par3, par4);
            }
        }
    }

    @Override
    public boolean canDropFromExplosion(Explosion par1Explosion)
    {
      return false;
    }

    @Override
    public void registerBlockIcons(IIconRegister par1IconRegister)
    {
        this.blockIcon = par1IconRegister.registerIcon(this.getTextureName() + STRINGS[4]);
        this.topIcon = par1IconRegister.registerIcon(this.getTextureName() + STRINGS[1]);
        this.bottomIcon = par1IconRegister.registerIcon(this.getTextureName() + STRINGS[0]);
    }
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 36;
    }
    return chars;
  }
  private static String xorDecode(int key, char[] chars)
  {
    // key cycles through seven fixed values by position
    for (int j = 0, length = chars.length; length > j; ++j)
    {
      chars[j] = (char)(chars[j] ^ (key ^ (j % 7 <= 2 ? (j % 7 == 0 ? 9 : (j % 7 == 1 ? 112 : 94)) : (j % 7 == 3 ? 19 : (j % 7 == 4 ? 119 : (j % 7 == 5 ? 109 : 36))))));
    }
    return new String(chars).intern();
  }
}
