/*
 * Produces 2D simplex noise, either one value through noise or a grid added into a caller's array
 * through fillNoise. The constructor draws per-instance offsets and shuffles a 256-entry
 * permutation. Both methods use that permutation to pick one of twelve gradient vectors at each
 * triangle corner. Both also consult WorldGenerator.computeCode(); when it returns nonzero, corner
 * selection and the radius cutoff change, and noise increments Entity's counter.
 */
package unnamed;

import java.util.Random;

// 2D simplex noise using a shuffled permutation table and random coordinate offsets.

public class SimplexNoise {

    private static int[][] GRADIENTS;
    public static final double SQRT3 = Math.sqrt(3.0);
    private static final double F2;
    private static final double G2;
    private static final String EMBEDDED_TEXT = decodeString(40, decodeChars(""));

    static {
        // dot reads only the first two components, so the twelve entries give eight distinct 2D
        // directions: (±1,±1), and (±1,0) and (0,±1) twice each.
        GRADIENTS = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
        // F2 ≈ 0.366 skews (x,y) onto the square grid, and G2 ≈ 0.211 unskews cell corners back
        // into input space.
        F2 = 0.5 * (SQRT3 - 1.0);
        G2 = (3.0 - SQRT3) / 6.0;
    }

    /**
     * Sized 512 so lookups such as ii + 1 + perm[jj + 1], at most 255 + 1 + 255 = 511, stay in
     * bounds without a second mask.
     */
    private int[] perm = new int[512];
    public double xOffset;
    public double yOffset;
    public double zOffset;

    public SimplexNoise() {
        this(new Random());
    }

    public SimplexNoise(Random random) {
        // Offsets fall in [0, 256); fillNoise adds xOffset and yOffset to its sample coordinates,
        // while noise uses its inputs unshifted.
        xOffset = random.nextDouble() * 256.0D;
        yOffset = random.nextDouble() * 256.0D;
        zOffset = random.nextDouble() * 256.0D;

        for (int i = 0; i < 256; ++i) {
            this.perm[i] = i;
        }

        // Fisher–Yates shuffle: slot j swaps with a random k in [j, 255], then its final value is
        // copied to j + 256 so the upper half mirrors the lower.
        for (int j = 0; j < 256; ++j) {
            int k = random.nextInt(256 - j) + j;
            int l = this.perm[j];
            this.perm[j] = this.perm[k];
            this.perm[k] = l;
            this.perm[j + 256] = this.perm[j];
        }

    }

    /**
     * The int cast truncates toward zero, so the negative branch subtracts one: -1.5 casts to -1
     * and returns -2, while 2.7 returns 2.
     */
    private static int fastFloor(double val) {
        return val > 0.0D ? (int) val : (int) val - 1;
    }

    private static double dot(int[] grad, double x, double y) {
        return (double) grad[0] * x + (double) grad[1] * y;
    }

    public double noise(double xin, double yin) {

        int m = WorldGenerator.computeCode();

        double g2 = G2;
        // Skewing locates the cell: for (0.3, 0.1), xskew = 0.4 × 0.366 ≈ 0.146, so i =
        // fastFloor(0.446) = 0 and j = fastFloor(0.246) = 0; with t = 0 this gives x0 = 0.3 and y0
        // = 0.1.
        double xskew = (xin + yin) * F2;
        int i = fastFloor(xin + xskew);
        int j = fastFloor(yin + xskew);
        double t = (double) (i + j) * g2;
        double x00 = (double) i - t;
        double y00 = (double) j - t;
        double x0 = xin - x00;
        double y0 = yin - y00;
        int i1;
        int j1;
        // The triangle holding the point decides the middle corner: x0 > y0, as in 0.3 > 0.1,
        // gives (1,0), otherwise (0,1); a nonzero m forces (0,1) and increments Entity's counter.
        if (x0 > y0) {
            i1 = 1;
            j1 = 0;
            if (m != 0) {
                int value = Entity.getCounter();
                ++value;
                Entity.setCounter(value);
                i1 = 0;
                j1 = 1;
            }
        } else {
            i1 = 0;
            j1 = 1;
        }

        double x10 = x0 - (double) i1 + g2;
        double y10 = y0 - (double) j1 + g2;
        double x20 = x0 - 1.0D + 2.0D * g2;
        double y20 = y0 - 1.0D + 2.0D * g2;

        // Masking to 0–255 wraps the cell into the permutation table, so the pattern repeats every
        // 256 units along each axis.
        int ii = i & 255;
        int jj = j & 255;
        int gi0 = this.perm[ii + this.perm[jj]] % 12;
        int gi1 = this.perm[ii + i1 + this.perm[jj + j1]] % 12;
        int gi2 = this.perm[ii + 1 + this.perm[jj + 1]] % 12;

        double n0 = 0.0D;
        // Each corner contributes (0.5 − r²)⁴ times gradient·offset; a negative t0 means the
        // corner is outside its radius, and n0 then stays zero unless m is nonzero.
        double t0 = 0.5D - x0 * x0 - y0 * y0;
        if (t0 < 0.0D) {
            if (m != 0) {
                t0 *= t0;
                n0 = t0 * t0 * dot(GRADIENTS[gi0], x0, y0);
            }
        } else {
            t0 *= t0;
            n0 = t0 * t0 * dot(GRADIENTS[gi0], x0, y0);
        }

        double n1 = 0.0D;
        double t1 = 0.5D - x10 * x10 - y10 * y10;
        if (t1 < 0.0D) {
            if (m != 0) {
                t1 *= t1;
                n1 = t1 * t1 * dot(GRADIENTS[gi1], x10, y10);
            }
        } else {
            t1 *= t1;
            n1 = t1 * t1 * dot(GRADIENTS[gi1], x10, y10);
        }

        double n2 = 0.0D;
        double t2 = 0.5D - x20 * x20 - y20 * y20;
        if (t2 < 0.0D) {
            if (m != 0) {
                t2 *= t2;
                n2 = t2 * t2 * dot(GRADIENTS[gi2], x20, y20);
            }
        } else {
            t2 *= t2;
            n2 = t2 * t2 * dot(GRADIENTS[gi2], x20, y20);
        }

        // The factor 70 scales the three-corner sum toward roughly [-1, 1].
        return 70.0D * (n0 + n1 + n2);
    }

