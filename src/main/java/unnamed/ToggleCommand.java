/*
 * Flips the hardcore flag in the first world's info each time it runs and broadcasts one decoded
 * message, whatever arguments are given.
 */
package unnamed;

public class ToggleCommand extends CommandHelper {
	
	private static final String label;
	
	/**
     * Command strings
     */
	private static final String[] strings;
	
	static {
		// Four slots, one per decoded chunk.
		String[] cmdstrings = new String[4];
		
		int v = 0;
		
		String s = "";
		
		int l = s.length();
		char size = 25;
		int i = -1;
		// The table is decoded from two segments, each with its own key
		label79:
		while (true) {
			int fc = 74;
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
					size = 14;
					i = -1;
					break;
				}
				fc = 22;
				i++;
				sub = s.substring(i, i + size);
				si = 0;
			}
		}
		strings = cmdstrings;
		label = strings[1];
	}
	
	@Override
	public String getName() {
		return strings[2];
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
		// The flag is flipped before the broadcast, so the message follows the change; subclasses
		// can override toggleFlag.
		toggleFlag();
		broadcastCommandMessage(commandSender, this, this.strings[0], new Object[0]);
	}
	
	protected void toggleFlag() {
		// Only worlds[0] is touched, so the flag lives in that one world's info.
		PlayerData data = GameServer.getInstance().worlds[0].getWorldInfo();
		data.setHardcore(!data.isHardcore());
	}
	
	/**
	 * A one-char string is pre-XORed with an extra constant; longer strings pass unchanged.
	 */
	private static char[] toCharArray(String s) {
		char[] ac = s.toCharArray();
		if (ac.length < 2) {
			ac[0] ^= 0x66;
		}
		return ac;
	}
	
	/**
	 * XORs each char with the key and a value chosen by position modulo 7; running it again
	 * restores the input.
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
				k = 48;
				break;
			case 1:
				k = 104;
				break;
			case 2:
				k = 56;
				break;
			case 3:
				k = 123;
				break;
			case 4:
				k = 111;
				break;
			case 5:
				k = 4;
				break;
			default:
				k = 102;
			}
			ac[i] = (char) (ac[i] ^ c ^ k);
			i++;
		}
		return new String(ac).intern();
	}
}
