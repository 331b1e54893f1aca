package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ItemListLoader implements ActionHandler3 {

	@Override
	public void handle(JsonStore event) {
		String titleKey = FilterType.getMarker();
		String titlePrefix = event.getString(keys[0]);
		int totalItems = (int) event.getDouble(keys[4]);
		List dataList = Lists.newArrayList();

		// a null marker skips the count check before the first entry
		for (int index = 0; titleKey == null && index == 0 || index < totalItems; ++index) {
			ConfigEntry2 configEntry2 = new ConfigEntry2((int) event.getDouble(new StringBuilder(keys[3]).append(index).toString()), event.getString(new StringBuilder(keys[5]).append(index).toString()), event.getItem(new StringBuilder(keys[2]).append(index).toString()), FilterType.valueOf(event.getString(new StringBuilder(keys[1]).append(index).toString())));
			dataList.add(configEntry2);
		}
		Minecraft.getInstance().displayScreen(new FilteredListScreen(titlePrefix, dataList));
	}

	private static final String[] keys;

	private static char[] prepareChars(String string) {
		char[] abc = string.toCharArray();
		if (abc.length < 2) abc[0] = (char) (abc[0] ^ 80);
		return abc;
	}

	private static String decryptString(int key, char[] charSource) {
		char[] result = charSource;
		int keyIndex = key;
		int cursor = 0;
		int len = result.length;

		while (len > cursor) {
			int codeChar = 80;

			switch (cursor % 7) {
			case 0:
				codeChar = 2;
				break;
			case 1:
				codeChar = 9;
				break;
			case 2:
				codeChar = 24;
				break;
			case 3:
				codeChar = 48;
				break;
			case 4:
				codeChar = 25;
				break;
			case 5:
				codeChar = 23;
			}

			result[cursor] = (char) (result[cursor] ^ (keyIndex ^ codeChar));
			++cursor;
		}

		return new String(result).intern();
	}

	static {
		// each chunk is prefixed by its length; the second packed string uses another key
		String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int index = -1;
		int key = 68;
		while (true) {
			index++;
			String chunk = packed.substring(index, index + chunkLength);
			decoded[count++] = decryptString(key, prepareChars(chunk));
			if ((index += chunkLength) < packedLength) {
				chunkLength = packed.charAt(index);
				continue;
			}
			if (key == 5) break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0006';
			index = -1;
			key = 5;
		}
		keys = decoded;
	}
}
