/*
 * Wraps LWJGL mouse state: grabMouse captures the cursor and zeroes the movement fields,
 * releaseMouse centres the cursor in the display and frees it, and updateDeltas copies the latest
 * movement into deltaX and deltaY.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class MouseHandler {
	public int deltaX;
	public int deltaY;
	private static final String lookupKey = decodeString('w', toXorChars(""));

	public void grabMouse() {
		Mouse.setGrabbed(true);
		// Zeroing here means a read right after the grab shows no movement until updateDeltas
		// runs.
		this.deltaX = 0;
		this.deltaY = 0;
	}

	public void releaseMouse() {
		Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
		Mouse.setGrabbed(false);
	}

	public void updateDeltas() {
		// Each call overwrites both fields with the movement LWJGL reports since its last query,
		// so it is meant to be called once per frame.
		this.deltaX = Mouse.getDX();
		this.deltaY = Mouse.getDY();
	}

	static {
		String key = lookupKey;
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		// a single character is masked once more
		if (chars.length < 2) {
			chars[0] ^= 0x68;
		}
		return chars;
	}
	
	/**
	 * XORs each character in place with key ^ key2, picking key2 by i % 7, and returns the
	 * interned string.
	 */
	private static String decodeString(int key, char[] chars) {
		int len = chars.length;

		for (int i = 0; len > i; ++i) {
			int key2;
			switch (i % 7) {
			case 0:
				key2 = 56;
				break;
			case 1:
				key2 = 40;
				break;
			case 2:
				key2 = 19;
				break;
			case 3:
				key2 = 122;
				break;
			case 4:
				key2 = 89;
				break;
			case 5:
				key2 = 14;
				break;
			default:
				key2 = 104;
				break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ key2));
		}

		return new String(chars).intern();
	}
}
