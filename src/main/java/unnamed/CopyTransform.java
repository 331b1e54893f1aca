/*
 * Adapts a Guava Function to text components. apply casts its input to a TextComponent and returns
 * the component's copy, whose style is replaced by the result of createCopy on that copy's style.
 * Any other input type fails the cast.
 */
package unnamed;

import com.google.common.base.Function;

class  CopyTransform implements Function {

    /**
     * Decoded once when the class loads, with key 114.
     */
    private static final String key = decodeString(114, decodeChars(""));

    CopyTransform() {

    }

    public TextComponent copyWithDefaults(TextComponent component) {
        TextComponent copy = component.copy();
        copy.setStyle(copy.getStyle().createCopy());
        return copy;
    }

    public Object apply(Object input) {
        return copyWithDefaults((TextComponent) input);
    }

    private static String decodeString(int key, char[] chars) {
        char[] buffer = chars;
        int length = buffer.length;
        int index = 0;
        while (length > index) {
            char ch = buffer[index];
            int modulo = index % 7;

            switch (modulo) {
                case 0: modulo = 6; break;
                case 1: modulo = 106; break;
                case 2: modulo = 93; break;
                case 3: modulo = 52; break;
                case 4: modulo = 72; break;
                case 5: modulo = 20; break;
                default: modulo = 96; break;
            }

            // XORs each char with the key and a mask chosen by its position modulo 7; running it
            // twice gives back the input.
            buffer[index] = (char)(ch ^ (key ^ modulo));
            index++;
        }
        return new String(buffer).intern();
    }
    private static char[] decodeChars(String data) {
        char[] chars = data.toCharArray();
        if (chars.length < 2) {
            // A one-char input gets an extra XOR before the position masks.
            chars[0] ^= 0x60;
        }
        return chars;
    }
}
