/*
 * Formats a stored integer as tenths through the shared decimal format from StatBase.
 */
package unnamed;

class TenthsValueFormatter implements NameLookup {
	private static final String label;

	private static char[] toXorChars(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x2a;
		return chars;
	}

	private static String decodeString(int seed, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			char c = chars[i];
			int key = seed;
			switch (i % 7)
			{
			case 0: key ^= 48; break;
			case 1: key ^= 47; break;
			case 2: key ^= 99; break;
			case 3: key ^= 1; break;
			case 4: key ^= 98; break;
			case 5: key ^= 110; break;
			default: key ^= 42; break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}

	static
	{
		label = decodeString(102, toXorChars(""));
	}
	TenthsValueFormatter()
	{
	}

	/**
	 * The value is scaled by 0.1 before formatting, so 25 is formatted as 2.5 and 7 as 0.7.
	 */
	@Override
	public String getName(int value)
	{
		return StatBase.getDecimalFormat().format(value*0.1);
	}
}
