package unnamed;

import java.util.concurrent.Callable;

class SystemInfoTask implements Callable
{
    final CrashReport owner;
    
    private static final String[] strings;
    
    private static final String name;

    // Decodes the table of property keys and separators.
    static {
        final String[] decoded = new String[6];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char delim = '\u0007';
        int pos = -1;
        outer: while (true) {
            int seed = 110;
            pos++;
            String chunk = encoded.substring(pos, pos + delim);
            int prev = -1;
            while (true) {
                int prevCopy = prev;
                String piece = decodeString(seed, decodeChars(chunk));
                switch (prev) {
                    case 0:
                        decoded[index++] = piece;
                        if ((pos += delim) < length) {
                            delim = encoded.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        name = SystemInfoTask.strings[3];
                        break outer;
                    default:
                        decoded[index++] = piece;
                        if ((pos += delim) < length) {
                            delim = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        delim = '\n';
                        pos = -1;
                        break;
                }
                seed = 70;
                pos++;
                chunk = encoded.substring(pos, pos + delim);
                prev = 0;
            }
        }
    }

    SystemInfoTask(final CrashReport par1CrashReport) {
        this.owner = par1CrashReport;
    }

    public String getSystemInfo() {
        final String[] strings = SystemInfoTask.strings;
        return new StringBuilder(String.valueOf(System.getProperty(strings[0]))).append(strings[2]).append(System.getProperty(strings[1]))
                .append(strings[4]).append(System.getProperty(strings[5])).toString();
    }

    @Override
	public Object call() throws Exception {
        return this.getSystemInfo();
    }

    private static char[] decodeChars(final String encoded) {
        final char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int length = chars.length;
        char[] buf = chars;
        int k = key;
        int idx = 0;
        while (true) {
            int len = length;
            char[] chars2 = buf;
            int key2 = k;
            length = len;
            if (len <= idx) {
                return new String(buf).intern();
            }
            char[] buf2 = buf;
            int key3 = k;
            int idx2 = idx;
            char c = buf2[idx2];
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 5;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 17;
                    break;
                case 5:
                    mask = 126;
                    break;
                default:
                    mask = 65;
                    break;
            }
            buf2[idx2] = (char) (c ^ (key3 ^ mask));
            idx++;
        }
    }
}
