/*
 * Holds a use count against an optional cap, plus a priority and a class type; canUse and
 * isAvailable answer from count and maximum alone, treating a maximum of zero as no cap.
 */
package unnamed;

public class UsageQuota
{
    public int maximum;
    public int count;
    public final int priority;
    public Class type;
    private static final String LABEL;
    
    /**
     * The second argument goes into priority, not count; count starts at zero.
     */
    public UsageQuota(final Class cls, final int count, final int max) {
        this.type = cls;
        this.priority = count;
        this.maximum = max;
    }
    
    /**
     * True when maximum is zero or count is still below it; maximum 3 with count 3 gives false.
     */
    public boolean canUse(final int amount) {
        if (this.maximum != 0) {
            if (this.count >= this.maximum) {
                return false;
            }
        }
        return true;
    }
    
    public boolean isAvailable() {
        if (this.maximum != 0) {
            if (this.count >= this.maximum) {
                return false;
            }
        }
        return true;
    }
    
    static {
        LABEL = xorDecode(22, xorChars(""));
    }
    
    private static char[] xorChars(String type) {
        final char[] array = type.toCharArray();
        if (array.length < 2) {
            array[0] ^= '|';
        }
        return array;
    }
    
    /**
     * Each char is XORed with key XOR a mask chosen by its index mod 7, so index 8 takes the mask
     * for remainder 1; the result is interned.
     */
    private static String xorDecode(final int key, final char[] chars) {
        final int length = chars.length;
        int index = 0;
        while (length > index) {
            final char c = chars[index];
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 108;
                    break;
                }
                case 1: {
                    mask = 127;
                    break;
                }
                case 2: {
                    mask = 45;
                    break;
                }
                case 3: {
                    mask = 45;
                    break;
                }
                case 4: {
                    mask = 121;
                    break;
                }
                case 5: {
                    mask = 108;
                    break;
                }
                default: {
                    mask = 124;
                    break;
                }
            }
            chars[index] = (char)(c ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }
}
