/*
 * Holds four integers fixed at construction together with two mutable values, a level capped from
 * above at 10 and a free integer called extra. Only the second, third and fourth fixed values have
 * getters here, and level and extra can be changed at any time after construction.
 */
package unnamed;

public class QuadState {
    private final int first;
    private final int second;
    private final int third;
    private final int fourth;
    /**
     * Both start at 0 because the constructor leaves them unset.
     */
    private int level;
    private int extra;
    private static final String SPARE_STRING = decode(54, toChars(""));

    /**
     * The four values are final, so a different combination needs a new object.
     */
    public QuadState(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    /**
     * Only the upper bound is enforced: setLevel(15) stores 10, while setLevel(-3) stores -3
     * unchanged.
     */
    public void setLevel(int level) {
        if(level > 10){
            level = 10;
        }
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Stored exactly as given, with no range check, unlike level.
     */
    public void setExtra(int data) {
        this.extra = data;
    }

    public int getExtra() {
        return extra;
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x15;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 36;
                    break;
                case 3:
                    mask = 66;
                    break;
                case 4:
                    mask = 38;
                    break;
                case 5:
                    mask = 78;
                    break;
                default:
                    mask = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
