/*
 * Implements a small plant block that spreads on random ticks and can grow into a larger feature.
 * updateTick sometimes counts nearby copies of itself and, when fewer than five are found, takes a
 * short random walk to pick an empty spot where canSurvive holds. canSurvive is the shared
 * survival rule for spreading, canPlaceAt and the walk. Through WorldGenFeature, tryGenerate
 * passes about 40% of the time and generate hands off to tryGrowPlant, which swaps the block for a
 * ShortTreeFeature and restores it on failure.
 */
package unnamed;

import java.util.Random;

public class ShortPlantBlock extends BlockBush implements WorldGenFeature {
    private static final String NAME = decodeString(47, decodeCharsXor(""));

    static {
        String name = NAME;
    }

    protected ShortPlantBlock() {
        // Bounds span 0.3 to 0.7 across x and z and 0 to 0.4 in height, a centred cube 0.4 on each
        // side.
        float halfWidth = 0.2F;
        this.setBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, halfWidth * 2.0F, 0.5F + halfWidth);
        this.setTickRandomly(true);
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        int mode = ControlFlags2.getState();

        // Only one tick in 25 does anything.
        if (random.nextInt(25) == 0) {
            // Scans x and z within 4 and y from one below to one above, a 9 by 3 by 9 region that
            // includes this block itself; remaining starts at 5, so five copies (this one plus
            // four others) stop the spread.
            int radius = 4;
            int remaining = 5;

            int scanX = x - radius;

            // mode from ControlFlags2 decides whether each loop tests its bound before its first
            // pass; every loop starts inside its bound, so the iterations are the same either way.
            int checkScanX = mode != 0 ? 0 : 1;

            scan:
            while (true) {
                if (checkScanX == 0) {
                    int scanZ = z - radius;

                    int checkScanZ = mode != 0 ? 0 : 1;

                    while (true) {
                        if (checkScanZ != 0) {
                            if (scanZ > z + radius) {
                                scanX++;
                                checkScanX = 1;
                                continue scan;
                            }

                            checkScanZ = 0;
                            continue;
                        }

                        int scanY = y - 1;

                        int checkScanY = mode != 0 ? 0 : 1;

                        while (true) {
                            if (checkScanY != 0) {
                                if (scanY > y + 1) {
                                    scanZ++;
                                    checkScanZ = 1;
                                    break;
                                }

                                checkScanY = 0;
                                continue;
                            }

                            if (world.getBlock(scanX, scanY, scanZ) == this) {
                                remaining--;

                                if (remaining <= 0) {
                                    return;
                                }
                            }

                            scanY++;
                            checkScanY = 1;
                        }
                    }
                }

                // Reached only after the full scan finds fewer than five copies.
                if (scanX > x + radius) {
                    // Offsets are -1 to 1 on x and z; on y, nextInt(2) - nextInt(2) also gives -1
                    // to 1, with 0 twice as likely as either end.
                    int targetX = x + random.nextInt(3) - 1;
                    int targetY = y + random.nextInt(2) - random.nextInt(2);
                    int targetZ = z + random.nextInt(3) - 1;
                    // Four walk steps: a target that is air and passes canSurvive becomes the new
                    // origin, then a fresh target is drawn around the current origin. The target
                    // drawn after the fourth step is placed, with flag 2, only if it also passes.
                    int attempt = 0;

                    int checkAttempt = mode != 0 ? 0 : 1;

                    while (true) {
                        if (checkAttempt != 0) {
                            if (attempt >= 4) {
                                if (world.isAir(targetX, targetY, targetZ) && this.canSurvive(world, targetX, targetY, targetZ)) {
                                    world.setBlock(targetX, targetY, targetZ, this, 0, 2);
                                }

                                return;
                            }

                            checkAttempt = 0;
                        } else {
                            if (world.isAir(targetX, targetY, targetZ) && this.canSurvive(world, targetX, targetY, targetZ)) {
                                x = targetX;
                                y = targetY;
                                z = targetZ;
                            }

                            targetX = x + random.nextInt(3) - 1;
                            targetY = y + random.nextInt(2) - random.nextInt(2);
                            targetZ = z + random.nextInt(3) - 1;
                            attempt++;
                            checkAttempt = 1;
                        }
                    }
                }

                checkScanX = 0;
            }
        }
    }

    @Override
    public boolean canPlaceAt(World2 world, int x, int y, int z) {
        return super.canPlaceAt(world, x, y, z) && this.canSurvive(world, x, y, z);
    }

    @Override
    protected boolean canPlaceOn(Block below) {
        // Any opaque block counts as a base here; canSurvive adds the light limit.
        return below.isOpaque();
    }

    @Override
    public boolean canSurvive(World2 world, int x, int y, int z) {
        // Heights outside 0 to 255 never survive. Inside, mycelium below or dirt with metadata 2
        // is enough; any other block below must be opaque and the light here under 13. E.g. stone
        // below at light 14 gives false.
        if ((y >= 0) && (y < 256)) {
            Block below = world.getBlock(x, y - 1, z);
            if ((below != Blocks.MYCELIUM) && ((below != Blocks.DIRT) || (world.getMetadata(x, y - 1, z) != 2))
                    && ((world.getLight(x, y, z) >= 13) || !this.canPlaceOn(below))) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean tryGrowPlant(World2 world, int x, int y, int z, Random random) {
        // Metadata is saved and the block cleared before the feature runs, so the block can be put
        // back unchanged if generation fails.
        int meta = world.getMetadata(x, y, z);
        world.setAir(x, y, z);
        ShortTreeFeature feature = null;

        // Only these two instances map to a feature type (0 or 1); any other instance skips
        // generation, is put back and returns false.
        if (this == Blocks.BROWN_MUSHROOM) {
            feature = new ShortTreeFeature(0);
        } else if (this == Blocks.RED_MUSHROOM) {
            feature = new ShortTreeFeature(1);
        }

        if ((feature != null) && feature.generate(world, random, x, y, z)) {
            return true;
        } else {
            // Restores the original block and metadata with flag 3 when no feature was made or its
            // generate returned false.
            world.setBlock(x, y, z, this, meta, 3);
            return false;
        }
    }

    @Override
    public boolean checkPlacement(World2 world, int x, int y, int z, boolean flag) {
        // Accepts every position.
        return true;
    }

    @Override
    public boolean tryGenerate(World2 world, Random random, int x, int y, int z) {
        // nextFloat is below 0.4 about 40% of the time, so roughly two calls in five proceed to
        // generate.
        return random.nextFloat() < 0.4D;
    }

    @Override
    public void generate(World2 world, Random random, int x, int y, int z) {
        // The result of tryGrowPlant is dropped.
        this.tryGrowPlant(world, x, y, z, random);
    }

    // Decodes an obfuscated string constant
    private static char[] decodeCharsXor(String encoded) {
        // Returns the input's characters, XOR-ing the first only when the input is shorter than
        // two characters.
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x71;
        }
        return chars;
    }

    /**
     * XORs each character with key XOR a mask chosen by index modulo 7, then interns the result.
     */
    private static String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 81;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 59;
                    break;
                case 5:
                    mask = 4;
                    break;
                default:
                    mask = 113;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
