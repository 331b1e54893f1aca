/*
 * Builds a biome with most decoration suppressed and cows as the only creature spawn. The
 * constructor runs the Biome setup first, then overrides decorator counts and the top block and
 * rebuilds the inherited spawn lists.
 */
package unnamed;

public class BareBiome extends Biome
{
    private static final String NAME;

    static {
        NAME = decodeString(126, toXorChars(""));
    }

    public BareBiome(final int id) {
        super(id);
        // Trees, grass and flowers get a negative count of -100 per chunk, while mushrooms and
        // sand are set to one.
        this.decorator.treesPerChunk = -100;
        this.decorator.grassPerChunk = -100;
        this.decorator.flowersPerChunk = -100;
        this.decorator.mushroomCount = 1;
        this.decorator.sandCount = 1;
        this.topBlock = Blocks.cW;
        // The monster, creature and water lists are cleared before the single cow entry is added,
        // so creature spawns hold only that entry; ambient spawns keep whatever Biome set.
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.creatureSpawns.add(new TypedIdKey(EntityCow.class, 8, 4, 8));
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'Y';
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 67 : ((i % 7 == 1) ? 4 : ((i % 7 == 2) ? 113 : ((i % 7 == 3) ? 124 : ((i % 7 == 4) ? 87 : ((i % 7 == 5) ? 12 : 89)))))));
        }
        return new String(chars).intern();
    }
}
