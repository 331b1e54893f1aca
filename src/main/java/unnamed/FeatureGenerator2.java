/*
 * Abstract base for world features: each subclass implements generate to place blocks around a
 * position and writes through setBlock or setBlockWithMeta, which choose update flags from the
 * notifyClients value fixed at construction. A static int array is shared by every generator and
 * read and written through the static accessors; several subclasses change their loops and writes
 * while it is non-null. While it is null, each placement here is a single world write.
 */
package unnamed;

import java.util.Random;

public abstract class FeatureGenerator2
{
    /**
     * Fixed per instance; true makes setBlockWithMeta write with flag 3, false with flag 2, and
     * the no-argument constructor leaves it false.
     */
    private final boolean notifyClients;
    /**
     * Static, so one setCachedArray call changes behaviour for every generator instance and
     * subclass at once; starts as null.
     */
    private static int[] cachedArray = null;
    private static final String decodedString = decodeString(46, decodeChars(""));


    public FeatureGenerator2()
    {
        this.notifyClients = false;
    }

    public FeatureGenerator2(boolean notifyBlocks)
    {
        this.notifyClients = notifyBlocks;
    }

    /**
     * Returning false means the feature declined to place; HangingBlockFeature returns true on
     * every path.
     */
    public abstract boolean generate(World2 world, Random random, int x, int y, int z);

    public void onPlace(double x, double y, double z) {}

    protected void setBlock(World2 world, int x, int y, int z, Block state)
    {
        this.setBlockWithMeta(world, x, y, z, state, 0);
    }

    protected void setBlockWithMeta(World2 world, int x, int y, int z, Block state, int meta)
    {
        int[] cached = FeatureGenerator2.getCachedArray();

        // With notifyClients true and the array null only the flag-3 write happens; with
        // notifyClients false, the flag-2 write is the only one.
        if (this.notifyClients) {
            world.setBlockWithMetaAndFlags(x, y, z, state, meta, 3);
            // with the cached array set, the block is placed again with flag 2
            if (cached == null) return;
        }
        world.setBlockWithMetaAndFlags(x, y, z, state, meta, 2);
    }

    public static void setCachedArray(int[] cachedArray) {
        FeatureGenerator2.cachedArray = cachedArray;
    }

    public static int[] getCachedArray() {
        return cachedArray;
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 3;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where the mask cycles through seven fixed values by
     * index i % 7; the resulting string is interned.
     */
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 74;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 28;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
