package unnamed;

/** The path finder's heap reads these to pick its branches: the checked paths run while the flow flag is set and the cycle flag is clear. */
public class SpeedLimiter {
    private static int flowFlag = 1;
    private static int cycleFlag;

    public static int getFlowFlag() {
        return flowFlag;
    }

    public static int getCycleFlag() {
        return cycleFlag;
    }
}
