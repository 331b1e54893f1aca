/*
 * A non-opaque block that hides a face shared with another copy of itself unless the transparent
 * flag was set at construction; other faces follow the parent rule.
 */
package unnamed;

public class TransparentBlock extends Block {

	protected boolean transparent;

	protected TransparentBlock(Material material, boolean bool) {
		super(material);
		this.transparent = bool;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean shouldSideBeRendered(WorldAccess worldaccess, int x,
			int y, int z, int side) {
		// A block of this same type at the given position hides the face when transparent is
		// false; otherwise the parent decides.
		Block blockstate = worldaccess.getBlockState(x, y, z);
		return (!this.transparent && blockstate == this) ? false
				: super.shouldSideBeRendered(worldaccess, x, y, z,
						side);
	}

	private static char[] toXorChars(String string) {
		final char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			int n = 0;
			cArray[n] ^= 0x52;
		}
		return cArray;
	}

	private final static String key = decodeString(4, toXorChars(""));

	static {
		String string = key;
	}

	private static String decodeString(int v, char[] array) {
		// Each character is XORed with v XOR a mask chosen by its index mod 7, and the result is
		// interned.
		for (int k = array.length, i = v, j = 0; k > j; j++) {
			char ch = array[j], k2 = 0;
			switch (j % 7) {
			case 0:
				k2 = 95;
				break;
			case 1:
				k2 = 125;
				break;
			case 2:
				k2 = 74;
				break;
			case 3:
				k2 = 109;
				break;
			case 4:
				k2 = 86;
				break;
			case 5:
				k2 = 102;
				break;
			default:
				k2 = 82;
				break;
			}
			array[j] = (char) (ch ^ (i ^ k2));
		}
		String str = new String(array);
		return str.intern();
	}
}
