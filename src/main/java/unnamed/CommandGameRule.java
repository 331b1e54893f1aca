/*
 * Reads, sets or lists the rules of the first world, depending on how many arguments the command
 * gets, and offers rule names for tab completion. execute picks a branch by argument count. It
 * reports a set or missing rule through broadcastCommandMessage, or a value or list through
 * plugin.setController, and throws a DetailedException when no branch has returned. The value from
 * CommandHelper.getFlagValue decides whether a finished branch returns. The texts come from a
 * string table that the static initializer fills through decodeChars and decodeString.
 */
package unnamed;

import java.util.List;

public class CommandGameRule extends CommandHelper
{
	private static final String CACHED_STRING;
	private static final String[] STRINGS;
	
	@Override
	public String getName()
	{
		return STRINGS[6];
	}
	
	@Override
	public int getRequiredPermissionLevel()
	{
		return 2;
	}
	
	@Override
	public String getUsage(final Plugin plugin)
	{
		return STRINGS[5];
	}
	
	private GameRules getGameRules()
	{
		// Every read and write in this command goes to the world at index 0.
		return GameServer.getInstance().getWorld(0).getGameRules();
	}
	
	@Override
	public void execute(final Plugin plugin, final String[] params)
	{
		// With a zero flag each branch falls through to the next one
		final int flag = CommandHelper.getFlagValue();
		try
		{
			if (params.length == 2)
			{
				final String ruleName = params[0];
				final String value = params[1];
				final GameRules rules = this.getGameRules();
				// An unknown rule name skips setRule and goes on to the message at entry 7.
				if (rules.hasRule(ruleName))
				{
					// The value is stored as the raw argument string; for example, params {"x",
					// "5"} with an existing rule x passes "5" to setRule.
					rules.setRule(ruleName, value);
					this.broadcastCommandMessage(plugin, this, STRINGS[1], new Object[0]);
					if (flag != 0)
					{
						return;
					}
				}
				this.broadcastCommandMessage(plugin, this, STRINGS[7], new Object[0]);
				if (flag != 0)
				{
					return;
				}
			}
			if (params.length == 1)
			{
				final String ruleName = params[0];
				final GameRules rules = this.getGameRules();
				if (rules.hasRule(ruleName))
				{
					final String value = rules.getRule(ruleName);
					// The reply joins the rule name, the table text at entry 3 and the current
					// value. It is handed to the plugin, not broadcast.
					plugin.setController(new NamedCopyable(ruleName).appendText(STRINGS[3]).appendText(value));
					if (flag != 0)
					{
						return;
					}
				}
				this.broadcastCommandMessage(plugin, this, STRINGS[8], new Object[0]);
				if (flag != 0)
				{
					return;
				}
			}
			if (params.length == 0)
			{
				final GameRules rules = this.getGameRules();
				// With no arguments, all rule names are joined into one text and handed to the
				// plugin.
				plugin.setController(new NamedCopyable(joinObjects(rules.getRuleNames())));
				if (flag != 0)
				{
					return;
				}
			}
			// Reached for any other argument count, such as three, or when a branch does not
			// return. The exception carries the table text at entry 0.
			throw new DetailedException(STRINGS[0], new Object[0]);
		}
		catch (DetailedException ex)
		{
			// wrapException returns the same instance, so the caught exception is rethrown
			// unchanged.
			throw wrapException(ex);
		}
	}
	
	@Override
	public List tabComplete(final Plugin plugin, final String[] params)
	{
		try
		{
			// The first argument is completed from the rule names and the second from an empty
			// option list. Any other count returns null.
			return (params.length == 1)
					? this.getMatchingOptions(params, this.getGameRules().getRuleNames())
					: ((params.length == 2) ? this.getMatchingOptions(params, new String[] {}) : null);
		}
		catch (DetailedException ex)
		{
			throw wrapException(ex);
		}
	}
	
	private static DetailedException wrapException(final DetailedException ex)
	{
		return ex;
	}
	
	private static char[] decodeChars(final String from)
	{
		final char[] toCharArray = from.toCharArray();
		if (toCharArray.length < 2)
		{
			final int n = 0;
			// Single-character parts get this extra XOR on their first character.
			toCharArray[n] ^= '[';
		}
		return toCharArray;
	}
	
	// Decodes the string table in two passes
	static
	{
		// Count fills the ten slots in order across both passes. Switching passes resets pos and
		// partLength, and the key changes from 100 to 12.
		final String[] table = new String[10];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u0017';
		int pos = -1;
		outer:
		while (true)
		{
			int key = 100;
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
						partLength = '\u0018';
						pos = -1;
						break;
					}
				}
				key = 12;
				pos++;
				part = packed.substring(pos, pos + partLength);
				stage = 0;
			}
		}
		STRINGS = table;
		CACHED_STRING = STRINGS[4];
	}
	
	private static String decodeString(final int key, final char[] chars)
	{
		int index = 0;
		while (index < chars.length)
		{
			int mask;
			// The masks repeat every seven characters, so index 7 reuses the mask for index 0.
			switch (index % 7)
			{
				case 0:
				{
					mask = 18;
					break;
				}
				case 1:
				{
					mask = 31;
					break;
				}
				case 2:
				{
					mask = 98;
					break;
				}
				case 3:
				{
					mask = 9;
					break;
				}
				case 4:
				{
					mask = 87;
					break;
				}
				case 5:
				{
					mask = 21;
					break;
				}
				default:
				{
					mask = 91;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (key ^ mask));
			index++;
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
