/*
 * Produces a base grid where each cell is 1 with chance 1 in 10 and 0 otherwise. Each cell is
 * seeded from its absolute coordinate, so overlapping requests agree. If the world origin (0, 0)
 * falls inside the requested area, that cell is forced to 1.
 */
package unnamed;

public class RandomNoiseLayer extends GenLayer
{
    private static final String label = decodeString(81, xorChars(""));

	public RandomNoiseLayer(long seed) {
		super(seed);
	}

	@Override
	public int[] generate(int x, int z, int width, int depth) {
		int[] result = IntArrayPool.acquireIntArray(width * depth);

		for (int row = 0; row < depth; ++row) {
			for (int col = 0; col < width; ++col) {
				this.initChunkSeed((long)(x + col), (long)(z + row));
				result[col + row * width] = this.nextInt(10) == 0 ? 1 : 0;
			}
		}

		// The origin lies inside when -width < x <= 0 and -depth < z <= 0. For x = -3, z = -2 and
		// width 8, the forced index is 3 + 2 × 8 = 19.
		if (x > -width && x <= 0 && z > -depth && z <= 0) {
			result[-x + -z * width] = 1;
		}

		return result;
	}

    private static char[] xorChars(String in) {
		char[] c = in.toCharArray();
		if (c.length < 2) {
			c[0] ^= 48;
		}
		return c;
	}

	private static String decodeString(int seed, char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int mask = switch (i % 7) {
                case 0 -> 14;
                case 1 -> 67;
                case 2 -> 25;
                case 3 -> 103;
                case 4 -> 11;
                case 5 -> 64;
                default -> 48;
            };
			chars[i] ^= (char) (seed ^ mask);
		}
		return new String(chars).intern();
	}
}
