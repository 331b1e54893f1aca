/*
 * Builds a forest biome whose density is set by a constructor flag. The sparse variant gets 2
 * trees per chunk and no extra monster spawn. The dense variant gets 50 trees and an
 * EntityPassiveBeast spawn entry. pickTreeFeature and getRandomBlock pick features from random
 * draws. decorate runs the parent's decoration first, then places one SpreadFeature and 50
 * LayerFeatures within the chunk area.
 */
package unnamed;

import java.util.Random;

public class ForestBiome2 extends Biome {

    /**
     * Also read by pickTreeFeature, which leaves CanopyTreeFeature out of sparse forests.
     */
    private boolean sparse;
    private static final String lookupKey = decode(18, decodeChars(""));

    static {
        String key = lookupKey;
    }

    public ForestBiome2(int biomeId, boolean sparse) {
        super(biomeId);
        this.sparse = sparse;
        if(sparse) {
            this.decorator.treesPerChunk = 2;
        } else {
            this.decorator.treesPerChunk = 50;
        }

        this.decorator.grassPerChunk = 25;
        this.decorator.flowersPerChunk = 4;

        if(!sparse) {
            this.monsterSpawns.add(new TypedIdKey(EntityPassiveBeast.class, 2, 1, 1));
        }

        this.creatureSpawns.add(new TypedIdKey(MonsterTypeC.class, 10, 4, 4));
    }

    @Override
    public BaseFeature pickTreeFeature(Random random) {
        // Odds: 10% bigTreeFeature, 45% LeafCanopyFeature, then for dense forests 15%
        // CanopyTreeFeature and 30% VinedTreeFeature; sparse forests get VinedTreeFeature for the
        // full 45%, with heights 4 to 10.
        return random.nextInt(10) == 0 ? this.bigTreeFeature : (random.nextInt(2) == 0 ? new LeafCanopyFeature(3, 0) : (!sparse && random.nextInt(3) == 0 ? new CanopyTreeFeature(false, 10, 20, 3, 3) : new VinedTreeFeature(false, 4 + random.nextInt(7), 3, 3, true)));
    }

    @Override
    public FeatureGenerator2 getRandomBlock(Random random) {
        // One draw in four gives metadata 2, the rest give 1.
        return random.nextInt(4) == 0 ? new TreeFeature3(Blocks.log, 2) : new TreeFeature3(Blocks.log, 1);
    }

    @Override
    public void decorate(World2 world, Random random, int x, int z) {
        super.decorate(world, random, x, z);
        // nextInt(16)+8 places the column 8 to 23 blocks past x, and the same applies to z below.
        int j = x + random.nextInt(16) + 8;
        boolean flag = BiomeProvider.isDisabled();
        int i1 = z + random.nextInt(16) + 8;
        // The y value lies in [0, 2*height); a height of 0 or less makes nextInt throw
        // IllegalArgumentException.
        int j1 = random.nextInt(world.getHeight(j, i1) * 2);
        (new SpreadFeature()).generate(world, random, j, j1, i1);

        LayerFeature layerFeature = new LayerFeature();
        // Fifty attempts at y 128, each at a new random column in the same 8 to 23 offset range.
        for(int i = 0; i < 50; ++i) {
            layerFeature.generate(world, random, x + random.nextInt(16) + 8, 128, z + random.nextInt(16) + 8);
        }

    }

    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        if(c.length < 2) {
            c[0] ^= 0x61;
        }
        return c;
    }

    // Reverses the position-dependent XOR applied to embedded string constants.
    private static String decode(int key, char[] c) {
        int n = c.length;
        // The array is changed in place, and intern makes equal results share one String instance.
        for (int i = 0; n > i; ++i) {
            switch (i % 7) {
                case 0:
                    c[i] = (char) (c[i] ^ (key ^ 34));
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ (key ^ 105));
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ (key ^ 116));
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ (key ^ 124));
                    break;
                case 4:
                    c[i] = (char) (c[i] ^ (key ^ 106));
                    break;
                case 5:
                    c[i] = (char) (c[i] ^ (key ^ 98));
                    break;
                default:
                    c[i] = (char) (c[i] ^ (key ^ 97));
                    break;
            }
        }
        return new String(c).intern();
    }

}
