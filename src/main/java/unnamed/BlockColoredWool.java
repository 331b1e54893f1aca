package unnamed;

import java.util.List;
import java.util.Random;

public class BlockColoredWool extends AttachableBlock {

    private static final PointAccess[] icons;

    private static final String defaultName;

    private static final String[] variantNames;

    static {
        String[] names = new String[2];
        int count = 0;
        String packed = "";
        int length = "".length();
        char partLength = '\u0005';
        int offset = -1;
        // each part is preceded by its length, the first one is 5 long
        while (true) {
            offset++;
            String name = decode(55, toChars(packed.substring(offset, offset + partLength)));
            names[count++] = name;
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        variantNames = names;
        defaultName = variantNames[1];
        icons = new PointAccess[16];
    }

    public BlockColoredWool(Material material) {
    	super(variantNames[0], material, false);
        this.setCreativeTab(CreativeTabs.protection);
    }

    @Override
    public PointAccess getIcon(int side, int meta) {
        return icons[meta % icons.length];
    }

    @Override
    public int damageDropped(int meta) {
        return meta;
    }

    public static int reverseColorIndex(int i) {
        return ~i & 0xF;
    }

    @Override
    public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
    	ControlFlags2.getDefaultSlot();
    	for (int i = 0; i < icons.length; i++) {
            list.add(new ItemStack(item, 1, i));
        }
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void registerIcons(IIconRegister register) {
    	ControlFlags2.getState();
    	for (int i = 0; i < icons.length; i++) {
            icons[i] = register.registerIcon(getIconPrefix() + "" + ItemDye.iconNames[reverseColorIndex(i)]);
        }
    }

    @Override
    protected boolean isFullBlock() {
        return true;
    }

    @Override
    public int quantityDropped(Random rand) {
        return 0;
    }

    @Override
    public boolean isTranslucent() {
    	return false;
    }

	private static char[] toChars(String a) {char[] t = a.toCharArray(); if (t.length < 2) t[0] ^= 0x76; return t;}
	private static String decode(int key, char[] chars) {
		int length = chars.length;
		int index = 0;
		while(length > index) {
			int step = index % 7;
			chars[index] = (char) (chars[index] ^ (key ^ (step == 0 ? 0x05 : step == 1 ? 0x15 : step == 2 ? 0x20 : step == 3 ? 0x35 : step == 4 ? 0x48 : step == 5 ? 0x60 : 0x76)));
			index++;
		}
		return new String(chars).intern();
	}

}
