package unnamed;

import java.util.concurrent.Callable;

class SystemDetailsCollector implements Callable
{
    private static final String key;
    final CrashReport crashReport;
    private static final String[] strings;
    
    SystemDetailsCollector(final CrashReport crashReport) {
        this.crashReport = crashReport;
    }
    
    public String getSystemDetails() {
        return new StringBuilder(String.valueOf(System.getProperty(SystemDetailsCollector.strings[3]))).append(SystemDetailsCollector.strings[0]).append(System.getProperty(SystemDetailsCollector.strings[5])).append(SystemDetailsCollector.strings[1]).append(System.getProperty(SystemDetailsCollector.strings[4])).toString();
    }
    
    @Override
    public Object call() throws Exception {
        return this.getSystemDetails();
    }
    
    // decodes the string table
    static {
        final String[] table = new String[6];
        int index = 0;
        String encoded = "";
        int length = "".length();
        int chunkLength = 2;
        int pos = -1;
    outer:
        while (true) {
            int xorKey = 37;
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                final int previousPhase = phase;
                final String decoded = decryptString(xorKey, toXorChars(chunk));
                switch (phase) {
                    case 0: {
                        table[index++] = decoded;
                        pos += chunkLength;
                        if (pos < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        strings = table;
                        key = SystemDetailsCollector.strings[2];
                        break outer;
                    }
                    default: {
                        table[index++] = decoded;
                        pos += chunkLength;
                        if (pos < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = 14;
                        pos = -1;
                        break;
                    }
                }
                xorKey = 46;
                ++pos;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u007f';
        }
        return charArray;
    }
    
    private static String decryptString(int xorKey, final char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        final int initialKey = xorKey;
        int i = 0;
        while (length > i) {
            final char[] target = buffer;
            final int currentKey = xorKey;
            final int position = i;
            final char c = target[position];
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = '\r';
                    break;
                }
                case 1: {
                    mask = '\u0019';
                    break;
                }
                case 2: {
                    mask = '5';
                    break;
                }
                case 3: {
                    mask = '\u0003';
                    break;
                }
                case 4: {
                    mask = '\u001c';
                    break;
                }
                case 5: {
                    mask = '\\';
                    break;
                }
                default: {
                    mask = '\u007f';
                    break;
                }
            }
            target[position] = (char)(c ^ (currentKey ^ mask));
            ++i;
        }
        return new String(buffer).intern();
    }
}
