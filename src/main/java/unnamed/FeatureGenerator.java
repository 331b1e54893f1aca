/*
 * Abstract base for generators called with a random source, a coordinate and a genNow flag.
 * Subclasses implement generate and may set defaultState and spread, which the getters return
 * unchanged.
 */
package unnamed;

import java.util.Random;

public abstract class FeatureGenerator
{
	/**
	 * The block to use for this object.
	 */
	protected Block defaultState = Blocks.DEFAULT_STATE;
	
	/**
	 * Stays 0 unless a subclass sets it.
	 */
	protected int spread;
	
	private static final String label = decodeString(112, decodeSeed(""));
	
	protected FeatureGenerator()
	{
	}
	
	public abstract void generate(Random rand, int x, int y, int z, boolean genNow);
	
	public Block getState()
	{
		return defaultState;
	}
	
	public int getSpread()
	{
		return spread;
	}
	
	/**
	 * XORs the first character with 0x2e when the input has fewer than two characters; longer
	 * input is returned unchanged.
	 */
	private static char[] decodeSeed(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length < 2)
			chars[0] ^= 0x2e;
		return chars;
	}
	
	/**
	 * XORs each character in place with key ^ mask, where the mask cycles through seven constants
	 * by index, and interns the result.
	 */
	private static String decodeString(int key, char[] chars)
	{
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 7)
			{
				case 0: mask = 94; break;
				case 1: mask = 54; break;
				case 2: mask = 14; break;
				case 3: mask = 121; break;
				case 4: mask = 62; break;
				case 5: mask = 114; break;
				default: mask = 46; break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
