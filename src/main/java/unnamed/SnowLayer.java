/*
 * A block 0.375 high with an AnimatedTile that can provide power and stores a value from 0 to 15
 * in its metadata. updateLightLevel works out that value from sky light and the celestial angle,
 * and getMetadataFor returns it unchanged. Ticks and neighbour changes do nothing, so
 * updateLightLevel is the only method here that changes the value. Two icons are the base texture
 * name plus NAMES suffixes.
 */
package unnamed;

import java.util.Random;

public class SnowLayer extends SlotContainer
{

    private static final String NAMES[];
    private static final String NAME;
    private PointAccess textures[];

    public SnowLayer()
    {
        super(Material.MATERIAL_SAND);
        textures = new PointAccess[2];
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
        setCreativeTab(CreativeTabs.featherFalling);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess iblockaccess, int i, int j, int k)
    {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    }

    @Override
    public int getMetadataFor(WorldAccess iblockaccess, int i, int j, int k, int l)
    {
        return iblockaccess.getBlockMeta(i, j, k);
    }

    @Override
    public TileEntity resolve(World2 world, int i)
    {
        return new AnimatedTile();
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
    public boolean canProvidePower()
    {
        return true;
    }

    @Override
    public void randomTick(World2 world, int i, int j, int k, Random random)
    {
    }

    @Override
    public void updateAt(World2 world, int i, int j, int k)
    {
    }

    public void updateLightLevel(World2 world, int i, int j, int k)
    {
        boolean flag = ControlFlags2.getDefaultSlot() == 0;
        if(world.provider.hasCeiling)
        {
            // In worlds whose provider has a ceiling, the stored value stays as it is.
            return;
        }
        int l = world.getBlockMeta(i, j, k);
        // Starts from saved sky light minus ambient darkness, so the value can already be negative
        // here.
        int i1 = world.getSavedLightValue(LightType.Sky, i, j, k) - world.ambientDarkness;
        float f = world.getCelestialAngleRadians(1.0F);
        // Below π the angle moves 20% of the way toward 0, otherwise 20% toward 2π; for example, f
        // = 1.0 becomes 0.8 when flag is false. When flag is true, a second step toward 2π
        // follows.
        if(f < 3.1415927F)
        {
            f += (0.0F - f) * 0.2F;
            if(flag){
            f += (6.2831855F - f) * 0.2F;
            }
        } else
        {
            f += (6.2831855F - f) * 0.2F;
        }
        // Scaled by the cosine and clamped to 0-15: sky light 15 at f = 0.8 gives about 15 × 0.70
        // = 10.4, which rounds to 10.
        int j1 = Math.round((float)i1 * MathHelper2.cosFast(f));
        if(j1 < 0)
        {
            j1 = 0;
        }
        if(j1 > 15)
        {
            j1 = 15;
        }
        // Metadata is written only when the new value differs from the stored one.
        if(l != j1)
        {
            world.setBlockMetadata(i, j, k, j1, 3);
        }
    }

    @Override
    public void onNeighborBlockChange(World2 world, int i, int j, int k, Block block)
    {
    }

    @Override
    public PointAccess getIcon(int i, int j)
    {
        // Side 1 uses textures[0]; every other side uses textures[1].
        return i != 1 ? textures[1] : textures[0];
    }

    @Override
    public void registerIcons(IIconRegister iconregister)
    {
        textures[0] = iconregister.registerIcon((new StringBuilder()).append(getTextureName()).append(NAMES[0]).toString());
        textures[1] = iconregister.registerIcon((new StringBuilder()).append(getTextureName()).append(NAMES[1]).toString());
    }

static {
String[] names0 = new String[3];
    
	int idx = 0;
	String s = "";
	
	int len = "".length();
	int startIdx = -1;
	int m = 4;
	// Decodes one packed string with the fixed key 77 into three slots; each segment's length is
	// the char in front of it, and the first length is 4.
	do {
		startIdx++; int endIdx = startIdx + m;
		
		String tmp = s.substring(startIdx, endIdx);
		tmp = decodeString102(77, toCharArraySwapped(tmp));
	
		names0[idx++] = tmp;
		startIdx = endIdx;
		
		if(startIdx < len) {
		    m = s.charAt(startIdx);
}
    } while (startIdx < len);
	
	NAMES = names0;
	NAME = NAMES[2];
}
private static char[] toCharArraySwapped(String s) {
char[] a = s.toCharArray();
if(a.length < 2) a[0] ^= ',';
return a;
}
private static String decodeString102(int key, char[] a) {
int n = a.length;
int i = 0;
while(n > i) {
a[i] = (char)(a[i] ^ (
                      key ^ (((i % 7) == 6) ? 44 :
                              ((i % 7) == 5) ? 85 :
                              ((i % 7) == 4) ? 67 :
                              ((i % 7) == 3) ? 96 :
                              ((i % 7) == 2) ? 105 :
                              ((i % 7) == 1) ? 25 :
                              ((i % 7) == 0) ? 103 : (0)
                     )));
i++;
}
return new String(a).intern();
}

}
