package unnamed;

import java.util.Random;

/** Math helpers: fast trigonometry from a table, floors, clamps, random ranges, parsing and waves. */
public class MathHelper {
    private static final float[] SIN_TABLE = new float[65536];
    private static String[] programArgs;
    private static int flag;

    static {
        for (int i = 0; i < SIN_TABLE.length; ++i) {
            SIN_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0D / 65536.0D);
        }
    }

    public static float sin(float value) {
        return SIN_TABLE[(int) (value * 10430.378F) & 65535];
    }

    public static float cos(float value) {
        return SIN_TABLE[(int) (value * 10430.378F + 16384.0F) & 65535];
    }

    public static float sinFast(float value) {
        return sin(value);
    }

    public static float cosFast(float value) {
        return cos(value);
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrtToFloat(double value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrtFloat(float value) {
        return (float) Math.sqrt(value);
    }

    public static int floor(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int floorDouble(double value) {
        return floor(value);
    }

    public static int floorDoubleInt(double value) {
        return floor(value);
    }

    public static int floorInt(float value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static long floorLong(double value) {
        long i = (long) value;
        return value < i ? i - 1L : i;
    }

    public static int ceilInt(float value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static float abs(float value) {
        return value >= 0.0F ? value : -value;
    }

    public static float absFloat(float value) {
        return abs(value);
    }

    public static int absInt(int value) {
        return value >= 0 ? value : -value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double lerp(double from, double to, double t) {
        return t < 0.0D ? from : (t > 1.0D ? to : from + (to - from) * t);
    }

    public static int randomInt(Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static double randomDouble(Random random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    public static double randomBetween(Random random, double min, double max) {
        return randomDouble(random, min, max);
    }

    public static double averageLong(long[] values) {
        long sum = 0L;
        for (long value : values) {
            sum += value;
        }
        return (double) sum / (double) values.length;
    }

    public static float wrapDegreesFloat(float degrees) {
        degrees %= 360.0F;
        if (degrees >= 180.0F) {
            degrees -= 360.0F;
        }
        if (degrees < -180.0F) {
            degrees += 360.0F;
        }
        return degrees;
    }

    public static double wrapDegreesDouble(double degrees) {
        degrees %= 360.0D;
        if (degrees >= 180.0D) {
            degrees -= 360.0D;
        }
        if (degrees < -180.0D) {
            degrees += 360.0D;
        }
        return degrees;
    }

    /** A triangle wave between -1 and 1 over the given period. */
    public static float oscillate(float time, float period) {
        return (Math.abs(time % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
    }

    public static float wave(float time, float period) {
        return oscillate(time, period);
    }

    public static float wrapValue(float time, float period) {
        return oscillate(time, period);
    }

    public static float wrapFloat(float time, float period) {
        return oscillate(time, period);
    }

    public static int parseIntOrDefault(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseIntClamped(String text, int fallback, int min) {
        return Math.max(min, parseIntOrDefault(text, fallback));
    }

    public static double parseDoubleOrDefault(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double parseDoubleClamped(String text, double fallback, double min) {
        return Math.max(min, parseDoubleOrDefault(text, fallback));
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static int nextPowerOfTwo(int value) {
        int result = value - 1;
        result |= result >> 1;
        result |= result >> 2;
        result |= result >> 4;
        result |= result >> 8;
        result |= result >> 16;
        return result + 1;
    }

    public static String[] getProgramArgs() {
        return programArgs;
    }

    public static String[] getControlFlags() {
        return programArgs;
    }

    public static int getFlag() {
        return flag;
    }
}
