package unnamed;

/**
 * The colours of a colour sequence to repeat; the sequence asked for last is kept.
 */
public enum SequenceColor {
    BLACK, GREEN, RED;

    private static int[] colorSequence;

    public static int[] getColorSequence() {
        return colorSequence;
    }

    public static void setColorSequence(int[] sequence) {
        colorSequence = sequence;
    }
}
