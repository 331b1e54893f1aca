package unnamed;

/** 4 by 4 matrices as 16 floats in GL's order. */
public class MatrixMath {

    /** dest = a * b, read as row vectors times matrices (so a GL model-view times projection gives the clip matrix). */
    public static void multiplyMatrices(float[] dest, float[] a, float[] b) {
        for (int row = 0; row < 4; ++row) {
            for (int col = 0; col < 4; ++col) {
                float sum = 0.0F;
                for (int k = 0; k < 4; ++k) {
                    sum += a[row * 4 + k] * b[k * 4 + col];
                }
                dest[row * 4 + col] = sum;
            }
        }
    }
}
