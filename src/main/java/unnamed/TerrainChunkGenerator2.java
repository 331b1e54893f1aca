/*
 * Generates the blocks of lava-and-netherrack chunks from a world seed, then decorates them and
 * answers the world's chunk-provider queries. getChunk reseeds the shared Random from the chunk
 * coordinates and fills a 16x16x128 block array in fixed order: fillTerrain interpolates a coarse
 * density grid built by sampleNoise, fillSurface reshapes column tops and lays bedrock, then caves
 * and structures carve into the same array. addNeighbor later places features in the world using
 * the same Random, so the order of every draw decides where things land. The noise buffers are
 * fields that are overwritten on each call rather than reallocated.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TerrainChunkGenerator2 implements WorldAccess2 {
	private Random random;
	private NoiseGenerator minLimitNoise;
	private NoiseGenerator maxLimitNoise;
	private NoiseGenerator mainNoiseGen;
	private NoiseGenerator surfaceNoise;
	private NoiseGenerator beachNoise;
	public NoiseGenerator depthNoise;
	public NoiseGenerator climateNoise;
	private World2 world;
	/**
	 * Coarse density grid from sampleNoise, laid out as ((x * zSize + z) * ySize + y); reused
	 * across chunks once allocated.
	 */
	private double[] noiseField;
	public SpawningStructure structures = new SpawningStructure();
	/**
	 * Per-column buffers of 16 * 16 entries indexed x + z * 16, refilled by fillSurface for each
	 * chunk.
	 */
	private double[] sandNoise = new double[256];
	private double[] gravelNoise = new double[256];
	private double[] stoneDepth = new double[256];
	private WorldGenerator caves = new CaveGenerator3();
	/**
	 * Buffers written by sampleNoise and handed back to the generators on the next call so they
	 * can be refilled in place.
	 */
	double[] heightNoise;
	double[] minNoise;
	double[] maxNoise;
	double[] biomeDepth;
	double[] tempNoise;
	private static final String firstName;

	/**
	 * All seven generators draw from one Random in this order, so reordering or inserting a
	 * generator changes every noise field produced for a given seed.
	 */
	public TerrainChunkGenerator2(World2 world, long seed) {
		this.world = world;
		this.random = new Random(seed);
		this.minLimitNoise = new NoiseGenerator(this.random, 16);
		this.maxLimitNoise = new NoiseGenerator(this.random, 16);
		this.mainNoiseGen = new NoiseGenerator(this.random, 8);
		this.surfaceNoise = new NoiseGenerator(this.random, 4);
		this.beachNoise = new NoiseGenerator(this.random, 4);
		this.depthNoise = new NoiseGenerator(this.random, 10);
		this.climateNoise = new NoiseGenerator(this.random, 16);
	}

	/**
	 * A chunk is split into 4x4 horizontal cells of 4x4 blocks and 16 vertical cells of 8 blocks,
	 * which needs 5 x 17 x 5 corner samples; offsets of chunkX * 4 make neighbouring chunks share
	 * their edge samples.
	 */
	public void fillTerrain(int chunkX, int chunkZ, Block[] blocks) {
		WorldGenerator.getMode();
		byte subdivisions = 4;
		int terrainHeight = 32;
		int xSamples = subdivisions + 1;
		int ySamples = 17;
		int zSamples = subdivisions + 1;
		this.noiseField = this.sampleNoise(
			this.noiseField,
			chunkX * subdivisions,
			0,
			chunkZ * subdivisions,
			xSamples,
			ySamples,
			zSamples
		);
		for (int x = 0; x < subdivisions; ++x) {
			for (int z = 0; z < subdivisions; ++z) {
				for (int y = 0; y < 16; ++y) {
					// Each vertical cell spans 8 blocks, so the corner values move an eighth of
					// the way to the cell above per block.
					double yScale = 0.125;
					double density00 = this.noiseField[((x + 0) * zSamples + z + 0) * ySamples + y + 0];
					double density01 = this.noiseField[((x + 0) * zSamples + z + 1) * ySamples + y + 0];
					double density10 = this.noiseField[((x + 1) * zSamples + z + 0) * ySamples + y + 0];
					double density11 = this.noiseField[((x + 1) * zSamples + z + 1) * ySamples + y + 0];
					double step00 = (this.noiseField[((x + 0) * zSamples + z + 0) * ySamples + y + 1] - density00) * yScale;
					double step01 = (this.noiseField[((x + 0) * zSamples + z + 1) * ySamples + y + 1] - density01) * yScale;
					double step10 = (this.noiseField[((x + 1) * zSamples + z + 0) * ySamples + y + 1] - density10) * yScale;
					double step11 = (this.noiseField[((x + 1) * zSamples + z + 1) * ySamples + y + 1] - density11) * yScale;

					for (int subY = 0; subY < 8; ++subY) {
						double xScale = 0.25;
						double rowStart = density00;
						double rowEnd = density01;
						double rowStartStep = (density10 - density00) * xScale;
						double rowEndStep = (density11 - density01) * xScale;

						for (int subX = 0; subX < 4; ++subX) {
							// Addition binds tighter than the shifts, so this is (blockX << 11) |
							// (blockZ << 7) | blockY; for x = 1, subX = 2, z = 0, y = 3, subY = 5
							// it gives 6 << 11 | 29 = 12317.
							int index = subX + x * 4 << 11 | 0 + z * 4 << 7 | y * 8 + subY;
							// A stride of 128 moves one block along z, matching the z << 7 term of
							// the index.
							short stride = 128;
							double zScale = 0.25;
							double density = rowStart;
							double densityStep = (rowEnd - rowStart) * zScale;

							for (int subZ = 0; subZ < 4; ++subZ) {
								Block block = null;
								// Empty space below height 32 becomes lava, while any positive
								// density overrides it with netherrack, so solid rock wins over
								// the lava sea; otherwise the slot stays null.
								if (y * 8 + subY < terrainHeight) {
									block = Blocks.stillLava;
								}

								if (density > 0.0) {
									block = Blocks.netherrack;
								}

								blocks[index] = block;
								index += stride;
								density += densityStep;
							}

							rowStart += rowStartStep;
							rowEnd += rowEndStep;
						}

						// After each block row the four corners step one block upward, keeping the
						// interpolation trilinear.
						density00 += step00;
						density01 += step01;
						density10 += step10;
						density11 += step11;
					}
				}
			}
		}
	}

	public void fillSurface(int chunkX, int chunkZ, Block[] blocks) {
		boolean skipChecks = WorldGenerator.computeCode() != 0;
		byte seaLevel = 64;
		double noiseScale = 0.03125;
		// The first field varies over x and z; the second samples the x–z plane at a fixed
		// coordinate of 109 by passing z as its third axis; the depth field uses twice the scale.
		this.sandNoise = this.surfaceNoise.generate(
			this.sandNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, noiseScale, noiseScale, 1.0
		);
		this.gravelNoise = this.surfaceNoise.generate(
			this.gravelNoise, chunkX * 16, 109, chunkZ * 16, 16, 1, 16, noiseScale, 1.0, noiseScale
		);
		this.stoneDepth = this.beachNoise.generate(
			this.stoneDepth, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, noiseScale * 2.0, noiseScale * 2.0, noiseScale * 2.0
		);

		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				// Up to 0.2 of jitter is added before the sign test, so columns near a noise zero
				// flip between surface kinds.
				boolean sandTop = this.sandNoise[x + z * 16] + this.random.nextDouble() * 0.2 > 0.0;
				boolean gravelTop = this.gravelNoise[x + z * 16] + this.random.nextDouble() * 0.2 > 0.0;
				// Stone depth 3.0 gives 3 / 3 + 3 + up to 0.25, which truncates to 4 filler
				// blocks.
				int depth = (int)(this.stoneDepth[x + z * 16] / 3.0 + 3.0 + this.random.nextDouble() * 0.25);
				// Minus one means no surface has been met yet in this column, or an air gap has
				// reset it.
				int remaining = -1;
				Block topBlock = Blocks.netherrack;
				Block fillerBlock = Blocks.netherrack;

				for (int y = 127; y >= 0; --y) {
					int index = (z * 16 + x) * 128 + y;
					// Two fresh draws per block make the bedrock bands ragged: y = 127 and y = 0
					// always become bedrock, and rows up to five from either end may; the draws
					// also advance the shared Random.
					if (y < 127 - this.random.nextInt(5) && y > 0 + this.random.nextInt(5)) {
						Block block = blocks[index];
						// Null or stone-material blocks skip this branch and reset the counter
						// below; other non-netherrack blocks such as lava are left untouched.
						if (block != null && block.getMaterial() != Material.MATERIAL_STONE) {
							if (block != Blocks.netherrack) {
								continue;
							}

							// The first qualifying block after a gap chooses the top and filler
							// for the run that follows.
							if (remaining == -1) {
								if (depth <= 0) {
									topBlock = null;
									fillerBlock = Blocks.netherrack;
								} else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
									topBlock = Blocks.netherrack;
									fillerBlock = Blocks.netherrack;
									if (gravelTop) {
										topBlock = Blocks.gravel;
										fillerBlock = Blocks.netherrack;
									}

									if (sandTop) {
										topBlock = Blocks.soulSand;
										fillerBlock = Blocks.soulSand;
									}
								}

								// Below sea level a missing or stone-material top is replaced by
								// lava.
								if (y < seaLevel && (topBlock == null || topBlock.getMaterial() == Material.MATERIAL_STONE)) {
									topBlock = Blocks.stillLava;
								}

								// The top block is placed only at y 63 or above; lower surfaces
								// receive filler instead.
								remaining = depth;
								if (y >= seaLevel - 1) {
									blocks[index] = topBlock;
									if (!skipChecks) {
										continue;
									}
								}

								blocks[index] = fillerBlock;
								if (!skipChecks) {
									continue;
								}
							}

							// Later blocks of the run take filler until the depth count reaches
							// zero, then stay as they are.
							if (remaining <= 0) {
								continue;
							}

							--remaining;
							blocks[index] = fillerBlock;
							if (!skipChecks) {
								continue;
							}
						}

						// with skipChecks set, the paths above fall through to here
						remaining = -1;
						if (skipChecks) {
							blocks[index] = Blocks.bedrock;
						}
					} else {
						blocks[index] = Blocks.bedrock;
					}
				}
			}
		}
	}

	@Override
	public Chunk peekChunk(int chunkX, int chunkZ) {
		return this.getChunk(chunkX, chunkZ);
	}

	@Override
	public Chunk getChunk(int chunkX, int chunkZ) {
		// Seeding from the coordinates alone lets any chunk be regenerated identically regardless
		// of which chunks were built before it.
		this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
		// 16 * 16 * 128 = 32768 slots, one per block.
		Block[] blocks = new Block[32768];
		WorldGenerator.computeCode();
		this.fillTerrain(chunkX, chunkZ, blocks);
		this.fillSurface(chunkX, chunkZ, blocks);
		this.caves.generate(this, this.world, chunkX, chunkZ, blocks);
		this.structures.generate(this, this.world, chunkX, chunkZ, blocks);
		Chunk chunk = new Chunk(this.world, blocks, chunkX, chunkZ);
		// The loop takes its length from the chunk's biome array and indexes the provider's result
		// with it, so both must hold the same 256 columns.
		Biome[] biomes = this.world.getBiomeProvider().getBiomeBlock(null, chunkX * 16, chunkZ * 16, 16, 16);
		byte[] biomeIds = chunk.getBiomeArray();

		for (int i = 0; i < biomeIds.length; ++i) {
			biomeIds[i] = (byte)biomes[i].biomeId;
		}

		chunk.generateHeightMap();
		return chunk;
	}

	/**
	 * Allocates the field only when null, so a reused array must already match xSize * ySize *
	 * zSize.
	 */
	private double[] sampleNoise(double[] field, int xOffset, int yOffset, int zOffset, int xSize, int ySize, int zSize) {
		boolean skipChecks = WorldGenerator.computeCode() != 0;
		if (field == null) {
			field = new double[xSize * ySize * zSize];
		}

		double horizontalScale = 684.412;
		double verticalScale = 2053.236;
		this.biomeDepth = this.depthNoise.generate(this.biomeDepth, xOffset, yOffset, zOffset, xSize, 1, zSize, 1.0, 0.0, 1.0);
		this.tempNoise = this.climateNoise.generate(this.tempNoise, xOffset, yOffset, zOffset, xSize, 1, zSize, 100.0, 0.0, 100.0);
		this.heightNoise = this.mainNoiseGen.generate(
			this.heightNoise, xOffset, yOffset, zOffset, xSize, ySize, zSize, horizontalScale / 80.0, verticalScale / 60.0, horizontalScale / 80.0
		);
		this.minNoise = this.minLimitNoise.generate(
			this.minNoise, xOffset, yOffset, zOffset, xSize, ySize, zSize, horizontalScale, verticalScale, horizontalScale
		);
		this.maxNoise = this.maxLimitNoise.generate(
			this.maxNoise, xOffset, yOffset, zOffset, xSize, ySize, zSize, horizontalScale, verticalScale, horizontalScale
		);
		int fieldIndex = 0;
		int columnIndex = 0;
		double[] yOffsets = new double[ySize];

		for (int y = 0; y < ySize; ++y) {
			// A cosine ripple over height, plus a cubic penalty within four samples of either end;
			// with ySize 17 and y = 0 the offset is 2 - 640 = -638, and subtracting it later
			// pushes the bottom and top rows far into solid.
			yOffsets[y] = Math.cos(y * Math.PI * 6.0 / ySize) * 2.0;
			double distance = y;
			if (y > ySize / 2) {
				distance = ySize - 1 - y;
			}

			if (distance < 4.0) {
				distance = 4.0 - distance;
				yOffsets[y] -= distance * distance * distance * 10.0;
			}
		}

		for (int x = 0; x < xSize; ++x) {
			for (int z = 0; z < zSize; ++z) {
				double depthFactor = (this.biomeDepth[columnIndex] + 256.0) / 512.0;
				if (depthFactor > 1.0) {
					depthFactor = 1.0;
				}

				double bottomLimit = 0.0;
				double variation = this.tempNoise[columnIndex] / 8000.0;
				if (variation < 0.0) {
					variation = -variation;
				}

				variation = variation * 3.0 - 3.0;
				boolean negative = variation < 0.0;
				if (negative) {
					variation /= 2.0;
					if (variation < -1.0) {
						variation = -1.0;
					}

					variation /= 1.4;
					variation /= 2.0;
					depthFactor = 0.0;
				}

				// with skipChecks set, a negative value is scaled here as well
				if (!negative || skipChecks) {
					if (variation > 1.0) {
						variation = 1.0;
					}

					variation /= 6.0;
				}

				depthFactor += 0.5;
				variation = variation * ySize / 16.0;
				// The 2D buffers advance once per column, in the same x-then-z order as the outer
				// loops.
				++columnIndex;

				for (int y = 0; y < ySize; ++y) {
					double density = 0.0;
					double offset = yOffsets[y];
					double minValue = this.minNoise[fieldIndex] / 512.0;
					double maxValue = this.maxNoise[fieldIndex] / 512.0;
					// Height noise 0 gives a blend of 0.5, the midpoint of the two limit noises;
					// outside 0 to 1 the nearer limit is taken unless skipChecks is set.
					double blend = (this.heightNoise[fieldIndex] / 10.0 + 1.0) / 2.0;
					if (blend < 0.0 && !skipChecks) {
						density = minValue;
					} else if (blend > 1.0 && !skipChecks) {
						density = maxValue;
					} else {
						density = minValue + (maxValue - minValue) * blend;
					}

					density -= offset;
					// The top three samples fade toward -10; with ySize 17, y = 14 takes a third
					// of the way and y = 16 is exactly -10.
					if (y > ySize - 4) {
						double topFade = (y - (ySize - 4)) / 3.0F;
						density = density * (1.0 - topFade) + -10.0 * topFade;
					}

					if (y < bottomLimit) {
						double bottomFade = (bottomLimit - y) / 4.0;
						if (bottomFade < 0.0) {
							bottomFade = 0.0;
						}

						if (bottomFade > 1.0) {
							bottomFade = 1.0;
						}

						density = density * (1.0 - bottomFade) + -10.0 * bottomFade;
					}

					// Written in the order fillTerrain reads back: ((x * zSize + z) * ySize + y).
					field[fieldIndex] = density;
					++fieldIndex;
				}
			}
		}

		return field;
	}

	@Override
	public boolean isLoaded(int chunkX, int chunkZ) {
		// Generation happens on demand, so every coordinate reports as loaded.
		return true;
	}

	@Override
	public void addNeighbor(WorldAccess2 provider, int chunkX, int chunkZ) {
		// Falling blocks are held while features are placed and released at the end.
		GravityBlock.suppressFall = true;
		boolean skipChecks = WorldGenerator.computeCode() != 0;
		int baseX = chunkX * 16;
		int baseZ = chunkZ * 16;
		this.structures.postProcessChunk(this.world, this.random, chunkX, chunkZ);

		int x;
		int y;
		int z;
		for (int i = 0; i < 8; ++i) {
			// The plus 8 offset places features across the boundary into neighbouring chunks
			// rather than inside this one.
			x = baseX + this.random.nextInt(16) + 8;
			y = this.random.nextInt(120) + 4;
			z = baseZ + this.random.nextInt(16) + 8;
			new LeafSpreadFeature(Blocks.flowingLava, false).generate(this.world, this.random, x, y, z);
		}

		// The inner draw gives 1 to 10 and the outer one 0 to one less than that, so the count
		// runs 1 to 10, weighted toward small values.
		int count = this.random.nextInt(this.random.nextInt(10) + 1) + 1;

		for (int i = 0; i < count; ++i) {
			x = baseX + this.random.nextInt(16) + 8;
			y = this.random.nextInt(120) + 4;
			z = baseZ + this.random.nextInt(16) + 8;
			new FrostPatchFeature().generate(this.world, this.random, x, y, z);
		}

		// Without the plus one this count can be zero.
		count = this.random.nextInt(this.random.nextInt(10) + 1);

		// with skipChecks set, this runs at least once even for a zero count
		for (int i = 0; i < count || skipChecks && i == 0; ++i) {
			x = baseX + this.random.nextInt(16) + 8;
			y = this.random.nextInt(120) + 4;
			z = baseZ + this.random.nextInt(16) + 8;
			new SpreadFeature2().generate(this.world, this.random, x, y, z);
		}

		for (int i = 0; i < 10; ++i) {
			x = baseX + this.random.nextInt(16) + 8;
			y = this.random.nextInt(128);
			z = baseZ + this.random.nextInt(16) + 8;
			new ClusterFeature().generate(this.world, this.random, x, y, z);
		}

		// nextInt(1) is always 0, so the block always runs, but the draw still advances the
		// Random.
		if (this.random.nextInt(1) == 0) {
			x = baseX + this.random.nextInt(16) + 8;
			y = this.random.nextInt(128);
			z = baseZ + this.random.nextInt(16) + 8;
			new BlockScatterFeature(Blocks.brownMushroom).generate(this.world, this.random, x, y, z);
		}

		if (this.random.nextInt(1) == 0) {
			x = baseX + this.random.nextInt(16) + 8;
			y = this.random.nextInt(128);
			z = baseZ + this.random.nextInt(16) + 8;
			new BlockScatterFeature(Blocks.redMushroom).generate(this.world, this.random, x, y, z);
		}

		ClusterBlobFeature oreFeature = new ClusterBlobFeature(Blocks.quartzOre, 13, Blocks.netherrack);

		// Ore attempts use no plus 8 offset and pick heights 10 to 117.
		for (int i = 0; i < 16; ++i) {
			x = baseX + this.random.nextInt(16);
			y = this.random.nextInt(108) + 10;
			z = baseZ + this.random.nextInt(16);
			oreFeature.generate(this.world, this.random, x, y, z);
		}

		for (int i = 0; i < 16; ++i) {
			x = baseX + this.random.nextInt(16);
			y = this.random.nextInt(108) + 10;
			z = baseZ + this.random.nextInt(16);
			new LeafSpreadFeature(Blocks.flowingLava, true).generate(this.world, this.random, x, y, z);
		}

		GravityBlock.suppressFall = false;
	}

	@Override
	public boolean tryInteract(boolean saveAll, LogSink listener) {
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
		// Returns the second decoded entry from the static table.
		return strings[1];
	}

	@Override
	public List findEntities(CreatureType creatureType, int x, int y, int z) {
		// Monsters at a structure start, or near one and standing on nether brick, use the
		// structure's spawn list; everything else falls back to the biome's list.
		if (creatureType == CreatureType.monster) {
			if (this.structures.hasStartAt(x, y, z)) {
				return this.structures.getSpawnEntries();
			}

			if (this.structures.isNearStart(x, y, z) && this.world.getBlock(x, y - 1, z) == Blocks.netherBrick) {
				return this.structures.getSpawnEntries();
			}
		}

		return this.world.getBiome(x, z).getSpawnList(creatureType);
	}

	@Override
	public BlockCoord spawnTileEntity(World2 world, String type, int x, int y, int z) {
		return null;
	}

	static {
		// Splits the packed text into two parts; the first is 11 characters long and each later
		// part's length is the character just before it, then each part goes through prepareKey
		// and decodeString with key 82.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char partLength = 11;
		int position = -1;

		while (true) {
			++position;
			String part = decodeString(82, prepareKey(packed.substring(position, position + partLength)));
			decoded[count++] = part;
			position += partLength;
			if (position >= length) {
				break;
			}

			partLength = packed.charAt(position);
		}

		strings = decoded;
		// Read only after strings is assigned, since it comes from that table.
		firstName = TerrainChunkGenerator2.strings[0];
	}

	@Override
	public int getLoadedCount() {
		return 0;
	}

	@Override
	public void markChunkDirty(int chunkX, int chunkZ) {
		// Runs structure generation again with a null block array.
		this.structures.generate(this, this.world, chunkX, chunkZ, null);
	}

	private static final String[] strings;

	/**
	 * Only single-character input is xored with 55 first; longer input passes through unchanged.
	 */
	private static char[] prepareKey(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 55);
		}

		return chars;
	}

	/**
	 * Each character is xored with key ^ mask, where the mask cycles through seven values by
	 * position; since xor undoes itself, running the same key twice restores the input. The result
	 * is interned.
	 */
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 59;
					break;
				case 1:
					mask = 15;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 44;
					break;
				case 4:
					mask = 78;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 55;
					break;
			}

			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}

		return (new String(chars)).intern();
	}
}
