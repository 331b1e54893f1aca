/*
 * Holds four public byte values tied to a fixed MapDataState owner, plus static accessors for a
 * shared string array, an int array and a boolean. get forwards to RenderState.getFlags rather
 * than reading a field here.
 */
package unnamed;

public class Flags {

    final MapDataState owner;

    public byte valueA;
    public byte valueF;
    public byte valueD;
    public byte valueE;

    private static final String label = decodeChars(3, toXorChars(""));
    private static String[] flags;

    public Flags(MapDataState owner, byte valueA, byte valueF, byte valueD, byte valueE) {
        this.owner = owner;

        this.valueA = valueA;
        this.valueF = valueF;
        this.valueD = valueD;
        this.valueE = valueE;
    }

    public static String[] getFlags() {
        return flags;
    }

    /**
     * Stores the caller's reference without copying it, so later edits to that array show through
     * getFlags for every caller.
     */
    public static void setFlags(String[] flags) {
        Flags.flags = flags;
    }

    // the connections' loops check these to choose their paths: the HTTP one's array, the ping result's flag
    private static int[] current;
    private static boolean active;

    /** The renderers' shared flag array, which the texture rules test before a branch. */
    public static int[] get() {
        // Returns whatever RenderState currently holds, so repeated calls can yield different
        // arrays if RenderState replaces its own.
        return RenderState.getFlags();
    }

    public static int[] current() {
        return current;
    }

    public static boolean isActive() {
        return active;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x78;
        }
        return chars;
    }

    private static String decodeChars(int key, char[] chars) {
        int len = chars.length;

        for (int idx = 0; idx < len; idx++) {
            chars[idx] = (char)(chars[idx] ^ key ^ (idx % 7 == 0 ? 127 : (idx % 7 == 1 ? 110 : (idx % 7 == 2 ? 28 : (idx % 7 == 3 ? 110 : (idx % 7 == 4 ? 13 : (idx % 7 == 5 ? 86 : 120)))))));
        }

        return new String(chars).intern();
    }
}
