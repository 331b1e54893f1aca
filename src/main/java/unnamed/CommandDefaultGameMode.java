/*
 * Runs a command that asks the server to format a message for the survival game type and then
 * broadcasts one or two fixed texts, depending on the result and on the shared index array from
 * AbstractSavedData. The name, usage and message texts all come from STRINGS, which the static
 * initializer fills once at class load by passing each part through decodeChars and then
 * decodeString.
 */
package unnamed;

public class CommandDefaultGameMode extends CommandHelper
{
	private static final String CACHED_STRING;
	private static final String[] STRINGS;
	
	@Override
	public String getName()
	{
		return STRINGS[1];
	}
	
	@Override
	public String getUsage(final Plugin plugin)
	{
		return STRINGS[0];
	}
	
	@Override
	public void execute(final Plugin plugin, final String[] params)
	{
		final int[] sharedIndices = AbstractSavedData.getSharedIndices();
		// A non-null result adds a first broadcast of entry 2. A null result skips it and goes
		// straight to the broadcast of entry 3.
		final String message = GameServer.getInstance().formatMessage(GameType.SURVIVAL, false);
		if (message != null)
		{
			this.broadcastCommandMessage(plugin, this, STRINGS[2], new Object[0]);
			// Only a null shared index array ends the call after the first message. Otherwise
			// control goes on, so both messages are broadcast.
			if (sharedIndices == null)
			{
				return;
			}
		}
		this.broadcastCommandMessage(plugin, this, STRINGS[3], new Object[0]);
	}
	
	// Decodes the string table in two passes
	static
	{
		final String[] table = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u0016';
		int pos = -1;
		outer:
		while (true)
		{
			int key = 59;
			pos++;
			String part = packed.substring(pos, pos + partLength);
			int stage = -1;
			while (true)
			{
				final String decoded = decodeString(key, decodeChars(part));
				switch (stage)
				{
					case 0:
					{
						table[count++] = decoded;
						if ((pos += partLength) < packedLength)
						{
							partLength = packed.charAt(pos);
							break;
						}
						break outer;
					}
					default:
					{
						table[count++] = decoded;
						if ((pos += partLength) < packedLength)
						{
							partLength = packed.charAt(pos);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						partLength = '\u0017';
						pos = -1;
						break;
					}
				}
				key = 8;
				pos++;
				part = packed.substring(pos, pos + partLength);
				stage = 0;
			}
		}
		STRINGS = table;
		CACHED_STRING = STRINGS[4];
	}
	
	private static char[] decodeChars(final String from)
	{
		final char[] chars = from.toCharArray();
		// Only single-character parts get this extra XOR on their first character before
		// decodeString runs.
		if (chars.length < 2)
		{
			chars[0] ^= 0x16;
		}
		return chars;
	}
	
	private static String decodeString(final int key, final char[] chars)
	{
		int index = 0;
		while (index < chars.length)
		{
			int mask;
			// The mask repeats every seven characters, so index 9 uses the same mask as index 2 (9
			// % 7 = 2).
			switch (index % 7)
			{
				case 0:
				{
					mask = 53;
					break;
				}
				case 1:
				{
					mask = 81;
					break;
				}
				case 2:
				{
					mask = 71;
					break;
				}
				case 3:
				{
					mask = 36;
					break;
				}
				case 4:
				{
					mask = 11;
					break;
				}
				case 5:
				{
					mask = 103;
					break;
				}
				default:
				{
					mask = 22;
					break;
				}
			}
			// Each character is replaced in place by its XOR with key ^ mask, so the array passed
			// in is changed and then used to build the result.
			chars[index] = (char)(chars[index] ^ (key ^ mask));
			index++;
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
