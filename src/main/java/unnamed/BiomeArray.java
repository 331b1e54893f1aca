package unnamed;

/**
 * The decorator of the End: in place of the common decoration steps of {@link BiomeDecorator}, a pillar on the
 * End's ground in one chunk of five.
 */
public class BiomeArray extends BiomeDecorator {
    protected FeatureGenerator2 pillarGen = new LeafyTreeFeature(Blocks.baseBlock);

    @Override
    protected void decorateChunk(Biome biome) {
        if (this.random.nextInt(5) == 0) {
            int x = this.originX + this.random.nextInt(16) + 8;
            int z = this.originZ + this.random.nextInt(16) + 8;
            this.pillarGen.generate(this.world, this.random, x, this.world.getTopSolidY(x, z), z);
        }
    }
}
