package unnamed;

import java.util.regex.Pattern;

public class TextFormatter2
{
    private static final Pattern STRIP_PATTERN;
    private static final String SEPARATOR;
    private static final String[] lookupStrings;
    // Decodes the string table
    static {
        final String[] decoded = new String[3];
        int count = 0;
        final String encoded = "";
        final int encodedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            ++pos;
            final String value = decodeString(46, prepareChars(encoded.substring(pos, pos + chunkLength)));
            decoded[count++] = value;
            if ((pos += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        lookupStrings = decoded;
        SEPARATOR = TextFormatter2.lookupStrings[0];
        STRIP_PATTERN = Pattern.compile(TextFormatter2.lookupStrings[1]);
    }
    
    public static String formatTicks(final int n) {
        final int n2 = n / 20;
        final int n3 = n2 / 60;
        final int n4 = n2 % 60;
        return (n4 < 10) ? String.valueOf(n3) + TextFormatter2.lookupStrings[2] + n4 : (String.valueOf(n3) + "" + n4);
    }
    
    public static String stripFormatting(final String s) {
        return TextFormatter2.STRIP_PATTERN.matcher(s).replaceAll("");
    }
    
    public static boolean isBlank(final String s) {
        return s == null || "".equals(s);
    }

    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven chars
    private static String decodeString(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            final int mask;
            switch (n % 7) {
                case 0: {
                    mask = 108;
                    break;
                }
                case 1: {
                    mask = 44;
                    break;
                }
                case 2: {
                    mask = 44;
                    break;
                }
                case 3: {
                    mask = 92;
                    break;
                }
                case 4: {
                    mask = 5;
                    break;
                }
                case 5: {
                    mask = 11;
                    break;
                }
                default: {
                    mask = 24;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
