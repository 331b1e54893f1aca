/*
 * Handles packets arriving on a Hydra session for a game client. Login responses update the open
 * login screen and install a new game session. Kick and disconnect packets show an error and mark
 * the stored server status invalid. Lobby and player-list packets refresh the state held by the
 * ConnectionManager singleton. Every handler reads or writes the shared Minecraft client, its
 * current screen or ConnectionManager state, and casts the screen only after an instanceof check.
 * All user-facing text comes from the messages array, which the static initializer fills when the
 * class loads.
 */
package unnamed;

import de.datasecs.hydra.shared.handler.Session;
import de.datasecs.hydra.shared.protocol.packets.listener.HydraPacketListener;
import de.datasecs.hydra.shared.protocol.packets.listener.PacketHandler;

public class LoginPacketListener implements HydraPacketListener {
	private final Minecraft client = Minecraft.getMinecraft();
	/**
	 * Filled once by the static initializer with ten entries. Handlers read it by fixed indexes
	 * from 0 to 9.
	 */
	private static final String[] messages;

	@PacketHandler
	public void handleLoginResponse(ConnectPacket packet, Session session) {
		// When firstRun is true, each case below skips its break and falls into the following
		// cases, so one packet can run several branches in order.
		boolean firstRun = ProtocolRegistry.isFirstRun();
		// Responses that arrive while any other screen is shown are ignored.
		if (this.client.currentScreen != null && this.client.currentScreen instanceof LoginScreen) {
			LoginScreen loginScreen = (LoginScreen) this.client.currentScreen;
			String name = packet.getName();
			switch (packet.getType()) {
				case WRONG_CODE: {
					loginScreen.setLocked(false);
					loginScreen.setMessage(messages[4]);
					if (!firstRun) break;
				}
				case ALREADY_CONNECT: {
					loginScreen.setLocked(false);
					loginScreen.setMessage(messages[1]);
					if (!firstRun) break;
				}
				case INTERNAL_ERROR: {
					loginScreen.setLocked(false);
					loginScreen.setMessage(messages[8]);
					if (!firstRun) break;
				}
				case JUST_CALLBACK: {
					// A callback leaves the screen locked, while every other response unlocks it.
					loginScreen.setLocked(true);
					if (!firstRun) break;
				}
				case SUCCESS: {
					loginScreen.setLocked(false);
					// The packet name is used for both of the first two profile fields.
					this.client.setSession(new SessionProfile(name, name, "", messages[5]));
					ConnectionManager.getInstance().setSessionActive(true);
					loginScreen.saveSettings();
					if (!firstRun) break;
				}
				case SUCCESS_AND_BYPASS: {
					loginScreen.setLocked(false);
					this.client.setSession(new SessionProfile(name, name, "", messages[2]));
					ConnectionManager.getInstance().setSessionActive(true);
					loginScreen.saveSettings();
					if (!firstRun) break;
				}
				case WRONG_PASSWORD: {
					loginScreen.setLocked(false);
					loginScreen.setMessage(messages[9]);
				}
			}
		}
	}

	@PacketHandler
	public void handleReset(PositionPacket3 positionPacket3, Session session) {
		Minecraft.getMinecraft().reset();
	}

	@PacketHandler
	public void handleKick(StringPacket packet, Session session) {
		String kickMessage = packet.getText();
		// The same kick text is shown on screen and passed to close, but the connection is closed
		// only if a net handler exists.
		this.client.display(new ErrorScreen(messages[7], kickMessage));
		Game.getInstance().setTimestamp(System.currentTimeMillis());
		if (Minecraft.getMinecraft().getNetHandler() != null) {
			Minecraft.getMinecraft().getNetHandler().getNetworkManager().close(new NamedCopyable(kickMessage));
		}
		if (ConnectionManager.getInstance().getServerStatus() != null) {
			ConnectionManager.getInstance().getServerStatus().setValid(false);
		}
	}

