/*
 * Carves cave systems into one chunk's block array. populateChunk picks random start points and,
 * for each, may carve a flattened room through carve, then sends one or more tunnels out through
 * carveTunnel. carveTunnel moves a point one unit per step on a damped random walk and splits once
 * into two narrower side branches. At each carved step it clears an ellipsoid of stone, dirt and
 * grass, but only where the step reaches the target chunk and no water sits in the surrounding
 * box. Each tunnel draws its path from its own Random seeded by a long taken from the shared
 * random, so equal seeds give equal shapes.
 */
package unnamed;

import java.util.Random;

public class CaveGenerator extends WorldGenerator
{
    private static final String tag = decodeString(109, decodeChars(""));
    
    /**
     * Makes a single wide room at the given point: the width is drawn from 1.0 up to 7.0, a
     * heightScale of 0.5 halves the vertical radius, and a step of -1 makes carveTunnel treat the
     * call as a room rather than a walking tunnel.
     */
    protected void carve(final long seed, final int chunkX, final int chunkZ, final Block[] blocks, final double posX, final double posY, final double posZ) {
        this.carveTunnel(seed, chunkX, chunkZ, blocks, posX, posY, posZ, 1.0f + this.random.nextFloat() * 6.0f, 0.0f, 0.0f, -1, -1, 0.5);
    }
    
