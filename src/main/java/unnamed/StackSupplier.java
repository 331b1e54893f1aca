/*
 * A weighted entry that wraps a TargetPoint and a weight. The weight is the count given to the
 * constructor, and getItem returns a new TargetPoint built from the stored one on each call.
 */
package unnamed;

class StackSupplier implements WeightedEntry {
	private final TargetPoint stack;
	private final int count;

	StackSupplier(TargetPoint stack, int count) {
		this.stack = stack;
		this.count = count;
	}

	@Override
	public int getWeight() {
		return this.count;
	}

	public TargetPoint copyStack() {
		// Each call constructs a new TargetPoint from the stored one, so separate callers get
		// separate instances.
		return new TargetPoint(this.stack);
	}

	@Override
	public Object getItem() {
		return this.copyStack();
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 1;
		}
		return chars;
	}

	private static String decodeString(int modVal, char[] charArrayObf) {
		for (int i = 0, l = charArrayObf.length; i < l; i++) {
			charArrayObf[i] ^= modVal ^ switch (i % 7) {
			case 0 -> 61;
			case 1 -> 54;
			case 2 -> 76;
			case 3 -> 22;
			case 4 -> 13;
			case 5 -> 57;
			default -> 1;
			};
		}
		return new String(charArrayObf).intern();
	}

	private static final String encodedName = decodeString(87, decodeChars(""));

	static {
		String name = encodedName;
	}
}
