/*
 * A block with item variants for metadata 0 and 2; metadata 1 is turned into 0 in drops and
 * stacked items. Metadata 2 gives separate top and side textures, and its side texture depends on
 * the block above; all other metadata uses blockIcon. The texture suffixes come from NAMES, which
 * the static block builds with toCharArraySwapped and decodeString.
 */
package unnamed;

import java.util.List;

public class DoorBlock extends Block {

    private static final String[] NAMES;
    private static final String NAME;
    public static final String[] TEXTURE_NAMES;
    private PointAccess upperTexture;
    private PointAccess lowerTexture;

    protected DoorBlock() {
        super(Material.MATERIAL_DIRT);
        setCreativeTab(CreativeTabs.protection);
    }

    @Override
    public PointAccess getIcon(int i, int j) {
        // In inventory, meta 2 shows upperTexture on side 1, blockIcon on side 0 and lowerTexture
        // on the other four sides.
        if (j == 2) {
            if (i == 1) {
                return upperTexture;
            }
            if (i != 0) {
                return lowerTexture;
            }
        }
        return blockIcon;
    }

    @Override
    public PointAccess getIconForWorld(WorldAccess iblockaccess, int i, int j, int k, int l) {
        if (iblockaccess.getBlockMeta(i, j, k) == 2) {
            if (l == 1) {
                return upperTexture;
            }
            if (l == 0) {
                return blockIcon;
            }
            // For the four sides, the block above decides: MATERIAL_COAL or MATERIAL_MOSS uses the
            // grass block's icon for this side, dirt or grass gives blockIcon, and anything else
            // gives lowerTexture.
            Material m = iblockaccess.getBlock(i, j + 1, k).getMaterial();
            if (m == Material.MATERIAL_COAL || m == Material.MATERIAL_MOSS) {
                return Blocks.grass.getIconForWorld(iblockaccess, i, j, k, l);
            }
            Block block = iblockaccess.getBlock(i, j + 1, k);
            if (block != Blocks.dirt && block != Blocks.grass) {
                return lowerTexture;
            }
        }
        return blockIcon;
    }

    @Override
    public int getSubtype(int i) {
        return 0;
    }

    @Override
    protected ItemStack createStackedBlock(int i) {
        if (i == 1) {
            i = 0;
        }
        return super.createStackedBlock(i);
    }

    @Override
    public void collectSubItems(Item2 item, CreativeTabs creativetabs, List list) {
        list.add(new ItemStack(this, 1, 0));
        list.add(new ItemStack(this, 1, 2));
    }

    @Override
    public void registerIcons(IIconRegister iconregister) {
        super.registerIcons(iconregister);
        // Each extra texture name is the base texture name followed by a NAMES suffix.
        upperTexture = iconregister.registerIcon((new StringBuilder()).append(getTextureName()).append("").append(NAMES[4]).toString());
        lowerTexture = iconregister.registerIcon((new StringBuilder()).append(getTextureName()).append("").append(NAMES[0]).toString());
    }

    @Override
    public int getDroppedMeta(World2 world, int i, int j, int k) {
        int l = world.getBlockMeta(i, j, k);
        if (l == 1) {
            l = 0;
        }
        return l;
    }
private static char[] toCharArraySwapped(String s) {
char[] a = s.toCharArray();
if(a.length < 2) a[0] ^= '=';
return a;
}
/**
 * XORs each char in place with the key combined with a constant that repeats every seven
 * positions, then interns the result.
 */
private static String decodeString(int key, char[] a) {
int n = a.length;
int i = 0;
while(n > i) {
a[i] = (char)(a[i] ^ (
                      key ^ (((i % 7) == 6) ? 61 :
                              ((i % 7) == 5) ? 41 :
                              ((i % 7) == 4) ? 84 :
                              ((i % 7) == 3) ? 4 :
                              ((i % 7) == 2) ? 51 :
                              ((i % 7) == 1) ? 22 :
                              ((i % 7) == 0) ? 71 : (0)
                     )));
i++;
}
return new String(a).intern();
}

// The names are stored as two packed strings, each decoded with its own key
static {
String[] names0 = new String[6];
    
	int idx = 0;
	String s = "";
	
	int len = "".length();
	int startIdx = -1;
	int m = 11;
	int key = 48;
	boolean secondPart = false;
	while (true) {
		// Segments are read length first: the char after each segment sets the next length, and
		// the second packed string starts again with length 10 and key 107.
		startIdx++; int endIdx = startIdx + m;
		
		String tmp = s.substring(startIdx, endIdx);
		tmp = decodeString(key, toCharArraySwapped(tmp));
	
		names0[idx++] = tmp;
		startIdx = endIdx;
		
		if(startIdx < len) {
		    m = s.charAt(startIdx);
		    continue;
		}
		if(secondPart) {
		    break;
		}
		secondPart = true;
		s = "";
		len = "".length();
		m = 10;
		startIdx = -1;
		key = 107;
    }
	
	NAMES = names0;
	NAME = NAMES[2];
	// Three of the decoded names are exposed publicly, in this order.
	TEXTURE_NAMES = new String[]{NAMES[3], NAMES[1], NAMES[5]};
}

}
