/*
 * Handles an event from the settings screen. It first applies the screen's settings, then queues a
 * LabeledSelector whose starting index is 0 when the game options' enabled flag is set and 1
 * otherwise. The selector's two tasks, SettingEnabler and ResettableOption, both receive this
 * listener, which holds the screen. The selector's title is built once at class load with the XOR
 * masking helpers.
 */
package unnamed;

class MainMenuListener implements PostProcessor
{

	final SettingsScreen screen;
	private static final String title;

    static
    {
        String tag = decodeString(52, toCharBuffer(""));
        title = (tag);
    }

	MainMenuListener(SettingsScreen screen)
	{
		this.screen = screen;
	}

	public void handle(Stateful event)
	{
		screen.applySettings();
		// Places the selector at width/2 - 40 and height/2 - 10 with size 150 by 18. For example,
		// on a 320 by 240 screen it sits at (120, 110).
		screen.addPendingEntry(new LabeledSelector(title, (screen.width / 2) - 40, (screen.height / 2) - 10, 150, 18, Game.getInstance().getOptions().enabled ? 0 : 1, new Task[] {
			new SettingEnabler(MainMenuListener.this), new ResettableOption(MainMenuListener.this)
		}));
	}

	private static char[] toCharBuffer(String s)
    {
        char[] chars = s.toCharArray();
        // Strings shorter than two characters get an extra mask on their first character
        if(chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0x1);
        }
        return chars;
    }

	/**
	 * Masks each character in place with seed XOR a key picked by position mod 7, then interns the
	 * string.
	 */
	private static String decodeString(int seed, char[] chars)
    {
        int index = 0;
        while(chars.length > index)
        {
            int key;
            switch (index % 7)
            {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 68;
                    break;
                case 4:
                    key = 108;
                    break;
                case 5:
                    key = 62;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ key));
            index++;
        }
        return (new String(chars)).intern();
    }
}
