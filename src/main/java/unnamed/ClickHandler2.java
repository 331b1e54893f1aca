/*
 * Task that, when run, switches the shared client instance to active; its name is a string decoded
 * once at class load.
 */
package unnamed;

class ClickHandler2 implements Task {
	final Parent owner;
	private static final String title = decode(105, toChars(""));
	
	ClickHandler2(Parent parent) {
		this.owner = parent;
		
	}
	
	@Override
	public String getName() {
		return ClickHandler2.title;
		
	}
	
	@Override
	public void run() {
		Client.getInstance().setActive(true);
		
	}
	
	private static char[] toChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 7);
		}
		return chars;
		
	}
	
	/**
	 * Flips each char with the key XORed by a mask chosen from its position mod 7, so the pattern
	 * repeats every seven chars; the result is interned.
	 */
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 94;
				break;
			case 1:
				mask = 52;
				break;
			case 2:
				mask = 42;
				break;
			case 3:
				mask = 41;
				break;
			case 4:
				mask = 76;
				break;
			case 5:
				mask = 123;
				break;
			default:
				mask = 7;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
		
	}
}
