/*
 * Holds one 16 by 16 column of per-position data for a chunk, filled once at construction from the
 * world behind a RegionCache: sampled floats go into lightValues and biomes go into blocks.
 * getBlock reads blocks at index x + z * 16, with the coordinates wrapped into the column.
 */
package unnamed;

public class ChunkData
{
    public float[] lightValues;
    public Biome[] blocks;
    public int chunkX;
    public int chunkZ;
    public long lastUsed;
    private static final String label = decodeString(57, decodeSeed(""));
    
    /**
     * RegionCache.getWorld resolves the world from this region when the arrays are filled.
     */
    final RegionCache world;

    public ChunkData(RegionCache region, int chunkX, int chunkZ)
    {
    	this.world = region;
        this.lightValues = new float[256];
        this.blocks = new Biome[256];
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        // Shifting left by 4 turns a chunk coordinate into its first block coordinate: chunkX 3
        // starts at block 48.
        RegionCache.getWorld(region).sampleFloats(this.lightValues, chunkX << 4, chunkZ << 4, 16, 16);
        RegionCache.getWorld(region).fillBiomeBlock(this.blocks, chunkX << 4, chunkZ << 4, 16, 16, false);
    }

    public Biome getBlock(int x, int z)
    {
        // The & 15 wraps each coordinate into the column, so x 19 reads as 3; x 3 with z 2 gives 3
        // | 32 = 35.
        return this.blocks[x & 15 | (z & 15) << 4];
    }

    /**
     * XORs the first character with 0x2c when the input has fewer than two characters; longer
     * input is returned unchanged.
     */
    private static char[] decodeSeed(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x2c;
        return chars;
    }

    /**
     * XORs each character in place with key ^ mask, where the mask cycles through seven constants
     * by index, and interns the result.
     */
    private static String decodeString(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0: mask = 14; break;
                case 1: mask = 28; break;
                case 2: mask = 66; break;
                case 3: mask = 84; break;
                case 4: mask = 13; break;
                case 5: mask = 1; break;
                default: mask = 44; break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