    /**
     * A maxSteps of zero or less is derived from radius, and a step of -1 marks a room. Positions
     * are in world blocks, and blocks is the target chunk's array, indexed as (x * 16 + z) * 256 +
     * y with local x and z.
     */
    protected void carveTunnel(final long seed, final int chunkX, final int chunkZ, final Block[] blocks, double posX, double posY, double posZ, final float width, float azimuth, float pitch, int step, int maxSteps, final double heightScale) {
        // The world-space centre of the target chunk; for example, chunkX 2 gives 40.
        final double centerX = chunkX * 16 + 8;
        final double centerZ = chunkZ * 16 + 8;
        final int code = WorldGenerator.getMode();
        float azimuthChange = 0.0f;
        float pitchChange = 0.0f;
        // A fresh Random from the given seed keeps this tunnel's path and its branch seeds
        // independent of the caller's random.
        final Random random = new Random(seed);
        if (maxSteps <= 0) {
            // For example, a radius of 8 gives a range of 112, so maxSteps falls between 85 and
            // 112.
            final int range = this.radius * 16 - 16;
            maxSteps = range - random.nextInt(range / 4);
        }
        boolean singleRoom = false;
        if (step == -1) {
            // Starting at the midpoint makes sin(step * pi / maxSteps) equal 1, so the room gets
            // the largest radius, 1.5 + width.
            step = maxSteps / 2;
            singleRoom = true;
        }
        // The branch point falls in the middle half of the path; with maxSteps 100 it lands from
        // 25 to 74.
        final int branchStep = random.nextInt(maxSteps / 2) + maxSteps / 4;
        // About one tunnel in six keeps its pitch longer, because it decays by 0.92 per step
        // instead of 0.7.
        final boolean steep = random.nextInt(6) == 0;
        // with code == 0 a step is carved before the bound is checked
        boolean checkStep = code != 0;
        while (true) {
            if (!checkStep) {
                // The radius swells toward the middle of the path and tapers at both ends; a width
                // of 3 gives 1.5 at step 0 and 4.5 at the midpoint.
                double radiusH = 1.5 + MathHelper.sinFast(step * 3.1415927f / maxSteps) * width * 1.0f;
                double radiusV = radiusH * heightScale;
                final float cosFast = MathHelper.cosFast(pitch);
                final float sinFast = MathHelper.sinFast(pitch);
                // Moves one block along the heading set by azimuth and pitch; the horizontal part
                // shrinks by cos(pitch).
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
                // The turn rates are themselves damped and then given a random kick. The pitch
                // kick lies within (-2, 2) and the azimuth kick within (-4, 4), so the path bends
                // smoothly rather than zigzagging.
                pitch += pitchChange * 0.1f;
                azimuth += azimuthChange * 0.1f;
                pitchChange *= 0.9f;
                azimuthChange *= 0.75f;
                pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0f;
                azimuthChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0f;
                // At the branch step the tunnel splits into two side tunnels at plus and minus 90
                // degrees, and this one ends. Each branch gets a width below 1.0, so the width >
                // 1.0 test keeps branches from splitting again. Passing step and maxSteps lets
                // each branch continue the same taper.
                if (!singleRoom && step == branchStep && width > 1.0f && maxSteps > 0) {
                    this.carveTunnel(random.nextLong(), chunkX, chunkZ, blocks, posX, posY, posZ, random.nextFloat() * 0.5f + 0.5f, azimuth - 1.5707964f, pitch / 3.0f, step, maxSteps, 1.0);
                    this.carveTunnel(random.nextLong(), chunkX, chunkZ, blocks, posX, posY, posZ, random.nextFloat() * 0.5f + 0.5f, azimuth + 1.5707964f, pitch / 3.0f, step, maxSteps, 1.0);
                    return;
                }
                // Ordinary tunnels skip carving on about one step in four; a room carves at every
                // step.
                if (singleRoom || random.nextInt(4) != 0) {
                    final double offsetX = posX - centerX;
                    final double offsetZ = posZ - centerZ;
                    final double stepsLeft = maxSteps - step;
                    final double reach = width + 2.0f + 16.0f;
                    // Stops once the tunnel can no longer get back near the chunk even with every
                    // remaining step. For example, an offset of 100, 50 steps left and a width of
                    // 2 (reach 20) give 10000 - 2500 = 7500, which is more than 400, so the tunnel
                    // ends.
                    if (offsetX * offsetX + offsetZ * offsetZ - stepsLeft * stepsLeft > reach * reach) {
                        return;
                    }
                    // Carves only when the step lies within 16 blocks plus twice the radius of the
                    // chunk centre.
                    if (posX >= centerX - 16.0 - radiusH * 2.0 && posZ >= centerZ - 16.0 - radiusH * 2.0 && posX <= centerX + 16.0 + radiusH * 2.0 && posZ <= centerZ + 16.0 + radiusH * 2.0) {
                        // Bounding box in chunk-local coordinates, padded by one cell. It is then
                        // clamped to x and z in 0..16 (exclusive) and y in 1..248.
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
                                // Scans the box for water from maxY + 1 down to minY - 1 and stops
                                // at the first hit; any water or flowing water cancels all carving
                                // for this step.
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
                                            // Distance from the tunnel centre to the cell centre,
                                            // measured in horizontal radii.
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
                                                // Columns outside the horizontal ellipse are skipped
                                                // before any vertical work.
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
                                                                // Cells below -0.7 of the vertical radius are left
                                                                // in place, which gives the cave a flat floor
                                                                // instead of a round bottom.
                                                                if (normY > -0.7 && normX * normX + normY * normY + normZ * normZ < 1.0) {
                                                                    final Block block = blocks[index];
                                                                    // Grass is noted before it is cleared. Because the
                                                                    // column is walked top-down, dirt later exposed
                                                                    // below it can be turned into the surface block.
                                                                    if (block == Blocks.grass) {
                                                                        foundGrass = true;
                                                                    }
                                                                    // Only stone, dirt and grass are carved; every other
                                                                    // block stays.
                                                                    if (block == Blocks.stone || block == Blocks.dirt || block == Blocks.grass) {
                                                                        // Below height 10 a carved cell becomes lava, and
                                                                        // the labelled break leaves the lava there instead
                                                                        // of clearing it.
                                                                        if (y < 10) {
                                                                            blocks[index] = Blocks.lava;
                                                                            if (code != 0) {
                                                                                break carveBlock;
                                                                            }
                                                                        }
                                                                        blocks[index] = null;
                                                                        // index - 1 is the cell just below. After grass
                                                                        // above has been removed, exposed dirt takes the top
                                                                        // block of the biome at that world column.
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
                                        // Finished the last x column of the box; a room in this
                                        // mode stops after its single carve.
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
                                            // Jumping to minY makes the decrement that follows
                                            // land on minY - 1, the bottom layer.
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
            // The tunnel ends after maxSteps steps unless it branched or left range earlier.
            if (step >= maxSteps) {
                return;
            }
            checkStep = false;
        }
    }
    
    @Override
    protected void populateChunk(final World2 world2, final int originChunkX, final int originChunkZ, final int chunkX, final int chunkZ, final Block[] array) {
        final int code = WorldGenerator.computeCode();
        // Nested bounds bias the count toward small values; for example, 4 gives nextInt(5), say
        // 2, then nextInt(3), so 0 to 2 caves. Six chunks in seven get none.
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
            // Start points come from the origin chunk, while carving writes into chunkX and
            // chunkZ's array. The bounds tests in carveTunnel clip each tunnel to that chunk, so
            // caves from nearby chunks can reach into it.
            final double n4 = originChunkX * 16 + this.random.nextInt(16);
            // The inner bound of 8 to 127 gives heights from 0 to 126, weighted toward low values.
            final double n5 = this.random.nextInt(this.random.nextInt(120) + 8);
            final double n6 = originChunkZ * 16 + this.random.nextInt(16);
            int n7 = 1;
            // One start in four first gets a room at the same point and then 1 to 4 tunnels
            // instead of 1.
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
                // Initial pitch lies within [-0.125, 0.125), so tunnels begin nearly level; the
                // azimuth covers the full circle.
                final float n10 = (this.random.nextFloat() - 0.5f) * 2.0f / 8.0f;
                // The width starts in [0, 3); one tunnel in ten is scaled by a factor in [1, 4) to
                // make a wide passage.
                float n11 = this.random.nextFloat() * 2.0f + this.random.nextFloat();
                if (this.random.nextInt(10) == 0) {
                    n11 *= this.random.nextFloat() * this.random.nextFloat() * 3.0f + 1.0f;
                }
                // A step of 0 and maxSteps of 0 give a full-length tunnel with its length derived
                // inside carveTunnel, and a heightScale of 1.0 keeps the cross-section round.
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
    
    /**
     * XORs each character in place with key ^ mask, where mask cycles through seven fixed values
     * by position. The result is interned, so equal results share one instance.
     */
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
}
