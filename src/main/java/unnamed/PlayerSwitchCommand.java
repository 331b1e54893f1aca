/*
 * Sets the game mode named by the first argument for the server and then broadcasts which mode was
 * chosen. When the server reports native transport, the mode is also set on each connected player.
 * execute leaves parsing to the inherited parseGameMode and the change itself to switchPlayer. The
 * command name and messages come by index from a table decoded in the static initializer.
 */
package unnamed;

import java.util.Iterator;

public class PlayerSwitchCommand extends GameModeCommand
{
	@Override
	public String getName() { return strings[3]; }

	@Override
	public String getUsage(Plugin sender) { return strings[2]; }

	@Override
	public void execute(Plugin sender, String[] args)
	{

		// After a successful switch, flag decides whether execute returns or goes on to the
		// exception; with no arguments the exception is always thrown.
		int flag = CommandHelper.getFlagValue();

		if (args.length > 0)
		{
			GameType gameType = this.parseGameMode(sender, args[0]);
			this.switchPlayer(gameType);
			broadcastCommandMessage(sender, this, strings[1],
					new Object[]{new BootstrapCall(strings[5]+gameType.getName(), new Object[0])});
			if (flag!=0) return;
		}
		throw new MessageException(strings[4], new Object[0]);
	}

	protected void switchPlayer(GameType gameType)
	{
		int flag = CommandHelper.getFlag();
		GameServer server = GameServer.getInstance();

		// The server-wide mode is set before the player loop and regardless of the transport
		// check.
		server.setGameMode(gameType);
		if (server.isNativeTransport()) {
			Iterator<?> iterator = GameServer.getInstance().getPlayerManager().players.iterator();
			// a non-zero flag skips the first hasNext check
			boolean checkNext = flag == 0;

			// checkNext alternates: when true it tests hasNext and flips to false, and when false
			// it takes one player, updates it and flips back, so each later player is fetched only
			// after a hasNext check.
			while (true) {
				if (checkNext) {
					if (!iterator.hasNext()) return;
					checkNext = false;
				} else {
					Entity4 entityPlayerMP = (Entity4) iterator.next();
					entityPlayerMP.setGameType(gameType);
					// Fall distance is cleared together with each player's mode change.
					entityPlayerMP.fallDistance = 0.0F;
					checkNext = true;
				}
			}
		}
	}

	private static final String[] strings;

	private static final String defaultName;
	// Decodes the packed string table in two passes with different keys.
	static{
		String[] shared = new String[6];
		int index = 0;
		String temp = "";
		int i = temp.length();
		int g = 11;
		int start = -1;
		int k = 71;
		boolean secondPart = false;
		for(;;) {
			start++;
			String substring = temp.substring(start, start + g);
			char[] chars = substring.toCharArray();
			if(chars.length < 2) {
				chars[0]^=114;
			}
			for(int j = 0; j < chars.length; j++) {
				int mask;
				switch(j%7) {
				case 0:
					mask = 69;
					break;
				case 1:
					mask = 15;
					break;
				case 2:
					mask = 51;
					break;
				case 3:
					mask = 53;
					break;
				case 4:
					mask = 26;
					break;
				case 5:
					mask = 19;
					break;
				default:
					mask = 114;
				}
				// Same XOR scheme as the other commands, with pass keys 71 and then 1.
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
			g = 30;
			start = -1;
			k = 1;
			secondPart = true;
		}
		strings = shared;
		defaultName = strings[0];
	}}
