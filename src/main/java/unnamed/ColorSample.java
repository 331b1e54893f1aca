package unnamed;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
public class ColorSample
{
	private int index;
	private double offsetX;
	private double offsetZ;
	private double offsetY;
	// Owning screen; not part of the sample's value
	@Getter(AccessLevel.NONE)
	@EqualsAndHashCode.Exclude
	final StatsScreen context;
	private static final String[] strings;

	static
	{
		// Two packed parts, each a run of length-prefixed chunks with its own key
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0019';
		int position = -1;
		int key = 99;
		boolean secondPart = false;
		while (true)
		{
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			decoded[count++] = decodeString(key, decodeChars(chunk));
			if ((position += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPart)
				break;
			secondPart = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u000f';
			position = -1;
			key = 19;
		}
		strings = decoded;
	}

	public ColorSample(StatsScreen rsSoundTileDefinition)
	{
		this.context = rsSoundTileDefinition;
	}

	@Override
	public String toString()
	{
		return strings[0] + getIndex() + strings[3] + getOffsetX() + strings[1] + getOffsetZ() + strings[2] + getOffsetY() + "";
	}
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] = ((char)(chars[0] ^ '_'));
		return chars;
	}

	private static String decodeString(int key, char[] chars) { char[] work = chars;
		int length = chars.length;

		int state = key;
		int index = 0;
		while (index < length)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 29; break;
			case 1:
				mask = 23; break;
			case 2:
				mask = 122; break;
			case 3:
				mask = 3; break;
			case 4:
				mask = 26; break;
			case 5:
				mask = 88; break;
			default:
				mask = 95;
			}

			work[index] = ((char)(work[index] ^ state ^ mask));
			index++;
		}

		return new String(work).intern();
	}
}
