/*
 * Saves player data and every loaded world, optionally flushes pending saves too, and reports the
 * outcome. execute first messages the caller and saves player files if a player manager exists. It
 * then saves each world's chunks. If the first argument equals one table entry, it also flushes
 * each world, with a message before and after. All text comes from a nine-entry table that the
 * static block decodes once through decodeChars and decode.
 */
package unnamed;

public class ForceSaveCommand extends CommandHelper {

	@Override
	public String getName() {
		return strings[5];
	}

	@Override
	public String getUsage(Plugin p) {
		return strings[8];
	}

	@Override
	public void execute(Plugin player, String[] args) {
		GameServer instance = GameServer.getInstance();
		player.sendMessage(new BootstrapCall(strings[4], new Object[0]));
		// A missing player manager only skips the player save; world saving still runs.
		if (instance.getPlayerManager() != null) {
			instance.getPlayerManager().savePlayerFiles();
		}
		try {
			for (int i = 0; i < instance.worlds.length; i++) {
				World world = instance.worlds[i];
				if (world == null) {
					continue;
				}
				// The flag is cleared only for the duration of the save call and then restored, so
				// each world ends with the value it started with.
				boolean flagged = world.paused;
				world.paused = false;
				world.saveAllChunks(true, null);
				world.paused = flagged;
			}
			// args.length is checked first, so a call with no arguments skips the flush step
			// rather than failing on args[0].
			if (args.length > 0 && strings[2].equals(args[0])) {
				player.sendMessage(new BootstrapCall(strings[0], new Object[0]));
				for (int i = 0; i < instance.worlds.length; i++) {
					World world = instance.worlds[i];
					if (world == null) {
						continue;
					}
					boolean flagged = world.paused;
					world.paused = false;
					world.flushPendingSaves();
					world.paused = flagged;
				}
				player.sendMessage(new BootstrapCall(strings[6], new Object[0]));
			}
		} catch (LoadException2 e) {
			broadcastCommandMessage(player, this, strings[7],
					new Object[0]);
			return;
		}
		broadcastCommandMessage(player, this, strings[3],
				new Object[0]);
	}

    // Turns a chunk into chars; a single-char chunk is pre-masked.
    private static char[] decodeChars(String encoded)
    {
        final char[] chars = encoded.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 0x5e;
        }
        return chars;
    }

    private static String decode(int seed, final char[] chars)
    {
        for(int j = 0, max=chars.length; j < max; j++)
        {
            int mask;
            // The mask depends on position mod 7 and is XORed together with the seed. For example,
            // with seed 50, index 3 picks 0x3b, so the char is XORed with 59^50 = 9.
            switch(j%7)
            {
                case 1: mask = 0x32;
                    break;
                case 2: mask = 80;
                    break;
                case 3: mask = 0x3b;
                    break;
                case 4: mask = 7;
                    break;
                case 5: mask = 0x48;
                    break;
                case 6:mask = 0x5e;
                    break;
                default:mask = 0x47;
                    break;
            }
            chars[j] = (char)(mask ^ (seed ^ chars[j]));
        }
        return new String(chars).intern();
    }

    private static final String[] strings;
    private static final String label;
    // Decodes the string table: the first block uses seed 50, the second seed 91.
    static
    {
        String encoded;
        int length;
        char limit;
        int index;
        int offset;
        int seed;
        int operator;
        String decoded;
        String[] values;
        // Nine slots, so the two blocks together must yield at most nine chunks.
        values = new String[9];
        index = 0;
        encoded = "";
        offset = encoded.length();
        limit = 24;
        // Here length holds the read position and limit the chunk size. Starting at -1 makes the
        // first chunk span 0..24, after which the char at 24 gives the next size.
        length = -1;
        infinite: for (;;)
        {
            seed = 50;
            decoded = encoded.substring(++length, length + limit);
            operator = -1;
            for(;;)
            {
                decoded = decode(seed, decodeChars(decoded));
                // operator -1 selects the default branch while the first block is read. Once the
                // second block starts it is 0, and case 0 publishes the table after the last
                // chunk.
                switch (operator)
                {
                    case 0:
                        values[index++] = decoded;
                        length += limit;
                        if (length < offset) {
                            limit = encoded.charAt(length);
                            break;
                        }
                        strings = values;
                        label = strings[1];
                        break infinite;
                    default:
                        values[index++] = decoded;
                        length += limit;
                        if (length < offset) {
                            limit = encoded.charAt(length);
                            continue infinite;
                        }
                        // When the first block is exhausted, reading switches to the second source
                        // with chunk size 20 and seed 91.
                        encoded = "";
                        offset = encoded.length();
                        limit = 20;
                        length = -1;
                        break;
                }
                seed = 91;
                decoded = encoded.substring(++length, length + limit);
                operator = 0;
            }

        }
    }



}
