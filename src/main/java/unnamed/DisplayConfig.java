/*
 * A mutable settings holder for a name, two scale factors, an integer level, a Condition type and
 * an enabled flag, each with a plain getter and setter. A static label is derived at class load
 * with a per-position XOR scheme.
 */
package unnamed;

public class DisplayConfig {
	private String name;
	private float scaleX;
	private float scaleY;
	private int level;
	private Condition type;
	private boolean enabled;
	private static final String label;

	/**
	 * Defaults are unit scale on both axes, level 1, type Condition.FILE and disabled; name stays
	 * null until setName is called.
	 */
	public DisplayConfig() {
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.level = 1;
		this.type = Condition.FILE;
		this.enabled = false;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getScaleX() {
		return this.scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return this.scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Condition getType() {
		return this.type;
	}

	/**
	 * There is no null check, so a null type is stored and later returned as is.
	 */
	public void setType(Condition serverEditionLoadInformationType) {
		this.type = serverEditionLoadInformationType;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private static char[] toChars(final String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 0x37;
		}
		return charArray;
	}

	/**
	 * Each char is XORed in place with n ^ n2, where n2 cycles over seven constants by i % 7. With
	 * n = 49, as used below, index 0 gets the mask 49 ^ 78 = 127.
	 */
	private static String decode(final int n, final char[] charArray) {
		for (int length = charArray.length, i = 0; i < length; i++) {
			int n2 = 0;
			switch (i % 7) {
			case 0: {
				n2 = 78;
				break;
			}
			case 1: {
				n2 = 57;
				break;
			}
			case 2: {
				n2 = 39;
				break;
			}
			case 3: {
				n2 = 32;
				break;
			}
			case 4: {
				n2 = 47;
				break;
			}
			case 5: {
				n2 = 99;
				break;
			}
			default: {
				n2 = 55;
				break;
			}
			}
			charArray[i] ^= n ^ n2;
		}
		return new String(charArray).intern();
	}

	static {
		label = decode(49, toChars(""));
		String value = label;
	}
}
