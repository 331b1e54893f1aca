/*
 * Implements TickFormatter's getName by handing the int straight to StatBase.valueFormatter and
 * keeps no state of its own. Its output therefore always matches that shared formatter, and
 * changing the formatter changes what this class returns.
 */
package unnamed;

class NumberFormatter implements TickFormatter {

    private static final String decodedText = decryptString(110, toXorChars(""));

    @Override
    public String getName(int i) {
        return StatBase.valueFormatter.getName(i);
    }

    private static char[] toXorChars(String st) {
        char chars[] = st.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 123);
        }
        return chars;
    }

    private static String decryptString(int a, char[] ignored) {
        int b = ignored.length;
        for (int count = 0; b > count; count++) {
            ignored[count] = (char) (ignored[count] ^ ((a ^ (count % 7 != 0 ? (count % 7 != 1 ? (count % 7 != 2 ? (count % 7 != 3 ? (count % 7 != 4 ? (count % 7 != 5 ? 123 : 102) : 41) : 95) : 7) : 98) : 13))));
        }
        return new String(ignored).intern();
    }
}
