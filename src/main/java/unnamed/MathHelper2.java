/*
 * Static numeric helpers: table-driven sine and cosine, floor, ceiling and clamp variants,
 * interpolation, bounded random draws, lenient number parsing, and power-of-two and base-2
 * logarithm arithmetic. The static block at the end fills both sine tables and the logarithm
 * lookup during class setup. It also sets useFastTable, so the 4096-entry table is read by
 * default. A static string array is set through setProgramArgs and cleared during class setup.
 * Three getters return it, and it decides the loop order in averageLong.
 */
package unnamed;

import java.util.Random;

import net.jafama.FastMath;

public class MathHelper2
{
    public static final int TRIG_BITS = 12;
    public static final int TRIG_MASK = 4095;
    public static final int TRIG_SIZE = 4096;
    public static final float PI = 3.1415927f;
    public static final float TWO_PI = 6.2831855f;
    public static final float HALF_PI = 1.5707964f;
    public static final float FULL_TURN = 6.2831855f;
    public static final float DEGREES_IN_CIRCLE = 360.0f;
    /**
     * 4096 divided by 2π, which turns radians into a SIN_TABLE index; DEGREE_TABLE_SCALE below is
     * 4096/360, the same scale for degrees.
     */
    public static final float TABLE_SCALE = 651.8986f;
    public static final float DEGREE_TABLE_SCALE = 11.377778f;
    public static final float DEG_TO_RAD = 0.017453292f;
    public static final float[] SIN_TABLE;
    /**
     * Chooses, in sinFast and cosFast, between the 4096-entry table with 12-bit masking and the
     * 65536-entry table with 16-bit masking.
     */
    public static boolean useFastTable;
    public static float[] SIN_TABLE_FINE;
    public static final int[] DE_BRUIJN_TABLE;
    private static final String tag;
    private static String[] programArgs;
    
    public static final float sinFast(final float f) {
        // Both branches scale radians to the table length and mask, so any input, negatives
        // included, wraps into range. π/2 gives index 1024 in the coarse table and 16384 in the
        // fine one, since 10430.378 is 65536/2π.
        return MathHelper2.useFastTable ? MathHelper2.SIN_TABLE[(int)(651.8986f * f) & 0xFFF] : MathHelper2.SIN_TABLE_FINE[(int)(10430.378f * f) & 0xFFFF];
    }
    
    public static final float cosFast(final float f) {
        // Cosine reads the sine table a quarter turn ahead. The coarse branch adds π/2 before
        // scaling; the fine branch adds 16384, a quarter of 65536, after scaling.
        return MathHelper2.useFastTable ? MathHelper2.SIN_TABLE[(int)(651.8986f * (f + 1.5707964f)) & 0xFFF] : MathHelper2.SIN_TABLE_FINE[(int)(10430.378f * f + 16384.0f) & 0xFFFF];
    }
    
    public static final float sqrtFloat(final float f) {
        return (float)Math.sqrt(f);
    }
    
    public static final float sqrtToFloat(final double value) {
        return (float)Math.sqrt(value);
    }
    
    public static int floorInt(final float value) {
        return (int)FastMath.floor(value);
    }
    
    public static int fastFloor(final double n) {
        // Shifting by 1024 makes the value positive before truncation, so it floors correctly for
        // inputs above -1024: -2.5 becomes 1021.5, truncates to 1021, and returns -3.
        return (int)(n + 1024.0) - 1024;
    }
    
    public static int floorDoubleInt(final double a) {
        return (int)FastMath.floor(a);
    }
    
    public static long floorLong(final double n) {
        final long n2 = (long)n;
        // The cast truncates toward zero, so negatives with a fraction step down once: -2.5 casts
        // to -2, and since -2.5 < -2 the result is -3.
        return (n < n2) ? (n2 - 1L) : n2;
    }
    
    public static int absToInt(final double a) {
        return (int)((a >= 0.0) ? a : ((double)(-a) + 1.0));
    }
    
    public static float absFloat(final float a) {
        return FastMath.abs(a);
    }
    
    public static int absInt(final int a) {
        return FastMath.abs(a);
    }
    
    public static int ceilInt(final float n) {
        final int n2 = (int)n;
        // Mirrors floorLong: 2.3 truncates to 2 and is raised to 3, while -2.3 truncates to -2,
        // which is already the ceiling.
        return (n > n2) ? (n2 + 1) : n2;
    }
    
    public static int ceilDoubleInt(final double n) {
        final int n2 = (int)n;
        return (n > n2) ? (n2 + 1) : n2;
    }
    
    public static int clampInt(final int n, final int n2, final int n3) {
        return (n < n2) ? n2 : ((n > n3) ? n3 : n);
    }
    
    public static float clampFloat(final float n, final float n2, final float n3) {
        return (n < n2) ? n2 : ((n > n3) ? n3 : n);
    }
    
    public static double clampDouble(final double n, final double n2, final double n3) {
        return (n < n2) ? n2 : ((n > n3) ? n3 : n);
    }
    
