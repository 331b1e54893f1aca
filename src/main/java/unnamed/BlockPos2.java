package unnamed;

public class BlockPos2 {
	public final int x;
	public final int y;
	public final int z;
	private final int hash;
	int index;
	float cost;
	float score;
	float heuristic;
	BlockPos2 parent;
	public boolean marked;
	private static final String separator;
	private static final String[] separators;

	static {
		final String[] separators2 = new String[3];
		int count = 0;
		final String packed = "";
		final int length = "".length();
		char partLength = '\u0002';
		int offset = -1;
		while (true) {
			++offset;
			final String part = stringOf(45, charsFromSeed(packed.substring(offset, offset + partLength)));
			separators2[count++] = part;
			if ((offset += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(offset);
		}
		separators = separators2;
		separator = separators[1];
	}

	public BlockPos2(final int x, final int y, final int z) {
		this.index = -1;
		this.x = x;
		this.y = y;
		this.z = z;
		this.hash = packCoords(x, y, z);
	}

	public static int packCoords(final int x, final int y, final int z) {
		return (y & 0xFF) | ((x & 0x7FFF) << 8) | ((z & 0x7FFF) << 24) | ((x < 0) ? -2147483648 : 0) | (
				(z < 0) ? 32768 : 0);
	}

	public float distanceTo(final BlockPos2 pathPoint) {
		final float dx = pathPoint.x - this.x;
		final float dy = pathPoint.y - this.y;
		final float dz = pathPoint.z - this.z;
		return MathHelper2.sqrtFloat(dx * dx + dy * dy + dz * dz);
	}

	public float distanceSqTo(final BlockPos2 pathPoint) {
		final float dx = pathPoint.x - this.x;
		final float dy = pathPoint.y - this.y;
		final float dz = pathPoint.z - this.z;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(final Object o) {
		if (!(o instanceof BlockPos2)) {
			return false;
		}
		final BlockPos2 pathPoint = (BlockPos2) o;
		return this.hash == pathPoint.hash && this.x == pathPoint.x && this.y == pathPoint.y && this.z == pathPoint.z;
	}

	@Override
	public int hashCode() {
		return this.hash;
	}

	public boolean hasIndex() {
		return this.index >= 0;
	}

	@Override
	public String toString() {
		return new StringBuilder().append(this.x).append(BlockPos2.separators[2]).append(this.y)
				.append(BlockPos2.separators[0]).append(this.z).toString();
	}

	private static char[] charsFromSeed(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= '>';
		}
		return charArray;
	}

	private static String stringOf(final int seed, final char[] array) {
		final int length = array.length;
		int index = 0;
		while (true) {
			if (length <= index) {
				break;
			}
			array[index] ^= (char) (seed ^ (index % 7 == 0 ? 'C' : (index % 7 == 1 ? '[' : (index % 7 == 2 ? '\b' : (index % 7 == 3 ? 'B' : (index % 7 == 4 ? 'J' : (index % 7 == 5 ? ' ' : '>')))))));
			++index;
		}
		return new String(array).intern();
	}
}
