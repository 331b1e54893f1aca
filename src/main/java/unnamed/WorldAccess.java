/*
 * Queries a world answers by integer block coordinates; the three default methods are aliases that
 * forward to getBlockState, getBlockMeta and getBiome, so implementers need to supply only the
 * abstract methods.
 */
package unnamed;

public interface WorldAccess {

	Block getBlockState(int i, int j, int k);

	TileEntity getTileEntity(int i, int j, int k);

	int getCombinedLight(int i, int j, int k, int l);

	int getBlockMeta(int i, int j, int k);

	boolean isAir(int i, int j, int k);

	Biome getBiome(int i, int j);

	int getHeight();

	boolean isClient();

	int getPower(int i, int j, int k, int oreMax);

	default Block getBlock(int i, int j, int k) {
		return this.getBlockState(i, j, k);
	}

	default int getBlockMetadata(int i, int j, int k) {
		return this.getBlockMeta(i, j, k);
	}

	default Biome getBiomeAt(int i, int j) {
		return this.getBiome(i, j);
	}

}
