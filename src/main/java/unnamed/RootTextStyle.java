/*
 * Supplies the fixed end of every TextStyle parent chain: its getters return constant defaults
 * (null color and events, false for every flag), so inherited lookups stop here instead of
 * recursing further. Every setter, including setParent, throws, and copy and flatten return the
 * same instance, so the one shared root cannot be changed through any style that falls back to it.
 * The static block fills strings from a packed literal through toXorChars and xorDecode, and
 * toString returns its first entry.
 */
package unnamed;

class RootTextStyle extends TextStyle {
	private static final String EMPTY_TEXT;
	@Override public EnumChatFormatting getColor() {
		return null;
	}
	@Override public boolean isBold() {
		return false;
	}
	@Override public boolean isItalic() {
		return false;
	}
	@Override public boolean isStrikethrough() {
		return false;
	}
	@Override public boolean isUnderlined() {
		return false;
	}
	@Override public boolean isObfuscated() {
		return false;
	}
	@Override public KeyedName getClickEvent() {
		return null;
	}
	@Override public TypedKey getHoverEvent() {
		return null;
	}
	/**
	 * Throwing here matters because TextStyle keeps one ROOT instance and every parentless style
	 * reads its defaults from it, so any change would reach all of them.
	 */
	@Override public TextStyle setColor(EnumChatFormatting color) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setBold(Boolean bold) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setItalic(Boolean italic) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setStrikethrough(Boolean strikethrough) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setUnderlined(Boolean underlined) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setObfuscated(Boolean obfuscated) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setClickEvent(KeyedName clickEvent) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setHoverEvent(TypedKey hoverEvent) {
		throw new UnsupportedOperationException();
	}
	@Override public TextStyle setParent(TextStyle parent) {
		throw new UnsupportedOperationException();
	}
	@Override public String toString() {
		return strings[0];
	}
	/**
	 * Returning this is enough because the instance has no settable state that a copy would need
	 * to keep apart.
	 */
	@Override public TextStyle copy() {
		return this;
	}
	@Override public TextStyle flatten() {
		return this;
	}
	/**
	 * With no color and all flags false, there are no formatting codes to emit.
	 */
	@Override public String getFormattedText() {
		return "";
	}
	private static char[] toXorChars(String str) {
		char[] crr = str.toCharArray();
		// Only a one-character segment has its single character XORed with 97 here; longer
		// segments go to xorDecode unchanged.
		if (crr.length < 2) crr[0] ^= 97;
		return crr;
	}

	private static String xorDecode(int key0, char[] arr0) {
		// Each character is XORed with key0 combined with one of seven constants, chosen by the
		// index mod 7, so the pattern repeats every seven characters; the result is interned.
		for (int i = 0, len1 = arr0.length; i < len1; arr0[i] = (char) (arr0[i] ^ (key0 ^ (i % 7 == 0 ? 38 : (i % 7 == 1 ? 76 : (i % 7 == 2 ? 114 : (i % 7 == 3 ? 62 : (i % 7 == 4 ? 72 : (i % 7 == 5 ? 14 : 97)))))))), ++i);
		return new String(arr0).intern();
	}

	private static final String[] strings;

	// dekodowanie zaszyfrowanych napisow
	static {
		// The literal is split into segments: the first is 10 characters long, and after each
		// segment the character at the next position gives the next length, until the position
		// reaches the literal's length.
		String[] strArray = new String[2];
		int strIdx = 0;
		String string0 = "";
		int strLen = "".length();
		int var7 = 10;
		int strIdx2 = -1;
		while (true) {
			strIdx2++;
			String decodedString0 = xorDecode(108, toXorChars(string0.substring(strIdx2, strIdx2 + var7)));
			strArray[strIdx++] = decodedString0;
			if ((strIdx2 += var7) >= strLen)
				break;
			var7 = string0.charAt(strIdx2);
		}
		strings = strArray;
		EMPTY_TEXT = strings[1];
	}
}
