/*
 * A stage named by a decoded title that, when run, queues three steps in a fixed order: load
 * settings, load assets, then set up the renderer. A static int array is set once at class load
 * and read in onRun. If that array has been replaced with null through setState, each run also
 * bumps the shared tick counter on Entity.
 */
package unnamed;

/**
 * Stage that adds the settings, assets and renderer steps.
 */
public class InitialStage extends ActionStep {

    private static int[] state3;

    private static final String title;

    static {
        // Starts with a two-element array, so the null branch in onRun runs only after
        // setState(null).
        setState(new int[2]);
        title = decodeString(115, decodeChars(""));
    }

    /**
     * Creates the stage under its title.
     */
    public InitialStage()
    {
        // Passes the decoded title to ActionStep as the stage name.
        super(title);
    }

    @Override
    public void onRun()
    {
        // The array is read before the steps are added. Its null check decides whether the tick
        // counter is bumped after all three steps are queued.
        int[] state = getState3();

        // The order of these additions sets the order in which the steps are queued.
        addEntry(new LoadSettingsStage());
        addEntry(new LoadAssetsStage());

        int[] cpy = state;

        addEntry(new SetupRendererStage());

        if (cpy == null)
            Entity.setTickCounter(Entity.getTickCounter() + 1);
    }

    public static void setState(int[] state)
    {
        state3 = state;
    }

    public static int[] getState3()
    {
        return state3;
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0xF;
        return chars;
    }

    private static String decodeString(int key, char[] input) {
        char[] chars = input;
        int j = chars.length;
        for (int i = 0; j > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 40;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 36;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 10;
                    break;
                default:
                    mask = 15;
                    break;
            }
            // Each char is XORed with key ^ mask, where the mask depends on its position modulo 7.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
