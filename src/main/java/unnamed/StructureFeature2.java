package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Places the temples of the desert, jungle and swamp biomes, one at most in each square of chunks.
 */
public class StructureFeature2 extends StructureFeature {
    public static final List biomes = Arrays.asList(new Biome[]{Biome.biomeId2, Biome.biomeId17, Biome.biomeId21, Biome.biomeId22, Biome.biomeId6});
    private int spacing = 32;
    private int separation = 8;

    public StructureFeature2() {
    }

    public StructureFeature2(Map map) {
        this();
        Object distance = map.get("distance");
        if (distance != null) {
            this.spacing = MathHelper.parseIntClamped((String) distance, this.spacing, this.separation + 1);
        }
    }

    @Override
    public String getStructureName() {
        return "Temple";
    }

    @Override
    protected boolean isStartChunk(int chunkX, int chunkZ) {
        int cellX = (chunkX < 0 ? chunkX - this.spacing + 1 : chunkX) / this.spacing;
        int cellZ = (chunkZ < 0 ? chunkZ - this.spacing + 1 : chunkZ) / this.spacing;
        Random random = this.world.getSeededRandom(cellX, cellZ, 24681357);
        int startX = cellX * this.spacing + random.nextInt(this.spacing - this.separation);
        int startZ = cellZ * this.spacing + random.nextInt(this.spacing - this.separation);
        return chunkX == startX && chunkZ == startZ
                && biomes.contains(this.world.getBiomeSource().getBiomeAt(chunkX * 16 + 8, chunkZ * 16 + 8));
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new BiomeChunkGenerator(this.world, this.random, chunkX, chunkZ);
    }
}
