/*
 * Inventory whose two constructors pass straight to BasicInventory, the shorter one setting the
 * custom-name flag to false. A private XOR decoder runs once in the static block to set title.
 */
package unnamed;

public class NamedItemInventory extends BasicInventory
{
	private static final String title;
	
	static {
		title = decodeString(31, toXorChars(""));
	}
	
	public NamedItemInventory(final String name, final int size) {
		super(name, false, size);
	}
	
	public NamedItemInventory(final String name, final boolean customName, final int size) {
		super(name, customName, size);
	}
	
	private static char[] toXorChars(final String s) {
		final char[] charArray = s.toCharArray();
		// A one-char array also has its first char XORed with a fixed value.
		if (charArray.length < 2) {
			charArray[0] ^= '(';
		}
		return charArray;
	}
	
	/**
	 * XORs each char with seed ^ key, where the key cycles through seven values by position, and
	 * interns the result.
	 */
	private static String decodeString(final int seed, final char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 7) {
				case 0: {
					key = 59;
					break;
				}
				case 1: {
					key = 127;
					break;
				}
				case 2: {
					key = 127;
					break;
				}
				case 3: {
					key = 114;
					break;
				}
				case 4: {
					key = 82;
					break;
				}
				case 5: {
					key = 114;
					break;
				}
				default: {
					key = 40;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
