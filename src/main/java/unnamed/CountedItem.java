/*
 * Gives an item a display name that ends in its numeric amount. Its two names come from a string
 * table that a static block decodes once, when the class loads. Each character is XOR-ed with the
 * key combined with a salt that repeats every seven positions, and the result is interned.
 */
package unnamed;

public class CountedItem extends Item2
{
	private int amount;
	private static final String[] strings;
	
	static
	{
		String[] table = new String[2];
		int count = 0;
		
		// Parts are stored back to back, every part after the first is preceded by its length
		String packed = "";
		int partLength = 8;
		int position = 0;
		
		while (true)
		{
			table[count++] = decode(110, mask(packed.substring(position, position + partLength)));
			position += partLength;
			
			if (position >= packed.length())
				break;
			
			// The numeric value of this character is the length of the next part.
			partLength = packed.charAt(position);
			position++;
		}
		
		strings = table;
	}
	
	public CountedItem(int amount)
	{
		this.amount = amount;
		setCreativeTab(CreativeTabs.countedTab);
		setRegisteredName(strings[1]);
		// For an amount of 5, the name is strings[0] followed by "5".
		setItemName(strings[0] + this.amount);
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	private static char[] mask(String part)
	{
		char[] chars = part.toCharArray();
		
		// Single characters get an extra fixed XOR
		if (chars.length < 2)
			chars[0] ^= 0x1e;
		
		return chars;
	}
	
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int salt;
			
			switch (i % 7)
			{
				case 0:
					salt = 102;
					break;
				case 1:
					salt = 95;
					break;
				case 2:
					salt = 65;
					break;
				case 3:
					salt = 10;
					break;
				case 4:
					salt = 62;
					break;
				case 5:
					salt = 119;
					break;
				default:
					salt = 30;
					break;
			}
			
			// With key 110 at index 8, 8 % 7 is 1, so the salt is 95 and the character is XOR-ed
			// with 110 ^ 95 = 49.
			chars[i] = (char) (chars[i] ^ (key ^ salt));
		}
		
		// intern returns the pooled instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}
}
