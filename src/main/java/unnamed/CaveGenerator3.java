package unnamed;

import java.util.Random;

/** The carver of the 128-high terrain: caves and rooms cut out of its stone, dirt and grass. */
public class CaveGenerator3 extends WorldGenerator {
	private static final String encodedName;

	private static char[] xorChars(String string) {
		char[] cs = string.toCharArray();
		if (cs.length < 2) {
			char c = cs[0];
			cs[0] = (char) (c ^ 96);
		}
		return cs;
	}

	private static String decodeString106(int k, char[] cs) {
		int i = cs.length;
		int j = 0;
		do {
			if (i <= j) return new String(cs).intern();
			int pos = j;
			cs[pos] = (char) (cs[pos] ^ k ^ (j % 7 != 0 ? (j % 7 != 1 ? (j % 7 != 2 ? (j % 7 != 3 ? (j % 7 != 4 ? (j % 7 != 5 ? 96 : 68) : 122) : 117) : 42) : 79) : 116));
			++j;
		} while (true);
	}

	static {
		encodedName = CaveGenerator3.decodeString106(118, CaveGenerator3.xorChars(""));
		String name = encodedName;
	}

	/**
	 * Carves a cave room at the specified location with a random radius.
	 * <p>
	 * Side-effect: cave data is added to the specified chunk buffer.
	 */
	protected void addCave(long randomSeed, int chunkX, int chunkZ, Block[] blockData, double x, double y, double z) {
		this.carveCave(randomSeed, chunkX, chunkZ, blockData, x, y, z, 1.0f + this.random.nextFloat() * 6.0f, 0.0f, 0.0f, -1, -1, 0.5);
	}

