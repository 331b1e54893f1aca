/*
 * Builds a biome with no passive creature spawns and with Blocks.b_ as both the top and filler
 * layer. Tree, sugar cane, cactus and ironAttempts counts are switched off. Only the creature list
 * is cleared, so the monster, water and ambient lists keep whatever Biome set.
 */
package unnamed;

public class NoSpawnBiome extends Biome
{
    private static final String NAME;

    static {
        NAME = decodeString(91, toXorChars(""));
    }

    public NoSpawnBiome(final int id) {
        super(id);
        this.creatureSpawns.clear();
        this.topBlock = Blocks.b_;
        this.fillerBlock = Blocks.b_;
        // Trees get a negative count of -999 per chunk, while the other three counts are set to
        // exactly zero.
        this.decorator.treesPerChunk = -999;
        this.decorator.sugarCaneCount = 0;
        this.decorator.cactusCount = 0;
        this.decorator.ironAttempts = 0;
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\'';
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 42 : ((i % 7 == 1) ? 29 : ((i % 7 == 2) ? 27 : ((i % 7 == 3) ? 17 : ((i % 7 == 4) ? 62 : ((i % 7 == 5) ? 108 : 39)))))));
        }
        return new String(chars).intern();
    }
}
