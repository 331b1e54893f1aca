/*
 * Each run builds a new Discord rich presence from the client's current location and sends it
 * through the owning manager's rpc handle. Location, mining status and area come from the Client
 * singleton. The manager's static state is only tested against null, which decides whether an
 * early branch sends and returns or falls through. Four labels, decoded once in the static block,
 * supply the fixed text around the changing parts.
 */
package unnamed;

import club.minnced.discord.rpc.DiscordRichPresence;

class PresenceUpdater implements Runnable {
	
	
	final DiscordPresenceManager owner;
	private static final String[] labels;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 16;
		int pos = -1;
		// first block of labels, key 14
		while (true) {
			pos++;
			decoded[count++] = decodeString(14, decodeChars(packed.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		// second block of labels, key 39
		packed = "";
		packedLength = packed.length();
		chunkLength = 10;
		pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decodeString(39, decodeChars(packed.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		labels = decoded;
	}
	
	PresenceUpdater(DiscordPresenceManager presenceManager){
		this.owner = presenceManager;
	}
	
	@Override
	public void run() {
	    	// Because a new object is built on each run, no field set on an earlier presence
	    	// carries over.
	    	DiscordRichPresence presence = new DiscordRichPresence();
		String state = DiscordPresenceManager.getState();
		if(Client.getInstance().getLocation() == ProfileLookup.AUCUN) {
			presence.details = labels[0];
			// When state is null the code falls through, so a later branch may replace details
			// before the final update.
			if(state != null) {
				owner.rpc.Discord_UpdatePresence(presence);
				return;
			}
		}
		if(Client.getInstance().getLocation() == ProfileLookup.CROSSPLAY_MINAGE) {
			// The mining status is placed between labels[1] and labels[2].
			presence.details = labels[1] + Client.getInstance().getMiningStatus() + labels[2];
			if(state != null) {
				owner.rpc.Discord_UpdatePresence(presence);
				return;
			}
		} 
		if(Client.getInstance().getLocation().hasArea()) {
			
			// Area text replaces any details set above, and ChatColor.strip removes colour codes
			// before it is shown.
			presence.details = labels[3] + ChatColor.strip(Client.getInstance().getArea());
		}
		owner.rpc.Discord_UpdatePresence(presence);
	}

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x56;
		}
		return chars;
	}

	// XOR decoder for the packed labels
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 5;
					break;
				case 2:
					mask = 118;
					break;
				case 3:
					mask = 33;
					break;
				case 4:
					mask = 126;
					break;
				case 5:
					mask = 115;
					break;
				default:
					mask = 86;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
