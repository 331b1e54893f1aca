/*
 * Carves winding tunnels into a chunk's block array during terrain generation. populateChunk, with
 * a one-in-fifty chance per call, picks a start point inside source chunk i, j along with a random
 * width, yaw and pitch, then hands them to carve with the target chunk's coordinates. carve walks
 * the tunnel step by step, steering its direction randomly, and at each step clears an ellipsoid
 * of stone, dirt and grass inside the target chunk, placing lava in low layers. A step that finds
 * water on its box's surface carves nothing, and the walk ends early once the tunnel can no longer
 * reach the target chunk. stepSizes is refilled at the start of each carve call and shared by all
 * of its steps.
 */
package unnamed;

import java.util.Random;

public class CaveGenerator2 extends WorldGenerator {

    /**
     * Per-layer multipliers on the horizontal distance in the ellipsoid test; carve fills only the
     * first 256 entries, one for each y from 0 to 255.
     */
    private float[] stepSizes = new float[1024];
    private static final String label23 = decryptString(103, xorChars(""));

    static {
        String s = CaveGenerator2.label23;
    }

    /**
     * Arguments: the tunnel's seed, target chunk x and z, the block array indexed as (x * 16 + z)
     * * 256 + y, start position d0, d1, d2, width f, yaw f1, pitch f2, first step l, step count i1
     * (where -1 and 0 choose defaults), and d3 as the ratio of vertical to horizontal radius.
     */
    protected void carve(long i, int j, int k, Block[] ablock, double d0, double d1, double d2, float f,
            float f1, float f2, int l, int i1, double d3) {
        Random random = new Random(i);
        // d4 and d5 are the block coordinates of the target chunk's centre, used by the reach and
        // bounds tests.
        double d4 = (double) (j * 16 + 8);
        int mode = WorldGenerator.getMode();
        double d5 = (double) (k * 16 + 8);
        float f3 = 0.0F;
        float f4 = 0.0F;

        if (i1 <= 0) {
            // Default length from radius: with radius 8, j1 is 112 and i1 falls in 85 to 112,
            // since nextInt(28) gives 0 to 27.
            int j1 = this.radius * 16 - 16;

            i1 = j1 - random.nextInt(j1 / 4);
        }

        boolean flag = false;

        // A start step of -1 means beginning halfway along, and with a non-zero mode only one step
        // is carved, giving a single chamber instead of a tunnel.
        if (l == -1) {
            l = i1 / 2;
            flag = true;
        }

        float f5 = 1.0F;
        // with mode 0 every loop below runs its first pass before testing its condition
        boolean checkedSteps = mode != 0;

        for (int k1 = 0; !checkedSteps || k1 < 256; ++k1) {
            checkedSteps = true;
            // Each layer rerolls its value with a one-in-three chance and otherwise reuses the
            // previous one, so runs of neighbouring layers share a width; since f5 lies in [1, 2),
            // the stored squares lie in [1, 4).
            if (k1 == 0 || random.nextInt(3) == 0) {
                f5 = 1.0F + random.nextFloat() * random.nextFloat() * 1.0F;
            }

            this.stepSizes[k1] = f5 * f5;
        }

        boolean checkedMain = mode != 0;

        for (; !checkedMain || l < i1; ++l) {
            checkedMain = true;
            // The horizontal radius follows a sine over the walk, 1.5 at both ends and 1.5 + f at
            // the middle step; for example f = 3 and i1 = 100 give 4.5 at step 50, before the 75
            // to 100 percent jitter below.
            double d6 = 1.5D + (double) (MathHelper.sinFast((float) l * 3.1415927F / (float) i1) * f * 1.0F);
            double d7 = d6 * d3;

            d6 *= random.nextFloat() * 0.25D + 0.75D;
            d7 *= random.nextFloat() * 0.25D + 0.75D;
            float f6 = MathHelper.cosFast(f2);
            float f7 = MathHelper.sinFast(f2);

            // Advances one block along the direction given by yaw f1 and pitch f2.
            d0 += (double) (MathHelper.cosFast(f1) * f6);
            d1 += (double) f7;
            d2 += (double) (MathHelper.sinFast(f1) * f6);
            // Pitch is damped toward level each step, while f3 and f4 act as decaying turn rates
            // fed by random kicks, so the path bends gradually instead of jumping.
            f2 *= 0.7F;
            f2 += f4 * 0.05F;
            f1 += f3 * 0.05F;
            f4 *= 0.8F;
            f3 *= 0.5F;
            f4 += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            f3 += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
            // Outside single-chamber mode about one step in four skips carving, although the path
            // still advances.
            if (flag || random.nextInt(4) != 0) {
                double d8 = d0 - d4;
                double d9 = d2 - d5;
                double d10 = (double) (i1 - l);
                double d11 = (double) (f + 2.0F + 16.0F);

                // Stops when the horizontal distance to the chunk centre exceeds the remaining
                // steps plus the width margin, because even a straight run could no longer reach
                // the chunk; for example 100 blocks away with 50 steps left and f = 2 gives 10000
                // - 2500 = 7500 > 400, so carve returns.
                if (d8 * d8 + d9 * d9 - d10 * d10 > d11 * d11) {
                    return;
                }

                // Only steps whose centre lies within 16 + 2 × radius of the chunk centre on both
                // x and z can overlap this chunk.
                if (d0 >= d4 - 16.0D - d6 * 2.0D && d2 >= d5 - 16.0D - d6 * 2.0D && d0 <= d4 + 16.0D + d6
                        * 2.0D && d2 <= d5 + 16.0D + d6 * 2.0D) {
                    // Bounding box in chunk-local coordinates, widened by one block on each side
                    // and then clamped to the chunk's 16 × 16 columns and to y 1 to 248.
                    int k2 = MathHelper.floorDoubleInt(d0 - d6) - j * 16 - 1;
                    int l1 = MathHelper.floorDoubleInt(d0 + d6) - j * 16 + 1;
                    int i2 = MathHelper.floorDoubleInt(d1 - d7) - 1;
                    int j2 = MathHelper.floorDoubleInt(d1 + d7) + 1;
                    int k3 = MathHelper.floorDoubleInt(d2 - d6) - k * 16 - 1;
                    int l3 = MathHelper.floorDoubleInt(d2 + d6) - k * 16 + 1;

                    if (k2 < 0) {
                        k2 = 0;
                    }

                    if (l1 > 16) {
                        l1 = 16;
                    }

                    if (i2 < 1) {
                        i2 = 1;
                    }

                    if (j2 > 248) {
                        j2 = 248;
                    }

                    if (k3 < 0) {
                        k3 = 0;
                    }

                    if (l3 > 16) {
                        l3 = 16;
                    }

                    // look for water around the carved box; if any is found this step carves nothing
                    boolean flag1 = false;
                    int i4 = k2;
                    boolean checkedX = mode != 0;

                    while (!checkedX || (!flag1 && i4 < l1)) {
                        checkedX = true;
                        int j4 = k3;
                        boolean checkedZ = mode != 0;

                        while (!checkedZ || (!flag1 && j4 < l3)) {
                            checkedZ = true;
                            int k4 = j2 + 1;
                            boolean checkedY = mode != 0;

                            while (!checkedY || (!flag1 && k4 >= i2 - 1)) {
                                checkedY = true;
                                int l4 = (i4 * 16 + j4) * 256 + k4;

                                if (k4 >= 0 && k4 < 256) {
                                    Block block = ablock[l4];

                                    if (block == Blocks.flowingWater || block == Blocks.water) {
                                        flag1 = true;
                                    }

                                    // In the box's inner columns only the layer above the box and
                                    // the layer below it are checked, because after the top k4
                                    // jumps to i2 and the decrement lands on i2 - 1; columns on
                                    // the box's edge are scanned in full.
                                    if (k4 != i2 - 1 && i4 != k2 && i4 != l1 - 1 && j4 != k3
                                            && j4 != l3 - 1) {
                                        k4 = i2;
                                    }
                                }

                                --k4;
                            }

                            ++j4;
                        }

                        ++i4;
                    }

                    // Water on the box's surface leaves this step uncarved, but the walk continues
                    // with the next step.
                    if (!flag1) {
                        int i5 = k2;
                        boolean checkedCarveX = mode != 0;

                        while (!checkedCarveX || i5 < l1) {
                            checkedCarveX = true;
                            double d12 = ((double) (i5 + j * 16) + 0.5D - d0) / d6;
                            int j5 = k3;
                            boolean checkedCarveZ = mode != 0;

                            while (!checkedCarveZ || j5 < l3) {
                                checkedCarveZ = true;
                                double d13 = ((double) (j5 + k * 16) + 0.5D - d2) / d6;
                                int k5 = (i5 * 16 + j5) * 256 + j2;
                                boolean flag2 = false;

                                // Columns outside the unit circle of normalised horizontal
                                // distance are skipped entirely.
                                if (d12 * d12 + d13 * d13 < 1.0D) {
                                    int l5 = j2 - 1;
                                    boolean checkedCarveY = mode != 0;

                                    while (!checkedCarveY || l5 >= i2) {
                                        checkedCarveY = true;
                                        double d14 = ((double) l5 + 0.5D - d1) / d7;

                                        // Ellipsoid test: the layer's stepSizes value narrows the
                                        // horizontal reach at that y, and dividing the vertical
                                        // term by 6 stretches the shape upward; for example a
                                        // horizontal term of 0.5 with a multiplier of 1.5 gives
                                        // 0.75, leaving room for d14 squared up to 1.5.
                                        if ((d12 * d12 + d13 * d13) * (double) this.stepSizes[l5] + d14
                                                * d14 / 6.0D < 1.0D) {
                                            Block block1 = ablock[k5];

                                            // Grass seen higher in the column is remembered so
                                            // that dirt just below a cleared cell can take the
                                            // biome's top block.
                                            if (block1 == Blocks.grass) {
                                                flag2 = true;
                                            }

                                            if (block1 == Blocks.stone || block1 == Blocks.dirt
                                                    || block1 == Blocks.grass) {
                                                // With a non-zero mode, stone, dirt and grass below
                                                // layer 10 become lava, and those at 10 and above
                                                // are set to null.
                                                if (l5 < 10) {
                                                    ablock[k5] = Blocks.lava;
                                                }

                                                if (l5 >= 10 || mode == 0) {
                                                    ablock[k5] = null;
                                                    if (flag2 && ablock[k5 - 1] == Blocks.dirt) {
                                                        ablock[k5 - 1] = this.world
                                                                .getBiome(i5 + j * 16, j5 + k * 16).topBlock;
                                                    }
                                                }
                                            }
                                        }

                                        --k5;
                                        --l5;
                                    }
                                }

                                ++j5;
                            }

                            ++i5;
                        }

                        // In single-chamber mode with a non-zero mode, the walk ends after the
                        // first step that carves.
                        if (flag && mode != 0) {
                            return;
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void populateChunk(World2 world2, int i, int j, int k, int l, Block[] ablock) {
        int i1 = WorldGenerator.getMode();

        // Roughly one call in fifty starts a tunnel.
        if (this.random.nextInt(50) == 0) {
            double d0 = (double) (i * 16 + this.random.nextInt(16));
            // nextInt(40) + 8 gives a bound of 8 to 47, so the start height lies in 20 to 66 and
            // is weighted toward lower values.
            double d1 = (double) (this.random.nextInt(this.random.nextInt(40) + 8) + 20);
            double d2 = (double) (j * 16 + this.random.nextInt(16));
            byte b0 = 1;
            // a non-zero value runs the first pass before the bound is tested
            boolean flag = i1 == 0;

            for (int k1 = 0; !flag || k1 < b0; ++k1) {
                flag = true;
                float f = this.random.nextFloat() * 3.1415927F * 2.0F;
                float f1 = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
                // Width f2 ranges from 0 up to 6, yaw f covers a full turn and pitch f1 stays
                // within ±0.125; carve receives them as width, yaw and pitch in that order.
                float f2 = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;

                // Passing 0 for both step arguments makes carve choose its own length and begin at
                // step 0 in tunnel mode.
                this.carve(this.random.nextLong(), k, l, ablock, d0, d1, d2, f2, f, f1, 0, 0, 3.0D);
            }

        }
    }

    /**
     * A single-char input has its one char xored with a fixed value; longer input comes back
     * unchanged.
     */
    private static char[] xorChars(String s) {
        char[] achar = s.toCharArray();

        if (achar.length < 2) {
            achar[0] = (char) (achar[0] ^ 103);
        }

        return achar;
    }

    /**
     * Works in place on the given array and returns the interned result.
     */
    private static String decryptString(int i, char[] achar) {
        int j = achar.length;
        char[] achar1 = achar;
        int l = 0;

        // every char is xored with the caller's key and a key cycling over seven values
        while (j > l) {
            char c0 = achar1[l];
            byte b0;

            switch (l % 7) {
            case 0:
                b0 = 10;
                break;

            case 1:
                b0 = 48;
                break;

            case 2:
                b0 = 29;
                break;

            case 3:
                b0 = 103;
                break;

            case 4:
                b0 = 91;
                break;

            case 5:
                b0 = 34;
                break;

            default:
                b0 = 103;
            }

            achar1[l] = (char) (c0 ^ (i ^ b0));
            ++l;
        }

        return (new String(achar1)).intern();
    }
}
