/*
 * Adds IP bans at permission level three, and only while the server's banned-IP list is enabled.
 * execute takes a target plus an optional reason built from the remaining arguments. A target that
 * matches namePattern is banned as given; otherwise it is looked up as a player name and that
 * player's address is banned. notifyTargets stores the ban, disconnects the players found on that
 * address and broadcasts one of two messages depending on whether any were found.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexPatterns extends CommandHelper {

	public static final Pattern namePattern;

	@Override
	public String getName() {
		return strings[3];
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}

	@Override
	public boolean canUse(Plugin sender) {
		return (GameServer.getInstance().getPlayerManager().getBannedIps().getEnabled()) && (super.canUse(sender));
	}

	@Override
	public String getUsage(Plugin sender) {
		return strings[0];
	}


	@Override
	public void execute(Plugin sender, String[] args){

		int ferFlag[] = AbstractSavedData.getSharedIndices();
		// The first argument must be longer than one character; otherwise control reaches the
		// exception at the end.
		if ((args.length >= 1) && (args[0].length() > 1))
		{
			Matcher m = namePattern.matcher(args[0]);
			TextComponent comp = null;
			// The reason starts at the second argument; with a single argument comp stays null and
			// the entry gets a null reason.
			if (args.length >= 2) comp = buildChatComponent(sender, args, 1);

			if (m.matches()) {
				notifyTargets(sender, args[0], (comp == null) ? null : comp.getFormattedText());
				if(ferFlag==null) return;
			}
			// Reached when the target did not match the pattern, or when it matched and ferFlag is
			// non-null.
			Entity4 player = GameServer.getInstance().getPlayerManager().getPlayerByName(args[0]);

			if (player == null) {
				// An unknown player name stops here, before any ban entry is stored.
				throw new ValidationException(strings[6], new Object[0]);
			}

			notifyTargets(sender, player.getAddress(), (comp == null) ? null : comp.getFormattedText());
			if(ferFlag==null) return;
		}

		throw new MessageException(strings[1], new Object[0]);
	}


	@Override
	public List tabComplete(Plugin par1ICommandSender, String[] par2) {
		// Only the first argument is completed, from the server's player names; every later
		// position gets null.
		return par2.length == 1 ? getMatchingOptions(par2, GameServer.getInstance().getPlayerNames()) : null;
	}

	protected void notifyTargets(Plugin sender, String name, String reason) {

		int sharedFlag[] = AbstractSavedData.getSharedIndices();

		// The entry records the banned string, the sender's name and the reason.
		BannedIpEntry entry = new BannedIpEntry(name, null, sender.getName(), null, reason);
		GameServer.getInstance().getPlayerManager().getBannedIps().add(entry);

		// Players are looked up by the same string that was just banned, so a ban made from a
		// player name finds everyone on that player's address.
		List plist = GameServer.getInstance().getPlayerManager().getPlayersByAddress(name);

		// pnames is sized to the matched list, so each disconnected player's name has a slot.
		String[] pnames = new String[plist.size()];
		int i = 0;

		Iterator iterator = plist.iterator();
		// a non-null flag skips the first hasNext check
		boolean checkNext = sharedFlag == null;

		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) break;
				checkNext = false;
				continue;
			}

			Entity4 player = (Entity4)iterator.next();
			player.netHandler.disconnect(strings[5]);
			pnames[(i++)] = player.getName();
			checkNext = true;
		}

		// With no matched players the first message is broadcast, and sharedFlag decides whether
		// the second message follows.
		if (plist.isEmpty()) {

			broadcastCommandMessage(sender, this, strings[8], new Object[0]);
			if(sharedFlag==null) return;
		}
		broadcastCommandMessage(sender, this, strings[7], new Object[0]);
	}

	private static final String[] strings;

	private static final String defaultName;
	// Decodes the packed string table in two passes with different keys.
	static{
		String[] shared = new String[9];
		int index = 0;
		String temp = "";
		int i = temp.length();
		int g = 20;
		int start = -1;
		int k = 87;
		boolean secondPart = false;
		for(;;) {
			start++;
			String substring = temp.substring(start, start + g);
			char[] chars = substring.toCharArray();
			if(chars.length < 2) {
				chars[0]^=54;
			}
			for(int j = 0; j < chars.length; j++) {
				int mask;
				switch(j%7) {
				case 0:
					mask = 73;
					break;
				case 1:
					mask = 104;
					break;
				case 2:
					mask = 90;
					break;
				case 3:
					mask = 82;
					break;
				case 4:
					mask = 91;
					break;
				case 5:
					mask = 93;
					break;
				default:
					mask = 54;
				}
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
			k = 26;
			secondPart = true;
		}
		strings = shared;
		defaultName = strings[4];
		// The pattern has to be compiled after strings is assigned, because its source is one
		// entry of that table.
		namePattern = Pattern.compile(strings[2]);
	}}
