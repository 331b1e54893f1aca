/*
 * Models a chat text style whose fields are optional overrides: a null field means inherit, so
 * each getter falls back to the parent and then to the shared ROOT default. The fluent setters
 * write single fields; getFormattedText turns the resolved values into formatting codes. copy
 * keeps the parent link, while flatten resolves every value into a style that no longer reads its
 * values from that parent. Static package-level accessors read and write the raw fields without
 * inheritance. The static block builds the lookup strings and creates ROOT, which every inherited
 * getter depends on.
 */
package unnamed;

public class TextStyle {

	private static final TextStyle ROOT;
	
	private TextStyle parent;
	/**
	 * Boxed Boolean is used so that null can mean no local value, which is different from an
	 * explicit false.
	 */
	private Boolean bold;
	private Boolean italic;
	private Boolean strikethrough;
	private Boolean underlined;
	private Boolean obfuscated;
	private EnumChatFormatting color;
	private KeyedName clickEvent;
	private TypedKey hoverEvent;
	
	/**
	 * Example: the child has bold null and the parent has TRUE, so isBold gives true; a child
	 * FALSE overrides the parent's TRUE and gives false.
	 */
	public EnumChatFormatting getColor() { return (this.color == null ? parentOrRoot().getColor() : this.color); }
	public boolean isBold() { return (this.bold == null ? parentOrRoot().isBold() : this.bold); }
	public boolean isItalic() { return (this.italic == null ? parentOrRoot().isItalic() : this.italic); }
	public boolean isStrikethrough() { return (this.strikethrough == null ? parentOrRoot().isStrikethrough() : this.strikethrough); }
	public boolean isUnderlined() { return (this.underlined == null ? parentOrRoot().isUnderlined() : this.underlined); }
	public boolean isObfuscated() { return (this.obfuscated == null ? parentOrRoot().isObfuscated() : this.obfuscated); }
	/** Metoda sprawdza, czy obiekt jest pusty */
	public boolean isEmpty() { return (this.bold == null && this.italic == null && this.strikethrough == null && this.underlined == null && this.obfuscated == null && this.color == null && this.clickEvent == null && this.hoverEvent == null); }
	
	public KeyedName getClickEvent() { return (this.clickEvent == null ? parentOrRoot().getClickEvent() : this.clickEvent); }
	public TypedKey getHoverEvent() { return (this.hoverEvent == null ? parentOrRoot().getHoverEvent() : this.hoverEvent); }
	
	public TextStyle setColor(EnumChatFormatting color) { this.color = color; return this; }
	public TextStyle setBold(Boolean bold) { this.bold = bold; return this; }
	public TextStyle setItalic(Boolean italic) { this.italic = italic; return this; }
	public TextStyle setStrikethrough(Boolean strikethrough) { this.strikethrough = strikethrough; return this; }
	public TextStyle setUnderlined(Boolean underlined) { this.underlined = underlined; return this; }
	public TextStyle setObfuscated(Boolean obfuscated) { this.obfuscated = obfuscated; return this; }
	public TextStyle setClickEvent(KeyedName clickEvent) { this.clickEvent = clickEvent; return this; }
	public TextStyle setHoverEvent(TypedKey hoverEvent) { this.hoverEvent = hoverEvent; return this; }
	
	/**
	 * Passing null makes ROOT the fallback again.
	 */
	public TextStyle setParent(TextStyle parent) { this.parent = parent; return this; }
	
	/**Metoda tworzy formattedText z danego obiektu.<br/>
	 * Metoda nie bierze pod uwage ClickEvent'u oraz HoverEvent'u
	 * */
	public String getFormattedText() {
		// An empty style returns its parent's codes unchanged, and with no parent it returns an
		// empty string; otherwise the codes below come from resolved getters, so inherited values
		// are included too.
		if (isEmpty()) return (parent != null ? parent.getFormattedText() : "");
		
		StringBuilder sb = new StringBuilder();
		
		if (this.getColor() != null) sb.append(this.getColor());
		if (this.isBold()) sb.append(EnumChatFormatting.BOLD);
		if (this.isItalic()) sb.append(EnumChatFormatting.ITALIC);
		if (this.isUnderlined()) sb.append(EnumChatFormatting.UNDERLINE);
		if (this.isObfuscated()) sb.append(EnumChatFormatting.OBFUSCATED);
		if (this.isStrikethrough()) sb.append(EnumChatFormatting.STRIKETHROUGH);
		
		return sb.toString();
	}
	
