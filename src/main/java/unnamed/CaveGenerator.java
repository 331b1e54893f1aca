package unnamed;

import java.util.Random;

public class CaveGenerator extends WorldGenerator
{
    private static final String tag = decodeString(109, decodeChars(""));
    
    protected void carve(final long seed, final int chunkX, final int chunkZ, final Block[] blocks, final double posX, final double posY, final double posZ) {
        this.carveTunnel(seed, chunkX, chunkZ, blocks, posX, posY, posZ, 1.0f + this.random.nextFloat() * 6.0f, 0.0f, 0.0f, -1, -1, 0.5);
    }
    
    protected void carveTunnel(final long seed, final int chunkX, final int chunkZ, final Block[] blocks, double posX, double posY, double posZ, final float width, float azimuth, float pitch, int step, int maxSteps, final double heightScale) {
        final double centerX = chunkX * 16 + 8;
        final double centerZ = chunkZ * 16 + 8;
        final int code = WorldGenerator.getMode();
        float azimuthChange = 0.0f;
        float pitchChange = 0.0f;
        final Random random = new Random(seed);
        if (maxSteps <= 0) {
            final int range = this.radius * 16 - 16;
            maxSteps = range - random.nextInt(range / 4);
        }
        boolean singleRoom = false;
        if (step == -1) {
            step = maxSteps / 2;
            singleRoom = true;
        }
        final int branchStep = random.nextInt(maxSteps / 2) + maxSteps / 4;
        final boolean steep = random.nextInt(6) == 0;
        // with code == 0 a step is carved before the bound is checked
        boolean checkStep = code != 0;
        while (true) {
            if (!checkStep) {
                double radiusH = 1.5 + MathHelper.sinFast(step * 3.1415927f / maxSteps) * width * 1.0f;
                double radiusV = radiusH * heightScale;
                final float cosFast = MathHelper.cosFast(pitch);
                final float sinFast = MathHelper.sinFast(pitch);
                posX += MathHelper.cosFast(azimuth) * cosFast;
                posY += sinFast;
                posZ += MathHelper.sinFast(azimuth) * cosFast;
                if (steep) {
                    pitch *= 0.92f;
                    if (code == 0) {
                        pitch *= 0.7f;
                    }
                }
                else {
                    pitch *= 0.7f;
                }
                pitch += pitchChange * 0.1f;
                azimuth += azimuthChange * 0.1f;
                pitchChange *= 0.9f;
                azimuthChange *= 0.75f;
                pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0f;
                azimuthChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0f;
                if (!singleRoom && step == branchStep && width > 1.0f && maxSteps > 0) {
                    this.carveTunnel(random.nextLong(), chunkX, chunkZ, blocks, posX, posY, posZ, random.nextFloat() * 0.5f + 0.5f, azimuth - 1.5707964f, pitch / 3.0f, step, maxSteps, 1.0);
                    this.carveTunnel(random.nextLong(), chunkX, chunkZ, blocks, posX, posY, posZ, random.nextFloat() * 0.5f + 0.5f, azimuth + 1.5707964f, pitch / 3.0f, step, maxSteps, 1.0);
                    return;
                }
                if (singleRoom || random.nextInt(4) != 0) {
                    final double offsetX = posX - centerX;
                    final double offsetZ = posZ - centerZ;
                    final double stepsLeft = maxSteps - step;
                    final double reach = width + 2.0f + 16.0f;
                    if (offsetX * offsetX + offsetZ * offsetZ - stepsLeft * stepsLeft > reach * reach) {
                        return;
                    }
                    if (posX >= centerX - 16.0 - radiusH * 2.0 && posZ >= centerZ - 16.0 - radiusH * 2.0 && posX <= centerX + 16.0 + radiusH * 2.0 && posZ <= centerZ + 16.0 + radiusH * 2.0) {
                        int minX = MathHelper.floorDoubleInt(posX - radiusH) - chunkX * 16 - 1;
                        int maxX = MathHelper.floorDoubleInt(posX + radiusH) - chunkX * 16 + 1;
                        int minY = MathHelper.floorDoubleInt(posY - radiusV) - 1;
                        int maxY = MathHelper.floorDoubleInt(posY + radiusV) + 1;
                        int minZ = MathHelper.floorDoubleInt(posZ - radiusH) - chunkZ * 16 - 1;
                        int maxZ = MathHelper.floorDoubleInt(posZ + radiusH) - chunkZ * 16 + 1;
                        if (minX < 0) {
                            minX = 0;
                        }
                        if (maxX > 16) {
                            maxX = 16;
                        }
                        if (minY < 1) {
                            minY = 1;
                        }
                        if (maxY > 248) {
                            maxY = 248;
                        }
                        if (minZ < 0) {
                            minZ = 0;
                        }
                        if (maxZ > 16) {
                            maxZ = 16;
                        }
                        boolean foundWater = false;
                        int x = minX;
                        boolean checkX = code != 0;
                        while (true) {
                            if (checkX) {
                                if (!foundWater && x < maxX) {
                                    checkX = false;
                                    continue;
                                }
                                // carve only where no water was found in the box
                                if (!foundWater) {
                                    int carveX = minX;
                                    boolean checkCarveX = code != 0;
                                    carveLoop:
                                    while (true) {
                                        if (!checkCarveX) {
                                            final double normX = (carveX + chunkX * 16 + 0.5 - posX) / radiusH;
                                            int carveZ = minZ;
                                            boolean checkCarveZ = code != 0;
                                            while (true) {
                                                if (checkCarveZ) {
                                                    if (carveZ >= maxZ) {
                                                        carveX++;
                                                        checkCarveX = true;
                                                        continue carveLoop;
                                                    }
                                                    checkCarveZ = false;
                                                    continue;
                                                }
                                                final double normZ = (carveZ + chunkZ * 16 + 0.5 - posZ) / radiusH;
                                                int index = (carveX * 16 + carveZ) * 256 + maxY;
                                                boolean foundGrass = false;
                                                if (normX * normX + normZ * normZ < 1.0) {
                                                    int y = maxY - 1;
                                                    boolean checkY = code != 0;
                                                    while (true) {
                                                        if (checkY) {
                                                            if (y < minY) {
                                                                break;
                                                            }
                                                            checkY = false;
                                                        }
                                                        else {
                                                            final double normY = (y + 0.5 - posY) / radiusV;
                                                            carveBlock: {
                                                                if (normY > -0.7 && normX * normX + normY * normY + normZ * normZ < 1.0) {
                                                                    final Block block = blocks[index];
                                                                    if (block == Blocks.grass) {
                                                                        foundGrass = true;
                                                                    }
                                                                    if (block == Blocks.stone || block == Blocks.dirt || block == Blocks.grass) {
                                                                        if (y < 10) {
                                                                            blocks[index] = Blocks.lava;
                                                                            if (code != 0) {
                                                                                break carveBlock;
                                                                            }
                                                                        }
                                                                        blocks[index] = null;
                                                                        if (foundGrass && blocks[index - 1] == Blocks.dirt) {
                                                                            blocks[index - 1] = this.world.getBiome(carveX + chunkX * 16, carveZ + chunkZ * 16).topBlock;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            index--;
                                                            y--;
                                                            checkY = true;
                                                        }
                                                    }
                                                }
                                                carveZ++;
                                                checkCarveZ = true;
                                            }
                                        }
                                        if (carveX >= maxX) {
                                            if (singleRoom && code != 0) {
                                                return;
                                            }
                                            break;
                                        }
                                        checkCarveX = false;
                                    }
                                }
                                break;
                            }
                            int z = minZ;
                            boolean checkZ = code != 0;
                            while (true) {
                                if (checkZ) {
                                    if (!foundWater && z < maxZ) {
                                        checkZ = false;
                                        continue;
                                    }
                                    x++;
                                    checkX = true;
                                    break;
                                }
                                int y = maxY + 1;
                                boolean checkY = code != 0;
                                while (true) {
                                    if (checkY) {
                                        if (!foundWater && y >= minY - 1) {
                                            checkY = false;
                                            continue;
                                        }
                                        z++;
                                        checkZ = true;
                                        break;
                                    }
                                    final int index = (x * 16 + z) * 256 + y;
                                    if (y >= 0 && y < 256) {
                                        final Block block = blocks[index];
                                        if (block == Blocks.water || block == Blocks.flowingWater) {
                                            foundWater = true;
                                        }
                                        // inside the box only the bottom layer needs checking
                                        if (y != minY - 1 && x != minX && x != maxX - 1 && z != minZ && z != maxZ - 1) {
                                            y = minY;
                                        }
                                    }
                                    y--;
                                    checkY = true;
                                }
                            }
                        }
                    }
                }
                step++;
                checkStep = true;
                continue;
            }
            if (step >= maxSteps) {
                return;
            }
            checkStep = false;
        }
    }
    
    @Override
    protected void populateChunk(final World2 world2, final int originChunkX, final int originChunkZ, final int chunkX, final int chunkZ, final Block[] array) {
        final int code = WorldGenerator.computeCode();
        int n3 = this.random.nextInt(this.random.nextInt(this.random.nextInt(15) + 1) + 1);
        if (this.random.nextInt(7) != 0) {
            n3 = 0;
        }
        int i = 0;
        boolean checkCave = code == 0;
        while (true) {
            if (checkCave) {
                if (i >= n3) {
                    return;
                }
                checkCave = false;
                continue;
            }
            final double n4 = originChunkX * 16 + this.random.nextInt(16);
            final double n5 = this.random.nextInt(this.random.nextInt(120) + 8);
            final double n6 = originChunkZ * 16 + this.random.nextInt(16);
            int n7 = 1;
            if (this.random.nextInt(4) == 0) {
                this.carve(this.random.nextLong(), chunkX, chunkZ, array, n4, n5, n6);
                n7 += this.random.nextInt(4);
            }
            int j = 0;
            boolean checkTunnel = code == 0;
            while (true) {
                if (checkTunnel) {
                    if (j >= n7) {
                        i++;
                        checkCave = true;
                        break;
                    }
                    checkTunnel = false;
                    continue;
                }
                final float n9 = this.random.nextFloat() * 3.1415927f * 2.0f;
                final float n10 = (this.random.nextFloat() - 0.5f) * 2.0f / 8.0f;
                float n11 = this.random.nextFloat() * 2.0f + this.random.nextFloat();
                if (this.random.nextInt(10) == 0) {
                    n11 *= this.random.nextFloat() * this.random.nextFloat() * 3.0f + 1.0f;
                }
                this.carveTunnel(this.random.nextLong(), chunkX, chunkZ, array, n4, n5, n6, n11, n9, n10, 0, 0, 1.0);
                j++;
                checkTunnel = true;
            }
        }
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x62;
        }
        return charArray;
    }
    
    private static String decodeString(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 71;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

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
		encodedName = CaveGenerator.decodeString106(118, CaveGenerator.xorChars(""));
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
}
