/*
 * Removes a named player profile from the server whitelist. The command is usable only while the
 * whitelist is enabled and the parent's checks pass. execute looks the profile up by its single
 * argument through the whitelist, removes it through the player manager and broadcasts a success
 * text. Tab completion suggests names already on the whitelist. All texts come from a string table
 * that the static initializer builds with decodeChars and decodeString.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class CommandWhitelistAdd2 extends CommandHelper
{
	private static final String CACHED_STRING;
	private static final String[] STRINGS;
	
	@Override
	public String getName()
	{
		return STRINGS[2];
	}
	
	@Override
	public int getRequiredPermissionLevel()
	{
		return 3;
	}
	
	@Override
	public String getUsage(final Plugin plugin)
	{
		return STRINGS[4];
	}
	
	@Override
	public boolean canUse(final Plugin plugin)
	{
		try
		{
			// The whitelist check runs first, so super.canUse is not called while the whitelist is
			// off.
			return GameServer.getInstance().getPlayerManager().getWhitelist().getEnabled()
					&& super.canUse(plugin);
		}
		catch (MessageException ex)
		{
			throw wrapException(ex);
		}
	}
	
	@Override
	public void execute(final Plugin plugin, final String[] params)
	{
		final int[] sharedIndices = AbstractSavedData.getSharedIndices();
		try
		{
			// Exactly one non-empty argument is accepted. No arguments, two arguments or an empty
			// string all fall through to the exception at the end.
			if (params.length == 1 && params[0].length() > 0)
			{
				final GameServer server = GameServer.getInstance();
				final GameProfile profile = server.getPlayerManager().getWhitelist().getProfileByName(params[0]);
				if (profile == null)
				{
					// An unknown name raises a MessageException that passes the name as its only
					// format argument.
					throw new MessageException(STRINGS[1], new Object[] { params[0] });
				}
				// Removal goes through the player manager, not through the whitelist object that
				// found the profile.
				server.getPlayerManager().removeFromWhitelist(profile);
				this.broadcastCommandMessage(plugin, this, STRINGS[3], new Object[0]);
				// Only a null shared index array ends the call here. Otherwise control reaches the
				// throw below.
				if (sharedIndices == null)
				{
					return;
				}
			}
			throw new DetailedException(STRINGS[0], new Object[0]);
		}
		catch (MessageException ex)
		{
			// wrapException returns the same instance, so the exception is rethrown unchanged.
			throw wrapException(ex);
		}
	}
	
	@Override
	public List tabComplete(final Plugin plugin, final String[] params)
	{
		try
		{
			// Only the first argument is completed, from the whitelist's own names. Other counts
			// return null.
			return (params.length == 1) ? this.getMatchingOptions(params,
					GameServer.getInstance().getPlayerManager().getWhitelist().getNames()) : null;
		}
		catch (MessageException ex)
		{
			throw wrapException(ex);
		}
	}
	
	private static MessageException wrapException(final MessageException ex)
	{
		return ex;
	}
	
	// Decodes the string table in two passes
	static
	{
		final String[] table = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// The first pass starts with part length 20 and key 86. The second pass also resets the
		// length to 20 and uses key 82.
		char partLength = '\u0014';
		int pos = -1;
		outer:
		while (true)
		{
			int key = 86;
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
						partLength = '\u0014';
						pos = -1;
						break;
					}
				}
				key = 82;
				pos++;
				part = packed.substring(pos, pos + partLength);
				stage = 0;
			}
		}
		STRINGS = table;
		CACHED_STRING = STRINGS[5];
	}
	
	private static char[] decodeChars(final String from)
	{
		final char[] chars = from.toCharArray();
		if (chars.length < 2)
		{
			// Single-character parts get this extra XOR on their first character.
			chars[0] ^= 0x2e;
		}
		return chars;
	}
	
	private static String decodeString(final int key, final char[] chars)
	{
		int index = 0;
		while (index < chars.length)
		{
			int mask;
			// The masks cycle with period seven, so index 12 uses the mask for index 5.
			switch (index % 7)
			{
				case 0:
				{
					mask = 37;
					break;
				}
				case 1:
				{
					mask = 19;
					break;
				}
				case 2:
				{
					mask = 8;
					break;
				}
				case 3:
				{
					mask = 48;
					break;
				}
				case 4:
				{
					mask = 25;
					break;
				}
				case 5:
				{
					mask = 106;
					break;
				}
				default:
				{
					mask = 46;
					break;
				}
			}
			// Each character is XORed in place with key ^ mask, so the array from decodeChars is
			// changed.
			chars[index] = (char)(chars[index] ^ (key ^ mask));
			index++;
		}
		return new String(chars).intern();
	}
}
