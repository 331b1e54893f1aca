/*
 * Maps each cell of the parent layer's grid to a random value if the parent's value is positive,
 * and to zero otherwise. Each cell is reseeded from its absolute coordinates, so the same
 * coordinates give the same output. A static text constant is built once, at class load, by the
 * two helpers.
 */
package unnamed;

public class AreaMaskLayer extends GenLayer {

    private static final String decodedText = decodeString(49, decodeChars(""));

    public AreaMaskLayer(long seed, GenLayer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {
        Entity[] guard = GenLayer.getEntities();
        // The parent covers the same rectangle, so its indexes match the result's.
        int[] parentData = this.parent.generate(x, z, width, height);
        int[] result = IntArrayPool.acquireIntArray(width * height);

        // with a non-null guard the first pass of each loop skips its bound check
        for (int localZ = 0; (localZ == 0 && guard != null) || localZ < height; localZ++) {
            for (int localX = 0; (localX == 0 && guard != null) || localX < width; localX++) {
                // Seeding from world coordinates makes a cell's value independent of the requested
                // rectangle's origin.
                this.initChunkSeed((long) (x + localX), (long) (z + localZ));
                // Row-major: with width 4, localX 1 and localZ 2 give index 9.
                int index = localX + localZ * width;
                result[index] = (parentData[index] > 0) ? (2 + this.nextInt(299999)) : 0;
            }
        }

        return result;
    }

    /* ---------- String decoding helpers ---------- */

    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 76);
        }
        return chars;
    }

    /**
     * Walks the array from its last element to its first, XORing each char with the key and a
     * value chosen by index modulo 7, then interns the result.
     */
    private static String decodeString(int key, char[] chars) {
        int len = chars.length;
        while (len > 0) {
            --len;
            int offset;
            switch (len % 7) {
                case 0:
                    offset = 84;
                    break;
                case 1:
                    offset = 99;
                    break;
                case 2:
                    offset = 92;
                    break;
                case 3:
                    offset = 78;
                    break;
                case 4:
                    offset = 42;
                    break;
                case 5:
                    offset = 38;
                    break;
                default:
                    offset = 76;
            }
            chars[len] = (char) (chars[len] ^ (offset ^ key));
        }
        return new String(chars).intern();
    }
}
