package unnamed;

class OptionsScreenInit implements PostProcessor, Screen
{
    final SettingsScreen screen;
    private static final String[] labels;

    static
    {
        // The packed table holds length-prefixed chunks, each decoded on its own
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;

        while (true)
        {
            pos++;
            decoded[count++] = decodeString(42, stringToChars(packed.substring(pos, pos + chunkLength)));

            if ((pos += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(pos);
        }

        labels = decoded;
    }

    OptionsScreenInit(SettingsScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void handle(Stateful state)
    {
        this.screen.applySettings();
        this.screen.addPendingEntry(new LabeledSelector(labels[0], this.screen.width / 2 - 40, this.screen.height / 2 - 20, 150, 18, Game.getInstance().getSettings().enabled ? 0 : 1, new Task[] { new EnableAction(this), new DisableAction(this)
                ,}));
        this.screen.addPendingEntry(new LabeledSelector(labels[1], this.screen.width / 2 - 40, this.screen.height / 2, 150, 18, Game.getInstance().getSettings().displayMode.equals(DisplayMode.NUMBER) ? 1 : 0, new Task[] { new MenuScreenOption(this), new SetNumberModeAction(this)
                }));
    }
    private static String decodeString(int A, char[] B){int[] K={73,79,55,49,115,42,39};for(int C=B.length,D=0;C>D;++D){B[D]^=(A^K[D%7]);}return(new String(B)).intern();}
    private static char[] stringToChars(String A){char[]B=A.toCharArray();if(B.length<2){B[0]^=39;}return B;}
}
