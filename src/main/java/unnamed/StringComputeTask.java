/*
 * A Callable that returns the text form of one block position, captured as x, y and z at
 * construction. The formatting is done by CrashReportSection.formatBlockPosition.
 */
package unnamed;

import java.util.concurrent.Callable;

class StringComputeTask implements Callable {
    private static final String TEMPLATE = decode(106, toChars(""));

    final Chunk owner;
    private final int x;
    private final int y;
    private final int z;

    StringComputeTask(final Chunk chunk, final int x, final int y, final int z) {
        this.owner = chunk;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String computeString() {
        return CrashReportSection.formatBlockPosition(this.x, this.y, this.z);
    }

    /**
     * Delegates to computeString, so the returned Object is always that String, and each call
     * formats the position afresh.
     */
    @Override
    public Object call() throws Exception {
        return this.computeString();
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x59;
        }
        return chars;
    }

    /**
     * For key 106 at index 0 the combined XOR value is 106 ^ 32 = 74, and each later index uses
     * the next of the seven masks.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
