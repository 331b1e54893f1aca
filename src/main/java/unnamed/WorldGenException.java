package unnamed;

public class WorldGenException extends RuntimeException {
    private final ScaledTexture source;
    private static final String message = decode(96, prepare(""));

    public WorldGenException(final ScaledTexture source, final String text) {
        super(text);
        this.source = source;
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xe;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 126;
                    break;
                case 4:
                    mask = 109;
                    break;
                case 5:
                    mask = 85;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
