/*
 * Rewrites a grid of integer ids taken from a parent layer, and the layer's mode chooses the rule.
 * generate looks up the mode's ordinal in ColorSchemeOrdinalMap.colorSchemeOrdinals. A value of 2
 * picks the edge rule, which turns 4 into 3 beside a 1 or 2. A value of 3 picks random tagging of
 * high bits, and any other value picks the default rule, which turns 1 into 2 beside a 3 or 4.
 * Both neighbour rules ask the parent for a grid one cell wider on every side, so each output cell
 * can read its four orthogonal neighbours. Every result array comes from
 * IntArrayPool.acquireIntArray.
 */
package unnamed;

public class BiomeVariantLayer extends GenLayer
{
    /**
     * Fixed at construction; generate maps its ordinal through the lookup table on every call.
     */
    private final LayerMode type;
    private static final String label = decodeString(77, xorChars(""));

	public BiomeVariantLayer(long seed, GenLayer parent, LayerMode type) {
		super(seed);
		this.parent = parent;
		this.type = type;
	}

	@Override
	public int[] generate(int x, int z, int width, int depth) {
		// The switch tests the table value, not the ordinal itself, so the mapping in
		// ColorSchemeOrdinalMap decides which rule each mode gets.
		switch (ColorSchemeOrdinalMap.colorSchemeOrdinals[this.type.ordinal()]) {
			case 2:
				return this.applyEdge(x, z, width, depth);
			case 3:
				return this.applyRandomVariant(x, z, width, depth);
			default:
				return this.applyDefault(x, z, width, depth);
		}
	}

    /**
     * Turns 1 into 2 where it borders a 3 or a 4.
     */
    private int[] applyDefault(int x, int z, int width, int depth)
    {
        int startX = x - 1;
        int startZ = z - 1;
        // One border cell on each side. For width 4 the parent grid is 6 wide, so output cell
        // (0,0) reads parent index 7, its north neighbour index 1 and its south neighbour index
        // 13.
        int paddedWidth = 1 + width + 1;
        int paddedDepth = 1 + depth + 1;
        int[] parentIds = this.parent.generate(startX, startZ, paddedWidth, paddedDepth);
        int[] result = IntArrayPool.acquireIntArray(width * depth);

        for (int row = 0; row < depth; ++row)
        {
            for (int col = 0; col < width; ++col)
            {
                this.initChunkSeed((long)(col + x), (long)(row + z));
                int id = parentIds[col + 1 + (row + 1) * paddedWidth];

                if (id == 1)
                {
                    int north = parentIds[col + 1 + (row + 1 - 1) * paddedWidth];
                    int east = parentIds[col + 1 + 1 + (row + 1) * paddedWidth];
                    int west = parentIds[col + 1 - 1 + (row + 1) * paddedWidth];
                    int south = parentIds[col + 1 + (row + 1 + 1) * paddedWidth];
                    // Only the four orthogonal neighbours are tested; diagonal cells never affect
                    // the result.
                    boolean bordersThree = north == 3 || east == 3 || west == 3 || south == 3;
                    boolean bordersFour = north == 4 || east == 4 || west == 4 || south == 4;

                    if (bordersThree || bordersFour)
                    {
                        id = 2;
                    }
                }

                result[col + row * width] = id;
            }
        }

        return result;
    }

    private int[] applyEdge(int x, int z, int width, int depth)
    {
        int startX = x - 1;
        int startZ = z - 1;
        int paddedWidth = 1 + width + 1;
        int paddedDepth = 1 + depth + 1;
        int[] parentIds = this.parent.generate(startX, startZ, paddedWidth, paddedDepth);
        int[] result = IntArrayPool.acquireIntArray(width * depth);

        for (int row = 0; row < depth; ++row)
        {
            for (int col = 0; col < width; ++col)
            {
                int id = parentIds[col + 1 + (row + 1) * paddedWidth];

                // Only a 4 can change; every other id, and a 4 with no 1 or 2 beside it, is copied
                // through unchanged.
                if (id == 4)
                {
                    int north = parentIds[col + 1 + (row + 1 - 1) * paddedWidth];
                    int east = parentIds[col + 1 + 1 + (row + 1) * paddedWidth];
                    int west = parentIds[col + 1 - 1 + (row + 1) * paddedWidth];
                    int south = parentIds[col + 1 + (row + 1 + 1) * paddedWidth];
                    boolean bordersOne = north == 1 || east == 1 || west == 1 || south == 1;
                    boolean bordersTwo = north == 2 || east == 2 || west == 2 || south == 2;

                    if (bordersOne || bordersTwo)
                    {
                        id = 3;
                    }
                }

                result[col + row * width] = id;
            }
        }

        return result;
    }

    private int[] applyRandomVariant(int x, int z, int width, int depth)
    {
        // No padding is needed, because each cell depends only on its own parent id and on random
        // values seeded from its coordinate.
        int[] parentIds = this.parent.generate(x, z, width, depth);
        int[] result = IntArrayPool.acquireIntArray(width * depth);

        for (int row = 0; row < depth; ++row)
        {
            for (int col = 0; col < width; ++col)
            {
                // The seed comes from absolute coordinates, so a cell gets the same choice
                // whatever window it is requested in.
                this.initChunkSeed((long)(col + x), (long)(row + z));
                int id = parentIds[col + row * width];

                // Id 0 is never tagged; any other id is tagged with chance 1 in 13.
                if (id != 0 && this.nextInt(13) == 0)
                {
                    // 1 + nextInt(15) gives 1 to 15, shifted into bits 8 to 11 (3840 is 0xF00) and
                    // ORed in, so the low bits keep the base id. For example, id 1 with nextInt
                    // returning 4 becomes 1 | (5 << 8) = 1281.
                    id |= (1 + this.nextInt(15)) << 8 & 3840;
                }

                result[col + row * width] = id;
            }
        }

        return result;
    }

    private static char[] xorChars(String in) {
		char[] c = in.toCharArray();
		if (c.length < 2) {
			c[0] ^= 39;
		}
		return c;
	}

	private static String decodeString(int seed, char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int mask = switch (i % 7) {
				case 0 -> 8;
				case 1 -> 21;
				case 2 -> 4;
				case 3 -> 27;
				case 4 -> 49;
				case 5 -> 118;
				default -> 39;
			};
			// Each char is XORed with seed XOR one of seven masks chosen by position modulo 7, and
			// the resulting string is interned.
			chars[i] ^= (char) (seed ^ mask);
		}
		return new String(chars).intern();
	}
}
