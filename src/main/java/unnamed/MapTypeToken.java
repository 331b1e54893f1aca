/*
 * Describes the generic type Map<String, Player> as a ParameterizedType, so code that takes a
 * reflective Type can be given the full parameterized map type rather than only the raw Map class.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

class MapTypeToken implements ParameterizedType {
    private static final String value = decode(121, toChars(""));

    static {
        String copy = value;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A new array is built on each call, so a caller that edits the returned array leaves
        // later calls unaffected.
        return new Type[]{String.class, Player.class};
    }

    @Override
    public Type getRawType() {
        return Map.class;
    }

    @Override
    public Type getOwnerType() {
        // A null owner marks a top-level type, and Map is not nested in another class.
        return null;
    }

    /**
     * Arrays shorter than two chars get their first element XORed with 3 before decode; longer
     * ones are returned unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 3;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where mask is chosen by i % 7, and the string is
     * interned.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 54;
                    break;
                case 3:
                    mask = 102;
                    break;
                case 4:
                    mask = 27;
                    break;
                case 5:
                    mask = 34;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
