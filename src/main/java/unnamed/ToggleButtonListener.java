package unnamed;

/**
 * Switches the screen to showing enabled entries and rebuilds its scroll list;
 * does nothing if enabled entries are already shown.
 */
class ToggleButtonListener implements Listener {

	final EntryListScreen owner;
	
	ToggleButtonListener(EntryListScreen screen) {
		this.owner = screen;
	}

	@Override
	public void handle(Stateful event) {
		if (EntryListScreen.isShowEnabled(owner)) {
			return;
		}
		
		EntryListScreen.setShowDisabled(owner, false);
		EntryListScreen.setShowEnabled(owner, true);
		
		int x = owner.width / 2 + 91, y = owner.height / 2 - 40;
		int y2 = owner.height / 2 - 40 + 119;
		int slotsCount = owner.getVisibleEntries().size();
		
		Slider list = new Slider(x, y, y2, 20.0F, 0, slotsCount, 5);
		EntryListScreen.setScrollList(owner, list);
		
		EntryListScreen.getEnabledToggle(owner).setText(labels[EntryListScreen.isShowEnabled(owner) ? 2 : 3]);
		EntryListScreen.getDisabledToggle(owner).setText(labels[EntryListScreen.isShowDisabled(owner) ? 1 : 0]);
	}
	
	private static final String[] labels;
	static {
		String[] strings = new String[4];
		int ssIndex = 0;

		String string = "";

		int stringLength = string.length();
		char currentChar = '\u0007';
		int stringIndex = -1;

		// the strings come in two segments, each decoded with its own key
		outer:
		while (true) {
			int key = 79;
			String _string = string.substring(++stringIndex, stringIndex + currentChar);
			int sw = -1;
			while (true) {
				String decoded = decodeString(key, toCharArrayXor(_string));
				switch (sw) {
				case 0:
					strings[ssIndex++] = decoded;
					if ((stringIndex += currentChar) < stringLength) {
						currentChar = string.charAt(stringIndex);
						break;
					}
					labels = strings;
					break outer;
				default:
					strings[ssIndex++] = decoded;
					if ((stringIndex += currentChar) < stringLength) {
						currentChar = string.charAt(stringIndex);
						continue outer;
					}
					string = "";
					stringLength = string.length();

					currentChar = '\b';
					stringIndex = -1;
					break;
				}
				key = 55;
				_string = string.substring(++stringIndex, stringIndex + currentChar);
				sw = 0;
			}
		}
	}

	private static char[] toCharArrayXor(String string) {
		char[] charArray = string.toCharArray();
		char c = '&';
		if (charArray.length < 2) {
			charArray[0] ^= c;
		}
		return charArray;
	}

	private static String decodeString(int xorMask, char[] text) {
		char[] chars = text;
		int key = xorMask;
		int length = chars.length;
		int i = 0;
		while (true) {
			int sw = 7;
			if (length <= i) {
				break;
			}

			char c = chars[i];
			int k = key;
			switch (i % sw) {
			case 0:
				k ^= 123;
				break;
			case 1:
				k ^= 124;
				break;
			case 2:
				k ^= 125;
				break;
			case 3:
				k ^= 120;
				break;
			case 4:
				k ^= 79;
				break;
			case 5:
				k ^= 104;
				break;
			default:
				k ^= 38;
				break;
			}
			chars[i] = (char) (c ^ k);
			i++;
		}
		return new String(chars).intern();
	}
}
