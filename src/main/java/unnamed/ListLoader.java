package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ListLoader implements ActionHandler3
{
	private static final String[] strings;

	static
	{
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0003';
		int position = -1;
		while (true)
		{
			position++;
			decoded[count++] = decodeString(59, decodeChars(packed.substring(position, position + chunkLength)));
			if ((position += chunkLength) >= packedLength)
				break;
			chunkLength = packed.charAt(position);
		}
		strings = decoded;
	}

	@Override
	public void handle(JsonStore event)
	{
		ResourceManager.getSessionId();
		List localList = Lists.newArrayList();

		int bodyLength = (int)event.getDouble(strings[2]);
		if (bodyLength > 0)
		{
			for (int j = 0; j < bodyLength; j++)
			{
				String[] array = event.getString(new StringBuilder(strings[1]).append(j).toString()).split("");
				try
				{
					NamedEntry2 line = new NamedEntry2(array[0], array[1], array[2].split(strings[0]));
					localList.add(line);
				} catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
					NamedEntry2 line = new NamedEntry2(array[0], array[1], new String[] { "" });
					localList.add(line);
				}
			}

		}

		ResourceManager.getInstance().load(localList);
	}
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] = ((char)(chars[0] ^ ' '));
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
				mask = 8; break;
			case 1:
				mask = 70; break;
			case 2:
				mask = 74; break;
			case 3:
				mask = 104; break;
			case 4:
				mask = 86; break;
			case 5:
				mask = 56; break;
			default:
				mask = 32;
			}

			work[index] = ((char)(work[index] ^ state ^ mask));
			index++;
		}

		return new String(work).intern();
	}
}
