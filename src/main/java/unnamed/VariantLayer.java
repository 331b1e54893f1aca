/*
 * Passes the parent layer's values through, except that on a 1-in-57 draw a cell holding
 * biomeId1's id becomes that id plus 128. The parent is read over a region one cell larger on each
 * side, of which only the centre cells are used.
 */
package unnamed;

public class VariantLayer extends GenLayer
{
    private static final String key = decodeString(63, xorChars(""));

    static {
        String temp = key;
    }

    public VariantLayer(long seed, GenLayer parentLayer)
    {
        super(seed);
        this.parent = parentLayer;
    }

    @Override
    public int[] generate(int x, int z, int width, int depth)
    {
        Entity[] entities = GenLayer.getEntities();
        // Parent cells sit one column and one row further in: col 0, row 0 with width 4 reads
        // index 0 + 1 + 1 * 6 = 7 of the 6-wide padded grid.
        int[] parentValues = this.parent.generate(x - 1, z - 1, width + 2, depth + 2);
        int[] result = IntArrayPool.acquireIntArray(width * depth);

        // With a non-null entity array every loop runs its first pass without the bounds check.
        for (int row = 0; entities != null && row == 0 || row < depth; ++row) {
            for (int col = 0; entities != null && col == 0 || col < width; ++col) {
                // The seed is set from this cell's world coordinates just before nextInt(57), so
                // the draw follows from that seed.
                this.initChunkSeed((long) (col + x), (long) (row + z));
                int value = parentValues[col + 1 + (row + 1) * (width + 2)];

                if (this.nextInt(57) == 0) {
                    if (value == Biome.biomeId1.biomeId) {
                        result[col + row * width] = Biome.biomeId1.biomeId + 128;
                        // The +128 id is kept only when entities is null; otherwise the lines
                        // below write value over it.
                        if (entities == null) {
                            continue;
                        }
                    }

                    result[col + row * width] = value;
                    if (entities != null) {
                        result[col + row * width] = value;
                    }
                } else {
                    result[col + row * width] = value;
                }
            }
        }

        return result;
    }

    /**
     * A one-char array has its first char XORed with 'D'; longer arrays come back unchanged.
     */
    private static char[] xorChars(String s) {
        final char[] chars = s.toCharArray();

        if(chars.length < 2) {
            chars[0] ^= 'D';
            return chars;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with key ^ k, where k cycles through seven fixed chars by index
     * mod 7, and the result is interned.
     */
    private static String decodeString(int key, char[] s) {
        int length = s.length;

        for(int index = 0; index < length; index++) {

            char k = 0;

            switch(index % 7) {
                case 0: {
                    k = '.';
                } break;
                case 1: {
                    k = '\023';
                } break;
                case 2: {
                    k = '\032';
                } break;
                case 3: {
                    k = 'c';
                } break;
                case 4: {
                    k = '\037';
                } break;
                case 5: {
                    k = '!';
                } break;
                default: {
                    k = 'D';
                } break;
            }

            s[index] = (char) (s[index] ^ (key ^ k));
        }

        return new String(s).intern();
    }
}
