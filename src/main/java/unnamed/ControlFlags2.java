package unnamed;

public class ControlFlags2 {
	public final String name;
	public final float width;
	public final float height;
	private static final String label;
	private static int state;
	private static final String[] strings;
	
	static {
		String[] decoded = new String[3];
		int index = 0;
		setState(0);
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u0004';
		int offset = -1;
		// Each packed entry is followed by a char holding the length of the next one.
		while (true) {
			offset++;
			decoded[index++] = decodeString(71, toXorChars(packed.substring(offset, offset + chunkLength)));
			if ((offset += chunkLength) >= length)
				break;
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
		label = strings[1];
	}
	
	public ControlFlags2(String name, float width, float height) {
		
		this.name = name;
		this.width = width;
		this.height = height;
	}
	
	public float getWidth() {
		return this.width;
		
	}
	
	public float getHeight() {
		return this.height;
		
	}
	
	public String getPrefixedName() {
		return new StringBuilder(strings[0]).append(this.name).toString();
		
	}
	
	public String getSuffixedName() {
		return new StringBuilder(strings[2]).append(this.name).toString();
		
	}
	
	public String getDisplayName() {
		return this.getPrefixedName();
		
	}
	
	public static void setState(int state2) {
		ControlFlags2.state = state2;
		
	}
	
	public static int getState() {
		return ControlFlags2.state;
		
	}
	
	public static int getDefaultSlot() {
		return (ControlFlags2.getState() == 0) ? 11 : 0;
		
	}

	public static int primaryFlag() {
		return getDefaultSlot();
	}

	public static int secondaryFlag() {
		return getState();
	}

	public static int getCache() {
		return getState();
	}
	
	private static char[] toXorChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 0x36);
			
		}
		return chars;
		
	}
	
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 28;
				break;
			case 1:
				mask = 55;
				break;
			case 2:
				mask = 36;
				break;
			case 3:
				mask = 65;
				break;
			case 4:
				mask = 116;
				break;
			case 5:
				mask = 36;
				break;
			default:
				mask = 54;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
}
