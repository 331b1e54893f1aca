/*
 * Formats a version number and a RunningAverage into a string whose prefix comes from text
 * unpacked in the static initializer. The initializer splits packed text into two parts and
 * decodes each one, storing them in strings and also keeping the second as label. toString uses
 * the first.
 */
package unnamed;

public class VersionedId
{
	private final int version;

	private final RunningAverage holder;

	public VersionedId(int version, RunningAverage holder)
	{
		this.version = version;
		this.holder = holder;
	}

	@Override
	public String toString()
	{
		// The holder is appended in its string form after the version.
		return new StringBuilder(strings[0]).append(version).append("").append(holder).toString();
	}

	private static final String label;

	private final static String[] strings;

	static
	{
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char partLength = 11;

		// Each part is followed by a character holding the length of the next part.
		for (int index = -1; ; partLength = packed.charAt(index))
		{
			// Steps past the length character before taking the next part (on the first pass, from
			// -1 to 0); the first part's length is fixed at 11.
			index += 1;
			String part = decodeText(20, toXorChars(packed.substring(index, index += partLength)));
			decoded[count++] = part;

			// The loop ends once the cursor reaches the end of the packed text; decoded holds two
			// parts.
			if (index >= length)
			{
				break;
			}
		}

		strings = decoded;
		label = strings[1];
	}

	private static char[] toXorChars(String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x1f;
		}
		return chars;
	}

	// XOR-decodes an embedded string with a key that cycles every seven characters.
	private static String decodeText(int key, final char[] chars)
	{
		char[] plain = chars;
		for (int i = 0, len = plain.length; i < len; i++)
		{
			switch (i % 7)
			{
				case 0:
					plain[i] ^= key ^ 0x31;
					break;
				case 1:
					plain[i] ^= key ^ 0x06;
					break;
				case 2:
					plain[i] ^= key ^ 0x6f;
					break;
				case 3:
					plain[i] ^= key ^ 0x02;
					break;
				case 4:
					plain[i] ^= key ^ 0x26;
					break;
				case 5:
					plain[i] ^= key ^ 0x58;
					break;
				default:
					plain[i] ^= key ^ 0x1f;
					break;
			}
		}
		return new String(plain).intern();
	}
}
