/*
 * Runs a thread that keeps sleeping until its owner's running flag turns false, then ends. The
 * flag is checked after every sleep. It is also checked before the first sleep, but only when
 * Minecraft.getLaunchArgs() returns null. At class load the static block and the two private
 * helpers build an interned tag string by XOR-masking characters.
 */
package unnamed;

class IdleWorker extends Thread
{

	final Minecraft owner;
	private static final String encodedTag = decodeString(92, toCharBuffer(""));

	static
	{
		String tag = (encodedTag);
	}
    

	IdleWorker(Minecraft owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	// Keeps sleeping for as long as the owner is running
	public void run()
	{
		// A flag of 1 means the running check comes next and a flag of 0 means a sleep comes next,
		// so the start value decides which one happens first.
		int flag = Minecraft.getLaunchArgs() != null ? 0 : 1;
		while(true)
		{
			if(flag != 0)
			{
				if(!owner.running)
				{
					return;
				}
				flag = 0;
				continue;
			}
			try
			{
				// Sleeps for Integer.MAX_VALUE milliseconds, so the thread wakes early only when
				// interrupted. The InterruptedException is ignored and control moves on to the
				// running check.
				Thread.sleep(2147483647L);
			}
			catch(InterruptedException interruptedexception) { }
			flag = 1;
		}
	}

	private static char[] toCharBuffer(String s)
	{
		char[] chars = s.toCharArray();
		// Strings shorter than two characters get an extra mask on their first character
		if(chars.length < 2)
		{
			chars[0] = (char)(chars[0] ^ 0x4a);
		}
		return chars;
	}

	/**
	 * XORs each character in place with seed XOR a key chosen by index mod 7, so indexes 0, 7 and
	 * 14 share a key. Returns the interned result.
	 */
	private static String decodeString(int seed, char[] chars)
	{
		int index = 0;
		while(chars.length > index)
		{
			int key;
			switch(index % 7)
			{
			case 0:
				key = 125;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 20;
				break;
			case 3:
				key = 18;
				break;
			case 4:
				key = 84;
				break;
			case 5:
				key = 2;
				break;
			default:
				key = 74;
				break;
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
			index++;
		}
		return (new String(chars)).intern();
	}
}
