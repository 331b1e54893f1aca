/*
 * Wraps another Biome. The constructor copies that biome's look, blocks, climate and spawn lists
 * into this instance, and most generation and query calls are then forwarded to it. Code that
 * reads biome fields directly sees the copied values, while the overridden methods return the
 * wrapped biome's answers. Subclasses can route calls differently through the protected wrapped
 * field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class BiomeWrapper extends Biome
{
    /**
     * This field is set once in the constructor, and every delegating override dereferences it. A
     * null following already fails in the constructor at following.colorValue.
     */
    protected Biome wrapped;
    private static final String NAME;

    static {
        NAME = decodeString(64, toXorChars(""));
    }

    public BiomeWrapper(final int id, final Biome following) {
        super(id);
        this.wrapped = following;
        this.setColorWithShift(following.colorValue, true);
        this.name = new StringBuilder(String.valueOf(following.name)).append("").toString();
        this.topBlock = following.topBlock;
        this.fillerBlock = following.fillerBlock;
        this.skyColor = following.skyColor;
        this.climateTempScale = following.climateTempScale;
        this.climateDownScale = following.climateDownScale;
        this.temperature = following.temperature;
        this.downfall = following.downfall;
        this.waterColor = following.waterColor;
        this.snowy = following.snowy;
        this.canSpawnMonsters = following.canSpawnMonsters;
        // Each spawn list is copied into a new ArrayList. Adding to or clearing this biome's lists
        // leaves the wrapped biome's lists unchanged, though both lists hold the same entry
        // objects.
        this.creatureSpawns = new ArrayList<>(following.creatureSpawns);
        this.monsterSpawns = new ArrayList<>(following.monsterSpawns);
        this.ambientSpawns = new ArrayList<>(following.ambientSpawns);
        this.waterSpawns = new ArrayList<>(following.waterSpawns);
        this.temperature = following.temperature;
        this.downfall = following.downfall;
        // These lines overwrite the scales copied earlier with offset values. A wrapped
        // climateTempScale of 0.1 and climateDownScale of 0.2 become 0.2 and 0.4 here.
        this.climateTempScale = following.climateTempScale + 0.1f;
        this.climateDownScale = following.climateDownScale + 0.2f;
    }

    @Override
    public void decorate(final World2 worldIn, final Random rand, final int x, final int z) {
        // The wrapped biome's decorator does the work, but this wrapper is passed in as the biome,
        // so the decorator reads the wrapper's fields rather than the wrapped biome's.
        this.wrapped.decorator.decorate(worldIn, rand, this, x, z);
    }

    @Override
    public void buildSurface(final World2 world, final Random random, final Block[] blocks, final byte[] largeBlocks, final int zOffset, final int xOffset, final double noise) {
        this.wrapped.buildSurface(world, random, blocks, largeBlocks, zOffset, xOffset, noise);
    }

    /**
     * These overrides return whatever the wrapped biome returns. Weight, tree choice, biome class,
     * the same-biome test and the temperature category therefore follow the wrapped biome, not the
     * copied fields.
     */
    @Override
    public float getWeight() {
        return this.wrapped.getWeight();
    }

    @Override
    public BaseFeature pickTreeFeature(final Random rand) {
        return this.wrapped.pickTreeFeature(rand);
    }

    @Override
    public int getFoliageColor(final int x, final int y, final int z) {
        return this.wrapped.getFoliageColor(x, y, y);
    }

    @Override
    public int getGrassColor(final int x, final int y, final int z) {
        return this.wrapped.getGrassColor(x, y, y);
    }

    @Override
    public Class getBiomeClass() {
        return this.wrapped.getBiomeClass();
    }

    @Override
    public boolean isSameBiome(final Biome b) {
        return this.wrapped.isSameBiome(b);
    }

    @Override
    public TempCategory getTemperatureCategory() {
        return this.wrapped.getTemperatureCategory();
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 't';
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 56 : ((i % 7 == 1) ? 34 : ((i % 7 == 2) ? 25 : ((i % 7 == 3) ? 27 : ((i % 7 == 4) ? 61 : ((i % 7 == 5) ? 78 : 116)))))));
        }
        return new String(chars).intern();
    }
}
