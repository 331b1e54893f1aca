/*
 * Compares each cell of a padded parent grid with its four orthogonal neighbours, after folding
 * ids of 2 and above into 2 or 3 by parity. A cell that differs from any neighbour gets
 * Biome.biomeId7.biomeId. A cell that matches all four first gets -1, which is replaced by the
 * same biome id when getEntities() returns a non-null array.
 */
package unnamed;

public class ShoreLayer2 extends GenLayer
{
    private static final String label = decodeString(99, xorChars(""));

	public ShoreLayer2(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] generate(int x, int z, int width, int depth) {
		Entity[] state = getEntities();
		// One extra cell on each side gives edge cells their neighbours; the row stride in the
		// parent array is width + 2.
		int[] parentIds = this.parent.generate(x - 1, z - 1, width + 2, depth + 2);
		int[] result = IntArrayPool.acquireIntArray(width * depth);

		for (int row = 0; row < depth; ++row) {
			for (int col = 0; col < width; ++col) {
				int west = this.collapseId(parentIds[col + 0 + (row + 1) * (width + 2)]);
				int east = this.collapseId(parentIds[col + 2 + (row + 1) * (width + 2)]);
				int north = this.collapseId(parentIds[col + 1 + (row + 0) * (width + 2)]);
				int south = this.collapseId(parentIds[col + 1 + (row + 2) * (width + 2)]);
				int center = this.collapseId(parentIds[col + 1 + (row + 1) * (width + 2)]);

				// All five values are compared after collapsing, so, for example, a 4 surrounded
				// by 6s counts as uniform.
				if (center == west && center == north && center == east && center == south) {
					result[col + row * width] = -1;

					// only overwritten when the shared state array is present
					if (state != null) {
						result[col + row * width] = Biome.biomeId7.biomeId;
					}
				} else {
					result[col + row * width] = Biome.biomeId7.biomeId;
				}
			}
		}

		return result;
	}

	private int collapseId(int id) {
		// Ids below 2, including negatives, pass through unchanged; others become 2 when even and
		// 3 when odd, so 5 becomes 3 and 6 becomes 2.
		return id >= 2 ? 2 + (id & 1) : id;
	}

    private static char[] xorChars(String in) {
		char[] c = in.toCharArray();
		if (c.length < 2) {
			c[0] ^= 41;
		}
		return c;
	}

	private static String decodeString(int seed, char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int mask = switch (i % 7) {
                case 0 -> 113;
                case 1 -> 124;
                case 2 -> 29;
                case 3 -> 14;
                case 4 -> 117;
                case 5 -> 36;
                default -> 41;
            };
			chars[i] ^= (char) (seed ^ mask);
		}
		return new String(chars).intern();
	}
}
