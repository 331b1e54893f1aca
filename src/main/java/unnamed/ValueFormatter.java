package unnamed;

import java.util.concurrent.Callable;

class ValueFormatter implements Callable
{
    private static final String keyName;
    private final int value;
    private static final String[] strings;
    
    ValueFormatter(final int value) {
        this.value = value;
    }
    
    public String formatValue() {
        if (this.value < 0) {
            return ValueFormatter.strings[3] + this.value + "";
        }
        return String.format(ValueFormatter.strings[1], this.value, String.format(ValueFormatter.strings[0], Integer.toBinaryString(this.value)).replace(" ", ""));
    }
    
    @Override
    public Object call() throws Exception {
        return this.formatValue();
    }
    
    private static char[] charsOf(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            array[0] ^= 0x28;
        }
        return charArray;
    }
    
    private static String mixChars(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 49;
                    break;
                }
                case 1: {
                    mask = 39;
                    break;
                }
                case 2: {
                    mask = 25;
                    break;
                }
                case 3: {
                    mask = 82;
                    break;
                }
                case 4: {
                    mask = 10;
                    break;
                }
                case 5: {
                    mask = 74;
                    break;
                }
                default: {
                    mask = 40;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ mask));
        }
        return new String(array).intern();
    }
    
    // Decodes the string table, which is stored in two segments with different keys
    static {
        final String[] decoded = new String[4];
        int n = 0;
        String s = "";
        int length = "".length();
        char c = '\u0003';
        int i = -1;
        int key = 5;
        boolean secondSegment = false;
        while (true) {
            ++i;
            decoded[n++] = mixChars(key, charsOf(s.substring(i, i + c)));
            if ((i += c) < length) {
                c = s.charAt(i);
                continue;
            }
            if (secondSegment) {
                break;
            }
            s = "";
            length = "".length();
            c = '\u000b';
            i = -1;
            key = 79;
            secondSegment = true;
        }
        strings = decoded;
        keyName = strings[2];
    }
}
