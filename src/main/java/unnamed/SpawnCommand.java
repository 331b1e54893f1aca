/*
 * Sets a player's spawn point: the sender's own with no arguments, otherwise that of the player
 * named first. With exactly four arguments, the last three are parsed as block coordinates.
 * Otherwise the position from getIcon is used, and any extra argument triggers the usage error.
 * Command text comes from a table decoded once in the static initializer.
 */
package unnamed;

import java.util.List;

public class SpawnCommand extends CommandHelper {
	
	private static final String label;
	
	/**
     * Command strings
     */
	private static final String[] strings;
	
	static {
		// Six slots, one per decoded chunk.
		String[] cmdstrings = new String[6];
		
		int v = 0;
		
		String s = "";
		
		int l = s.length();
		char size = 11;
		int i = -1;
		// The table is decoded from two segments, each with its own key
		label79:
		while (true) {
			int fc = 45;
			i++;
			String sub = s.substring(i, i + size);
			int si = -1;
			while (true) {
				cmdstrings[v++] = decode(fc, toCharArray(sub));
				i += size;
				switch (si) {
				case 0:
					if (i < l) {
						size = s.charAt(i);
						break;
					}
					break label79;
				default:
					if (i < l) {
						size = s.charAt(i);
						continue label79;
					}
					s = "";
					l = s.length();
					size = 27;
					i = -1;
					break;
				}
				fc = 105;
				i++;
				sub = s.substring(i, i + size);
				si = 0;
			}
		}
		strings = cmdstrings;
		label = strings[0];
	}
	
	@Override
	public String getName() {
		return strings[1];
	}
	
	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}
	
	@Override
	public String getUsage(Plugin commandSender) {
		return strings[3];
	}
	
	@Override
	public void execute(Plugin commandSender, String[] strings) {
		int flowState = CommandHelper.getFlag();
		AbstractPlayer entity;
		if (strings.length == 0) {
			entity = asPlayer(commandSender);
		} else {
			entity = getPlayer(commandSender, strings[0]);
		}
		
		// The coordinate form returns with no change and no message when the target's ridingEntity
		// is null.
		if (strings.length == 4) {
			if (entity.ridingEntity == null) {
				return;
			}
			// The first and third coordinates are bounded by plus or minus 30000000, and the
			// second by 0 to 256, all checked by parseIntRange.
			int l = 30000000;
			int x = 1;
			int y = parseIntRange(commandSender, strings[x++], -l, l);
			int z = parseIntRange(commandSender, strings[x++], 0, 256);
			int h = parseIntRange(commandSender, strings[x++], -l, l);
			entity.setSpawnPoint(new BlockPos(y, z, h), true);
			broadcastCommandMessage(commandSender, this, this.strings[5], new Object[0]);
			// With a nonzero flag, this path goes on to the count check below and throws usage
			// after the spawn point is already set.
			if (flowState == 0) {
				return;
			}
		}
		// Two, three, or more than four arguments fit neither form.
		if (strings.length > 1) {
			throw new MessageException(this.strings[2], new Object[0]);
		}
		BlockPos blockPos = entity.getIcon();
		entity.setSpawnPoint(blockPos, true);
		broadcastCommandMessage(commandSender, this, this.strings[4], new Object[0]);
	}
	
	@Override
	public List tabComplete(Plugin commandSender, String[] strings) {
		// Player names complete at the first two positions, though isUsernameIndex marks only
		// position 0.
		if (strings.length != 1 && strings.length != 2) {
			return null;
		} else {
			return getMatchingOptions(strings, GameServer.getInstance().getPlayerNames());
		}
	}
	
	@Override
	public boolean isUsernameIndex(String[] strings, int i) {
		return i == 0;
	}
	
	private static MessageException rethrow(MessageException e) {
		return e;
	}
	
	private static char[] toCharArray(String s) {
		char[] ac = s.toCharArray();
		if (ac.length < 2) {
			ac[0] ^= 0x74;
		}
		return ac;
	}
	
	/**
	 * XORs each char with the key and a value picked by position modulo 7, so position 7 uses 120
	 * again; the result is interned.
	 */
	private static String decode(int key, char[] ac) {
		int l = ac.length;
		int i = 0;
		int c = key;
		while (true) {
			if (l <= i) {
				break;
			}
			int k;
			switch (i % 7) {
			case 0:
				k = 120;
				break;
			case 1:
				k = 24;
				break;
			case 2:
				k = 127;
				break;
			case 3:
				k = 49;
				break;
			case 4:
				k = 45;
				break;
			case 5:
				k = 94;
				break;
			default:
				k = 116;
			}
			ac[i] = (char) (ac[i] ^ c ^ k);
			i++;
		}
		return new String(ac).intern();
	}
}
