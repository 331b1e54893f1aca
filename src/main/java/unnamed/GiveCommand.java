/*
 * Implements a permission-level-2 command that targets either the sender or a named player. It can
 * narrow the search by an item and a damage value of zero or more. It counts the matching
 * inventory entries, refreshes the player and reports the outcome. The static initializer fills
 * messages4 once, when the class loads. The name, usage and every message are read from fixed
 * indices of that table, so the indices must keep matching the table order.
 */
package unnamed;

import java.util.List;

public class GiveCommand extends CommandHelper {
	private static final String name;
	private static final String[] messages4;

	static {
		// Decodes the string table chunk by chunk.
		String[] decoded = new String[6];
		int index = 0;
		String encoded = new String("");
		int encodedLength = encoded.length();
		char chunkSize = 0xB;
		// pos always lands on a length char before it is incremented, because each chunk's length
		// is the char that follows the previous chunk. The first string is read with key 0x46.
		// Once it runs out, the second string restarts at pos -1 with length 5 and key 0x23.
		outer: for (int pos = -1;;) {
			pos++;
			String chunk = encoded.substring(pos, pos + chunkSize);
			for (int state = -1;;) {
				String part = decodeString27(
						(switch (state) {
							case 0 -> 0x23;
							default -> 0x46;
						}), toXorChars(chunk));
				switch (state) {
				case 0 -> {
					decoded[index++] = part;
					pos += chunkSize;
					if (pos >= encodedLength) {
						// The table is published only when the second string runs out, so the
						// final fields are assigned exactly once.
						messages4 = decoded;
						name = messages4[0];
						break outer;
					}
					chunkSize = encoded.charAt(pos);
				}
				default -> {
					decoded[index++] = part;
					pos += chunkSize;
					if (pos >= encodedLength) {
						encoded = new String("");
						encodedLength = encoded.length();
						chunkSize = 5;
						pos = -1;
					} else {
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
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(Plugin plugin) {
		return messages4[5];
	}

	@Override
	public void execute(Plugin plugin, String[] args) {
		// With no arguments the sender must itself be a player. When the damage argument is
		// omitted it stays -1, and countMatching receives that value unchanged.
		Entity4 entityPlayer = (args.length == 0) ? asPlayer(plugin) : getPlayer(plugin, args[0]);
		Item2 item = (args.length >= 2) ? parseItem(plugin, args[1]) : null;
		int damage = (args.length >= 3) ? parseIntMin(plugin, args[2], 0) : -1;
		// An item argument that fails to parse leaves item null, so the command throws the
		// messages4[3] error instead of counting.
		if (args.length < 2 || item != null) {
			int count = entityPlayer.inventory.countMatching(item, damage);
			entityPlayer.defaultMover.update();
			// Only players outside creative mode get their inventory synced after the update.
			if (!entityPlayer.abilities.isCreativeMode) {
				entityPlayer.syncInventory();
			}
			if (count == 0) {
				throw new MessageException(messages4[1], new Object[] {entityPlayer.getName()});
			} else {
				broadcastCommandMessage(plugin, this, messages4[2], new Object[] {});
			}
		} else {
			throw new MessageException(messages4[3], new Object[] {entityPlayer.getName()});
		}
	}

	@Override
	public List tabComplete(Plugin plugin, String[] args) {
		// The first argument completes to online player names and the second to item registry
		// keys. Any later argument gets null.
		return args.length == 1 ? getMatchingOptions(args, this.getUsernames())
				: (args.length == 2 ? getMatchingOptionsFromIterable(args, Item2.registry.keySet()) : null);
	}

	protected String[] getUsernames() {
		return GameServer.getInstance().getPlayerNames();
	}

	@Override
	public boolean isUsernameIndex(String[] args, int i) {
		return switch (i) {
		case 0 -> true;
		default -> false;
		};
	}

	/**
	 * A one-char chunk gets an extra XOR with 71 before decodeString27 runs. Longer chunks pass
	 * through unchanged.
	 */
	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 71;
		}
		return chars;
	}

	@Override
	public String getName() {
		return messages4[4];
	}

	/**
	 * Each char is XORed with key ^ a seven-value table, cycled by index % 7, and the result is
	 * interned. For example, at index 8 the table gives 68, so with key 0x46 that char is XORed
	 * with 2.
	 */
	private static String decodeString27(int key, char[] chars) {
		for (int index = 0, length = chars.length; index < length; index++) {
			chars[index] ^= (char) (key ^ switch (index % 7) {
			case 0 -> 120;
			case 1 -> 68;
			case 2 -> 86;
			case 3 -> 120;
			case 4 -> 46;
			case 5 -> 38;
			default -> 71;
			});
		}
		return new String(chars).intern();
	}
}
