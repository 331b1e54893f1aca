package unnamed;

import java.util.Random;

public class RandomStructure extends Block
{
    private static final String label = decodeString(32, toCharArrayX(""));
    
    static {
        final String value = label;
    }
    
    public RandomStructure() {
        super(Material.MATERIAL_GRAVEL);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
    
    @Override
    public Item2 generate(final int par1, final Random par2Random, final int par3) {
        return Item2.getItemFromBlock(Blocks.droppedBlock);
    }
    
    private static char[] toCharArrayX(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 8;
        }
        return charArray;
    }
    
    // XORs every character with the key and a mask chosen by its position
    private static String decodeString(final int n, final char[] array) {
        for (int index = 0; index < array.length; index++) {
            final char c = array[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 59;
                    break;
                case 1:
                    mask = 112;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 6;
                    break;
                default:
                    mask = 8;
                    break;
            }
            array[index] = (char)(c ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
