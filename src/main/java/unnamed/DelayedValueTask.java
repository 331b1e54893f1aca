package unnamed;

import java.util.concurrent.Callable;

class DelayedValueTask implements Callable {
    private static char[] decodeChars(String str) {
        char[] string2 = str.toCharArray();
        if (string2.length < 2)
            string2[0] ^= '\u0007';
        return string2;
    }
    private static String decodeString(int i, char[] nums) {
        for (int k = 0, m = nums.length; k < m; k++) {
            char n = nums[k];
            int j = switch (k % 7) {
                case 0 -> 77;
                case 1 -> 46;
                case 2 -> 17;
                case 3 -> 65;
                case 4 -> 127;
                case 5 -> 18;
                default -> 7;
            };
            nums[k] = (char) (n ^ (i ^ j));
        }
        return new String(nums).intern();
    }
    DelayedValueTask(StructureFeature t, int i, int z) {
        this.world = t;
        this.lowerBound = i;
        this.upperBound = z;
    }
    private static final String label = decodeString(61, decodeChars(""));
    final StructureFeature world;
    private final int lowerBound;
    private final int upperBound;

    public String computeValue() {
        return String.valueOf(ChunkPos.packCoords(lowerBound, upperBound));
    }
    static {
        String unused = label;
    }
    @Override
    public Object call() throws Exception {
        return computeValue();
    }
}
