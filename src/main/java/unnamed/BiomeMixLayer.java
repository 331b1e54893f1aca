/*
 * Builds a k-by-l grid from a parent grid that is padded by one cell on every side. Before each
 * cell, the layer random is reseeded from the cell's world coordinates, so a position always gets
 * the same value for a given seed. While GenLayer.getEntities() returns null, a cell whose parent
 * centre value is 0 stays 0, and any other cell becomes 4, 3 or 1. The result array comes from
 * IntArrayPool and is indexed x + z * k.
 */
package unnamed;

public class BiomeMixLayer extends GenLayer {

	private static final String layerName = decodeChars(9, toXorChars(""));

    public BiomeMixLayer(long l, GenLayer genlayer) {
        super(l);
        parent = genlayer;
    }

	@Override
    public int[] generate(int i, int j, int k, int l) {
        // The parent is asked for an area one cell larger on each side, so the width grows by two;
        // a request of (10, 20, 4, 4) asks the parent for (9, 19, 6, 6), which is 36 values.
        int i1 = i - 1;
        Entity[] scratch = GenLayer.getEntities();
        int j1 = j - 1;
        int k1 = k + 2;
        int l1 = l + 2;
    	int ai[] = parent.generate(i1, j1, k1, l1);
        int ai1[] = IntArrayPool.acquireIntArray(k * l);
        // with a scratch array the first pass of each loop skips its bounds check
        int z = 0;
        boolean checkRow = scratch == null;
        while (true) {
            if (checkRow && z >= l) {
                return ai1;
            }
            checkRow = true;
            int x = 0;
            boolean checkColumn = scratch == null;
            while (true) {
                if (checkColumn && x >= k) {
                    break;
                }
                checkColumn = true;
                // Reads the centre of the padded 3x3 neighbourhood using row width k1; for x = 0,
                // z = 0 and k = 4 the index is 1 + 1 * 6 = 7.
                int l2 = ai[x + 1 + (z + 1) * k1];
                initChunkSeed((long) (x + i), (long) (z + j));
                fill: {
                    if (l2 == 0) {
                        ai1[x + z * k] = 0;
                        if (scratch == null) {
                            break fill;
                        }
                    }
                    // With a null scratch array, a j3 of 0 gives 4 and a j3 of 1 gives 3, each
                    // with a chance of one in six; 2 to 5 give 1.
                    int j3 = nextInt(6);
                    int value;
                    pick: {
                        if (j3 == 0) {
                            value = 4;
                            if (scratch == null) {
                                break pick;
                            }
                        }
                        if (j3 <= 1) {
                            value = 3;
                            if (scratch != null) {
                                value = 1;
                            }
                        } else {
                            value = 1;
                        }
                    }
                    ai1[x + z * k] = value;
                }
                x++;
            }
            z++;
        }
    }

    /**
     * Returns the string's characters, and XORs the first one with 0xf only when there is exactly
     * one character.
     */
    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length < 2 ) {
            ac[0] ^= 0xf;
        }
        return ac;
    }
    
    /**
     * XORs each character in place with i XOR one of seven keys, chosen by position modulo 7, and
     * returns the interned result.
     */
    private static String decodeChars(int i, char ac[]) {
        int j = ac.length;
        for(int l = 0; j > l; l++) {
            char c = ac[l];
            int key;
            switch(l % 7) {
            case 0:
                key = 108;
                break;

            case 1:
                key = 68;
                break;

            case 2:
                key = 112;
                break;

            case 3:
                key = 87;
                break;

            case 4:
                key = 106;
                break;

            case 5:
                key = 109;
                break;

            default:
                key = 15;
                break;
            }
            ac[l] = (char)(c ^ (i ^ key));
        }
        return (new String(ac)).intern();
    }
}
