package unnamed;

import java.util.concurrent.Callable;

class ClassNameTask implements Callable {
    private static final String suffix;
    private static final String[] strings;
    final TileEntity target;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunk = '\u0004';
        int pos = -1;
        while (true) {
            ++pos;
            String value = decodeString(91, ClassNameTask.xorChars(encoded.substring(pos, pos + chunk)));
            decoded[count++] = value;
            if ((pos += chunk) >= length) break;
            chunk = encoded.charAt(pos);
        }
        strings = decoded;
        suffix = ClassNameTask.strings[1];
    }

    ClassNameTask(TileEntity tileEntity) {
        this.target = tileEntity;
    }

    public String describe() {
        return String.valueOf(TileEntity.getMappings().get(this.target.getClass())) + strings[0] + this.target.getClass().getCanonicalName();
    }

    @Override
    public Object call() throws Exception {
        return this.describe();
    }

    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length >= 2) return chars;
        int first = 0;
        chars[first] = (char)(chars[first] ^ 0x53);
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 39;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 70;
                    break;
                default:
                    mask = 83;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
