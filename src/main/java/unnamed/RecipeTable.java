package unnamed;

public class RecipeTable
{
    private Object[][] pairs;

    private static final String label;
    private static final String[] labels;

    public RecipeTable()
    {
    	this.pairs = new Object[][] { 
    			{Blocks.goldBlock, new ItemStack(Items.goldIngot, 9)}, {Blocks.ironBlock, new ItemStack(Items.ironIngot, 9)},
    			{Blocks.diamondBlock, new ItemStack(Items.diamond, 9)}, {Blocks.emeraldBlock, new ItemStack(Items.emerald, 9)},
    			{Blocks.extraStorageBlock1, new ItemStack(Items.extraMaterial1, 9)}, {Blocks.extraStorageBlock2, new ItemStack(Items.extraMaterial2, 9)}, 
    			{Blocks.extraStorageBlock3, new ItemStack(Items.extraMaterial3, 9)}, {Blocks.extraStorageBlock4, new ItemStack(Items.extraMaterial4, 9)}, 
    			{Blocks.extraStorageBlock5, new ItemStack(Items.extraMaterial5, 9)}, {Blocks.lapisBlock, new ItemStack(Items.dye, 9, 4)}, 
    			{Blocks.redstoneBlock, new ItemStack(Items.redstone, 9)}, {Blocks.coalBlock, new ItemStack(Items.coal, 9, 0)}, 
    			{Blocks.hayBlock, new ItemStack(Items.wheat, 9)}
    			};
    }

    public void registerRecipes(RecipeRegistry4 recipes)
    {
    	for (int i = 0; i < this.pairs.length; ++i) {
            Block block = (Block)this.pairs[i][0];
            ItemStack stack = (ItemStack)this.pairs[i][1];
            recipes.addShaped(new ItemStack(block), new Object[] {labels[1], labels[2], labels[2], '#', stack});
            recipes.addShaped(stack, new Object[] {"", Character.valueOf('#'), block});
        }
    	
    	recipes.addShaped(new ItemStack(Items.goldIngot), new Object[] {labels[2], labels[2], labels[2], '#', Items.goldNugget});
    	recipes.addShaped(new ItemStack(Items.goldNugget, 9), new Object[] {"", Character.valueOf('#'), Items.goldIngot});
    }
    
    static    {
        String[] decoded;
        int index;
        String object2;
        int length;
        char c;
        int i;
        String string;
        decoded = new String[3];
        index = 0;
        object2 = "";
        length = object2.length();
        c = '\u000b';
        i = -1;
        while (true) {
            ++i;
            string = object2.substring(i, i + c);
            decoded[index++] = xorDecode(11, toXorChars(string));
            if ((i = i + c) >= length) {
                break;
            }
            c = object2.charAt(i);
        }
        labels = decoded;
        label = RecipeTable.labels[0];
    }
    
    private static char[] toXorChars(String str) {
		char[] array = str.toCharArray();
		if (array.length < 2) {
			array[0] ^= '\030';
		}
        
        return array;
	}
	  
	private static String xorDecode(int key, char[] chars)
	{
		int n = chars.length;
		int n2 = 0;
		  
		while(n2 < n)
	    {
		    char c;
		        
		    if (n2%7 == 0)      c = (char)('\037' ^ key ^ chars[n2]);
		    else if (n2%7 == 1) c = (char)('5' ^ key ^ chars[n2]);
		    else if (n2%7 == 2) c = (char)('\001' ^ key ^ chars[n2]);
		    else if (n2%7 == 3) c = (char)('_' ^ key ^ chars[n2]);
		    else if (n2%7 == 4) c = (char)(7 ^ key ^ chars[n2]);
		    else if (n2%7 == 5) c = (char)('7' ^ key ^ chars[n2]);
		        else                c = (char)(24 ^ key ^ chars[n2]);
		        chars[n2++] = c;
		}
		  
		return new String(chars).intern();
	}
}
