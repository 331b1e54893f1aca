/*
 * Sets the server's sleep ticks from a single argument of zero or more, requires permission level
 * 3, and broadcasts the change. Its text comes from messages6. The static initializer fills that
 * table once with the same chunked scheme as the other commands: it starts at 11 chars with key
 * 31, then switches to 29 chars with key 16.
 */
package unnamed;

public class SetLevelCommand extends CommandHelper
{
	private static final String name;
	
	private static final String[] messages6;

	static
    {
    	// Decodes the string table chunk by chunk.
    	String[] decoded = new String[5];
    	int index = 0;
    	String encoded = new String("");
    	int encodedLength = encoded.length();
    	char chunkSize = 11;
    	outer: for (int pos = -1;;)
    	{
    		pos++;
    		String chunk = encoded.substring(pos, pos + chunkSize);
    		for (int state = -1;;)
    		{
    			String part = decodeString29((switch(state)
    			{
    				case 0 -> 16;
    				default -> 31;
    			}), toXorChars(chunk));
    			switch(state)
    			{
		    		case 0 -> {
			    		decoded[index++] = part;
			    		pos += chunkSize;
			    		if (pos >= encodedLength)
			    		{
			    			messages6 = decoded;
			            	name = messages6[0];
			    			break outer;
			    		}
			    		chunkSize = encoded.charAt(pos);
		    		}
		    		default -> {
			    		decoded[index++] = part;
			    		pos += chunkSize;
			    		if (pos >= encodedLength)
			    		{
			    			encoded = new String("");
				    		encodedLength = encoded.length();
				    		chunkSize = 29;
				    		pos = -1;
			    		}
			    		else
			    		{
			    			chunkSize = encoded.charAt(pos);
			    			continue outer;
			    		}
		    		}
    			}
    			state = 0;
    			pos++;
    			chunk = encoded.substring(pos, pos + chunkSize);
    		}
    	}
    }
	
	@Override
	public String getName()
	{
		return messages6[2];
	}

	
	@Override
	public int getRequiredPermissionLevel()
	{
		return 3;
	}

	
	@Override
	public String getUsage(Plugin plugin)
	{
		return messages6[4];
	}

	
	@Override
	public void execute(Plugin plugin, String[] args) {
		// The flag is read before anything is parsed. A successful set returns only when the flag
		// is 0. Otherwise the method still throws, even after the change and the broadcast.
		int guard = getFlag();
		if (args.length == 1) {
			int ticks = parseIntMin(plugin, args[0], 0);
			GameServer
				.getInstance()
				.setSleepTicks(ticks);
			broadcastCommandMessage(plugin, this, messages6[1], new Object[] {});
			if (guard == 0) {
				return;
			}
		}
		// Any argument count other than one reaches this throw without changing anything.
		throw new DetailedException(messages6[3], new Object[0]);
	}
	
	private static char[] toXorChars(String text)
    {
    	char[] chars = text.toCharArray();
    	if (chars.length < 2)
    	{
    		// A one-char chunk gets an extra XOR with 104 before decodeString29 runs.
    		chars[0] ^= 104;
    	}
    	return chars;
    }
	
	private static String decodeString29(int key, char[] chars)
    {
    	for (int index = 0, length = chars.length; index < length; index++)
    	{
    		// For example, at index 10 the position is 10 % 7 = 3, which gives 88. With key 31,
    		// that char is XORed with 88 ^ 31 = 71.
    		chars[index] ^= (char) (key ^ switch (index % 7)
    		{
	    		case 0 -> 71;
	    		case 1 -> 53;
	    		case 2 -> 105;
	    		case 3 -> 88;
	    		case 4 -> 115;
	    		case 5 -> 83;
	    		default -> 104;
    		});
    	}
    	return new String(chars).intern();
    }
}
