/*
 * Supplies two independent character filters: a fixed fifteen-entry table handed out as a boxed
 * list, and a printability test that stripInvalid applies to drop control and other rejected
 * characters from text. stripInvalid consults only isPrintable, never invalidChars.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FileNameSanitizer {

    public static final char[] invalidChars;
    private static final String tag = decode(7, toChars(""));

    static {
        // Index 4 is never assigned, so it keeps the char default of zero and the table still
        // holds fifteen entries.
        char[] chars = new char[15];
        chars[0] = 47;
        chars[1] = 10;
        chars[2] = 13;
        chars[3] = 9;
        chars[5] = 12;
        chars[6] = 96;
        chars[7] = 63;
        chars[8] = 42;
        chars[9] = 92;
        chars[10] = 60;
        chars[11] = 62;
        chars[12] = 124;
        chars[13] = 34;
        chars[14] = 58;
        invalidChars = chars;
    }

    public static boolean isPrintable(char c) {
        boolean printable;
        // Rejects code 167, every control code below 32, and 127; for example 'A' (65) passes
        // while a tab (9) does not.
        if ((c == 167) || ((c < 32) || (c == 127))) {
            printable = false;
        } else {
            printable = true;
        }
        return printable;
    }

    /**
     * Builds a new list on each call, boxing every table entry in table order, so callers can
     * change the list without touching invalidChars.
     */
    public static List getInvalidChars() {
        String[] args = MathHelper2.getProgramArgs();
        List list = Lists.newArrayList();
        char[] chars = FileNameSanitizer.invalidChars;
        int length = chars.length;
        int index = 0;
        // When getProgramArgs returns non-null, the first bound check is skipped; with a
        // fifteen-entry table index 0 is always in range, so the output is the same.
        int checkBound = args != null ? 0 : 1;
        while (true) {
            if (checkBound != 0) {
                if (index >= length) {
                    break;
                }
                checkBound = 0;
                continue;
            }
            list.add(Character.valueOf(chars[index]));
            index++;
            checkBound = 1;
        }
        return list;
    }

    /**
     * Keeps characters in order and drops those isPrintable rejects: "a\tb" becomes "ab", empty
     * input gives an empty string, and a null text fails on toCharArray.
     */
    public static String stripInvalid(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        int checkBound = 1;
        while (true) {
            if (checkBound != 0) {
                if (index >= length) {
                    break;
                }
                checkBound = 0;
                continue;
            }
            char c = chars[index];
            if (isPrintable(c)) {
                builder.append(c);
            }
            index++;
            checkBound = 1;
        }
        return builder.toString();
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 13;
                    break;
                case 4:
                    mask = 23;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
