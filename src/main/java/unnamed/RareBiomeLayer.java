/*
 * Copies each parent centre value into a k-by-l grid. With odds of one in a hundred, it turns a
 * cell into Biome.biomeId14's id instead, but only when the centre and its four diagonal
 * neighbours in the padded parent grid are all 0. Each cell reseeds the layer random from its
 * world coordinates, so the choice is fixed per position and seed.
 */
package unnamed;

public class RareBiomeLayer extends GenLayer {

	private static final String layerName = decodeChars(15, toXorChars(""));

    public RareBiomeLayer(long l, GenLayer genlayer) {
        super(l);
        parent = genlayer;
    }

    @Override
    public int[] generate(int i, int j, int k, int l) {
    	Entity[] scratch = GenLayer.getEntities();
        int i1 = i - 1;
        int j1 = j - 1;
        int k1 = k + 2;
        int ai[] = parent.generate(i1, j1, k1, l + 2);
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
                // The corner reads at offsets 0 and 2 are the diagonal neighbours of the centre at
                // offset 1, in a grid of row width k1.
                int j2 = ai[x + 0 + (z + 0) * k1];
                int k2 = ai[(x + 2) + (z + 0) * k1];
                int l2 = ai[x + 0 + (z + 2) * k1];
                int i3 = ai[(x + 2) + (z + 2) * k1];
                int j3 = ai[(x + 1) + (z + 1) * k1];
                initChunkSeed((long) (x + i), (long) (z + j));
                // Because && short-circuits, nextInt(100) is drawn only when all five values are
                // 0.
                if (j3 == 0 && j2 == 0 && k2 == 0 && l2 == 0 && i3 == 0 && nextInt(100) == 0) {
                    ai1[x + z * k] = Biome.biomeId14.biomeId;
                    // With a non-null scratch array the centre value is written back, so the cell
                    // keeps its parent value.
                    if (scratch != null) {
                        ai1[x + z * k] = j3;
                    }
                } else {
                    ai1[x + z * k] = j3;
                }
                x++;
            }
            z++;
        }
    }

    /**
     * XORs the first character with 0x25 only when the input has exactly one character.
     */
    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length < 2 ) {
            ac[0] ^= 0x25;
        }
        return ac;
    }
    
    private static String decodeChars(int i, char ac[]) {
        int j = ac.length;
        for(int l = 0; j > l; l++) {
            char c = ac[l];
            int key;
            switch(l % 7) {
            case 0:
                key = 70;
                break;

            case 1:
                key = 25;
                break;

            case 2:
                key = 101;
                break;

            case 3:
                key = 125;
                break;

            case 4:
                key = 84;
                break;

            case 5:
                key = 63;
                break;

            default:
                key = 37;
                break;
            }
            ac[l] = (char)(c ^ (i ^ key));
        }

        return (new String(ac)).intern();
    }
}
