/*
 * Narrows BiomeWrapper so that decoration goes through the wrapped biome's own decorate method,
 * and keeps the ModifiedBiome given at construction. The static initializer fills NAME2 through
 * the private XOR helpers.
 */
package unnamed;

import java.util.Random;

class DecoratedBiome extends BiomeWrapper
{
    private static final String NAME2;
    final ModifiedBiome decorator2;

    static {
        NAME2 = decodeString(113, toDecodedChars(""));
    }

    DecoratedBiome(final ModifiedBiome outer, final int id, final Biome following) {
        super(id, following);
        this.decorator2 = outer;
    }

    @Override
    public void decorate(final World2 worldIn, final Random rand, final int x, final int z) {
        // BiomeWrapper runs the wrapped decorator with the wrapper as the biome; this override
        // calls the wrapped biome's decorate instead, so that biome's own fields and overrides
        // apply.
        this.wrapped.decorate(worldIn, rand, x, z);
    }

    private static char[] toDecodedChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1f;
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 7 : ((i % 7 == 1) ? 51 : ((i % 7 == 2) ? 121 : ((i % 7 == 3) ? 109 : ((i % 7 == 4) ? 97 : ((i % 7 == 5) ? 84 : 31)))))));
        }
        return new String(chars).intern();
    }
}
