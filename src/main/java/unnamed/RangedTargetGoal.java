package unnamed;

public class RangedTargetGoal extends TargetOfClassGoal {
    private static final String label19 = xorDecodeString(26, toXorChars31(""));

    static {
        String cached = label19;
    }

    public RangedTargetGoal(Monster mob, Class targetClass, float maxRange, float spread) {
        super(mob, targetClass, maxRange, spread);
        this.setFlags(3);
    }

    private static char[] toXorChars31(String str) {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2) {
            encodedChars[0] = (char) (encodedChars[0] ^ '\u0009');
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars) {
        String decoded;
        int i = 0;

        while (encodedChars.length > i) {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity) {
                case 0:
                    keyChar = 'W';
                    break;
                case 1:
                    keyChar = 'a';
                    break;
                case 2:
                    keyChar = '\u001a';
                    break;
                case 3:
                    keyChar = '\f';
                    break;
                case 4:
                    keyChar = '\u001c';
                    break;
                case 5:
                    keyChar = '\f';
                    break;
                default:
                    keyChar = '\u0009';
                    break;
            }

            encodedChars[i] = (char) (decodedChar ^ key ^ keyChar);
            i++;
        }

        decoded = new String(encodedChars);
        decoded = decoded.intern();

        return decoded;
    }
}
