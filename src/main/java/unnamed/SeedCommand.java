/*
 * Replies to the sender with a world's seed: the sender's own world when the sender is an
 * AbstractPlayer, otherwise world 0 from the server. Permission level two applies unless the
 * server reports a server IP, in which case canUse lets anyone run the command. The command name,
 * usage and reply come by index from a string table filled in the static initializer.
 */
package unnamed;

public class SeedCommand extends CommandHelper {

	@Override
	public boolean canUse(Plugin sender) {
		// hasServerIp short-circuits the check, so super.canUse is consulted only when it returns
		// false.
		return (GameServer.getInstance().hasServerIp()) ? true : super.canUse(sender);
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
	public String getUsage(Plugin sender) {
		return strings[0];
	}

	@Override
	public void execute(Plugin sender, String[] args) {

		// Any sender that is not an AbstractPlayer, such as a console, falls back to world 0.
		World2 world = (sender instanceof AbstractPlayer) ? (((AbstractPlayer) sender).world) : GameServer.getInstance().getWorld(0);

		// The seed is boxed into a Long and passed as the reply's single format argument.
		sender.sendMessage(new BootstrapCall(strings[1], new Object[]{Long.valueOf(world.getSeed())}));

	}

	private static final String[] strings;
	private static final String defaultName;
	// Decodes the packed string table in two passes with different keys.
	static {
		String[] shared = new String[4];
		int index = 0;
		String temp = "";
		int i = temp.length();
		int g = 19;
		int start = -1;
		int k = 98;
		boolean secondPart = false;
		for(;;) {
			start++;
			String substring = temp.substring(start, start + g);
			char[] chars = substring.toCharArray();
			if(chars.length < 2) {
				chars[0]^=47;
			}
			for(int j = 0; j < chars.length; j++) {
				int mask;
				switch(j%7) {
				case 0:
					mask = 46;
					break;
				case 1:
					mask = 25;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 70;
					break;
				case 4:
					mask = 71;
					break;
				case 5:
					mask = 67;
					break;
				default:
					mask = 47;
				}
				// Same XOR scheme as the other commands, with pass keys 98 and then 7.
				chars[j] ^= k ^ mask;
			}
			shared[index++] = new String(chars).intern();
			start += g;
			if(start<i) {
				g = temp.charAt(start);
				continue;
			}
			if(secondPart) {
				break;
			}
			temp = "";
			i = temp.length();
			g = 4;
			start = -1;
			k = 7;
			secondPart = true;
		}
		strings = shared;
		defaultName = strings[3];
	}}
