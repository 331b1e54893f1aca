package unnamed;

public class ColorMath {

    /** The average of four ARGB colours, each channel averaged alone. */
    public static int blend(int c00, int c10, int c01, int c11) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int sum = (c00 >>> shift & 255) + (c10 >>> shift & 255) + (c01 >>> shift & 255) + (c11 >>> shift & 255);
            result |= (sum / 4) << shift;
        }
        return result;
    }
}
