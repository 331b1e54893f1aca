package unnamed;

import java.util.Random;

public class BlockSign extends SlotContainer
{
    private PointAccess topIcon;
    private PointAccess bottomIcon;
    
    protected BlockSign() {
        super(Material.MATERIAL_GRAVEL);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.75f, 1.0f);
        this.setLightOpacity(0);
        this.setCreativeTab(CreativeTabs.decorations);
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public void randomDisplayTick(final World2 par1World, final int par2, final int par3, final int par4, final Random par5Random) {
        super.randomDisplayTick(par1World, par2, par3, par4, par5Random);
        final int flag = FlowFlags.secondary();
        for (int var7 = par2 - 2; var7 <= par2 + 2; ++var7) {
            for (int var8 = par4 - 2; var8 <= par4 + 2; ++var8) {
                if (var7 > par2 - 2 && var7 < par2 + 2 && var8 == par4 - 1) {
                    var8 = par4 + 2;
                }
                if (par5Random.nextInt(16) == 0) {
                    for (int var9 = par3; var9 <= par3 + 1; ++var9) {
                        if (par1World.getBlock(var7, var9, var8) == Blocks.bookshelf) {
                            if (!par1World.isAir((var7 - par2) / 2 + par2, var9, (var8 - par4) / 2 + par4) && flag == 0) {
                                break;
                            }
                            par1World.spawnParticle(BlockSign.decodedStrings[2], par2 + 0.5, par3 + 2.0, par4 + 0.5, var7 - par2 + par5Random.nextFloat() - 0.5, var9 - par3 - par5Random.nextFloat() - 1.0f, var8 - par4 + par5Random.nextFloat() - 0.5);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public PointAccess getIcon(final int par1, final int par2) {
        return (par1 == 0) ? this.bottomIcon : ((par1 == 1) ? this.topIcon : this.blockIcon);
    }
    
    @Override
    public TileEntity resolve(final World2 par1World, final int par2) {
        return new WanderingEntity();
    }
    
    @Override
    public boolean onBlockActivated(final World2 par1World, final int par2, final int par3, final int par4, final AbstractPlayer par5EntityPlayer, final int par6, final float par7, final float par8, final float par9) {
        if (par1World.isRemote) {
            return true;
        }
        final WanderingEntity var10 = (WanderingEntity)par1World.getTileEntity(par2, par3, par4);
        par5EntityPlayer.displayGuiEnchantment(par2, par3, par4, var10.hasCustomName() ? var10.getDisplayName() : null);
        return true;
    }
    
    @Override
    public void onBlockPlacedBy(final World2 par1World, final int par2, final int par3, final int par4, final CreatureEntity par5EntityLiving, final ItemStack par6ItemStack) {
        super.onBlockPlacedBy(par1World, par2, par3, par4, par5EntityLiving, par6ItemStack);
        if (par6ItemStack.hasDisplayName()) {
            ((WanderingEntity)par1World.getTileEntity(par2, par3, par4)).setCustomName(par6ItemStack.getDisplayName());
        }
    }
    
    @Override
    public void registerIcons(final IIconRegister par1IconRegister) {
        this.blockIcon = par1IconRegister.registerIcon(String.valueOf(new StringBuilder().append(this.getTextureName()).append("").append(BlockSign.decodedStrings[0])));
        this.topIcon = par1IconRegister.registerIcon(String.valueOf(new StringBuilder().append(this.getTextureName()).append("").append(BlockSign.decodedStrings[4])));
        this.bottomIcon = par1IconRegister.registerIcon(String.valueOf(new StringBuilder().append(this.getTextureName()).append("").append(BlockSign.decodedStrings[1])));
    }
    
    private static final String[] decodedStrings;
    private static final String signName;
    
    static {
        // decodes the string table
        final String[] array = new String[5];
        int n = 0;
        String source = "";
        int length = "".length();
        char chunk = '\u0004';
        int pos = -1;
        outer:
        while (true) {
            int key = 30;
            ++pos;
            String part = source.substring(pos, pos + chunk);
            int stage = -1;
            while (true) {
                final String value = decodeString(key, toXorChars(part));
                switch (stage) {
                    case 0: {
                        array[n++] = value;
                        if ((pos += chunk) < length) {
                            chunk = source.charAt(pos);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        array[n++] = value;
                        if ((pos += chunk) < length) {
                            chunk = source.charAt(pos);
                            continue outer;
                        }
                        source = "";
                        length = "".length();
                        chunk = '\u000b';
                        pos = -1;
                        break;
                    }
                }
                key = 75;
                ++pos;
                part = source.substring(pos, pos + chunk);
                stage = 0;
            }
        }
        decodedStrings = array;
        signName = decodedStrings[3];
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] = (char)(charArray[n] ^ 0x62);
        }
        return charArray;
    }
    
    private static String decodeString(int n, final char[] array) {
        final int length = array.length;
        int n2 = 0;
        while (n2 < length) {
            array[n2] ^= (char)(n ^ ((n2 % 7 == 0) ? 102 : ((n2 % 7 == 1) ? 67 : ((n2 % 7 == 2) ? 49 : ((n2 % 7 == 3) ? 121 : ((n2 % 7 == 4) ? 114 : ((n2 % 7 == 5) ? 88 : 98)))))));
            ++n2;
        }
        return new String(array).intern();
    }
}
