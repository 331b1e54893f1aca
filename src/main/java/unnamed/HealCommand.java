/*
 * Defines a command, usable at permission level zero, that damages the sending player through
 * attackEntityFrom with Operation.LAZY and then sends the sender a reply. The command name, usage
 * and reply text are looked up by index in a static string table that the class initializer fills
 * before any method runs.
 */
package unnamed;

public class HealCommand extends CommandHelper {

	@Override
	public String getName() {
		return strings[3];
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 0;
	}

	@Override
	public String getUsage(Plugin sender) {
		return strings[1];
	}

	@Override
	public void execute(Plugin sender, String[] args) {

		// The amount is the largest finite float value, so the hit is as large as attackEntityFrom
		// can be given.
		asPlayer(sender).attackEntityFrom(Operation.LAZY, Float.MAX_VALUE);
		sender.sendMessage(new BootstrapCall(strings[2], new Object[0]));
	}

	private static final String[] strings;
	private static final String defaultName;
	// Decodes the packed string table in two passes with different keys.
	static {
		String[] shared = new String[4];
		int index = 0;
		String temp = "";
		int i = temp.length();
		int g = 11;
		int start = -1;
		int k = 15;
		boolean secondPart = false;
		for(;;) {
			start++;
			String substring = temp.substring(start, start + g);
			char[] chars = substring.toCharArray();
			if(chars.length < 2) {
				chars[0]^=31;
			}
			for(int j = 0; j < chars.length; j++) {
				int mask;
				switch(j%7) {
				case 0:
					mask = 109;
					break;
				case 1:
					mask = 99;
					break;
				case 2:
					mask = 43;
					break;
				case 3:
					mask = 84;
					break;
				case 4:
					mask = 16;
					break;
				case 5:
					mask = 71;
					break;
				default:
					mask = 31;
				}
				// Each character is XORed with the pass key k and a mask picked by its position
				// modulo seven, so the seven masks repeat along the chunk.
				chars[j] ^= k ^ mask;
			}
			shared[index++] = new String(chars).intern();
			start += g;
			if(start<i) {
				// The char just after a chunk gives the next chunk's length, and the start++ at
				// the top of the loop skips past it.
				g = temp.charAt(start);
				continue;
			}
			if(secondPart) {
				break;
			}
			temp = "";
			i = temp.length();
			g = 21;
			start = -1;
			k = 36;
			secondPart = true;
		}
		strings = shared;
		defaultName = strings[0];
	}}
