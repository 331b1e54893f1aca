package unnamed;

import java.util.concurrent.Callable;

class NameCallable implements Callable {
    private static final String decodedText;

    final ServerWorld owner;
    private static final String[] decodedTexts;

    static {
        String[] texts = new String[3];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char partLength = 30;
        int offset = -1;

        while (true) {
            ++offset;
            texts[count++] = decodeString(122, toXorChars(packed.substring(offset, offset + partLength)));
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(offset);
        }

        decodedTexts = texts;
        decodedText = decodedTexts[1];
    }

    NameCallable(ServerWorld ServerWorld) {
        this.owner = ServerWorld;
    }

    public String resolveName() {
        return ServerWorld.getGame(this.owner).getIntegratedServer() == null ? decodedTexts[2] : decodedTexts[0];
    }

    @Override
    public Object call() throws Exception {
        return this.resolveName();
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            char value = chars[0];
            chars[0] = (char) (value ^ '\u0004');
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int index = 0; chars.length > index; ++index) {
            int x = chars[index] ^ key;
            switch (index % 7) {
                case 0:
                    chars[index] = (char) (x ^ 8);
                    break;
                case 1:
                    chars[index] = (char) (x ^ 81);
                    break;
                case 2:
                    chars[index] = (char) (x ^ 106);
                    break;
                case 3:
                    chars[index] = (char) (x ^ 75);
                    break;
                case 4:
                    chars[index] = (char) (x ^ 88);
                    break;
                case 5:
                    chars[index] = (char) (x ^ 83);
                    break;
                default:
                    chars[index] = (char) (x ^ 4);
            }
        }

        return (new String(chars)).intern();
    }


}