	private TextStyle parentOrRoot() {
		// ROOT stands in for a missing parent, so each getter chain ends at RootTextStyle's
		// constants.
		return (this.parent == null ? ROOT : this.parent);
	}

	@Override public String toString() {
		// The flags and color are printed as raw local values (null when unset), but the click and
		// hover events are resolved through the chain, and the parent appears only as whether one
		// is set.
		return new StringBuilder(strings[8]).append(parent != null).append(strings[0]).append(this.color).append(strings[5])
											  .append(this.bold).append(strings[6]).append(this.italic).append(strings[7]).append(this.underlined).append(strings[4])
											  .append(this.obfuscated).append(strings[3]).append(this.getClickEvent()).append(strings[2]).append(this.getHoverEvent()).append('}').toString();
	}

	@Override public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof TextStyle)) return false;
		TextStyle that = (TextStyle) obj;
		// Resolved values are compared, so two styles with different parents but the same
		// effective values count as equal; color is compared by reference.
		return (this.isBold() == that.isBold() && this.getColor() == that.getColor() && this.isItalic() == that.isItalic() && this.isObfuscated() == that.isObfuscated() && this.isStrikethrough() == that.isStrikethrough() && this.isUnderlined() == that.isUnderlined() && (this.getClickEvent() != null ? this.getClickEvent().equals(that.getClickEvent()) : that.getClickEvent() == null) && (this.getHoverEvent() != null ? this.getHoverEvent().equals(that.getHoverEvent()) : that.getHoverEvent() == null));
	}

	@Override public int hashCode() {
		// The raw local fields are combined, with a multiplier of 31 at each step.
		int result = this.color.hashCode();
		result = 31 * result + this.bold.hashCode();
		result = 31 * result + this.italic.hashCode();
		result = 31 * result + this.underlined.hashCode();
		result = 31 * result + this.strikethrough.hashCode();
		result = 31 * result + this.obfuscated.hashCode();
		result = 31 * result + this.clickEvent.hashCode();
		result = 31 * result + this.hoverEvent.hashCode();
		return result;
	}

	/**
	 * Same result as getFormattedText.
	 */
	public String getFormattingCode() {
		return this.getFormattedText();
	}

	public TextStyle createCopy() {
		return this.copy();
	}

	public TextStyle copy() {
		// A shallow copy: the parent reference and the event objects are shared, so the copy keeps
		// inheriting from the same parent.
		TextStyle style = new TextStyle();
		style.bold = this.bold;
		style.italic = this.italic;
		style.strikethrough = this.strikethrough;
		style.underlined = this.underlined;
		style.obfuscated = this.obfuscated;
		style.color = this.color;
		style.clickEvent = this.clickEvent;
		style.hoverEvent = this.hoverEvent;
		style.parent = this.parent;
		return style;
	}
	
	/**Metoda sama dostosowuje pola z wartosciami {@code null} na rzeczywiste wartosci w drzewku<br/>
	 * Dzieki temu dany TextStyle ipse nie ma juz zadnego getParent oraz wszystkie pola sa dostepne
	 * */
	public TextStyle flatten() {
		// Each value is resolved through the chain before it is stored, so all flags hold non-null
		// Booleans; color and events stay null when no ancestor sets them, and the result has no
		// parent, so only ROOT lies behind it.
		TextStyle style = new TextStyle();
		style.setBold(this.isBold());
		style.setItalic(this.isItalic());
		style.setStrikethrough(this.isStrikethrough());
		style.setUnderlined(this.isUnderlined());
		style.setObfuscated(this.isObfuscated());
		style.setColor(this.getColor());
		style.setClickEvent(this.getClickEvent());
		style.setHoverEvent(this.getHoverEvent());
		return style;
	}

	/**
	 * The static setters write the raw field without returning the style, and they let package
	 * code set fields on any instance.
	 */
	static void setBold(TextStyle style, Boolean bold) {
		style.bold = bold;
	}

	static void setItalic(TextStyle style, Boolean italic) {
		style.italic = italic;
	}

	static void setUnderlined(TextStyle style, Boolean underlined) {
		style.underlined = underlined;
	}

	static void setStrikethrough(TextStyle style, Boolean strikethrough) {
		style.strikethrough = strikethrough;
	}

	static void setObfuscated(TextStyle style, Boolean obfuscated) {
		style.obfuscated = obfuscated;
	}

	static void setColor(TextStyle style, EnumChatFormatting color) {
		style.color = color;
	}

	static void setClickEvent(TextStyle style, KeyedName clickEvent) {
		style.clickEvent = clickEvent;
	}

	static void setHoverEvent(TextStyle style, TypedKey hoverEvent) {
		style.hoverEvent = hoverEvent;
	}

	/**
	 * The static getters return the raw local field, where null means unset, and they never
	 * consult the parent.
	 */
	static Boolean getBold(TextStyle $this) {
		return $this.bold;
	}

	static Boolean getItalic(TextStyle $this) {
		return $this.italic;
	}

	static Boolean getUnderlined(TextStyle $this) {
		return $this.underlined;
	}

	static Boolean getStrikethrough(TextStyle $this) {
		return $this.strikethrough;
	}

	static Boolean getObfuscated(TextStyle $this) {
		return $this.obfuscated;
	}

	static EnumChatFormatting getColor(TextStyle $this) {
		return $this.color;
	}

	static KeyedName getClickEvent(TextStyle $this) {
		return $this.clickEvent;
	}

	static TypedKey getHoverEvent(TextStyle $this) {
		return $this.hoverEvent;
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		// As in RootTextStyle, only a one-character segment is pre-XORed, here with 118.
		if (chars.length < 2) chars[0] ^= 118;
		return chars;
	}

	private static String xorDecode(int key, char[] chars) {
		// The same seven-step cycle of constants XORed with the key, using different values; the
		// last two entries are equal.
		for (int i = 0, length = chars.length; i < length; chars[i] = (char) (chars[i] ^ (key ^ (i % 7 == 0 ? 47 : (i % 7 == 1 ? 62 : (i % 7 == 2 ? 93 : (i % 7 == 3 ? 23 : (i % 7 == 4 ? 45 : (i % 7 == 5 ? 118 : 118)))))))), ++i);
		return new String(chars).intern();
	}

	private static final String[] strings;
	private static final String formatPrefix;

	// dekodowanie zaszyfrowanych napisow oraz utworzenie stylu bazowego
	static {
		// Two passes fill nine slots: the first literal is cut into segments starting at length 8
		// and decoded with key 74; when it runs out, the default branch switches to the second
		// literal (length 13, key 44) and sets state 0 for the rest.
		String[] strArray = new String[9];
		int strIdx = 0;
		String string = "";
		int strLen = "".length();
		int reg = 8;
		int strIdx1 = -1;
		outer:
		while (true) {
			int n = 74;
			strIdx1++;
			String tmp = string.substring(strIdx1, strIdx1 + reg);
			int state = -1;
			while (true) {
				char[] tmpChars = toXorChars(tmp);
				String tmpDecoded = xorDecode(n, tmpChars);
				switch (state) {
					case 0:
						strArray[strIdx++] = tmpDecoded;
						if ((strIdx1 += reg) < strLen) {
							reg = string.charAt(strIdx1);
							break;
						}
						strings = strArray;
						formatPrefix = strings[1];
						// ROOT is assigned last, after strings and formatPrefix, and it must exist
						// before any getter falls back through parentOrRoot.
						ROOT = new RootTextStyle();
						break outer;
					default:
						strArray[strIdx++] = tmpDecoded;
						if ((strIdx1 += reg) < strLen) {
							reg = string.charAt(strIdx1);
							continue outer;
						}
						string = "";
						strLen = "".length();
						reg = 13;
						strIdx1 = -1;
						break;
				}
				n = 44;
				strIdx1++;
				tmp = string.substring(strIdx1, strIdx1 + reg);
				state = 0;
			}
		}
	}
}
