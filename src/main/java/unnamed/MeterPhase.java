package unnamed;

/**
 * What a gauge is doing: filling, emptying or standing.
 */
public enum MeterPhase {
    ADD, NONE, TAKE;

    private static int guardState;

    public static int getGuardState() {
        return guardState;
    }

    public static void setGuardState(int state) {
        guardState = state;
    }

    public static int getGuardOffset() {
        return guardState;
    }
}
