/*
 * Pairs a name with a value and records the Minecraft.getTime reading taken at creation.
 * refreshTimestamp updates that reading again later.
 */
package unnamed;

public class TimedEntry3 {

    private String name;
    private String value;
    private long timestamp;
    private static final String TEXT = decode(41, toChars(""));

    static {
        String text = TEXT;
    }

    public TimedEntry3(String name, String value) {
        this.name = name;
        this.value = value;
        // The starting timestamp is the time of construction.
        this.timestamp = Minecraft.getTime();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void refreshTimestamp() {
        // Overwrites the stored time with the current one; the name and value are unchanged.
        this.timestamp = Minecraft.getTime();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only strings shorter than two chars get their first char flipped with 0x15.
            chars[0] ^= 0x15;
        }
        return chars;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(int key, char[] chars) {
        // Each position is XORed in place with key ^ mask, using a mask that cycles every seven
        // positions.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 24;
                    break;
                case 4:
                    mask = 77;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
