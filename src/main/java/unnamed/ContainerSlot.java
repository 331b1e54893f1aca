/*
 * Mutable holder pairing an int value with a JsonStorable owner, both read and written through
 * plain accessors with no checks. A new instance starts with value 0 and a null owner. The static
 * label is set once when the class loads.
 */
package unnamed;

public class ContainerSlot {

    /**
     * No range is enforced; any int can be stored.
     */
    private int value;
    /**
     * Stored exactly as given and may be null.
     */
    private JsonStorable owner;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public JsonStorable getOwner() {
        return owner;
    }

    /**
     * Replaces the owner with no check or notification to anything else.
     */
    public void setOwner(JsonStorable owner) {
        this.owner = owner;
    }

    private static final String label;

    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 28;
        }

        return chars;
    }

    private static String decodeString(int seed, char[] input) {
        for (int index = 0; index < input.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 10;
                    break;
                case 5:
                    key = 50;
                    break;
                default:
                    key = 28;
                    break;
            }
            input[index] = (char) (input[index] ^ (seed ^ key));
        }

        return (new String(input)).intern();
    }

    static {
        label = decodeString(29, toXorChars(""));
    }
}