	@PacketHandler
	public void handlePlayerEvent(QuitPacket lobbyActionPacket, Session session) {
		boolean firstRun = ProtocolRegistry.isFirstRun();
		switch (lobbyActionPacket.getAction()) {
			case FORCE_DISCONNECT: {
				if (ConnectionManager.getInstance().getServerStatus() != null) {
					ConnectionManager.getInstance().getServerStatus().setValid(false);
				}
				// Without a server list screen open, the disconnect stops after invalidating the
				// status.
				if (this.client.currentScreen == null || !(this.client.currentScreen instanceof ServerListScreen)) break;
				ServerListScreen serverListScreen = (ServerListScreen) this.client.currentScreen;
				serverListScreen.setCooldown(1);
				serverListScreen.setStatusText(messages[0]);
				if (!firstRun) break;
			}
			case QUIT_CALLBACK: {
				if (this.client.currentScreen != null && this.client.currentScreen instanceof ServerListScreen) {
					ServerListScreen serverListScreen = (ServerListScreen) this.client.currentScreen;
					serverListScreen.setCooldown(1);
					serverListScreen.setStatusText(messages[6]);
				}
				// With no stored status, this branch ends here even when firstRun is set.
				if (ConnectionManager.getInstance().getServerStatus() == null) break;
				ConnectionManager.getInstance().getServerStatus().setValid(false);
				if (!firstRun) break;
			}
			case UPDATE: {
				// An existing status is updated in place. A new TimedEntry2 is stored only when
				// none exists, or when firstRun lets control fall through.
				if (ConnectionManager.getInstance().getServerStatus() != null) {
					ConnectionManager.getInstance().getServerStatus().update(lobbyActionPacket.getLobbyName(), lobbyActionPacket.getSequence(), lobbyActionPacket.getRevision(), lobbyActionPacket.getOnlinePlayers(), lobbyActionPacket.getMaxPlayers());
					if (!firstRun) break;
				}
				ConnectionManager.getInstance().setServerStatus(new TimedEntry2(lobbyActionPacket.getLobbyName(), lobbyActionPacket.getSequence(), lobbyActionPacket.getRevision(), lobbyActionPacket.getOnlinePlayers(), lobbyActionPacket.getMaxPlayers()));
			}
		}
	}

	@PacketHandler
	public void handlePlayerList(PlayerListPacket playerListPacket, Session session) {
		boolean firstRun = ProtocolRegistry.isFirstRun();
		switch (playerListPacket.getAction()) {
			case UPDATE: {
				// Clear followed by addAll replaces the whole player list with the packet's
				// entries, so an empty packet leaves the list empty.
				ConnectionManager.getInstance().getClientState().getPlayers().clear();
				ConnectionManager.getInstance().getClientState().getPlayers().addAll(playerListPacket.getEntries());
				if (!firstRun) break;
			}
			// Runs for every action other than UPDATE, and also after UPDATE when firstRun is set.
			default: {
				PacketType.PLAYER_INFO.send(new StringBuilder(messages[3]).append(playerListPacket.getListName().replace("", "")).toString(), 15);
				ConnectionManager.getInstance().getClientState().setListName(playerListPacket.getListName());
				break;
			}
		}
		// The initialized flag is set to the inverse of firstRun, and only when Entity.getState()
		// returns 0.
		if (Entity.getState() == 0) {
			ProtocolRegistry.setInitialized(!firstRun);
		}
	}

	@PacketHandler
	public void handleTextInput(NameListPacket nameListPacket, Session session) {
		if (this.client.currentScreen != null && this.client.currentScreen instanceof ServerListScreen) {
			ServerListScreen serverListScreen = (ServerListScreen) this.client.currentScreen;
			serverListScreen.addEntries(nameListPacket.getNames());
		}
	}

	/**
	 * XORs the character of a one-character string with a fixed value. Longer strings pass through
	 * unchanged, and an empty string throws because cs[0] does not exist.
	 */
	private static char[] xorChars(String string) {
		char[] cs = string.toCharArray();
		if (cs.length < 2) {
			char c = cs[0];
			cs[0] = (char) (c ^ 0x79);
		}
		return cs;
	}

	/**
	 * XORs each character in place with k and with a mask picked by its index modulo 7, so the
	 * mask repeats every seven characters. The loop returns the interned result once j reaches the
	 * length.
	 */
	private static String decodeString(int k, char[] cs) {
		int i = cs.length;
		int j = 0;
		do {
			if (i <= j) return new String(cs).intern();
			int pos = j;
			cs[pos] = (char) (cs[pos] ^ k ^ (j % 7 != 0 ? (j % 7 != 1 ? (j % 7 != 2 ? (j % 7 != 3 ? (j % 7 != 4 ? (j % 7 != 5 ? 121 : 122) : 43) : 112) : 56) : 53) : 94));
			++j;
		} while (true);
	}

	static {
		// Decodes into ten slots in two passes. The first source uses key 70; when it runs out,
		// the default branch swaps in a second source and resets pos, and the inner loop continues
		// with key 28 in state 0. Within a source, each chunk's length is the character just
		// before it, and the first chunk uses the preset chunkLength. The pos++ before each
		// substring steps past that length character.
		String[] decoded = new String[10];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '/';
		int pos = -1;
		outer:
		while (true) {
			int key = 70;
			pos++;
			String chunk = encoded.substring(pos, pos + chunkLength);
			int state = -1;
			while (true) {
				String value = LoginPacketListener.decodeString(key, LoginPacketListener.xorChars(chunk));
				switch (state) {
					case 0:
						decoded[count++] = value;
						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							break;
						}
						// Assigned only after the second source is exhausted.
						messages = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							continue outer;
						}
						encoded = "";
						length = "".length();
						chunkLength = '\u0013';
						pos = -1;
						break;
				}
				key = 28;
				pos++;
				chunk = encoded.substring(pos, pos + chunkLength);
				state = 0;
			}
		}
	}
}
