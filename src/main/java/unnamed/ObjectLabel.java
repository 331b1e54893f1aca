package unnamed;

import java.util.concurrent.Callable;

class ObjectLabel implements Callable {

    private static final String[] texts;
    private static final String tag;
    /**
     * Block being described.
     */
    private final Block source;
    /**
     * Id reported with the block.
     */
    private final int id;


    public String describe() {
        try {
            return String.format(texts[2], id, source.getName(), source.getClass().getCanonicalName());
        } catch (Throwable e) {
            return new StringBuilder(texts[0]).append(id).toString();
        }
    }


    @Override
    public Object call() throws Exception {
        return this.describe();
    }

    ObjectLabel(int id, Block source) {
        this.id = id;
        this.source = source;
    }

    private static char[] prepare(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x30;
        }

        return chars;
    }

    private static String decrypt(int seed, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 22;
                    break;
                case 4:
                    mask = 98;
                    break;
                case 5:
                    mask = 43;
                    break;
                default:
                    mask = 48;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));

            ++index;
        }

        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[3];
        int decodedCount = 0;
        String packed = "";
        int packedLength = "".length();
        char chunk = '\u0004';
        int pos = -1;
        while (true) {
            pos++;
            String text = decrypt(111, prepare(packed.substring(pos, pos + chunk)));
            decoded[decodedCount++] = text;
            if ((pos += chunk) >= packedLength) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        texts = decoded;
        tag = texts[1];
    }
}
