package unnamed;

import java.util.concurrent.Callable;

class DescriptionCallable2
implements Callable {
    private static final String label;
    final Entity source;
    private static final String[] strings;

    static {
        // Decodes the packed string table
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = xorDecode(19, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) break;
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
        label = strings[0];
    }

    DescriptionCallable2(Entity entity) {
        this.source = entity;
    }

    public String describe() {
        return new StringBuilder().append(ClassRegistry.nameOf(this.source)).append(strings[1]).append(this.source.getClass().getCanonicalName()).append("").toString();
    }

    @Override
    public Object call() throws Exception {
        return this.describe();
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 58);
        }
        return chars;
    }

    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            char c = chars[index];
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 123;
                    break;
                }
                case 1: {
                    mask = 117;
                    break;
                }
                case 2: {
                    mask = 73;
                    break;
                }
                case 3: {
                    mask = 41;
                    break;
                }
                case 4: {
                    mask = 123;
                    break;
                }
                case 5: {
                    mask = 80;
                    break;
                }
                default: {
                    mask = 58;
                }
            }
            chars[index] = (char)(c ^ mask ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
