package unnamed;

public class PortalBlock extends Block
{
    private PointAccess topState;
    private PointAccess bottomState;
    private static final String keyName;
    private static final String[] strings;
    
    protected PortalBlock() {
        super(Material.MATERIAL_SAND);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }
    
    @Override
    public PointAccess getIcon(final int par1, final int par2) {
        return (par1 == 1) ? this.topState : ((par1 == 0) ? Blocks.baseBlock.getIcon(par1) : ((par1 != 2 && par1 != 4) ? this.blockIcon : this.bottomState));
    }
    
    @Override
    public void registerIcons(final IIconRegister par1IconRegister) {
        this.blockIcon = par1IconRegister.registerIcon(String.valueOf(this.getTextureName()) + PortalBlock.strings[1]);
        this.topState = par1IconRegister.registerIcon(String.valueOf(this.getTextureName()) + PortalBlock.strings[2]);
        this.bottomState = par1IconRegister.registerIcon(String.valueOf(this.getTextureName()) + PortalBlock.strings[0]);
    }
    
    @Override
    public boolean onBlockActivated(final World2 par1World, final int par2, final int par3, final int par4, final AbstractPlayer par5EntityPlayer, final int par6, final float par7, final float par8, final float par9) {
        if (par1World.isRemote) {
            return true;
        }
        par5EntityPlayer.displayGuiWorkbench(par2, par3, par4);
        return true;
    }
    
    // Unpacks the encoded string table
    static {
        final String[] decoded = new String[4];
        int stringsCount = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        outer: while (true) {
            int key = 79;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int pass = -1;
            while (true) {
                final String value = decodeString(key, toCharArrayX(chunk));
                switch (pass) {
                    case 0:
                        decoded[stringsCount++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            break;
                        }
                        strings = decoded;
                        keyName = PortalBlock.strings[3];
                        break outer;
                    default:
                        decoded[stringsCount++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0004';
                        position = -1;
                        break;
                }
                key = 85;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                pass = 0;
            }
        }
    }
    
    private static char[] toCharArrayX(final String par0Str) {
        final char[] chars = par0Str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7e;
        }
        return chars;
    }
    
    // XORs every character with the key and a mask chosen by its position
    private static String decodeString(final int n, final char[] array) {
        for (int index = 0; index < array.length; index++) {
            final char c = array[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 96;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 53;
                    break;
                case 4:
                    mask = 110;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 126;
                    break;
            }
            array[index] = (char)(c ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
