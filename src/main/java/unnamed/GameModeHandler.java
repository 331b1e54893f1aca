package unnamed;

public class GameModeHandler implements ActionHandler3
{
    @Override
    public void handle(final JsonStore jsonstore) {
        final MemberRole getGameMode = MemberRole.fromName(jsonstore.getString(GameModeHandler.KEYS[0]));
        final String[] names = NamedEntry6.getKeys();
        if (getGameMode == null) {
            return;
        }
        final int n = (int)jsonstore.getDouble(GameModeHandler.KEYS[1]);
        switch (getGameMode) {
            case MORPION: {
                GameBoard currentScreen = null;
                if (Game.getInstance().getScreen() instanceof GameBoard) {
                    currentScreen = (GameBoard)Game.getInstance().getScreen();
                }
                if (n == 0) {
                    Minecraft.getMinecraft().displayScreen(currentScreen = new GameBoard());
                }
                if (currentScreen != null) {
                    getGameMode.getHandler().accept(jsonstore, n, currentScreen);
                    // a non-null result continues with the battle screen below
                    if (names != null) {
                        break;
                    }
                }
                return;
            }
            case RPS: {
                break;
            }
            default: {
                return;
            }
        }
        BattleScreen currentScreen2 = null;
        if (Game.getInstance().getScreen() instanceof BattleScreen) {
            currentScreen2 = (BattleScreen)Game.getInstance().getScreen();
        }
        if (n == 0) {
            Minecraft.getMinecraft().displayScreen(currentScreen2 = new BattleScreen());
        }
        if (currentScreen2 != null) {
            getGameMode.getHandler().accept(jsonstore, n, currentScreen2);
        }
    }

    private static final String[] KEYS;

    static {
        final String[] keys = new String[2];
        int count = 0;
        final String data = "";
        final int length = "".length();
        int chunk = 4;
        int index = -1;
        // each chunk is preceded by its length
        while (true) {
            ++index;
            final String key = decrypt(26, prepare(data.substring(index, index + chunk)));
            keys[count++] = key;
            if ((index += chunk) >= length) {
                break;
            }
            chunk = data.charAt(index);
        }
        KEYS = keys;
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= '\u0004';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 4 : 98) : 123) : 65) : 15) : 78) : 4);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}
