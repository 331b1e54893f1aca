/*
 * Gives a player an item: execute reads a player name, an item id, an optional amount from 1 to
 * 64, an optional data value and optional NBT text from the remaining arguments, drops the stack
 * at the player and reports through broadcastCommandMessage. All user-facing text comes from
 * messages13, which the static initializer fills once at class load using xorDecode. tabComplete
 * suggests player names for the first argument and item registry keys for the second.
 */
package unnamed;

import java.util.List;

public class SetBlockCommand extends CommandHelper {
	
	/**
	 * Eight decoded strings, read by index in getName, getUsage and execute; set once at class
	 * load.
	 */
	private static final String[] messages13;

	static {
		String[] arrayOfString = new String[8];
		int j = 0;
		String str0 = "";
		int len = "".length();
		char c1 = 21;
		int i = -1;
		// Two packed tables of length-prefixed encoded strings, each decoded with its own key
		outer: while (true) {
			int key = 117;
			// Each piece is read starting at i+1 for c1 chars, and the char right after it gives
			// the next piece's length.
			String part = str0.substring(++i, i + c1);
			boolean secondTable = false;
			while (true) {
				arrayOfString[(j++)] = xorDecode(key, toXorChars(part));
				if (secondTable) {
					if ((i += c1) < len) {
						c1 = str0.charAt(i);
					} else {
						break outer;
					}
				} else {
					if ((i += c1) < len) {
						c1 = str0.charAt(i);
						continue outer;
					}
					// When the first table runs out, the loop moves to the second table with its
					// own starting length and key 47.
					str0 = "";
					len = "".length();
					c1 = 19;
					i = -1;
				}
				key = 47;
				part = str0.substring(++i, i + c1);
				secondTable = true;
			}
		}

		messages13 = arrayOfString;
		commandName = messages13[1];
	}
	
	private static final String commandName;
	
	@Override
	public String getName() {
		return messages13[3];
	}

	@Override
	public int getRequiredPermissionLevel() { return 2; }

	@Override
	public String getUsage(Plugin sender) {
		return messages13[6];
	}

	@Override
	public void execute(Plugin sender, String[] args) {
		try {
			// With fewer than two arguments there is no player or item, so the usage error is
			// thrown.
			if (1 >= (args.length))
				throw new DetailedException(messages13[7], new Object[0]);
			Entity4 localJ1 = getPlayer(sender, args[0]);
			Item2 localList1 = parseItem(sender, args[1]);
			int j = 1;
			int i1 = 0;
			if ((args.length >= 3) ) // optional amount
			{
				j = parseIntRange(sender, args[2], 1, 64);
			}

			if ((args.length >= 4) ) // optional data value
			{
				i1 = parseInt(sender, args[3]);
			}
			ItemStack localEntity1 = new ItemStack(localList1, j, i1);
			
			if ((args.length >= 5)) // optional NBT tag
			{
				// Joins every argument from index 4 on, so NBT text containing spaces is kept
				// whole.
				String str1 = buildChatComponent(sender, args, 4).getFormattedText();
				try {
					Tag localJsonToNBTException1 = TypeParser.parse(str1);
					// Only a compound can be attached; any other tag type, like a parse failure,
					// sends a message and gives nothing.
					if ((localJsonToNBTException1 instanceof NBTTagCompound)) {
						localEntity1.setTagCompound((NBTTagCompound)localJsonToNBTException1);
					} else {
						str1 = messages13[2];
						broadcastCommandMessage(sender, this, str1, new Object[0]);
						return;
					}
				} catch (NbtParseException localJsonToNBTException1) {
					str1 = messages13[5];
					broadcastCommandMessage(sender, this, str1, new Object[0]);
					return;
				}
			}
			ItemDrop localEntityItem = localJ1.dropPlayerItem(localEntity1, false);
			// Zero delay lets the player pick the dropped stack up at once, and the owner name
			// ties it to that player.
			localEntityItem.pickupDelay = 0;
			
			localEntityItem.setOwnerName(localJ1.getName());
			broadcastCommandMessage(sender, this, messages13[0], new Object[0]);
		} catch (Throwable throwable) {
			// Rethrows any throwable unchanged, checked ones included, without declaring them.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public List tabComplete(Plugin sender, String[] args) {
		try {
			if (args.length == 1)
			{
				return getMatchingOptions(args, getPlayerNames());
			}
			// Past the second argument, null is returned and nothing is suggested.
			return 2 == (args.length) ? getMatchingOptionsFromIterable(args, Item2.registry.keySet()) : null;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
    protected String[] getPlayerNames() {
        return GameServer.getInstance().getPlayerNames();
    }

    /** The first argument is a player name */
	@Override
	public boolean isUsernameIndex(String[] args, int indexInput) {
		return indexInput == 0;
	}
	
	private static char[] toXorChars(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		if (arrayOfChar.length < 2)
		{
			// Single-char pieces get an extra 0x50 XOR before the common decoding.
			arrayOfChar[0] = ((char) (arrayOfChar[0] ^ 0x50));
		}
		return arrayOfChar;
	}

	private static String xorDecode(int key, char[] encrypted) {
		int len = encrypted.length;
		char[] arrayOfChar = encrypted;
		for (int i = 0; len > i; i++)
		{
			// The mask is key XOR a pattern char chosen by i % 7; e.g. at i = 8 the pattern is ' '
			// (32), so with key 117 the char is XORed with 85.
			int k = arrayOfChar[i];
			char c;
			switch (i % 7)
			{
			case 0: 
				c = 31;
				break;
			case 1: 
				c = ' ';
				break;
			case 2: 
				c = ' ';
				break;
			case 3: 
				c = '1';
				break;
			case 4: 
				c = 'i';
				break;
			case 5: 
				c = '\025';
				break;
			default: 
				c = 'P';
			}
			arrayOfChar[i] = ((char)(k ^ (key ^ c)));
		}
		// The passed array is overwritten in place, and the result is interned.
		return new String(encrypted).intern();
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw ((T)throwable);
	}
}
