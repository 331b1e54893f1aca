package unnamed;

public class DualTextureBlock extends Block {

	private PointAccess topIcon;
	
	private PointAccess bottomIcon;

	public DualTextureBlock() {
		super(Material.MATERIAL_GRAVEL);
        this.setCreativeTab(CreativeTabs.fireProtection);
	}

	/**
	 * Gets an icon based on a side of the block and its metadata.
	 */
	@Override
	public PointAccess getIcon(int par1, int par2) {
        return par1 == 1 ? this.topIcon : (par1 == 0 ? Blocks.baseBlock.getIcon(par1) : (par1 != 2 && par1 != 4 ? this.sideIcon : this.bottomIcon));
	}

	@Override
	public void registerIcons(IIconRegister par1IconRegister) {
        StringBuilder builder = new StringBuilder(String.valueOf(this.getTexturePrefix()));
        String[] names = labels;
        this.sideIcon = par1IconRegister.registerIcon(builder.append(names[0]).toString());
        this.topIcon = par1IconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTexturePrefix())).append(names[1]).toString());
        this.bottomIcon = par1IconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTexturePrefix())).append(names[2]).toString());
	}

	@Override
	public boolean onBlockActivated(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer, int par6, float par7, float par8, float par9) {
        if (par1World.isRemote) {
            return true;
        }
        par5EntityPlayer.displayGuiWorkbench(par2, par3, par4);
        return true;
	}

	private static char[] toCharsXor(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1b;
        }
        return chars;
	}

	private static String xorDecode(int seed, char[] chars) {
        int length = chars.length;
        int pos = 0;
        while (true) {
            if (length <= pos) {
                return new String(chars).intern();
            }
            int key;
            switch (pos % 7) {
                case 0: {
                    key = 117;
                    break;
                }
                case 1: {
                    key = 111;
                    break;
                }
                case 2: {
                    key = 24;
                    break;
                }
                case 3: {
                    key = 48;
                    break;
                }
                case 4: {
                    key = 9;
                    break;
                }
                case 5: {
                    key = 35;
                    break;
                }
                default: {
                    key = 27;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            ++pos;
        }
	}
	
	private static final String labels[];
	
	// Decodes the packed string table; each part is preceded by its length
	static {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0005';
        int offset = -1;
        while (true) {
            offset++;
            String part = xorDecode(56, toCharsXor(packed.substring(offset, offset + partLength)));
            decoded[index++] = part;
            if ((offset += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        labels = decoded;
	}
}
