/*
 * A named Task that sets updateFlag in the game's settings when run. Its name is the class's fixed
 * lookupName, and the OptionsScreen passed in is kept as owner.
 */
package unnamed;

class UpdateFlagAction implements Task
{
	final OptionsScreen owner;
	private static final String lookupName = decode(2, prepare(""));

	UpdateFlagAction(OptionsScreen screen)
	{
		this.owner = screen;
	}

	@Override
	public String getName()
	{
		return lookupName;
	}

	@Override
	public void run()
	{
		// The settings are reached through the Game singleton rather than through owner.
		Game.getInstance().getSettings().updateFlag = true;
	}

	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x2f;
		}

		return chars;
	}

	// XOR-decodes the characters in place with the key and a rotating mask
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int mask;

			switch (i % 7)
			{
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 82;
					break;
				case 2:
					mask = 125;
					break;
				case 3:
					mask = 72;
					break;
				case 4:
					mask = 46;
					break;
				case 5:
					mask = 93;
					break;
				default:
					mask = 47;
					break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