	protected void carveCave(long randomSeed, int chunkX, int chunkZ, Block[] blocks, double x, double y, double z, float radiusScale, float yaw, float pitch, int step, int steps, double heightScale) {
		int mode = WorldGenerator.getMode();
		double centerX = chunkX * 16 + 8;
		int loopMode = mode;
		double centerZ = chunkZ * 16 + 8;
		float yawChange = 0.0f;
		float pitchChange = 0.0f;
		Random random = new Random(randomSeed);
		if (steps <= 0) {
			int maxLength = this.radius * 16 - 16;
			steps = maxLength - random.nextInt(maxLength / 4);
		}

		boolean isRoom = false;
		if (step == -1) {
			step = steps / 2;
			isRoom = true;
		}
		int branchStep = random.nextInt(steps / 2) + steps / 4;
		int slowPitchDecay = random.nextInt(6) == 0 ? 1 : 0;

		// the mode decides whether a loop checks its condition before the first pass
		boolean checkStep = loopMode != 0;
		while (true) {
			if (checkStep) {
				if (step >= steps) {
					return;
				}
				checkStep = false;
				continue;
			}
			double horizontalRadius = 1.5 + MathHelper.sin(step * 3.1415927F / steps) * radiusScale * 1.0F;
			double verticalRadius = horizontalRadius * heightScale;
			float horizontal = MathHelper.cos(pitch);
			float vertical = MathHelper.sin(pitch);
			x += MathHelper.cos(yaw) * horizontal;
			y += vertical;
			z += MathHelper.sin(yaw) * horizontal;
			if (slowPitchDecay != 0) {
				pitch *= 0.92f;
				if (loopMode == 0) {
					pitch *= 0.7f;
				}
			} else {
				pitch *= 0.7f;
			}
			pitch += pitchChange * 0.1f;
			yaw += yawChange * 0.1f;
			pitchChange *= 0.9f;
			yawChange *= 0.75f;
			pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0f;
			yawChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0f;
			if (!isRoom && step == branchStep && radiusScale > 1.0f) {
				this.carveCave(random.nextLong(), chunkX, chunkZ, blocks, x, y, z, random.nextFloat() * 0.5f + 0.5f, yaw - 1.5707964F, pitch / 3.0f, step, steps, 1.0);
				this.carveCave(random.nextLong(), chunkX, chunkZ, blocks, x, y, z, random.nextFloat() * 0.5f + 0.5f, yaw + 1.5707964F, pitch / 3.0f, step, steps, 1.0);
				return;
			}
			if (isRoom || random.nextInt(4) != 0) {
				double dx = x - centerX;
				double dz = z - centerZ;
				double remaining = steps - step;
				double maxDistance = radiusScale + 2.0f + 16.0f;
				if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
					return;
				}

				if (x >= centerX - 16.0 - horizontalRadius * 2.0 && z >= centerZ - 16.0 - horizontalRadius * 2.0 && x <= centerX + 16.0 + horizontalRadius * 2.0 && z <= centerZ + 16.0 + horizontalRadius * 2.0) {
					int minX = MathHelper.floor(x - horizontalRadius) - chunkX * 16 - 1;
					int maxX = MathHelper.floor(x + horizontalRadius) - chunkX * 16 + 1;
					int minY = MathHelper.floor(y - verticalRadius) - 1;
					int maxY = MathHelper.floor(y + verticalRadius) + 1;
					int minZ = MathHelper.floor(z - horizontalRadius) - chunkZ * 16 - 1;
					int maxZ = MathHelper.floor(z + horizontalRadius) - chunkZ * 16 + 1;
					if (minX < 0) {
						minX = 0;
					}
					if (maxX > 16) {
						maxX = 16;
					}
					if (minY < 1) {
						minY = 1;
					}
					if (maxY > 120) {
						maxY = 120;
					}
					if (minZ < 0) {
						minZ = 0;
					}
					if (maxZ > 16) {
						maxZ = 16;
					}
					boolean flowingEncountered = false;
					int bx = minX;
					boolean checkX = loopMode != 0;
					while (true) {
						if (checkX) {
							if (!flowingEncountered && bx < maxX) {
								checkX = false;
								continue;
							}
							if (!flowingEncountered) {
								int cx = minX;
								boolean checkCarveX = loopMode != 0;
								carveX:
								while (true) {
									if (!checkCarveX) {
										double dxNorm = (cx + chunkX * 16 + 0.5 - x) / horizontalRadius;
										int cz = minZ;
										boolean checkCarveZ = loopMode != 0;
										while (true) {
											if (checkCarveZ) {
												if (cz >= maxZ) {
													++cx;
													checkCarveX = true;
													continue carveX;
												}
												checkCarveZ = false;
												continue;
											}
											double dzNorm = (cz + chunkZ * 16 + 0.5 - z) / horizontalRadius;
											int index = (cx * 16 + cz) * 128 + maxY;
											int cy = maxY - 1;
											boolean checkCarveY = loopMode != 0;
											while (true) {
												if (checkCarveY) {
													if (cy < minY) {
														++cz;
														checkCarveZ = true;
														break;
													}
													checkCarveY = false;
													continue;
												}
												double dyNorm = (cy + 0.5 - y) / verticalRadius;
												if (dyNorm > -0.7 && dxNorm * dxNorm + dyNorm * dyNorm + dzNorm * dzNorm < 1.0) {
													Block block = blocks[index];
													if (block == Blocks.stone || block == Blocks.dirt || block == Blocks.grass) {
														blocks[index] = null;
													}
												}
												--index;
												--cy;
												checkCarveY = true;
											}
										}
									}
									if (cx >= maxX) {
										if (isRoom && loopMode != 0) {
											return;
										}
										break;
									}
									checkCarveX = false;
								}
							}
							break;
						}
						int bz = minZ;
						boolean checkZ = loopMode != 0;
						while (true) {
							if (checkZ) {
								if (!flowingEncountered && bz < maxZ) {
									checkZ = false;
									continue;
								}
								++bx;
								checkX = true;
								break;
							}
							int by = maxY + 1;
							boolean checkY = loopMode != 0;
							while (true) {
								if (checkY) {
									if (!flowingEncountered && by >= minY - 1) {
										checkY = false;
										continue;
									}
									++bz;
									checkZ = true;
									break;
								}
								int index = (bx * 16 + bz) * 128 + by;
								if (by >= 0 && by < 128) {
									Block block = blocks[index];
									if (block == Blocks.flowingWater || block == Blocks.water) {
										flowingEncountered = true;
									}
									if (by != minY - 1 && bx != minX && bx != maxX - 1 && bz != minZ && bz != maxZ - 1) {
										by = minY;
									}
								}
								--by;
								checkY = true;
							}
						}
					}
				}
			}
			++step;
			checkStep = true;
		}
	}

	@Override
	protected void populateChunk(World2 world, int chunkX, int chunkZ, int buffX, int buffZ, Block[] blockData) {
		int caveCount = this.random.nextInt(this.random.nextInt(this.random.nextInt(10) + 1) + 1);
		int mode = WorldGenerator.getMode();
		if (this.random.nextInt(5) != 0) {
			caveCount = 0;
		}
		int cave = 0;
		boolean checkCave = mode != 0;
		while (true) {
			if (checkCave) {
				if (cave >= caveCount) {
					return;
				}
				checkCave = false;
				continue;
			}
			double x = chunkX * 16 + this.random.nextInt(16);
			double y = this.random.nextInt(128);
			double z = chunkZ * 16 + this.random.nextInt(16);
			int tunnels = 1;
			if (this.random.nextInt(4) == 0) {
				this.addCave(this.random.nextLong(), buffX, buffZ, blockData, x, y, z);
				tunnels += this.random.nextInt(4);
			}
			int tunnel = 0;
			boolean checkTunnel = mode != 0;
			while (true) {
				if (checkTunnel) {
					if (tunnel >= tunnels) {
						++cave;
						checkCave = true;
						break;
					}
					checkTunnel = false;
					continue;
				}
				float yaw = this.random.nextFloat() * 3.1415927F * 2.0F;
				float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
				float radiusScale = this.random.nextFloat() * 2.0F + this.random.nextFloat();
				this.carveCave(this.random.nextLong(), buffX, buffZ, blockData, x, y, z, radiusScale * 2.0F, yaw, pitch, 0, 0, 0.5);
				++tunnel;
				checkTunnel = true;
			}
		}
	}
}
