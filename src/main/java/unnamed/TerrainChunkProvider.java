/*
 * Generates chunks from noise. getChunk seeds the random per chunk and fetches a 16x16 biome
 * block, then calls fillTerrainNoise, buildSurface and the Chunk constructor in that order.
 * fillTerrainNoise gets a coarse 3x33x3 density grid from generateNoiseGrid and interpolates it
 * into a 16x16x128 block array, filling blocks with positive density. The grid adds a radial term
 * that falls with distance from grid column 0,0, so the land thins out and ends away from the
 * origin. The remaining interface methods report a source that is always loaded and dirty, and
 * they decorate neighbours through the biome.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TerrainChunkProvider implements WorldAccess2
{

   
    private Random random = null;

    
    private NoiseGenerator minNoise = null;

    
    private NoiseGenerator maxNoise = null;

    
    private NoiseGenerator mainNoise = null;

    
    public NoiseGenerator surfaceNoise = null;

    
    public NoiseGenerator depthNoise = null;

    
    private World2 world = null;

    
    /**
     * Density grid that generateNoiseGrid reuses across calls; the arrays below also cache noise
     * between chunks.
     */
    private double[] noiseField;

    
    private Biome[] biomes;

  
    double[] mainNoiseValues;

    double[] minNoiseValues;
    double[] maxNoiseValues;
    double[] surfaceNoiseValues;
    double[] depthNoiseValues;

    
    /**
     * Allocated here but not read by the code shown.
     */
    int[][] biomeColumns = new int[32][32];

    public TerrainChunkProvider(World2 var1, long var2)
    {
        this.world = var1;
        // The noise generators are built from this random in a fixed order, so the same seed
        // yields the same terrain.
        this.random = new Random(var2);
        this.minNoise = new NoiseGenerator(this.random, 16);
        this.maxNoise = new NoiseGenerator(this.random, 16);
        this.mainNoise = new NoiseGenerator(this.random, 8);
        this.surfaceNoise = new NoiseGenerator(this.random, 10);
        this.depthNoise = new NoiseGenerator(this.random, 16);
    }

   
    /**
     * Each chunk spans two grid cells on X and Z and 32 on Y. Each cell is 8x4x8 blocks, and its
     * eight corners are blended into every block inside it.
     */
    public void fillTerrainNoise(int chunkX, int chunkZ, Block[] blockArray, Biome[] biomeAct)
    {
        final byte var7 = 2;
        final byte var8 = 32;
        final int var9 = var7 + 1;
        final byte var10 = 33;
        final int var11 = var7 + 1;
        // Chunk coordinates times two give grid coordinates; the 3 by 33 by 3 size includes the
        // shared corners of the last cells.
        this.noiseField = this.generateNoiseGrid(this.noiseField, chunkX * var7, 0, chunkZ * var7, var9, var10, var11);

        for (int var12 = 0; var12 < var7; ++var12)
        {
            for (int var13 = 0; var13 < var7; ++var13)
            {
                for (int var14 = 0; var14 < var8; ++var14)
                {
                    final double var15 = 0.25D;
                    // Grid index is (x*3 + z)*33 + y. These four corners are the cell bottom at
                    // x0z0, x0z1, x1z0 and x1z1, and the four lines after them give each corner's
                    // change per block layer (a quarter of the step to the cell top).
                    double var17 = this.noiseField[((var12 + 0) * var11 + var13 + 0) * var10 + var14 + 0];
                    double var19 = this.noiseField[((var12 + 0) * var11 + var13 + 1) * var10 + var14 + 0];
                    double var21 = this.noiseField[((var12 + 1) * var11 + var13 + 0) * var10 + var14 + 0];
                    double var23 = this.noiseField[((var12 + 1) * var11 + var13 + 1) * var10 + var14 + 0];
                    final double var25 = (this.noiseField[((var12 + 0) * var11 + var13 + 0) * var10 + var14 + 1] - var17) * var15;
                    final double var27 = (this.noiseField[((var12 + 0) * var11 + var13 + 1) * var10 + var14 + 1] - var19) * var15;
                    final double var29 = (this.noiseField[((var12 + 1) * var11 + var13 + 0) * var10 + var14 + 1] - var21) * var15;
                    final double var31 = (this.noiseField[((var12 + 1) * var11 + var13 + 1) * var10 + var14 + 1] - var23) * var15;

                    for (int var33 = 0; var33 < 4; ++var33)
                    {
                        final double var34 = 0.125D;
                        double var36 = var17;
                        double var38 = var19;
                        // Steps from the x0 corners toward the x1 corners over 8 blocks.
                        final double var40 = (var21 - var17) * var34;
                        final double var42 = (var23 - var19) * var34;

                        for (int var44 = 0; var44 < 8; ++var44)
                        {
                            // Block index is x<<11 | z<<7 | y, i.e. x*2048 + z*128 + y. For
                            // example, cell 1,0,5 at local x 3, layer 2 and z 0 gives 11<<11 | 22
                            // = 22550.
                            int var45 = var44 + var12 * 8 << 11 | 0 + var13 * 8 << 7 | var14 * 4 + var33;
                            final short var46 = 128;
                            final double var47 = 0.125D;
                            double var49 = var36;
                            final double var51 = (var38 - var36) * var47;

                            for (int var53 = 0; var53 < 8; ++var53)
                            {
                                Block var54 = null;

                                // Density exactly 0 or below leaves the block null.
                                if (var49 > 0.0D)
                                {
                                    var54 = Blocks.fillerBlock;
                                }

                                blockArray[var45] = var54;
                                // Adding 128 moves to the next z within the same column layer.
                                var45 += var46;
                                var49 += var51;
                            }

                            var36 += var40;
                            var38 += var42;
                        }

                        var17 += var25;
                        var19 += var27;
                        var21 += var29;
                        var23 += var31;
                    }
                }
            }
        }
    }

    /**
     * Scans each column from y 127 down. Null blocks and stone-material blocks reset the counter
     * to -1. The first baseBlock after a reset takes var9 and sets the counter to 1, and the next
     * baseBlock takes var10 and brings it to 0.
     */
    public void buildSurface(int x, int z, Block[] blockArray, Biome[] biomeAct)
    {
        for (int var5 = 0; var5 < 16; ++var5)
        {
            for (int var6 = 0; var6 < 16; ++var6)
            {
                final int var7 = 1;
                int var8 = -1;
                Block var9 = Blocks.fillerBlock;
                Block var10 = Blocks.fillerBlock;

                for (int var11 = 127; var11 >= 0; --var11)
                {
                    // Same column layout as fillTerrainNoise, with var6 as x and var5 as z.
                    final int var12 = (var6 * 16 + var5) * 128 + var11;
                    final Block var13 = blockArray[var12];

                    if (var13 == null || var13.getMaterial() == Material.MATERIAL_STONE)
                    {
                        var8 = -1;
                    }
                    else if (var13 == Blocks.baseBlock)
                    {
                        if (var8 == -1)
                        {
                            if (var7 <= 0)
                            {
                                var9 = null;
                                var10 = Blocks.fillerBlock;
                            }

                            var8 = var7;

                            if (var11 >= 0)
                            {
                                blockArray[var12] = var9;
                            }
                            else
                            {
                                blockArray[var12] = var10;
                            }
                        }
                        else if (var8 > 0)
                        {
                            --var8;
                            blockArray[var12] = var10;
                        }
                    }
                }
            }
        }
    }

    @Override
    public Chunk peekChunk(int chunkX, int chunkZ)
    {
        // Delegates to getChunk, so every peek builds a fresh chunk.
        return this.getChunk(chunkX, chunkZ);
    }

    
    @Override
    public Chunk getChunk(int chunkX, int chunkZ)
    {
        // Same chunk coordinates always give the same seed.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        // 32768 = 16 * 16 * 128 blocks.
        final Block[] var3 = new Block[32768];
        // Passes the previous biome array back in so the source can refill it.
        this.biomes = this.world.getBiomeSource().getBiomeBlock(this.biomes, chunkX * 16, chunkZ * 16, 16, 16);
        this.fillTerrainNoise(chunkX, chunkZ, var3, this.biomes);
        this.buildSurface(chunkX, chunkZ, var3, this.biomes);
        final Chunk var4 = new Chunk(this.world, var3, chunkX, chunkZ);
        final byte[] var5 = var4.getBiomeArray();

        for (int var6 = 0; var6 < var5.length; ++var6)
        {
            // Copies one biome id per entry; biomes must have at least as many entries as the
            // chunk's biome array.
            var5[var6] = (byte)this.biomes[var6].biomeId;
        }

        // Called only after the biome bytes are filled.
        var4.finishGeneration();
        return var4;
    }

    
    /**
     * Fills noiseArray in x, z, y order, so the index is (x*sizeZ + z)*sizeY + y; var10 indexes
     * the 2D values one per column. An array passed in is reused and must already have the right
     * size.
     */
    private double[] generateNoiseGrid(double[] noiseArray, int x, int y, int z, int sizeX, int sizeY, int sizeZ)
    {
        if (noiseArray == null)
        {
            noiseArray = new double[sizeX * sizeY * sizeZ];
        }

        double horizontalScale = 684.412D;
        final double verticalScale = 684.412D;
        this.surfaceNoiseValues = this.surfaceNoise.generate2D(this.surfaceNoiseValues, x, z, sizeX, sizeZ, 1.121D, 1.121D, 0.5D);
        this.depthNoiseValues = this.depthNoise.generate2D(this.depthNoiseValues, x, z, sizeX, sizeZ, 200.0D, 200.0D, 0.5D);
        // Doubles the horizontal scale to 1368.824 before the 3D noises; main noise divides it by
        // 80 horizontally and uses the vertical scale over 160.
        horizontalScale *= 2.0D;
        this.mainNoiseValues = this.mainNoise.generate(this.mainNoiseValues, x, y, z, sizeX, sizeY, sizeZ, horizontalScale / 80.0D, verticalScale / 160.0D, horizontalScale / 80.0D);
        this.minNoiseValues = this.minNoise.generate(this.minNoiseValues, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        this.maxNoiseValues = this.maxNoise.generate(this.maxNoiseValues, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        int var9 = 0;
        int var10 = 0;

        for (int var11 = 0; var11 < sizeX; ++var11)
        {
            for (int var12 = 0; var12 < sizeZ; ++var12)
            {
                // Clamped to at most 1 here and at least 0 below, then raised by 0.5, so it ends
                // between 0.5 and 1.5.
                double var13 = (this.surfaceNoiseValues[var10] + 256.0D) / 512.0D;

                if (var13 > 1.0D)
                {
                    var13 = 1.0D;
                }

                double var17 = this.depthNoiseValues[var10] / 8000.0D;

                if (var17 < 0.0D)
                {
                    var17 = -var17 * 0.3D;
                }

                var17 = var17 * 3.0D - 2.0D;
                final float var19 = (var11 + x - 0) / 1.0F;
                final float var20 = (var12 + z - 0) / 1.0F;
                // Radial falloff in grid units: column 3,4 lies at distance 5 and gives 100 - 40 =
                // 60. Close to the origin the value clamps to 80, and at distance 25 or more it
                // stays at -100.
                float var21 = 100.0F - MathHelper2.sqrtFloat(var19 * var19 + var20 * var20) * 8.0F;

                if (var21 > 80.0F)
                {
                    var21 = 80.0F;
                }

                if (var21 < -100.0F)
                {
                    var21 = -100.0F;
                }

                if (var17 > 1.0D)
                {
                    var17 = 1.0D;
                }

                var17 /= 8.0D;
                var17 = 0.0D;

                if (var13 < 0.0D)
                {
                    var13 = 0.0D;
                }

                var13 += 0.5D;
                var17 = var17 * sizeY / 16.0D;
                ++var10;
                final double var22 = sizeY / 2.0D;

                for (int var24 = 0; var24 < sizeY; ++var24)
                {
                    double var25 = 0.0D;
                    double var27 = (var24 - var22) * 8.0D / var13;

                    if (var27 < 0.0D)
                    {
                        var27 *= -1.0D;
                    }

                    final double var29 = this.minNoiseValues[var9] / 512.0D;
                    final double var31 = this.maxNoiseValues[var9] / 512.0D;
                    // Maps main noise to a blend factor: -10 gives 0, so only the min noise
                    // counts, and 10 gives 1, so only the max noise counts. Values past either end
                    // use that one noise alone.
                    final double var33 = (this.mainNoiseValues[var9] / 10.0D + 1.0D) / 2.0D;

                    if (var33 < 0.0D)
                    {
                        var25 = var29;
                    }
                    else if (var33 > 1.0D)
                    {
                        var25 = var31;
                    }
                    else
                    {
                        var25 = var29 + (var31 - var29) * var33;
                    }

                    var25 -= 8.0D;
                    var25 += var21;
                    final byte var35 = 2;

                    // With 33 layers the top fade starts above layer 14, pulling density toward
                    // -3000 by (y - 14)/64. Layer 32 takes 18/64 of that target.
                    if (var24 > sizeY / 2 - var35)
                    {
                        double var36 = (var24 - (sizeY / 2 - var35)) / 64.0F;

                        if (var36 < 0.0D)
                        {
                            var36 = 0.0D;
                        }

                        if (var36 > 1.0D)
                        {
                            var36 = 1.0D;
                        }

                        var25 = var25 * (1.0D - var36) + -3000.0D * var36;
                    }

                    final byte var37 = 8;

                    // Bottom fade toward -30 with weight (8 - y)/7, so layer 1 becomes exactly -30
                    // and layer 7 keeps six sevenths of its value.
                    if (var24 < var37)
                    {
                        final double var38 = (var37 - var24) / (var37 - 1.0F);
                        var25 = var25 * (1.0D - var38) + -30.0D * var38;
                    }

                    noiseArray[var9] = var25;
                    ++var9;
                }
            }
        }

        return noiseArray;
    }

    
    @Override
    public boolean isLoaded(int x, int z)
    {
        // Reports every position as loaded.
        return true;
    }

    
    @Override
    public void addNeighbor(WorldAccess2 var1, int var2, int var3)
    {
        // The flag is set only while the biome decorates the chunk; if decorate throws, it stays
        // true.
        GravityBlock.suppressFall = true;
        final int var4 = var2 * 16;
        final int var5 = var3 * 16;
        // Converts chunk coordinates to block coordinates and samples the biome 16 blocks in on
        // each axis.
        this.world.getBiomeGenAt(var4 + 16, var5 + 16).decorate(this.world, this.world.rand, var4, var5);
        GravityBlock.suppressFall = false;
    }

    
    @Override
    public boolean tryInteract(boolean var1, LogSink var2)
    {
        // Always reports success without doing any work.
        return true;
    }

    
    @Override
    public void tick() {}

  
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    
    @Override
    public boolean isDirty()
    {
        // Always reports itself as dirty.
        return true;
    }

    
    @Override
    public String getName()
    {
        return strings2[0];
    }

    
    @Override
    public List findEntities(CreatureType var1, int var2, int var3, int var4)
    {
        // Uses the spawn list of the biome at var2, var4; var3 does not affect the result.
        return this.world.getBiomeGenAt(var2, var4).getSpawnList(var1);
    }

    
    @Override
    public BlockCoord spawnTileEntity(World2 var1, String var2, int var3, int var4, int var5)
    {
        return null;
    }

    @Override
    public int getLoadedCount()
    {
        return 0;
    }

    @Override
    public void markChunkDirty(int chunkX, int chunkZ)
    {
    }

    private static final String[] strings2;

    private static final String altName;

    /**
     * Same chunked layout as the table in the other class, with a different first chunk length and
     * key; the second entry also fills altName.
     */
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0011';
        int offset = -1;

        while (true)
        {
            ++offset;
            decoded[count++] = decode(60, toChars(packed.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        strings2 = decoded;
        altName = strings2[1];
    }

    /**
     * Applies one more XOR to chunks shorter than two characters.
     */
    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x50;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        // XORs each character with the key combined with a mask that repeats every seven
        // positions, then interns the result.
        for (int index = 0; index < chars.length; ++index)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 103;
                    break;

                case 1:
                    mask = 117;
                    break;

                case 2:
                    mask = 34;
                    break;

                case 3:
                    mask = 60;
                    break;

                case 4:
                    mask = 120;
                    break;

                case 5:
                    mask = 27;
                    break;

                default:
                    mask = 80;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

}
