/*
 * A material that is neither opaque nor solid on its sides or top; unlike GlassMaterial its
 * constructor does not mark it replaceable, and because its top is not solid Material.isRenderable
 * returns false for it.
 */
package unnamed;

public class LiquidMaterial extends Material{
	private static final String NAME = decodeString((decodeChars("")), 84);

	static {
		String s = NAME;
	}

	public LiquidMaterial(DropType type) {
		super(type);
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public boolean isSolidSide() {
		return false;
	}

	@Override
	public boolean isSolidTop()
	{
		return false;
	}
	private static char[] decodeChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (0x7d ^ chars[0]);
		}
		return chars;
	}
  
	/**
	 * XORs each char with the seed combined with a mask picked by index modulo 7, so indices 0, 7,
	 * 14 share one mask; the string is interned.
	 */
	private static String decodeString(final char[] chars, final int seed) {
		final int length = chars.length;
		for (int i = 0; i < length; ++i) {
			final int mask;
			switch (i % 7) {
				case 0:
					mask = 80;
					break;
				case 1:
					mask = 8;
					break;
				case 2:
					mask = 49;
					break;
				case 3:
					mask = 16;
					break;
				case 4:
					mask = 119;
					break;
				case 5:
					mask = 124;
					break;
				default:
					mask = 125;
					break;
			}
			chars[i] = (char) (chars[i] ^ (seed ^ mask));
		}
		return new String(chars).intern();
	}
}
