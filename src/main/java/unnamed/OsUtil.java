package unnamed;

public class OsUtil {

    private static final String RESERVED;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[8];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = '\u0004';
        int pos = -1;
        // Each block is a run of chunks, every chunk after the first prefixed by its length
        while (true) {
            pos++;
            strings[count++] = decode(38, prepare(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        packed = "";
        length = "".length();
        chunk = '\u0003';
        pos = -1;
        while (true) {
            pos++;
            strings[count++] = decode(81, prepare(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = strings;
        RESERVED = STRINGS[7];
    }

    public static OperatingSystem getOperatingSystem() {
        return detect();
    }

    public static OperatingSystem detect() {
        String[] strings = STRINGS;
        String sys = System.getProperty(strings[4]).toLowerCase();

        if (sys.contains(strings[6])) {
            return OperatingSystem.WINDOWS;
        }
        if (sys.contains(STRINGS[3])) {
            return OperatingSystem.OSX;
        }
        if (sys.contains(STRINGS[5])) {
            return OperatingSystem.SOLARIS;
        }
        if (sys.contains(STRINGS[2])) {
            return OperatingSystem.SOLARIS;
        }
        if (sys.contains(STRINGS[1])) {
            return OperatingSystem.LINUX;
        }
        if (sys.contains(STRINGS[0])) {
            return OperatingSystem.LINUX;
        }
        return OperatingSystem.UNKNOWN;
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 20;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 13;
                    break;
                case 4:
                    mask = 5;
                    break;
                case 5:
                    mask = 77;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
