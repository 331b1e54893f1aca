/*
 * Handles an incoming action by reading four values from a JsonStore under the keys held in names,
 * copying them into a new OptionSet and opening a FeatureToggleScreen for it. The static
 * initializer fills names once when the class loads, and handle relies on it holding four entries
 * in the order used there.
 */
package unnamed;

import java.util.List;

public class ConfigSender implements ActionHandler3 {
	/**
	 * Filled once by the static block; handle reads indexes 0 to 3 of it.
	 */
	private static final String[] names;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String s = "";
		int length = "".length();
		char chunkLength = 6;
		int offset = -1;
		// each chunk starts with its length, the first group uses key 30, the second key 9
		outer: while (true) {
			int key = 30;
			offset++;
			String str = s.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String decrypted = decryptString(key, stringToChars(str));
				switch (stage) {
				case 0:
					decoded[count++] = decrypted;
					if ((offset += chunkLength) < length) {
						chunkLength = s.charAt(offset);
						break;
					}
					names = decoded;
					break outer;
				default:
					decoded[count++] = decrypted;
					if ((offset += chunkLength) < length) {
						chunkLength = s.charAt(offset);
						continue outer;
					}
					// Once the first group is used up, the state is reset so the inner loop reads
					// the second group with key 9.
					s = "";
					length = "".length();
					chunkLength = 3;
					offset = -1;
					break;
				}
				key = 9;
				offset++;
				str = s.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}

	@Override
	public void handle(JsonStore store) {
		String[] keys = names;
		List options = (List) store.get(keys[3]);
		// These unboxing casts throw if a key is absent or holds another type; the slot is read as
		// a double and truncated toward zero, so 2.9 becomes 2.
		boolean enabled = (Boolean) store.get(keys[0]);
		int slot = (int) store.getDouble(keys[2]);
		String name = store.getString(keys[1]);
		OptionSet optionSet = new OptionSet();
		optionSet.initOptions(options);
		optionSet.setName(name);
		optionSet.setSlot(slot);
		optionSet.setEnabled(enabled);
		Minecraft.getInstance().displayScreen(new FeatureToggleScreen(optionSet));
	}

	/**
	 * Single-character input is flipped with a fixed constant first; longer input is returned
	 * unchanged.
	 */
	private static char[] stringToChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x22;
		}
		return cs;
	}

	/**
	 * XORs each char in place with a mask that cycles through seven values by index and with the
	 * key, then interns the result so equal strings share one instance.
	 */
	private static String decryptString(int key, char[] chars) {
		for (int length = chars.length, index = 0; length > index; index++) {
			char c = chars[index];
			char mask;
			switch (index % 7) {
			case 0:
				mask = 65; // 'A'
				break;

			case 1:
				mask = 110; // 'n'
				break;

			case 2:
				mask = 97; // 'a'
				break;

			case 3:
				mask = 102; // 'f'
				break;

			case 4:
				mask = 118; // 'v'
				break;

			case 5:
				mask = 42; // '*'
				break;

			default:
				mask = 34; // '"'
				break;
			}
			chars[index] = (char) (c ^ mask ^ key);
		}
		return new String(chars).intern();
	}

}
