package unnamed;

/** The shared flag that the quadruped models read as they draw (0 until set): which of two placements they take. */
public class ModelQuadruped2 {
    private static int variant;

    public static int getSkinIndex() {
        return variant;
    }

    public static int getVariant() {
        return variant;
    }
}
