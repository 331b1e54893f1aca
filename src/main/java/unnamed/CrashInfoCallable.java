/*
 * Supplies one crash-report detail: when invoked as a Callable it returns the text form of the
 * language setting of the game instance it was built with. The value is read each time call runs,
 * not when the object is created, so it reflects the setting at report time; the raw Callable type
 * makes call return Object.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashInfoCallable implements Callable
{
    private static final String tag = decodeString(6, toXorChars(""));
    final Minecraft game;

    CrashInfoCallable(Minecraft game)
    {
        this.game = game;
    }

    public String describeGame()
    {
        // Reads settings and language through the stored game reference at call time and converts
        // the language value with toString.
        return this.game.settings.language.toString();
    }

    @Override
    public Object call() throws Exception
    {
        return this.describeGame();
    }

    private static char[] toXorChars(String str)
    {
        char[] strChars = str.toCharArray();

        if (strChars.length < 2)
        {
            strChars[0] = (char)(strChars[0] ^ 80);
        }

        return strChars;
    }

    private static String decodeString(int length, char[] key)
    {
        int j = key.length;
        char[] strChars = key;
        int i = length;

        for (int i2 = 0; j > i2; ++i2)
        {
            char c = strChars[i2];
            int magicNum;

            switch (i2 % 7)
            {
                case 0:
                    magicNum = 126;
                    break;

                case 1:
                    magicNum = 84;
                    break;

                case 2:
                    magicNum = 63;
                    break;

                case 3:
                    magicNum = 50;
                    break;

                case 4:
                    magicNum = 21;
                    break;

                case 5:
                    magicNum = 110;
                    break;

                default:
                    magicNum = 80;
            }

            // Each char is XORed with the length argument and with a value picked by its position
            // modulo 7, changing the passed array in place before the result is interned.
            strChars[i2] = (char)(c ^ i ^ magicNum);
        }

        return (new String(strChars)).intern();
    }
}
