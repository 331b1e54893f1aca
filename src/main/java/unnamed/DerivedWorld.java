/*
 * A World that shares state with an existing world: it takes that world's map storage and registry
 * object and wraps its world info in a ForwardingWrapper, while its saveLevelData override is
 * empty. The remaining constructor arguments go unchanged to the World constructor, and the world
 * passed in must already be built, since its fields are read here.
 */
package unnamed;

public class DerivedWorld extends World
{
    private static final String tag = decodeString(79, toXorChars(""));

    public DerivedWorld(GameServer server, SaveHandler saveHandler, String string, int i, TimedEvent event, World world, Profiler2 profiler)
    {
        super(server, saveHandler, string, i, event, profiler);
        // Assigns the other world's map storage reference, so both worlds work on the same storage
        // object.
        this.mapStorage = world.mapStorage;
        this.inventory = world.getScoreboard();
        // World info is not used directly but through a ForwardingWrapper around the other world's
        // info object.
        this.worldInfo = new ForwardingWrapper(world.getWorldInfo());
    }

    @Override
    protected void saveLevelData() throws LoadException2 {}

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 2);
        }

        return chars;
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
                    magicNum = 112;
                    break;

                case 1:
                    magicNum = 78;
                    break;

                case 2:
                    magicNum = 113;
                    break;

                case 3:
                    magicNum = 76;
                    break;

                case 4:
                    magicNum = 68;
                    break;

                case 5:
                    magicNum = 35;
                    break;

                default:
                    magicNum = 2;
            }

            strChars[i2] = (char)(c ^ i ^ magicNum);
        }

        return (new String(strChars)).intern();
    }
}
