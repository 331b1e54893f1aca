package unnamed;

public class PlatformInfo {

    public static final String pathQ;
    public static final String pathO;
    public static String basePath;
    public static final String pathF;
    public static final String labelL;
    public static final String pathD;
    public static final String pathH;
    public static final String pathK;
    public static final String pathM;
    public static final String pathI;
    public static final String pathB;
    public static final String pathJ;
    public static final String pathR;
    public static final String pathN;
    public static final String pathC;
    public static final String pathE;
    public static final String pathS;
    public static final String pathT;
    public static String[] fullPaths;
    private static final String[] strings;
    public static final String pathA;

    static {
        String[] decoded = new String[49];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0007';
        int position = -1;
        // First packed table, each entry prefixed by its length
        while (true) {
            position++;
            decoded[count++] = decode(25, toChars(packed.substring(position, position + chunkLength)));
            if ((position += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(position);
        }
        // Second packed table, decoded with another key
        packed = "";
        packedLength = "".length();
        chunkLength = '\u000b';
        position = -1;
        while (true) {
            position++;
            decoded[count++] = decode(46, toChars(packed.substring(position, position + chunkLength)));
            if ((position += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(position);
        }
        strings = decoded;
        pathO = PlatformInfo.strings[22];
        pathD = PlatformInfo.strings[11];
        pathQ = PlatformInfo.strings[1];
        pathA = PlatformInfo.strings[21];
        pathB = PlatformInfo.strings[38];
        pathN = PlatformInfo.strings[5];
        pathS = PlatformInfo.strings[25];
        labelL = PlatformInfo.strings[37];
        pathK = PlatformInfo.strings[39];
        pathF = PlatformInfo.strings[43];
        pathI = PlatformInfo.strings[30];
        pathC = PlatformInfo.strings[40];
        pathT = PlatformInfo.strings[31];
        pathM = PlatformInfo.strings[14];
        pathH = PlatformInfo.strings[34];
        pathJ = PlatformInfo.strings[45];
        pathE = PlatformInfo.strings[10];
        pathR = PlatformInfo.strings[24];
        PlatformInfo.basePath = PlatformInfo.strings[15];
    }

    public static String getEnvironmentName() {
        OperatingSystem os = OsUtil.getOperatingSystem();
        String name;
        switch (OsSwitchMap.platformOrdinals[os.ordinal()]) {
            case 1: {
                name = PlatformInfo.strings[27];
                break;
            }
            case 2: {
                name = PlatformInfo.strings[36];
                break;
            }
            case 3: {
                name = PlatformInfo.strings[12];
                break;
            }
            default: {
                name = PlatformInfo.strings[47];
                break;
            }
        }
        return name;
    }

    public static String getArchName() {
        String value = ArrayUtils2.osArch;
        String result;
        if (value != null) {
            value = value.toLowerCase();
            if (value.startsWith(PlatformInfo.strings[2])) {
                result = PlatformInfo.strings[13];
            } else if (value.startsWith(PlatformInfo.strings[6])) {
                result = PlatformInfo.strings[33];
            } else if (value.startsWith(PlatformInfo.strings[44])) {
                result = PlatformInfo.strings[16];
            } else {
                if (value.startsWith(PlatformInfo.strings[28])) {
                    result = PlatformInfo.strings[7];
                } else {
                    result = PlatformInfo.strings[5];
                }
            }
        } else {
            result = PlatformInfo.strings[35];
        }
        return result;
    }

    public static String getOsName() {
        String value = ArrayUtils2.osName;
        String result;
        if (value != null) {
            value = value.toLowerCase();
            if (value.startsWith(PlatformInfo.strings[17])) {
                result = PlatformInfo.strings[9];
            } else if (value.startsWith(PlatformInfo.strings[8])) {
                result = PlatformInfo.strings[45];
            } else if (value.startsWith(PlatformInfo.strings[42])) {
                result = PlatformInfo.strings[45];
            } else if (value.startsWith(PlatformInfo.strings[41])) {
                result = PlatformInfo.strings[3];
            } else if (value.startsWith(PlatformInfo.strings[32])) {
                result = PlatformInfo.strings[23];
            } else if (value.startsWith(PlatformInfo.strings[0])) {
                result = PlatformInfo.strings[18];
            } else if (value.startsWith(PlatformInfo.strings[4])) {
                result = PlatformInfo.strings[40];
            } else if (value.startsWith(PlatformInfo.strings[26])) {
                result = PlatformInfo.strings[19];
            } else if (value.startsWith(PlatformInfo.strings[29])) {
                result = PlatformInfo.strings[10];
            } else {
                if (value.startsWith(PlatformInfo.strings[48])) {
                    result = PlatformInfo.strings[20];
                } else {
                    result = PlatformInfo.strings[22];
                }
            }
        } else {
            result = PlatformInfo.strings[46];
        }
        return result;
    }

    public static String getBasePath() {
        return PlatformInfo.basePath;
    }

    public static String[] getFullPaths() {
        String[] sharedChoices = ChoiceSetting.getSharedChoices();
        if (PlatformInfo.fullPaths == null) {
            int index = 0;
            String[] names = ArrayUtils2.getPathNames();
            String[] paths = new String[names.length];
            int checkBound = sharedChoices == null ? 1 : 0;
            while (true) {
                if (checkBound != 0) {
                    if (index >= names.length) {
                        break;
                    }
                    checkBound = 0;
                    continue;
                }
                paths[index] = new StringBuilder(String.valueOf(PlatformInfo.basePath)).append(names[index]).toString();
                ++index;
                checkBound = 1;
            }
            PlatformInfo.fullPaths = paths;
        }
        return PlatformInfo.fullPaths;
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 85;
                    break;
                case 5:
                    mask = 34;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
