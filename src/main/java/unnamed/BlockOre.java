package unnamed;

import java.util.Random;

public class BlockOre extends RandomStructure
{
	private static final String dropKey = decodeString86(45, toXorChars(""));
	
    

    /**
     * Returns how much of this item to drop.
     */
    @Override
    public int quantityDropped(Random random)
    {
    	return 1;
    }

    /**
     * Returns the item to drop on destruction.
     */
    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune)
    {
        return Item2.getItemFromBlock(Blocks.dropBlock);
    }
    
    @Override
    public DropType getDropType(int meta)
    {
    	return DropType.DEFAULT;
    }
    
    private static char[] toXorChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 'z';
        return chars;
    }
			
	private static String decodeString86(int key, char[] chars) {
    for(int index = 0, length = chars.length; length > index; ++index) {
        chars[index] = (char)(chars[index] ^ (key ^ ";U\u0002\u0012\u0003{z".charAt(index % 7)));
    }
	return new String(chars).intern();
	}
	
	static {
		final String copy = dropKey;
	}

}
