/*
 * Adapts a TextComponent to a Guava Function whose result is that component's own iterator, so a
 * collection of components can be mapped to iterators. A static label is also built once at class
 * load by XOR-decoding a char array.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

class IteratorFunction implements Function {
    private static final String label;

    /**
     * Returns the string's chars; a one-char input also has that char XORed with 0x28 before
     * decoding.
     */
    private static char[] splitChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x28;
        }
        return charArray;
    }

    /**
     * Each char is XORed in place with the key combined with one of seven values picked by index
     * mod 7, then the result is interned. Example: index 9 gives 9 % 7 = 2, so step 10, and with
     * key 110 the mask is 110 ^ 10 = 100.
     */
    private static String decodeString(final int key, final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char c = array[i];
            int step = 0;
            switch (i % 7) {
                case 0: {
                    step = 96;
                    break;
                }
                case 1: {
                    step = 96;
                    break;
                }
                case 2: {
                    step = 10;
                    break;
                }
                case 3: {
                    step = 64;
                    break;
                }
                case 4: {
                    step = 78;
                    break;
                }
                case 5: {
                    step = 106;
                    break;
                }
                default: {
                    step = 40;
                    break;
                }
            }
            array[i] = (char)(c ^ (key ^ step));
        }
        return new String(array).intern();
    }

    static {
        label = decodeString(110, splitChars(""));
    }

    IteratorFunction() {
    }

    public Iterator iteratorOf(final TextComponent textComponent) {
        return textComponent.iterator();
    }

    /**
     * Any input that is not a TextComponent fails the cast with a ClassCastException.
     */
    public Object apply(final Object o) {
        return this.iteratorOf((TextComponent)o);
    }
}
