/*
 * Builds chunks of terrain from noise. Several noise fields are sampled on a coarse 5x33x5
 * lattice, weighted by the surrounding biomes' climate values, and then interpolated into a
 * 65536-entry block array of stone, water and air. getChunk runs the whole pipeline: it seeds the
 * shared Random from the chunk coordinates, fills the density lattice and the blocks, lets each
 * biome build its surface, runs the cave and structure generators, and wraps the arrays in a Chunk
 * with biome ids and lighting. addNeighbor decorates a chunk afterwards with lakes, lava,
 * dungeons, structure pieces, biome features, creatures, ice and snow. It reseeds the same Random
 * from the world seed. The Random, the biomes array and the noise buffers are instance state
 * reused by every call, so interleaved calls on one instance would mix them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TerrainChunkGenerator implements WorldAccess2 {
    private Random random;
    private NoiseGenerator heightNoiseA;
    private NoiseGenerator heightNoiseB;
    private NoiseGenerator biomeNoiseA;
    private OctaveNoise detailNoise;
    public NoiseGenerator sandNoise;
    public NoiseGenerator gravelNoise;
    public NoiseGenerator surfaceNoise;
    private World2 world;
    private final boolean generateStructures;
    private EnumState worldType;
    /**
     * Density lattice of 5*5*33 = 825 values, indexed (a*5+b)*33+y, where a is buildNoise's outer
     * column loop; a positive value marks solid stone.
     */
    private final double[] terrainBuffer;
    /**
     * 5x5 distance weights indexed dx+2+(dz+2)*5: the centre gets 10/sqrt(0.2) ≈ 22.36 and a
     * corner such as (2,2) gets 10/sqrt(8.2) ≈ 3.49.
     */
    private final float[] parabolicField;
    /**
     * One surface-noise sample per column of the chunk (16x16), handed to each biome's
     * buildSurface.
     */
    private double[] sandGravelBuffer = new double[256];
    private WorldGenerator surfaceBuilder = new CaveGenerator();
    private StructureFeature2 villageGenerator = new StructureFeature2();
    private RandomScatterGenerator scatterGenerator = new RandomScatterGenerator();
    private RandomChanceGenerator mineshaftGenerator = new RandomChanceGenerator();
    private StrongholdGenerator strongholdGenerator = new StrongholdGenerator();
    private WorldGenerator caveGenerator = new CaveGenerator2();
    /**
     * Reused buffer: it holds the 10x10 biome lattice while the terrain is shaped and the 16x16
     * per-column biomes afterwards.
     */
    private Biome[] biomes;
    /**
     * A, B and C hold 5x33x5 samples and D holds 5x5 two-dimensional samples; buildNoise refills
     * all four on each call.
     */
    double[] noiseArrayA;
    double[] noiseArrayB;
    double[] noiseArrayC;
    double[] noiseArrayD;
    int[][] heightMap = new int[32][32];

    /**
     * Every noise generator draws from one Random seeded with the world seed, so their order here
     * fixes each generator's output; reordering them changes all terrain for a given seed.
     */
    public TerrainChunkGenerator(World2 worldIn, long seedIn, boolean generateStructuresIn) {
        this.world = worldIn;
        this.generateStructures = generateStructuresIn;
        int mode = WorldGenerator.getMode();
        worldType = worldIn.getInfo().getWorldType();
        random = new Random(seedIn);
        heightNoiseA = new NoiseGenerator(random, 16);
        heightNoiseB = new NoiseGenerator(random, 16);
        this.biomeNoiseA = new NoiseGenerator(random, 8);
        detailNoise = new OctaveNoise(random, 4);
        sandNoise = new NoiseGenerator(random, 10);
        gravelNoise = new NoiseGenerator(random, 16);
        surfaceNoise = new NoiseGenerator(random, 8);
        terrainBuffer = new double[825];
        parabolicField = new float[25];

        for (int offsetX = -2; offsetX <= 2; ++offsetX) {
            for (int offsetZ = -2; offsetZ <= 2; ++offsetZ) {
                // Despite the variable name, the value is 10 divided by the plain distance, not
                // the squared one; the 0.2 keeps the centre weight finite.
                float squaredDistance = 10.0F / MathHelper.sqrtFloat(offsetX * offsetX + offsetZ * offsetZ + 0.2F);
                parabolicField[offsetX + 2 + (offsetZ + 2) * 5] = squaredDistance;
            }
        }

        if (Entity.getState() != 0) {
            ++mode;
            WorldGenerator.setMode(mode);
        }
    }

    public void populateTerrain(int chunkX, int chunkZ, Block[] blocks) {
        // Sea level: any cell below y = 63 that is not solid becomes water.
        byte b0 = 63;
        // The biome lattice uses 4-block cells and starts two cells before the chunk, so each of
        // the 5x5 lattice columns sees a full 5x5 neighbourhood; for chunkX = 1 it covers cells 2
        // through 11.
        biomes = world.getBiomeSource().readBiomeBlock(biomes, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
        this.buildNoise(chunkX * 4, 0, chunkZ * 4);
        int mode = WorldGenerator.computeCode();

        // The chunk is 4x4 horizontal cells of 4 blocks and 32 vertical cells of 8 blocks, giving
        // 16x256x16 blocks.
        for (int blockX = 0; blockX < 4; ++blockX) {
            int i1 = blockX * 5;
            int j1 = (blockX + 1) * 5;

            for (int blockZ = 0; blockZ < 4; ++blockZ) {
                // These are the offsets of the four corner columns (x,z), (x,z+1), (x+1,z) and
                // (x+1,z+1); for blockX = 1 and blockZ = 2 they are 231, 264, 396 and 429.
                int k1 = (i1 + blockZ) * 33;
                int l1 = (i1 + blockZ + 1) * 33;
                int i2 = (j1 + blockZ) * 33;
                int j2 = (j1 + blockZ + 1) * 33;

                for (int chunkY = 0; chunkY < 32; ++chunkY) {
                    // d5 through d8 are per-block vertical steps, each one eighth of the
                    // difference to the next lattice level up.
                    double d0 = 0.125D;
                    double d1 = this.terrainBuffer[k1 + chunkY];
                    double d2 = this.terrainBuffer[l1 + chunkY];
                    double d3 = this.terrainBuffer[i2 + chunkY];
                    double d4 = this.terrainBuffer[j2 + chunkY];
                    double d5 = (this.terrainBuffer[k1 + chunkY + 1] - d1) * d0;
                    double d6 = (this.terrainBuffer[l1 + chunkY + 1] - d2) * d0;
                    double d7 = (this.terrainBuffer[i2 + chunkY + 1] - d3) * d0;
                    double d8 = (this.terrainBuffer[j2 + chunkY + 1] - d4) * d0;

                    for (int yVal = 0; yVal < 8; ++yVal) {
                        // The x step is a quarter of the edge difference, because each cell spans
                        // 4 blocks along x.
                        double d10 = 0.25D;
                        double d11 = d1;
                        double d12 = d2;
                        double d13 = (d3 - d1) * d10;
                        double d14 = (d4 - d2) * d10;

                        for (int xVal = 0; xVal < 4; ++xVal) {
                            // The layout is x<<12 | z<<8 | y, with + binding tighter than <<; for
                            // example xVal = 1, blockX = 0, blockZ = 1, chunkY = 2 and yVal = 3
                            // give 4096 + 1024 + 19 = 5139.
                            int blockIdx = xVal + blockX * 4 << 12 | 0 + blockZ * 4 << 8 | chunkY * 8 + yVal;
                            int heightStep = 256;
                            // The index is backed off by one z step because each placement below
                            // adds 256 before writing.
                            blockIdx = blockIdx - heightStep;
                            double d15 = 0.25D;
                            double d16 = (d12 - d11) * d15;
                            // d17 likewise starts one z step back, since the inner loop increments
                            // it before testing.
                            double d17 = d11 - d16;

                            for (int zVal = 0; zVal < 4; ++zVal) {
                                // With a non-zero mode a solid block falls through to the water/air placement
                                if ((d17 += d16) > 0.0D) {
                                    blocks[blockIdx += heightStep] = Blocks.stone;
                                    if (mode == 0)
                                        continue;
                                }
                                // A non-solid cell below sea level gets water; one at or above sea
                                // level gets null.
                                if (chunkY * 8 + yVal < b0) {
                                    blocks[blockIdx += heightStep] = Blocks.water;
                                    if (mode != 0)
                                        blocks[blockIdx += heightStep] = null;
                                } else {
                                    blocks[blockIdx += heightStep] = null;
                                }
                            }

                            // Moves the two z-edge endpoints one block along x.
                            d11 += d13;
                            d12 += d14;
                        }

                        // Moves all four corner values one block up.
                        d1 += d5;
                        d2 += d6;
                        d3 += d7;
                        d4 += d8;
                    }
                }
            }
        }
    }

    public void replaceBlocks(int chunkX, int chunkZ, Block[] blocks, byte[] metadata, Biome[] biomes) {
        // Sampling at 2/32 = 1/16 per world block over the chunk's 16x16 columns.
        double d0 = 0.03125D;
        int mode = WorldGenerator.getMode();
        this.sandGravelBuffer = this.detailNoise.generate(this.sandGravelBuffer, chunkX * 16, chunkZ * 16, 16, 16, d0 * 2.0D, d0 * 2.0D, 1.0D);

        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // Entries are indexed j + i*16, with i along x and j along z. Each biome receives
                // the shared Random, the arrays, the column's world coordinates and that column's
                // noise sample.
                biomes[j + i * 16].buildSurface(world, random, blocks, metadata, chunkX * 16 + i, chunkZ * 16 + j, sandGravelBuffer[j + i * 16]);
            }
        }
    }

    @Override
    public Chunk peekChunk(int x, int z) {
        // No caching happens here, so each call generates the chunk again.
        return this.getChunk(x, z);
    }

    @Override
    public Chunk getChunk(int chunkXIn, int chunkZIn) {
        int mode = WorldGenerator.computeCode();
        // The seed depends only on the chunk coordinates, not on the world seed; for chunk (1,0)
        // it is 341873128712. The long multiplier keeps the product from overflowing int.
        random.setSeed(chunkXIn * 341873128712L + chunkZIn * 132897987541L);
        // 65536 = 16*16*256, matching the x<<12 | z<<8 | y index.
        Block[] ablock = new Block[65536];
        byte[] abyte = new byte[65536];
        this.populateTerrain(chunkXIn, chunkZIn, ablock);
        // This must come after populateTerrain, whose buildNoise reads the 10x10 lattice that this
        // call overwrites with per-column biomes.
        this.biomes = world.getBiomeSource().getBiomeBlock(biomes, chunkXIn * 16, chunkZIn * 16, 16, 16);
        this.replaceBlocks(chunkXIn, chunkZIn, ablock, abyte, biomes);
        this.surfaceBuilder.generate(this, world, chunkXIn, chunkZIn, ablock);
        caveGenerator.generate(this, world, chunkXIn, chunkZIn, ablock);

        // Structure generators alter the raw array only when structures are enabled; addNeighbor
        // later post-processes the same generators.
        if (generateStructures) {
            mineshaftGenerator.generate(this, world, chunkXIn, chunkZIn, ablock);
            scatterGenerator.generate(this, world, chunkXIn, chunkZIn, ablock);
            villageGenerator.generate(this, world, chunkXIn, chunkZIn, ablock);
            strongholdGenerator.generate(this, world, chunkXIn, chunkZIn, ablock);
        }

        Chunk chunk = new Chunk(world, ablock, abyte, chunkXIn, chunkZIn);
        byte[] abyte1 = chunk.getBiomeArray();

        // Entry i takes biomes[i].biomeId, narrowed to a byte.
        for (int i = 0; i < abyte1.length; ++i) {
            abyte1[i] = (byte) this.biomes[i].biomeId;
        }

        // Lighting is computed once every block, cave and structure is in place.
        chunk.generateLighting();
        return chunk;
    }

    private void buildNoise(int x, int y, int z) {
        int mode = WorldGenerator.getMode();
        // The two height noises use a scale of 684.412; the blend noise uses 684.412/80 ≈ 8.555
        // horizontally and 684.412/160 ≈ 4.278 vertically.
        double d0 = 684.412D;
        double d1 = 684.412D;
        double d2 = d0 / 80.0D;
        double d3 = d1 / 160.0D;
        // One value per lattice column, consumed in order through xVal.
        noiseArrayD = this.gravelNoise.generate2D(this.noiseArrayD, x, z, 5, 5, 200.0D, 200.0D, 0.5D);
        this.noiseArrayA = this.biomeNoiseA.generate(this.noiseArrayA, x, y, z, 5, 33, 5, d2, d3, d2);
        this.noiseArrayB = this.heightNoiseA.generate(this.noiseArrayB, x, y, z, 5, 33, 5, d0, d1, d0);
        this.noiseArrayC = this.heightNoiseB.generate(this.noiseArrayC, x, y, z, 5, 33, 5, d0, d1, d0);
        // k walks terrainBuffer and arrays A, B and C in the same order, 33 levels per column;
        // xVal walks array D.
        int i = 0;
        int j = 0;
        int k = 0;
        int xVal = 0;

        for (int zVal = 0; zVal < 5; ++zVal) {
            for (int offset = 0; offset < 5; ++offset) {
                float totalWeightedHeight = 0.0F;
                float totalWeightedVariance = 0.0F;
                float totalWeight = 0.0F;
                int radius = 2;
                // Because of the two-cell margin, column (zVal, offset) sits at (zVal+2, offset+2)
                // in the 10-wide biome lattice.
                Biome biome = this.biomes[zVal + 2 + (offset + 2) * 10];

                for (int dx = -radius; dx <= radius; ++dx) {
                    for (int dz = -radius; dz <= radius; ++dz) {
                        Biome biome1 = this.biomes[zVal + dx + 2 + (offset + dz + 2) * 10];
                        float climateTempScale = biome1.climateTempScale;
                        float climateDownScale = biome1.climateDownScale;

                        // For FALLBACK, a positive scale of 0.5 becomes 2.0, and climateDownScale
                        // becomes 1 + 4 times itself.
                        if (this.worldType == EnumState.FALLBACK && climateTempScale > 0.0F) {
                            climateTempScale = 1.0F + climateTempScale * 2.0F;
                            climateDownScale = 1.0F + climateDownScale * 4.0F;
                        }

                        // With climateTempScale 0 the centre weight is 22.36 / 2 ≈ 11.18.
                        float weight = this.parabolicField[dx + 2 + (dz + 2) * 5] / (climateTempScale + 2.0F);

                        // A neighbour with a higher climateTempScale than the centre biome counts
                        // half.
                        if (biome1.climateTempScale > biome.climateTempScale) {
                            weight /= 2.0F;
                        }

                        totalWeightedHeight += climateDownScale * weight;
                        totalWeightedVariance += climateTempScale * weight;
                        totalWeight += weight;
                    }
                }

                totalWeightedHeight = totalWeightedHeight / totalWeight;
                totalWeightedVariance = totalWeightedVariance / totalWeight;
                // The averaged climateDownScale later divides the height falloff, and the averaged
                // climateTempScale shifts its centre. For example, 0.2 gives heightOffset 0.28,
                // and 0.1 gives varianceOffset (0.4 - 1)/8 = -0.075.
                float heightOffset = totalWeightedHeight * 0.9F + 0.1F;
                float varianceOffset = (totalWeightedVariance * 4.0F - 1.0F) / 8.0F;
                // Negative samples are folded to positive at 0.3 strength before the *3 - 2 remap.
                // A sample of 8000 gives 1, then 1.0; it passes both clamps and ends as 0.125.
                double rawHeightNoise = this.noiseArrayD[xVal] / 8000.0D;

                if (rawHeightNoise < 0.0D) {
                    rawHeightNoise = -rawHeightNoise * 0.3D;
                }

                rawHeightNoise = rawHeightNoise * 3.0D - 2.0D;

                // With mode 0 a negative value is also clamped and divided by 8
                clampNoise: {
                    if (rawHeightNoise < 0.0D) {
                        rawHeightNoise = rawHeightNoise / 2.0D;
                        if (rawHeightNoise < -1.0D) {
                            rawHeightNoise = -1.0D;
                        }

                        rawHeightNoise = rawHeightNoise / 1.4D / 2.0D;
                        if (mode != 0) {
                            break clampNoise;
                        }
                    }

                    if (rawHeightNoise > 1.0D) {
                        rawHeightNoise = 1.0D;
                    }

                    rawHeightNoise = rawHeightNoise / 8.0D;
                }

                // Advances to the next column's two-dimensional sample.
                ++xVal;
                double scaledVariance = varianceOffset;
                double scaledHeight = heightOffset;

                scaledVariance = scaledVariance + rawHeightNoise * 0.2D;
                scaledVariance = scaledVariance * 8.5D / 8.0D;
                // d20 is the lattice level where the falloff is zero. With varianceOffset -0.075
                // and noise 0.125: -0.05 * 8.5/8 = -0.053125, so d20 = 8.5 - 0.2125 = 8.2875.
                double d20 = 8.5D + scaledVariance * 4.0D;

                for (int heightIndex = 0; heightIndex < 33; ++heightIndex) {
                    // 12*128/256 = 6 per level. Below the centre the term is negative and
                    // quadrupled, so subtracting it makes low levels strongly solid. For example
                    // level 4, d20 = 8.2875 and scaledHeight 0.28 give -91.875, then -367.5.
                    double d22 = (heightIndex - d20) * 12.0D * 128.0D / 256.0D / scaledHeight;
                    if (d22 < 0.0D) {
                        d22 *= 4.0D;
                    }

                    // Both height noises are scaled by 1/512, and array A supplies the blend
                    // factor passed to MathHelper.lerp.
                    double d23 = this.noiseArrayB[k] / 512.0D;
                    double d24 = this.noiseArrayC[k] / 512.0D;
                    double d6 = (this.noiseArrayA[k] / 10.0D + 1.0D) / 2.0D;
                    double d7 = MathHelper.lerp(d23, d24, d6) - d22;

                    if (heightIndex > 29) {
                        // Levels 30 to 32 slide towards -10 with factors 1/3, 2/3 and 1, so the
                        // top lattice level is exactly -10 and never solid.
                        double d8 = (heightIndex - 29) / 3.0F;
                        d7 = d7 * (1.0D - d8) + -10.0D * d8;
                    }

                    this.terrainBuffer[k] = d7;
                    ++k;
                }
            }
        }
    }

    @Override
    public boolean isLoaded(int x, int z) {
        // Reports every position as loaded.
        return true;
    }

    @Override
    public void addNeighbor(WorldAccess2 gen, int chunkX, int chunkZ) {
        int mode = WorldGenerator.computeCode();
        // Raised for the whole decoration pass so that gravity blocks placed here do not fall; it
        // is cleared at the end.
        GravityBlock.suppressFall = true;
        int i = chunkX * 16;
        int j = chunkZ * 16;
        Biome biomegenbase = world.getBiome(i + 16, j + 16);
        random.setSeed(world.getSeed());
        // x/2*2+1 forces an odd multiplier: 10 becomes 11 and -7 becomes -5. Because ^ binds
        // looser than +, the next seed is (chunkX*k + chunkZ*l) XOR the world seed.
        long k = random.nextLong() / 2L * 2L + 1L;
        long l = random.nextLong() / 2L * 2L + 1L;
        random.setSeed(chunkX * k + chunkZ * l ^ world.getSeed());
        boolean flag = false;

        // flag, returned by scatterGenerator, suppresses both the water lake and the lava lake
        // below.
        if (generateStructures) {
            mineshaftGenerator.postProcessChunk(world, random, chunkX, chunkZ);
            flag = scatterGenerator.postProcessChunk(world, random, chunkX, chunkZ);
            villageGenerator.postProcessChunk(world, random, chunkX, chunkZ);
            strongholdGenerator.postProcessChunk(world, random, chunkX, chunkZ);
        }

        // A water lake has a 1-in-4 chance, except in the two excluded biomes. It is placed 8 to
        // 23 blocks from the chunk origin on x and z, at any height from 0 to 255.
        if (biomegenbase != Biome.biomeId2 && biomegenbase != Biome.biomeId17 && !flag && random.nextInt(4) == 0) {
            int i1 = i + random.nextInt(16) + 8;
            int j1 = random.nextInt(256);
            int k1 = j + random.nextInt(16) + 8;
            (new SphereFeature(Blocks.water)).generate(world, random, i1, j1, k1);
        }

        if (!flag && random.nextInt(8) == 0) {
            int l1 = i + random.nextInt(16) + 8;
            // The nested nextInt biases lava low: the bound is 8 to 255, so the height is 0 to
            // 254. Lava is placed below sea level, or above it with a 1-in-10 chance.
            int i2 = random.nextInt(random.nextInt(248) + 8);
            int j2 = j + random.nextInt(16) + 8;

            if (i2 < 63 || random.nextInt(10) == 0) {
                (new SphereFeature(Blocks.lava)).generate(world, random, l1, i2, j2);
            }
        }

        // Eight dungeon attempts, positioned like the lakes.
        for (int k2 = 0; k2 < 8; ++k2) {
            int i3 = i + random.nextInt(16) + 8;
            int j3 = random.nextInt(256);
            int k3 = j + random.nextInt(16) + 8;
            (new DungeonFeature()).generate(world, random, i3, j3, k3);
        }

        biomegenbase.decorate(world, random, i, j);
        CreatureSpawner.spawnInitial(world, biomegenbase, i + 8, j + 8, 16, 16, random);
        // The ice and snow pass covers the 16x16 area offset by 8, the same area used for
        // spawning.
        i = i + 8;
        j = j + 8;

        for (int l2 = 0; l2 < 16; ++l2) {
            for (int j4 = 0; j4 < 16; ++j4) {
                int i4 = world.getTopHeight(i + l2, j + j4);

                // Ice replaces the block just under the top height where freezing is allowed; snow
                // goes on the top height itself.
                if (world.canFreeze(l2 + i, i4 - 1, j4 + j)) {
                    world.setBlock(l2 + i, i4 - 1, j4 + j, Blocks.ice, 0, 2);
                }

                if (world.canSnowAt(l2 + i, i4, j4 + j)) {
                    world.setBlock(l2 + i, i4, j4 + j, Blocks.snowLayer, 0, 2);
                }
            }
        }

        GravityBlock.suppressFall = false;
    }

    @Override
    public boolean tryInteract(boolean saveAll, LogSink progressLogger) {
        // Returns true without doing any work.
        return true;
    }

    @Override
    public void tick() {
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public String getName() {
        // Returns the first decoded string constant.
        return strings[0];
    }

    @Override
    public List findEntities(CreatureType creatureType, int x, int y, int z) {
        Biome biomegenbase = world.getBiome(x, z);
        // Monster queries at a stronghold start position use the stronghold's spawn list; every
        // other query uses the biome's list for that creature type.
        return creatureType == CreatureType.monster && strongholdGenerator.hasStartAt(x, y, z) ? strongholdGenerator.getSpawnList() : biomegenbase.getSpawnList(creatureType);
    }

    @Override
    public BlockCoord spawnTileEntity(World2 worldIn, String structureName, int x, int y, int z) {
        // Only a name equal to the second decoded constant is looked up; any other name yields
        // null.
        return strings[1].equals(structureName) && villageGenerator != null ? villageGenerator.findNearestPosition(worldIn, x, y, z) : null;
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public void markChunkDirty(int x, int z) {
        // Reruns the structure generators with null in place of a block array, and only when
        // structures are enabled.
        if (this.generateStructures) {
            mineshaftGenerator.generate(this, world, x, z, null);
            scatterGenerator.generate(this, world, x, z, null);
            villageGenerator.generate(this, world, x, z, null);
            strongholdGenerator.generate(this, world, x, z, null);
        }
    }

    private static final String defaultName;

    private static final String[] strings;

    // Decodes the packed string constants; each segment is preceded by its length
    static {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u0011';
        int pos = -1;
        while (true) {
            pos++;
            decoded[index++] = xorDecode(0x7f, toXorChars(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) >= packedLength) break;
            segmentLength = packed.charAt(pos);
        }
        // strings holds three decoded entries; defaultName is the third.
        strings = decoded;
        defaultName = strings[2];
    }

    /**
     * A single-character array gets an extra XOR with 0x70 before xorDecode runs.
     */
    private static char[] toXorChars(String string) {
        char[] arr = string.toCharArray();
        if (arr.length < 2) {
            arr[0] ^= 0x70;
        }
        return arr;
    }

    private static String xorDecode(int key, char[] arr) {
        for (int i = 0, n = arr.length; i < n; i++) {
            // Each character is XORed with the key and the matching character of the repeating
            // seven-character string. Interning lets equal constants share one instance.
            arr[i] ^= key ^ "mgIr0Pp".charAt(i % 7);
        }
        return new String(arr).intern();
    }
}
