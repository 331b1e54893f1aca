package unnamed;

import java.util.List;

public class RotatingBlock extends BlockLeavesBase
{
    /** Icon names per texture set, one per leaf type. */
    public static final String[][] textureNames;

    public static final String[] textureNameList;

    private static final String name4;

    static {
        String[] encodedValues = new String[13];
        int instructionCursor = 0;
        String encodedData = "";
        int len = encodedData.length();
        char chunkLen = '\u0005';
        int pos = -1;
        decode:
        while (true) {
            int key = 86;
            String chunk = encodedData.substring(++pos, pos + chunkLen);
            int state = -1;
            while (true) {
                String decoded = decodeStringAlt(key, decodeCharsAlt(chunk));
                switch (state) {
                    case 0:
                        encodedValues[instructionCursor++] = decoded;

                        pos += chunkLen;
                        if (pos < len) {
                            chunkLen = encodedData.charAt(pos);
                            break;
                        }
                        name4 = encodedValues[11];
                        textureNames = new String[][] { { encodedValues[3], encodedValues[7], encodedValues[1], encodedValues[6] }, { encodedValues[2], encodedValues[10], encodedValues[12], encodedValues[5] } };
                        textureNameList = new String[]{ encodedValues[4], encodedValues[9], encodedValues[0], encodedValues[8] };
                        break decode;
                    default:
                        encodedValues[instructionCursor++] = decoded;

                        pos += chunkLen;
                        if (pos < len) {
                            chunkLen = encodedData.charAt(pos);
                            continue decode;
                        }

                        encodedData = "";
                        len = encodedData.length();
                        chunkLen = '\u000b';
                        pos = -1;
                        break;
                }

                // the second table uses its own key
                key = 16;
                chunk = encodedData.substring(++pos, pos + chunkLen);
                state = 0;
            }
        }
    }

    /**
     * Gets the leaves icon depending on the meta.
     */
    @Override
    public PointAccess getModel(int side, int meta) {
        return this.getIcon(side, meta);
    }

    @Override
    public PointAccess getIcon(int side, int meta) {
        return (meta & 3) == 1 ? this.frames[this.stage][1] : ((meta & 3) == 3 ? this.frames[this.stage][3] : ((meta & 3) == 2 ? this.frames[this.stage][2] : this.frames[this.stage][0]));
    }

    /**
     * Gets the colour for the given meta.
     */
    @Override
    public int getDelay(int meta) {
        return (meta & 3) == 1 ? BiomeColors.getDarkColor() : ((meta & 3) == 2 ? BiomeColors.getFoliageColor() : super.getDelay(meta));
    }

    /**
     * Gets the colour multiplier at the given position.
     */
    @Override
    public int colorMultiplier(WorldAccess par1IBlockAccess, int par2, int par3, int par4) {
        int l = par1IBlockAccess.getBlockMeta(par2, par3, par4);
        return (l & 3) == 1 ? BiomeColors.getDarkColor() : ((l & 3) == 2 ? BiomeColors.getFoliageColor() :
                super.colorMultiplier(par1IBlockAccess, par2, par3, par4));
    }

    /**
     * Drops an extra item for the first leaf type, by the given chance.
     */
    @Override
    protected void dropExtra(World2 par1World, int par2, int par3, int par4, int par5, int par6)
    {
        if ((par5 & 3) == 0 && par1World.random.nextInt(par6) == 0)
            dropItemStack(par1World, par2, par3, par4, new ItemStack(Items.apple, 1, 0));
    }

    /**
     * Gets the drop chance; the fourth leaf type uses a fixed chance.
     */
    @Override
    protected int getDropChance(int par1) {
        int j = super.getDropChance(par1);
        if ((par1 & 3) == 3) {
            j = 40;
        }
        return j;
    }

    /**
     * Adds the four meta variants of this block to the list.
     */
    @Override
    public void getSubBlocks(Item2 par1, CreativeTabs par2CreativeTabs, List par3List)
    {
        par3List.add(new ItemStack(par1, 1, 0));
        par3List.add(new ItemStack(par1, 1, 1));
        par3List.add(new ItemStack(par1, 1, 2));
        par3List.add(new ItemStack(par1, 1, 3));
    }

    @Override
    public void registerIcons(IIconRegister par1IconRegister) {
        for (int j = 0; j < textureNames.length; j++) {
            this.frames[j] = new PointAccess[textureNames[j].length];

            for (int k = 0; k < textureNames[j].length; k++) {
                this.frames[j][k] = par1IconRegister.registerIcon(textureNames[j][k]);
            }
        }
    }

    @Override
    public String[] getVariants() {
        return textureNameList;
    }

    private static char[] decodeCharsAlt(String encodedString) {
        char[] chars = encodedString.toCharArray();

        if (chars.length < 2)
            chars[0] ^=(byte)39;

        return chars;
    }

    private static String decodeStringAlt(int i, char[] chars) {
        int length = chars.length;
        for (int j = 0; length > j; j++) {
            char c = chars[j];

            switch (0 ^ j % 7) {
                case 0: c ^=  (byte) 107;
                    break;
                case 1: c ^=  (byte) 7;
                    break;
                case 2: c ^=  (byte) 76;
                    break;
                case 3: c ^=  (byte) 124;
                    break;
                case 4: c ^=  (byte) 15;
                    break;
                case 5: c ^=  (byte) 64;
                    break;
                default: c ^=  (byte) 39;
            }

            chars[j] = (char)(c ^ (0 ^ i));
        }

        return new String(chars).intern();
    }
}
