/*
 * Builds a grid at twice the parent layer's resolution: each parent value fills the top-left of a
 * 2x2 output block, the other three cells come from chooseMode and chooseCorner over neighbouring
 * parent values, and the requested window is then copied out of that larger grid. create stacks
 * several of these layers, each wrapping the last.
 */
package unnamed;

public class ZoomLayer extends GenLayer
{
    private static final String key = decodeString(83, xorChars(""));

    static {
        String temp = key;
    }

    public ZoomLayer(long seed, GenLayer parentLayer)
    {
        super(seed);
        this.parent = parentLayer;
    }

    @Override
    public int[] generate(int x, int z, int width, int depth)
    {
        // Shifting right floors toward negative infinity, so x = 3 gives parentX = 1 and z = -1
        // gives parentZ = -1.
        int parentX = x >> 1;
        Entity[] entities = GenLayer.getEntities();
        int parentZ = z >> 1;
        int parentWidth = (width >> 1) + 2;
        int parentDepth = (depth >> 1) + 2;
        int[] parentValues = this.parent.generate(parentX, parentZ, parentWidth, parentDepth);
        // The shift binds after the subtraction, so this is (parentWidth - 1) * 2; width 5 gives
        // parentWidth 4 and zoomedWidth 6.
        int zoomedWidth = parentWidth - 1 << 1;
        int zoomedDepth = parentDepth - 1 << 1;
        int[] zoomed = IntArrayPool.acquireIntArray(zoomedWidth * zoomedDepth);

        // With a non-null entity array every loop runs its first pass without the bounds check.
        for (int row = 0; entities != null && row == 0 || row < parentDepth - 1; ++row) {
            // index starts on the even zoomed row for this parent row; each pass writes two
            // columns there and, through + zoomedWidth, two on the odd row below.
            int index = (row << 1) * zoomedWidth;
            int col = 0;
            int topLeft = parentValues[col + 0 + (row + 0) * parentWidth];
            int bottomLeft = parentValues[col + 0 + (row + 1) * parentWidth];

            for (; entities != null && col == 0 || col < parentWidth - 1; ++col) {
                // The seed is the world coordinate of the 2x2 block's top-left cell, (col +
                // parentX) * 2, since the shift binds after the addition.
                this.initChunkSeed((long) (col + parentX << 1), (long) (row + parentZ << 1));
                int topRight = parentValues[col + 1 + (row + 0) * parentWidth];
                int bottomRight = parentValues[col + 1 + (row + 1) * parentWidth];
                zoomed[index] = topLeft;
                zoomed[index++ + zoomedWidth] = this.chooseMode(new int[] {topLeft, bottomLeft});
                zoomed[index] = this.chooseMode(new int[] {topLeft, topRight});
                zoomed[index++ + zoomedWidth] = chooseCorner(topLeft, topRight, bottomLeft, bottomRight);
                // The right column becomes the next left column, so each parent value is read once
                // per row pair.
                topLeft = topRight;
                bottomLeft = bottomRight;
            }
        }

        int[] result = IntArrayPool.acquireIntArray(width * depth);

        for (int row = 0; entities != null && row == 0 || row < depth; ++row) {
            // (x & 1) and (z & 1) skip a zoomed column or row when the start is odd: with x = 3, z
            // = -1 and width 5, row 0 copies from index 6 + 1 = 7, zoomed columns 1 to 5 of 6.
            System.arraycopy(zoomed, (row + (z & 1)) * zoomedWidth + (x & 1), result, row * width, width);
        }

        return result;
    }

    public static GenLayer create(long seed, GenLayer layer, int count)
    {
        Entity[] entities = GenLayer.getEntities();
        GenLayer result = layer;

        // With a non-null entity array the first layer is added without the count check.
        for (int j = 0; entities != null && j == 0 || j < count; ++j) {
            // Each layer gets seed + j and wraps the one before, so count 3 gives seeds seed, seed
            // + 1 and seed + 2 with the last outermost; count 0 with null entities returns layer
            // itself.
            result = new ZoomLayer(seed + j, result);
        }

        return result;
    }

    /**
     * A one-char array has its first char XORed with '\023'; longer arrays come back unchanged.
     */
    private static char[] xorChars(String s) {
        final char[] chars = s.toCharArray();

        if(chars.length < 2) {
            chars[0] ^= '\023';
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
                    k = 'O';
                } break;
                case 1: {
                    k = ' ';
                } break;
                case 2: {
                    k = 'e';
                } break;
                case 3: {
                    k = 'O';
                } break;
                case 4: {
                    k = 'N';
                } break;
                case 5: {
                    k = '~';
                } break;
                default: {
                    k = '\023';
                } break;
            }

            s[index] = (char) (s[index] ^ (key ^ k));
        }

        return new String(s).intern();
    }
}
