/*
 * A basic ScoreCriteria that adds itself to ScoreCriteria.registry under its name when
 * constructed. It returns a score of 0 for any list and reports itself as not read-only. A tag
 * string is built at class load with the XOR masking helpers.
 */
package unnamed;

import java.util.List;

public class ProviderEntry implements ScoreCriteria
{

	private final String name;
	private static final String encodedTag = decodeString(46, toCharBuffer(""));

	static 
	{
		String tag = (encodedTag);
	}

	public ProviderEntry(String name)
	{
		this.name = name;
		// The object is registered inside its constructor, so the registry can reach it before
		// construction finishes.
		ScoreCriteria.registry.put(name, this);
	}

	public String getName()
	{
		return name;
	}

	public int getScore(List list)
	{
		// The list is ignored, and the score is 0 even for null or empty input.
		return 0;
	}

	public boolean isReadOnly()
	{
		return false;
	}

	private static char[] toCharBuffer(String s)
	{
		char[] chars = s.toCharArray();
		// Strings shorter than two characters get an extra mask on their first character
		if(chars.length < 2)
		{
			chars[0] = (char)(chars[0] ^ 0x6f);
		}
		return chars;
	}

	/**
	 * Masks each character with seed XOR a key chosen by index mod 7, then interns the result.
	 */
	private static String decodeString(int seed, char[] chars)
	{
		int index = 0;
		while(chars.length > index)
		{
			int key;
			switch(index % 7)
			{
			case 0:
				key = 4;
				break;
			case 1:
				key = 32;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 36;
				break;
			case 4:
				key = 109;
				break;
			case 5:
				key = 8;
				break;
			default:
				key = 111;
				break;
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
			index++;
		}
		return (new String(chars)).intern();
	}
}
