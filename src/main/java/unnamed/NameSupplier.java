package unnamed;

import java.util.concurrent.Callable;

class NameSupplier implements Callable {
    private static final String label;
    final TextureMap owner;
    private final IdBlockState state;
    private static final String[] labels;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = '\u000b';
        int offset = -1;
        while (true) {
            ++offset;
            String value = decodeString(32, decodeCharsXor(packed.substring(offset, offset + chunkLength)));
            decoded[count++] = value;
            offset += chunkLength;
            if (offset >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        labels = decoded;
        label = labels[0];
    }

    NameSupplier(final TextureMap owner, final IdBlockState state) {
        this.owner = owner;
        this.state = state;
    }

    public String getName() {
        return new StringBuilder(String.valueOf(this.state.getFrameCount())).append(labels[1]).toString();
    }

    @Override
    public Object call() throws Exception {
        final String name = this.getName();
        return name;
    }

    // Decodes an obfuscated string constant
    private static char[] decodeCharsXor(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2f;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 59;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 47;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
