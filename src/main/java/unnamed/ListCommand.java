/*
 * Shows the sender either the whitelist or the banned-IP list, each as a count message followed by
 * one message of the joined names. A first argument that matches a decoded word selects the
 * whitelist, and anything else shows the banned IPs. Command text comes from a table that the
 * static initializer decodes with this class's own keys.
 */
package unnamed;

import java.util.List;

public class ListCommand extends CommandHelper {
	
	private static final String label;
	
	/**
     * Command strings
     */
	private static final String[] strings;
	
	static {
		// Eight slots, one per decoded chunk; a ninth chunk would overflow at cmdstrings[v++].
		String[] cmdstrings = new String[8];
		
		int v = 0;
		
		String s = "";
		
		int l = s.length();
		char size = 20;
		int i = -1;
		// The table is decoded from two segments, each with its own key
		label79:
		while (true) {
			int fc = 33;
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
					size = 24;
					i = -1;
					break;
				}
				fc = 126;
				i++;
				sub = s.substring(i, i + size);
				si = 0;
			}
		}
		strings = cmdstrings;
		label = strings[2];
	}
	
	@Override
	public String getName() {
		return strings[1];
	}
	
	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}
	
	@Override
	public boolean canUse(Plugin commandSender) {
		// Usable only when at least one of the two lists is enabled and the base check passes; the
		// ternary yields that same boolean.
		return (GameServer.getInstance().getPlayerManager().getWhitelist().getEnabled() || GameServer.getInstance().getPlayerManager().getBannedIps().getEnabled()) && super.canUse(commandSender) ? true : false;
	}
	
	@Override
	public String getUsage(Plugin commandSender) {
		return strings[7];
	}
	
	@Override
	public void execute(Plugin commandSender, String[] strings) {
		int[] sharedIndices = AbstractSavedData.getSharedIndices();
		// No argument, or any other first argument, goes straight to the banned-IP listing.
		if (strings.length >= 1 && strings[0].equalsIgnoreCase(this.strings[5])) {
			commandSender.sendMessage(new BootstrapCall(this.strings[0], new Object[] { Integer.valueOf(GameServer.getInstance().getPlayerManager().getWhitelist().getNames().length) }));
			commandSender.sendMessage(new NamedCopyable(joinObjects(GameServer.getInstance().getPlayerManager().getWhitelist().getNames())));
			// When shared indices are present, the whitelist output is followed by the banned-IP
			// output too.
			if (sharedIndices == null) {
				return;
			}
		}
		commandSender.sendMessage(new BootstrapCall(this.strings[6], new Object[] { Integer.valueOf(GameServer.getInstance().getPlayerManager().getBannedIps().getNames().length) }));
		commandSender.sendMessage(new NamedCopyable(joinObjects(GameServer.getInstance().getPlayerManager().getBannedIps().getNames())));
	}
	
	@Override
	public List tabComplete(Plugin commandSender, String[] strings) {
		if (strings.length == 1) {
			// Only the first argument completes, and it completes from two decoded words.
			return getMatchingOptions(strings, new String[] { this.strings[4], this.strings[3] });
		}
		return null;
	}
	
	private static char[] toCharArray(String s) {
		char[] ac = s.toCharArray();
		if (ac.length < 2) {
			ac[0] ^= 0x5a;
		}
		return ac;
	}
	
	/**
	 * Uses the same XOR scheme with this class's own cycle of seven values; position 6, and every
	 * seventh position after it, uses the default 90.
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
				k = 56;
				break;
			case 1:
				k = 64;
				break;
			case 2:
				k = 15;
				break;
			case 3:
				k = 80;
				break;
			case 4:
				k = 43;
				break;
			case 5:
				k = 103;
				break;
			default:
				k = 90;
			}
			ac[i] = (char) (ac[i] ^ c ^ k);
			i++;
		}
		return new String(ac).intern();
	}
}
