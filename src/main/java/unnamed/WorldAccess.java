package unnamed;

public interface WorldAccess {

	Block getBlockState(int i, int j, int k);

	TileEntity getTileEntity(int i, int j, int k);

	int getCombinedLight(int i, int j, int k, int l);

	int getBlockMeta(int i, int j, int k);

	boolean isAir(int i, int j, int k);

	Biome getChunk(int i, int j);

	int getHeight();

	boolean isClient();

	int getPower(int i, int j, int k, int oreMax);

}
