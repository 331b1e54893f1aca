/*
 * Sets a per-world flag on every world that lacks it. It broadcasts when at least one world
 * changed and throws a MessageException otherwise. Names, usage and messages come from a
 * five-entry table that the static block decodes once at class load.
 */
package unnamed;

public class SetFlagCommand extends CommandHelper {

	private static final String[] strings;
	private static final String label;

	@Override
	public String getName() {
		return strings[3];
	}

	@Override
	public String getUsage(Plugin p) {
		return strings[2];
	}

	@Override
	public void execute(Plugin player, String[] args) {
		try {
			// unset becomes true when any world's flag goes from false to true; it decides between
			// broadcast and throw.
			boolean unset = false;
			GameServer instance = GameServer.getInstance();
			for (int i = 0; i < instance.worlds.length; i++) {
				World world = instance.worlds[i];
				// Empty world slots are skipped.
				if (world == null) {
					continue;
				}
				if (!world.paused) {
					world.paused = true;
					unset = true;
				}
			}
			if (unset) {
				broadcastCommandMessage(player, this, strings[1], new Object[0]);
			} else {
				throw new MessageException(strings[0], new Object[0]);
			}
		} catch (MessageException e) {
			// The helper returns the exception unchanged, so it propagates as it was thrown.
			throw toCommandException(e);
		}
	}
	
    private static MessageException toCommandException(MessageException exn)
    {
        return exn;
    }

	// Turns a chunk into chars; a single-char chunk is pre-masked.
	private static char[] decodeChars(String encoded)
	{
		final char[] chars = encoded.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 0x48;
		}
		return chars;
	}
	
	private static String decode(int seed, final char[] chars)
	{
		for(int j = 0, max=chars.length; j < max; j++)
		{
			int mask;
			// For example, with seed 73, index 5 picks mask 0x44, so the char is XORed with 68^73
			// = 13.
			switch(j%7)
			{
				case 1: mask = 0x7e;
					break;
				case 2: mask = 0x39;
					break;
				case 3: mask = 0x24;
					break;
				case 4: mask = 0x2f;
					break;
				case 5: mask = 0x44;
					break;
				case 6:mask = 0x48;
					break;
				default:mask = 0x1e;
				break;
			}
			chars[j] = (char)(mask ^ (seed ^ chars[j]));
		}
		return new String(chars).intern();
	}

	// Decodes the string table: the first block uses seed 73, the second seed 49.
	static 
	{
		String encoded;
        int offset;
        char length;
        int index;
        int limit;
        int seed;
        int operator;
        String current;
        String[] result;
        result = new String[5];
        index = 0;
        encoded = "";
        limit = encoded.length();
        length = 28;
        // With length 28, the first chunk is 0..28. The char at 28 then supplies the next chunk's
        // length.
        offset = -1;
        infinite: for (;;) 
        {
        	seed = 73;
        	current = encoded.substring(++offset, offset + length);
        	operator = -1;
        	for(;;) 
        	{
        		current = decode(seed, decodeChars(current));
		        // operator is -1 during the first block, so the default branch runs. After the
		        // switch to the second block it is 0, and case 0 stops the loop.
		        switch (operator)
		        {
		        	case 0:
		        		result[index++] = current;
		        		offset += length;
		        		if (offset < limit) {
		        			length = encoded.charAt(offset);
		        			break;
		        		}
		        		strings = result;
		        		// label is assigned only once the whole table is filled.
		        		label = strings[4];
		        		break infinite;
		        	default:
		        		result[index++] = current;
		        		offset += length;
		        		if (offset < limit) {
		        			length = encoded.charAt(offset);
		        			continue infinite;
		        		}
		        		// The first block is done, so the second source is read from the start
		        		// with length 8 and seed 49.
		        		encoded = "";
		        		limit = encoded.length();
		        		length = 8;
		        		offset = -1;
		        		break;
		        }
		        seed = 49;
		        current = encoded.substring(++offset, offset + length);
		        operator = 0;
            }

        }
	}
	
}