    public static double lerp(final double n, final double n2, final double n3) {
        // The weight is clamped to [0,1] first, so lerp(10, 20, 0.25) is 12.5 but a weight of 1.5
        // gives 20.
        return (n3 < 0.0) ? n : ((n3 > 1.0) ? n2 : (n + (n2 - n) * n3));
    }
    
    public static double maxAbs(double n, double n2) {
        if (n < 0.0) {
            n = -n;
        }
        if (n2 < 0.0) {
            n2 = -n2;
        }
        return (n > n2) ? n : n2;
    }
    
    public static int floorDivInt(final int n, final int n2) {
        // Integer division truncates toward zero, so for negatives this branch rounds toward minus
        // infinity instead: -7 by 2 gives -(6/2)-1 = -4.
        return (n < 0) ? (-((-n - 1) / n2) - 1) : (n / n2);
    }
    
    public static boolean isNullOrEmpty(final String value) {
        return value == null || "".length() == value.length();
    }
    
    public static int randomInt(final Random random, final int n, final int n2) {
        // Both bounds are inclusive, so randomInt(r, 1, 6) draws nextInt(6)+1. When n is not below
        // n2, n is returned without touching the generator.
        return (n >= n2) ? n : (random.nextInt(n2 - n + 1) + n);
    }
    
    public static float randomFloat(final Random random, final float n, final float n2) {
        // nextFloat stays below 1, so the upper bound is excluded apart from float rounding.
        return (n >= n2) ? n : (random.nextFloat() * (n2 - n) + n);
    }
    
    public static double randomDouble(final Random random, final double n, final double n2) {
        return (n >= n2) ? n : (random.nextDouble() * (n2 - n) + n);
    }
    
    /**
     * Sums the elements and divides by the length: [2, 4, 6] gives 4.0. An empty array with no
     * stored args gives 0.0/0, which is NaN.
     */
    public static double averageLong(final long[] array) {
        long n = 0L;
        final String[] programArgs = getProgramArgs();
        final int length = array.length;
        int i = 0;
        // with stored args the first element is read before any bounds check
        boolean checkBounds = programArgs == null;
        while (true) {
            if (checkBounds) {
                if (i >= length) {
                    return (double)n / array.length;
                }
                checkBounds = false;
                continue;
            }
            n += array[i];
            ++i;
            checkBounds = true;
        }
    }
    
    public static float wrapDegreesFloat(float n) {
        // Java's % keeps the sign of the dividend, so the value first lies in (-360, 360). The two
        // steps then bring it into [-180, 180): 190 becomes -170, and -190 becomes 170.
        n %= 360.0f;
        if (n >= 180.0f) {
            n -= 360.0f;
        }
        if (n < -180.0f) {
            n += 360.0f;
        }
        return n;
    }
    
    public static double wrapDegreesDouble(double n) {
        n %= 360.0;
        if (n >= 180.0) {
            n -= 360.0;
        }
        if (n < -180.0) {
            n += 360.0;
        }
        return n;
    }
    
    public static int parseIntOrDefault(final String s, final int n) {
        int int1 = n;
        try {
            // Any Throwable, including the NumberFormatException from a null or malformed string,
            // leaves the default in place.
            int1 = Integer.parseInt(s);
        }
        catch (Throwable t) {}
        return int1;
    }
    
    public static int parseIntClamped(final String s, final int n, final int n2) {
        int int1 = n;
        try {
            int1 = Integer.parseInt(s);
        }
        catch (Throwable t) {}
        // The lower bound applies to the default too: parseIntClamped("x", -5, 0) returns 0.
        if (int1 < n2) {
            int1 = n2;
        }
        return int1;
    }
    
    public static double parseDoubleOrDefault(final String s, final double n) {
        double double1 = n;
        try {
            double1 = Double.parseDouble(s);
        }
        catch (Throwable t) {}
        return double1;
    }
    
    public static double parseDoubleClamped(final String s, final double n, final double n2) {
        double double1 = n;
        try {
            double1 = Double.parseDouble(s);
        }
        catch (Throwable t) {}
        if (double1 < n2) {
            double1 = n2;
        }
        return double1;
    }
    
    public static int nextPowerOfTwo(final int n) {
        // Subtracting one first keeps exact powers unchanged, and the shifts copy the highest set
        // bit into every lower bit. For 5, n-1 is 4 = 100b, smeared to 111b, and plus one gives 8;
        // 8 itself stays 8.
        int n2 = n - 1;
        n2 |= n2 >> 1;
        n2 |= n2 >> 2;
        n2 |= n2 >> 4;
        n2 |= n2 >> 8;
        n2 |= n2 >> 16;
        return n2 + 1;
    }
    
    public static boolean isPowerOfTwo(final int n) {
        // n - 1 flips the lowest set bit and the bits under it, so the AND is zero only when a
        // single bit was set; zero is excluded explicitly.
        return n != 0 && (n & n - 1) == 0x0;
    }
    