    /**
     * Adds xScale times noise into listToFill over an integer2 × layerHeight grid, sampling at
     * (xOffset + row) × xMax + this.xOffset and (yOffset + column) × yMax + this.yOffset; the
     * parameters shadow the fields of the same name.
     */
    public void fillNoise(double[] listToFill, double xOffset, double yOffset, int integer2, int layerHeight, double xMax, double yMax, double xScale) {

        int m = WorldGenerator.computeCode();

        // when m is non-zero the first pass of each loop runs before its bound is checked
        for (int k = 0, colNumber = 0; (m != 0 && colNumber == 0) || colNumber < layerHeight; colNumber++) {
            // k advances through rows within each column, so entry column × integer2 + row is
            // written and listToFill needs integer2 × layerHeight entries, e.g. 4 × 3 = 12.
            double yc = (yOffset + (double) colNumber) * yMax + this.yOffset;
            for (int rowNumber = 0; (m != 0 && rowNumber == 0) || rowNumber < integer2; rowNumber++) {
                double xc = (xOffset + (double) rowNumber) * xMax + this.xOffset;
                double s = (xc + yc) * F2;
                int i = fastFloor(xc + s);
                int j = fastFloor(yc + s);
                double t = (double) (i + j) * G2;
                // Here y0 and x0 hold the unskewed cell origin for i and j respectively, and x010
                // and y010 are the point's offsets from it, matching x0 and y0 in noise.
                double y0 = (double) i - t;
                double x0 = (double) j - t;
                double x010 = xc - y0;
                double y010 = yc - x0;
                int i1;
                int j2;
                if (x010 > y010) {
                    i1 = 1;
                    j2 = 0;
                    // As in noise, a nonzero m forces the (0,1) middle corner, but here no counter
                    // changes.
                    if (m != 0) {
                        j2 = 1;
                        i1 = 0;
                    }
                } else {
                    i1 = 0;
                    j2 = 1;
                }
                double x2 = x010 - (double) i1 + G2;
                double y2 = y010 - (double) j2 + G2;
                double x3 = x010 - 1.0D + 2.0D * G2;
                double y3 = y010 - 1.0D + 2.0D * G2;
                int ii = i & 255;
                int jj = j & 255;
                int gi0 = this.perm[ii + this.perm[jj]] % 12;
                int gi1 = this.perm[ii + i1 + this.perm[jj + j2]] % 12;
                int gi2 = this.perm[ii + 1 + this.perm[jj + 1]] % 12;
                double n0 = 0.0D;
                double t0 = 0.5D - x010 * x010 - y010 * y010;
                if (t0 < 0.0D) {
                    if (m != 0) {
                        t0 *= t0;
                        n0 = t0 * t0 * dot(GRADIENTS[gi0], x010, y010);
                    }
                } else {
                    t0 *= t0;
                    n0 = t0 * t0 * dot(GRADIENTS[gi0], x010, y010);
                }
                double n1 = 0.0D;
                double t1 = 0.5D - x2 * x2 - y2 * y2;
                if (t1 < 0.0D) {
                    if (m != 0) {
                        t1 *= t1;
                        n1 = t1 * t1 * dot(GRADIENTS[gi1], x2, y2);
                    }
                } else {
                    t1 *= t1;
                    n1 = t1 * t1 * dot(GRADIENTS[gi1], x2, y2);
                }
                double n2 = 0.0D;
                double t2 = 0.5D - x3 * x3 - y3 * y3;
                if (t2 < 0.0D) {
                    if (m != 0) {
                        t2 *= t2;
                        n2 = t2 * t2 * dot(GRADIENTS[gi2], x3, y3);
                    }
                } else {
                    t2 *= t2;
                    n2 = t2 * t2 * dot(GRADIENTS[gi2], x3, y3);
                }
                // Because of +=, repeated calls sum into the same entries; a caller wanting plain
                // noise values must zero listToFill first.
                listToFill[k++] += xScale * (70.0D * (n0 + n1 + n2));
            }
        }
    }

    private static char[] decodeChars(String encodedString) {
        char[] data = encodedString.toCharArray();
        if (data.length < 2)
            data[0] ^= 0x3c;
        return data;
    }

    /**
     * Same scheme as in ImageDownloadTask: each char is XORed with key and a constant that cycles
     * every seven positions, then the result is interned.
     */
    private static String decodeString(int key, char[] data) {
        for (int len = data.length, i = 0; len > i; i++)
            data[i] ^= key ^ switch (i % 7) {
                case 1 -> 0x65;
                case 2 -> 0x13;
                case 3 -> 0x4e;
                case 4 -> 0x3b;
                case 5 -> 0x2d;
                case 6 -> 0x3c;
                default -> 0x4d;
            };
        return new String(data).intern();
    }

}
