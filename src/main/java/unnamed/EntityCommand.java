/*
 * Grants stat entries to a player by command. The second argument names an entry looked up in
 * RegistryHolder, an optional third names the target player, and the first argument must match one
 * decoded word. If no entry is named, every entry in ItemRegistry2.entries is granted. If the
 * entry is a Mob, the parent entries the player lacks are granted first, root first, and then the
 * entry itself. Names, usage and messages come from a string table that the static initializer
 * decodes once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityCommand extends CommandHelper {
	
	private static final String label;
	
	/**
     * Command strings
     */
	private static final String[] strings;
	
	static {
		// Nine slots, one per decoded chunk; a tenth chunk would overflow at cmdstrings[v++].
		String[] cmdstrings = new String[9];
		
		int v = 0;
		
		String s = "";
		
		int l = s.length();
		char size = 11;
		int i = -1;
		// The table is decoded from two segments, each with its own key
		label79:
		while (true) {
			int fc = 115;
			i++;
			// After the first chunk, each chunk is preceded by a char holding its length: a first
			// chunk of 11 spans 0 to 10, the char at 11 gives the next length, and that chunk
			// starts at 12.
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
					// When the first source runs out, the loop moves to a second source with its
					// own starting length and key 98; si then stays 0, and running out again ends
					// the whole loop.
					s = "";
					l = s.length();
					size = 37;
					i = -1;
					break;
				}
				fc = 98;
				i++;
				sub = s.substring(i, i + size);
				si = 0;
			}
		}
		strings = cmdstrings;
		label = strings[3];
	}
	
	@Override
	public String getName() {
		return strings[0];
	}
	
	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}
	
	@Override
	public String getUsage(Plugin commandSender) {
		return strings[2];
	}
	
	@Override
	public void execute(Plugin commandSender, String[] strings) {
		int[] sharedIndices = AbstractSavedData.getSharedIndices();
		if (strings.length >= 2) {
			StatBase item = RegistryHolder.getByName(strings[1]);
			if (item == null && !strings[1].equals("")) {
				throw new BaseException(this.strings[5], new Object[] { strings[1] });
			}
			// When shared indices are present, the player named in the third argument is still
			// looked up but replaced by the sender, and the grant-all branch falls through instead
			// of returning.
			boolean shared = sharedIndices == null;
			Entity4 player;
			if (strings.length >= 3) {
				player = getPlayer(commandSender, strings[2]);
				if (!shared) {
					player = asPlayer(commandSender);
				}
			} else {
				player = asPlayer(commandSender);
			}
			if (strings[0].equalsIgnoreCase(this.strings[6])) {
				if (item == null) {
					// Without the shared indices the first element is taken before hasNext is checked
					Iterator i = ItemRegistry2.entries.iterator();
					for (boolean first = !shared; first || i.hasNext(); first = false) {
						player.triggerStat((Mob) i.next());
					}
					broadcastCommandMessage(commandSender, this, this.strings[7], new Object[0]);
					if (shared) {
						return;
					}
				}
				if (item instanceof Mob) {
					Mob mob = (Mob) item;
					ArrayList list = Lists.newArrayList();
					// Climbs parents until one is missing or already unlocked: for C with parent B
					// and grandparent A, where only A is unlocked, the list holds just B, so B is
					// granted before C.
					for (boolean first = !shared; first || mob.parent != null && !player.getStatistics().hasUnlocked(mob.parent); first = false) {
						list.add(mob.parent);
						mob = mob.parent;
					}
					Iterator i = Lists.reverse(list).iterator();
					for (boolean first = !shared; first || i.hasNext(); first = false) {
						player.triggerStat((Mob) i.next());
					}
				}
				player.triggerStat(item);
				broadcastCommandMessage(commandSender, this, this.strings[4], new Object[0]);
				return;
			}
		}
		// Reached with fewer than two arguments, or when the first does not match the decoded
		// word.
		throw new MessageException(this.strings[8], new Object[0]);
	}
	
	@Override
	public List tabComplete(Plugin commandSender, String[] strings) {
		int[] sharedIndices = AbstractSavedData.getSharedIndices();
		if (strings.length == 1) {
			return getMatchingOptions(strings, new String[] {});
		}
		if (strings.length == 2) {
			boolean shared = sharedIndices == null;
			ArrayList list = Lists.newArrayList();
			Iterator i = RegistryHolder.registeredEntries.iterator();
			for (boolean first = !shared; first || i.hasNext(); first = false) {
				list.add(((StatBase) i.next()).statId);
			}
			return getMatchingOptionsFromIterable(strings, list);
		}
		if (strings.length == 3) {
			return getMatchingOptions(strings, GameServer.getInstance().getPlayerNames());
		}
		return null;
	}
	
	@Override
	public boolean isUsernameIndex(String[] strings, int i) {
		return i == 2;
	}
	
	private static BaseException rethrow(BaseException e) {
		return e;
	}
	
	/**
	 * A one-char string has its char XORed with an extra constant before decoding, and longer
	 * strings pass unchanged; only the fresh array is modified.
	 */
	private static char[] toCharArray(String s) {
		char[] ac = s.toCharArray();
		if (ac.length < 2) {
			ac[0] ^= 0x2d;
		}
		return ac;
	}
	
	/**
	 * XORs each char with the key and a value picked by position modulo 7, so position 8 uses 23.
	 * Because XOR undoes itself, the same routine also encodes, and interning makes equal results
	 * share one instance.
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
				k = 83;
				break;
			case 1:
				k = 23;
				break;
			case 2:
				k = 98;
				break;
			case 3:
				k = 123;
				break;
			case 4:
				k = 27;
				break;
			case 5:
				k = 116;
				break;
			default:
				k = 45;
			}
			ac[i] = (char) (ac[i] ^ c ^ k);
			i++;
		}
		return new String(ac).intern();
	}
}
