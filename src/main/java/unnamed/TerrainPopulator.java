/*
 * Picks the block state and spread value that a feature generator uses, based on a flag and one
 * random draw. With the flag set, a float below 0.2 gives the feature block with spread 2, below
 * 0.5 gives spread 1, below 0.55 gives the variant block with spread 2, and anything higher gives
 * spread 0. With the flag clear, the default block with spread 0 is used and no random value is
 * drawn.
 */
package unnamed;

import java.util.Random;

class TerrainPopulator extends FeatureGenerator
{
    private static final String label2 = decode(49, toChars(""));
    
    private TerrainPopulator() {
    }
    
    @Override
    public void generate(final Random random, final int n, final int n2, final int n3, final boolean b) {
        if (b) {
            this.defaultState = Blocks.featureBlock;
            final float nextFloat = random.nextFloat();
            if (nextFloat < 0.2f) {
                this.spread = "  ".length();
                return;
            }
            if (nextFloat < 0.5f) {
                this.spread = " ".length();
                return;
            }
            // A draw of 0.52 fails the first two tests and passes this one, giving the variant
            // block with spread 2.
            if (nextFloat < 0.55f) {
                this.defaultState = Blocks.variantBlock;
                this.spread = "  ".length();
                return;
            }
            this.spread = "".length();
            return;
        }
        this.defaultState = Blocks.defaultBlock;
        this.spread = "".length();
    }
    
    /**
     * Delegates to the private constructor; the argument is ignored.
     */
    TerrainPopulator(final Object ignored) {
        this();
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        // Only a one-character input is changed, by XOR with 0x40.
        if (chars.length < 2) {
            chars[0] ^= 0x40;
        }
        return chars;
    }
    
    /**
     * XORs each character with key ^ mask on a seven-step mask cycle, then interns the result.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 72;
                    break;
                case 1:
                    mask = 124;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 21;
                    break;
                default:
                    mask = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
