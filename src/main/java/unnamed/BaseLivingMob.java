package unnamed;

public abstract class BaseLivingMob extends PathfindingMob implements MarkerInterface {
    public BaseLivingMob(World2 world) {
        super(world);
    }

    @Override
    protected void fall(float distance) {
    }

    @Override
    protected String getDeathSound() {
        return stringTable[1];
    }

    @Override
    protected String getAmbientSound() {
        return stringTable[0];
    }

    @Override
    protected String getHurtSound() {
        return stringTable[1];
    }


    @Override
    public int getSpawnInterval() {
        return 120;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    private static final String soundKey;

    private static final String[] stringTable;

    static {
        String[] strings = new String[3];
        int index = 0;
        String text = "";
        int chunkLength = "".length();
        char step = '\u0004';
        int j = -1;
        while (true) {
            j++;
            String decryptedString = decodeString(36, toXorChars(text.substring(j, j + step)));
            strings[index++] = decryptedString;
            if ((j += step) >= chunkLength) {
                break;
            }
            step = text.charAt(j);
        }

        stringTable = strings;
        soundKey = stringTable[2];
    }

    private static char[] toXorChars(String unobfuscated) {
        final char[] XorChars = unobfuscated.toCharArray();

        if (XorChars.length < 2) {
            XorChars[0] = (char) (109 ^ XorChars[0]);
        }

        return XorChars;
    }

    private static String decodeString(int seed, char[] XorChars) {
        int len = XorChars.length;
        char[] decryptedChars = XorChars;
        int i = 0;
        while (true) {
            if (len <= i) {
                break;
            }

            char ch = XorChars[i];
            int switchStmt = i % 7;
            int decrypted = seed ^ (switchStmt == 0 ? 24 : switchStmt == 1 ? 11
                    : switchStmt == 2 ? 99 : switchStmt == 3 ? 53
                            : switchStmt == 4 ? 28 : switchStmt == 5 ? 12 : 109);
            char dechar = (char) (ch ^ decrypted);
            XorChars[i] = dechar;
            ++i;
        }

        return new String(XorChars).intern();
    }
}
