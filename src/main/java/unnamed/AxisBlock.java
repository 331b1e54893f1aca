package unnamed;

import java.util.List;

public class AxisBlock extends Block
{
    private static final String[] nameTable;
	public static final String[] SIDE_NAMES;
	private static final String[] INNER_ICON_NAMES;
	private static final String baseName;

	private PointAccess[] variantIcons;
	private PointAccess sideIcon;
	private PointAccess topIcon;
	private PointAccess bottomIcon;
	private PointAccess endIcon;

	static
	{
    	String[] strArray_ = new String[11];
    	int n_ = 0;
    	String s1 = "";
    	int n2 = "".length();
    	char c_ = '\u0007';
    	int n1 = -1;
        outer:
        while (true) {
        	int n = 48 + -1;
            n1++;
            String s2 = s1.substring(n1, n1 + c_);
            int m = -1;
            while (true) {
                String string = decodeChars(n, toCharArray(s2));
                switch (m) {
                    case 0 -> {
                    	strArray_[n_++] = string;
                    	n1 = n1 + c_ + 0;
                        if (n1 < n2) {
                            c_ = s1.charAt(n1);
                            break;
                        }
                        nameTable = strArray_;
                        baseName = nameTable[3];
                        String[] sideNames_ = new String[3];
                        sideNames_[0] = nameTable[0];
                        sideNames_[1] = nameTable[7];
                        sideNames_[2] = nameTable[9];
                        SIDE_NAMES = sideNames_;
                        String[] innerIconNames_ = new String[5];
                        innerIconNames_[0] = nameTable[2];
                        innerIconNames_[1] = nameTable[6];
                        innerIconNames_[2] = nameTable[8];
                        INNER_ICON_NAMES = innerIconNames_;
                        break outer;
                    }
                    default -> {
                    	strArray_[n_++] = string;
                    	n1 = n1 + c_ + 0;
                        if (n1 < n2) {
                            c_ = s1.charAt(n1);
                            continue outer;
                        }
                        s1 = "";
                        n2 = "".length();
                        c_ = '\u0005';
                        n1 = -1;
                    }
                }
            	n = 45 + 14;
            	n1++;
            	s2 = s1.substring(n1, n1 + c_);
            	m = 0;
            }
        }
    }

    public AxisBlock()
    {
        super(Material.MATERIAL_GRAVEL);
        this.setCreativeTab(CreativeTabs.tabBlock);
    }

    public PointAccess getIcon(int side, int meta)
    {
		if (meta == 2 || meta == 3 || meta == 4)
		{
			return meta == 2 && (side == 1 || side == 0)   ? topIcon :
				   meta == 3 && (side == 5 || side == 4)   ? topIcon :
				   meta == 4 && (side == 2 || side == 3)   ? topIcon : variantIcons[meta];
		}

		return side == 1 || (side == 0 && meta == 1) ? meta == 1 ? sideIcon : bottomIcon :
			side == 0 ? endIcon : (meta >= 0 && meta < variantIcons.length ? variantIcons[meta] : variantIcons[0]);
    }

    /**
     * Turns variant 2 into the axis variant that matches the clicked side.
     */
    public int getPlacedMetadata(World level, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
    {
		int flag = ControlFlags2.getState();
		if (meta == 2)
		{
			switch (side)
			{
				case 0:
				case 1:
					meta = flag == 0 ? 2 : 3;
					break;
				case 2:
				case 3:
					meta = flag == 0 ? 4 : 3;
					break;
				case 4:
				case 5:
					meta = 3;
					break;
			}
		}
		return meta;
    }

    /**
     * Determines the damage on the item the block drops.
     */
    public int getPlacedDamage(int damage)
    {
        return (damage != 3 && damage != 4) ? damage : 2;
    }

    protected ItemStack createItemStack(int meta)
    {
        return (meta != 3 && meta != 4) ? super.createItemStack(meta) : new ItemStack(Item2.getItemFromBlock(this), 1, 2);
    }

    public int getRenderType()
    {
        return 39;
    }

    public void getSubBlocks(Item2 itemIn, CreativeTabs tab, List list)
    {
        list.add(new ItemStack(itemIn, 1, 0));
        list.add(new ItemStack(itemIn, 1, 1));
        list.add(new ItemStack(itemIn, 1, 2));
    }

    public void registerIcons(IIconRegister iconRegister)
    {
		int flag = ControlFlags2.getDefaultSlot();
		variantIcons = new PointAccess[AxisBlock.INNER_ICON_NAMES.length];

		// While the flag is clear, the first entry is resolved unchecked and a missing name is resolved as well.
		for (int i = 0; variantIcons.length > i || (flag == 0 && i == 0); i++)
		{
			if (INNER_ICON_NAMES[i] == null)
			{
				variantIcons[i] = variantIcons[i - 1];
				if (flag != 0)
				{
					continue;
				}
			}
			variantIcons[i] = iconRegister.resolve(this.getTexturePrefix() + "" + INNER_ICON_NAMES[i]);
		}

		bottomIcon = iconRegister.resolve(this.getTexturePrefix() + "" + nameTable[5]);
		sideIcon = iconRegister.resolve(this.getTexturePrefix() + "" + nameTable[4]);
		topIcon = iconRegister.resolve(this.getTexturePrefix() + "" + nameTable[10]);
		endIcon = iconRegister.resolve(this.getTexturePrefix() + "" + nameTable[1]);
    }

    public DropType getBlockRenderType(int metadata)
    {
        return DropType.SELF;
    }

    private static char[] toCharArray(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    private static String decodeChars(int i, char[] chars) {
        int m = 0;
        int n = chars.length;
        while (n > m) {
            chars[m] ^= i ^ (switch (m % 7) {
                case 0 -> 89;
                case 1 -> 87;
                case 2 -> 53;
                case 3 -> 37;
                case 4 -> 84;
                case 5 -> 63;
                default -> 60;
            });
            m++;
        }
        return new String(chars).intern();
    }
};
