/*
 * A World always created with one fixed set of options, DEFAULT_OPTIONS, built once in the static
 * initializer with survival game type, flags true and false, the default state, and a seed derived
 * from the second entry of a two-entry string table. Every SeededWorld receives that same options
 * object, so all of them start from the same seed. The constructor also replaces
 * DemoModeController's shared int array with a fresh four-element array when Entity.getMode()
 * returns 0.
 */
package unnamed;

public class SeededWorld extends World
{
    private static final long seed;
    public static final TimedEvent DEFAULT_OPTIONS;
    private static final String tag;

    public SeededWorld(GameServer server, SaveHandler saveHandler, String string, int id, Profiler2 profiler)
    {
        super(server, saveHandler, string, id, DEFAULT_OPTIONS, profiler);
        int[] sharedInts = DemoModeController.getSharedInts();

        if (Entity.getMode() == 0)
        {
            // A new int[4] holds four zeros, so the shared values are reset rather than kept.
            DemoModeController.setSharedInts(new int[4]);
        }
    }

    private static char[] toXorChars(String str)
    {
        char[] strChars = str.toCharArray();

        if (strChars.length < 2)
        {
            strChars[0] = (char)(strChars[0] ^ 5);
        }

        return strChars;
    }

    private static String decodeString(int keyLength, char[] strChars)
    {
        int j = strChars.length;
        char[] c = strChars;
        int i = keyLength;

        for (int i2 = 0; j > i2; ++i2)
        {
            char c1 = c[i2];
            int magicNum;

            switch (i2 % 7)
            {
                case 0:
                    magicNum = 71;
                    break;

                case 1:
                    magicNum = 124;
                    break;

                case 2:
                    magicNum = 18;
                    break;

                case 3:
                    magicNum = 26;
                    break;

                case 4:
                    magicNum = 83;
                    break;

                case 5:
                    magicNum = 113;
                    break;

                default:
                    magicNum = 5;
            }

            c[i2] = (char)(c1 ^ i ^ magicNum);
        }

        return (new String(c)).intern();
    }

    static
    {
        String[] strings = new String[2];
        int index = 0;
        String items = "";
        int k = "".length();
        char i = 11;
        int c = -1;

        while (true)
        {
            ++c;
            // Each pass cuts a piece whose length is held in the char before it, starting with 11,
            // and passes it through decodeString with 35.
            String itemsStr = decodeString(35, toXorChars(items.substring(c, c + i)));
            strings[index++] = itemsStr;
            c += i;

            if (c >= k)
            {
                break;
            }

            i = items.charAt(c);
        }

        tag = strings[0];
        // String.hashCode gives an int that is widened to long, so the seed stays in int range and
        // is the same on every run for the same string; a negative hash stays negative.
        seed = strings[1].hashCode();
        // markReady is applied once here, and the resulting object is the one shared by every
        // SeededWorld constructor call.
        DEFAULT_OPTIONS = (new TimedEvent(seed, GameType.SURVIVAL, true, false, EnumState.DEFAULT)).markReady();
    }
}
