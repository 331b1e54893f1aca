package unnamed;

import java.util.List;

public class CommandTime extends CommandHelper
{
	private static final String CACHED_STRING;
	private static final String[] STRINGS;
	
	@Override
	public String getName()
	{
		return STRINGS[8];
	}
	
	@Override
	public int getRequiredPermissionLevel()
	{
		return 2;
	}
	
	@Override
	public String getUsage(final Plugin plugin)
	{
		return STRINGS[6];
	}
	
	@Override
	public void execute(final Plugin plugin, final String[] params)
	{
		final int flag = CommandHelper.getFlagValue();
		try
		{
			if (params.length <= 1)
			{
				throw new DetailedException(STRINGS[10], new Object[0]);
			}
			if (params[0].equals(STRINGS[0]))
			{
				int time;
				// The fixed values only apply while the flag is set
				if (params[1].equals(STRINGS[9]) && flag != 0)
				{
					time = 1000;
				}
				else if (params[1].equals(STRINGS[1]) && flag != 0)
				{
					time = 13000;
				}
				else
				{
					time = parseIntMin(plugin, params[1], 0);
				}
				this.setWorldTime(plugin, time);
				this.broadcastCommandMessage(plugin, this, STRINGS[7], new Object[0]);
			}
			else
			{
				if (!params[0].equals(STRINGS[11]))
				{
					throw new DetailedException(STRINGS[10], new Object[0]);
				}
				final int amount = parseIntMin(plugin, params[1], 0);
				this.addWorldTime(plugin, amount);
				this.broadcastCommandMessage(plugin, this, STRINGS[13], new Object[0]);
			}
		}
		catch (DetailedException ex)
		{
			throw wrapException(ex);
		}
	}
	
	@Override
	public List tabComplete(final Plugin plugin, final String[] params)
	{
		try
		{
			return (params.length == 1) ? this.getMatchingOptions(params, new String[] {})
					: ((params.length == 2 && params[0].equals(STRINGS[0]))
							? this.getMatchingOptions(params, new String[] {}) : null);
		}
		catch (DetailedException ex)
		{
			throw wrapException(ex);
		}
	}
	
	protected void setWorldTime(final Plugin plugin, final int time)
	{
		// With a zero flag the first world is updated before any bounds check
		boolean checkBounds = CommandHelper.getFlagValue() != 0;
		int index = 0;
		try
		{
			while (true)
			{
				if (checkBounds && index >= GameServer.getInstance().worlds.length)
				{
					return;
				}
				GameServer.getInstance().worlds[index].setWorldTime(time);
				++index;
				checkBounds = true;
			}
		}
		catch (DetailedException ex)
		{
			throw wrapException(ex);
		}
	}
	
	protected void addWorldTime(final Plugin plugin, final int time)
	{
		// With a zero flag the first world is updated before any bounds check
		boolean checkBounds = CommandHelper.getFlagValue() != 0;
		int index = 0;
		while (true)
		{
			if (checkBounds && index >= GameServer.getInstance().worlds.length)
			{
				return;
			}
			final World world = GameServer.getInstance().worlds[index];
			world.setWorldTime(world.getWorldTime() + time);
			++index;
			checkBounds = true;
		}
	}
	
	private static DetailedException wrapException(final DetailedException ex)
	{
		return ex;
	}
	
	// Decodes the string table in two passes
	static
	{
		final String[] table = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u0003';
		int pos = -1;
		outer:
		while (true)
		{
			int key = 48;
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
						partLength = '\u000b';
						pos = -1;
						break;
					}
				}
				key = 86;
				pos++;
				part = packed.substring(pos, pos + partLength);
				stage = 0;
			}
		}
		STRINGS = table;
		CACHED_STRING = STRINGS[12];
	}
	
	private static char[] decodeChars(final String from)
	{
		final char[] chars = from.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x71;
		}
		return chars;
	}
	
	private static String decodeString(final int key, final char[] chars)
	{
		int index = 0;
		while (index < chars.length)
		{
			int mask;
			switch (index % 7)
			{
				case 0:
				{
					mask = 46;
					break;
				}
				case 1:
				{
					mask = 104;
					break;
				}
				case 2:
				{
					mask = 84;
					break;
				}
				case 3:
				{
					mask = 102;
					break;
				}
				case 4:
				{
					mask = 77;
					break;
				}
				case 5:
				{
					mask = 74;
					break;
				}
				default:
				{
					mask = 113;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (key ^ mask));
			index++;
		}
		return new String(chars).intern();
	}
}