    public static int log2Ceil(int n) {
        n = (isPowerOfTwo(n) ? n : nextPowerOfTwo(n));
        // After rounding up to a power of two, the multiplication by the De Bruijn constant gives
        // each bit position a distinct pattern in the top five bits, which indexes
        // DE_BRUIJN_TABLE. For 8 the product is 1004906888, shifting right by 27 gives 7, and
        // entry 7 is 3; 5 rounds to 8 and gives the same 3.
        return MathHelper2.DE_BRUIJN_TABLE[(int)(n * 125613361L >> 27) & 0x1F];
    }
    
    public static int log2Floor(final int n) {
        return log2Ceil(n) - (isPowerOfTwo(n) ? "".length() : (0 ^ 1));
    }
    
    public static int roundUpToMultiple(final int i, int n) {
        if (n == 0) {
            return "".length();
        }
        // For negative i the step is negated so that i and n share a sign: 7 with 3 gives 7+3-1 =
        // 9, and -7 with 3 gives -7-3+1 = -9.
        if (i < 0) {
            n *= -1;
        }
        final int n2;
        if ((n2 = i % n) == 0) {
            return i;
        }
        return i + n - n2;
    }
    
    public static void setProgramArgs(final String[] programArgs) {
        // Shared static state with no synchronization; averageLong and the three getters read
        // whatever array was stored last.
        MathHelper2.programArgs = programArgs;
    }
    
    public static String[] getProgramArgs() {
        return MathHelper2.programArgs;
    }

    public static float sin(final float f) {
        return sinFast(f);
    }

    public static float cos(final float f) {
        return cosFast(f);
    }

    public static int floor(final double value) {
        return floorDoubleInt(value);
    }

    public static float sqrt(final double value) {
        return sqrtToFloat(value);
    }

    public static float sqrtDouble(final double value) {
        return sqrtToFloat(value);
    }

    public static float sinDeg(final float f) {
        // Passes the argument unchanged to sinFast, so it is read as radians, the same as sin.
        return sinFast(f);
    }

    public static float cosDeg(final float f) {
        return cosFast(f);
    }

    public static int log2(final int n) {
        return log2Floor(n);
    }

    public static int roundUpToPowerOfTwo(final int n) {
        return nextPowerOfTwo(n);
    }

    public static int randomInRange(final Random random, final int n, final int n2) {
        return randomInt(random, n, n2);
    }

    public static float wrapAngle(final float n) {
        return wrapDegreesFloat(n);
    }

    public static String[] getFlowKeys() {
        return MathHelper2.programArgs;
    }

    public static String[] getStateArray() {
        return MathHelper2.programArgs;
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '\u001e';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 98;
                    break;
                }
                case 1: {
                    key = 9;
                    break;
                }
                case 2: {
                    key = 73;
                    break;
                }
                case 3: {
                    key = 12;
                    break;
                }
                case 4: {
                    key = 102;
                    break;
                }
                case 5: {
                    key = 18;
                    break;
                }
                default: {
                    key = 30;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
    
    static {
        // Runs first so the stored array starts out null, which puts averageLong on its
        // bounds-checked path until setProgramArgs is called.
        setProgramArgs(null);
        tag = decodeString(115, decodeChars(""));
        final String s = MathHelper2.tag;
        SIN_TABLE = new float[4096];
        MathHelper2.useFastTable = true;
        MathHelper2.SIN_TABLE_FINE = new float[65536];
        for (int i = 0; i < 65536; i++) {
            // Fine table: entry i is sin(2πi/65536), sampled at the start of each step to match
            // the 16-bit index in sinFast.
            MathHelper2.SIN_TABLE_FINE[i] = (float)Math.sin(i * 3.141592653589793 * 2.0 / 65536.0);
        }
        // Lookup for log2Ceil, indexed by the top five bits of a power of two multiplied by
        // 125613361.
        DE_BRUIJN_TABLE = new int[] { 0, 1, 28, 2, 29, 14, 24, 3, 30, 22, 20, 15, 25, 17, 4, 8, 31, 27, 13, 23, 21, 19, 16, 7, 26, 12, 18, 6, 11, 5, 10, 9 };
        for (int j = 0; j < 4096; j++) {
            // The +0.5 makes each coarse entry sample the middle of its step, so a truncated index
            // lands at most half a step from the sample point.
            MathHelper2.SIN_TABLE[j] = (float)Math.sin((j + 0.5f) / 4096.0f * 6.2831855f);
        }
        // exact values at the quarter turns
        for (int k = 0; k < 360; k += 90) {
            // 11.377778 is 4096/360, so 90, 180 and 270 land on indices 1024, 2048 and 3072, and
            // their half-step samples are replaced with exact sines.
            MathHelper2.SIN_TABLE[(int)(k * 11.377778f) & 4095] = (float)Math.sin(k * 0.017453292f);
        }
    }
}
