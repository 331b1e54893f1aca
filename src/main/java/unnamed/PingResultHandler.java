/*
 * Handles the replies to one status ping and copies them into a ServerData entry. A status
 * response (onClick) fills the label, the version name and protocol, the player count line, the
 * sample tooltip and the icon. It then sends a packet stamped with the current system time and
 * marks the request as sent. The echoed reply (onChat) gives the round-trip time and closes the
 * channel. A reason delivered to onTarget before that packet went out is logged, the entry gets an
 * error label, and it is handed to ServerPinger.connectOn.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import io.netty.util.concurrent.GenericFutureListener;

import org.apache.commons.lang3.ArrayUtils;

class PingResultHandler implements EventHandler {
	final ServerPinger mc;
	private final ServerData serverData;
	private final ClientHandler connection;
	/**
	 * Becomes true only after onClick sends the timed packet; onTarget reports a failure only
	 * while this is still false.
	 */
	private boolean requested;

	PingResultHandler(ServerPinger pinger, ServerData server, ClientHandler handler) {
		mc = pinger;
		serverData = server;
		connection = handler;
		requested = false;
	}

	@Override
	public void onMove(ConnectionProtocol state1, ConnectionProtocol state2) {
		// Any target state other than STATUS is refused with an exception whose message ends with
		// that state.
		if (state2 != ConnectionProtocol.STATUS) {
			throw new UnsupportedOperationException(strings[0] + state2);
		}
	}

	@Override
	public void onClick(DataPacket packet) {
		SettingsHolder result = packet.getData();
		// when the flag is set, the fallback values are applied after the received ones
		boolean flag = Flags.isActive();

		if (result.getDescription() != null) {
			serverData.label = result.getDescription().getFormattedText();
			if (flag) {
				serverData.label = "";
			}
		} else {
			serverData.label = "";
		}

		if (result.getVersion() != null) {
			serverData.defaultValue = result.getVersion().getName();
			serverData.protocolVersion = result.getVersion().getValue();
			if (flag) {
				serverData.defaultValue = strings[1];
				serverData.protocolVersion = 0;
			}
		} else {
			// With no version block, the protocol falls back to zero and the name to a table
			// entry.
			serverData.defaultValue = strings[1];
			serverData.protocolVersion = 0;
		}

		if (result.getPlayers() != null) {
			// The count line is the online count followed by the max count, with a formatting code
			// before each part.
			serverData.description = new StringBuilder().append(EnumChatFormatting.GRAY).append(result.getPlayers().getOnline())
					.append(EnumChatFormatting.DARK_GRAY).append("").append(EnumChatFormatting.GRAY)
					.append(result.getPlayers().getMax()).toString();
			if (ArrayUtils.isNotEmpty(result.getPlayers().getSample())) {
				StringBuilder sb = new StringBuilder();
				GameProfile[] profiles = result.getPlayers().getSample();

				for (GameProfile gp : profiles) {
					// A newline goes only between names, never before the first one.
					if (sb.length() > 0) {
						sb.append("\n");
					}

					sb.append(gp.getName());
				}

				// When the sample lists fewer names than are online, one more line gives the
				// remainder. For example, 12 online with a 5-name sample adds a line carrying 7.
				if (result.getPlayers().getSample().length < result.getPlayers().getOnline()) {
					if (sb.length() > 0) {
						sb.append("\n");
					}

					sb.append(strings[4]).append(result.getPlayers().getOnline() - result.getPlayers().getSample().length).append(strings[9]);
				}

				// The subtitle is written only when a non-empty sample arrives; otherwise it keeps
				// its earlier value.
				serverData.subtitle = sb.toString();
				if (flag) {
					serverData.description = EnumChatFormatting.DARK_GRAY + strings[6];
				}
			}
		} else {
			serverData.description = EnumChatFormatting.DARK_GRAY + strings[6];
		}

		if (result.getIconData() != null) {
			String iconData = result.getIconData();

			// Icon data with the expected prefix is stored after its leading characters are
			// removed. Any other data is logged, and the stored icon is cleared only when the flag
			// is set.
			if (iconData.startsWith(strings[8])) {
				iconData = iconData.substring(strings[2].length());
				serverData.setIconData(iconData);
				if (flag) {
					ServerPinger.getLogger().error(strings[11]);
					serverData.setIconData((String) null);
				}
			} else {
				ServerPinger.getLogger().error(strings[11]);
				if (flag) {
					serverData.setIconData((String) null);
				}
			}
		} else {
			serverData.setIconData((String) null);
		}

		// The packet carries the send time, so the value echoed back in onChat can be subtracted
		// from the clock.
		connection.sendPacket(new WorldTimePacket(Minecraft.getSystemTime()), new GenericFutureListener[0]);
		requested = true;
	}

	@Override
	public void onChat(ChatEvent packet) {
		long sentTime = packet.getValue();
		long now = Minecraft.getSystemTime();
		// Round trip in the clock's units: a packet stamped 1000 that returns when the clock reads
		// 1045 gives 45.
		serverData.lastPing = now - sentTime;
		connection.closeChannel(new NamedCopyable(strings[10]));
	}

	@Override
	public void onTarget(TextComponent reason) {
		// A reason that arrives after the timed packet went out is ignored, so the entry keeps the
		// data onClick filled in.
		if (!requested) {
			ServerPinger.getLogger()
					.error(new StringBuilder(strings[3]).append(serverData.address).append(strings[5])
							.append(reason.getFormattedText()).toString());
			serverData.label = EnumChatFormatting.DARK_RED + strings[7];
			serverData.description = "";
			ServerPinger.connectOn(this.mc, serverData);
		}
	}

	@Override
	public void onClear() {
	}

	private static final String lastString;
	private static final String[] strings;

	// builds the string table from two encoded blocks
	static {
		String[] table = new String[13];
		int index = 0;
		String data = "";
		int length = "".length();
		char chunk = '!';
		int pos = -1;
		// The outer loop decodes the first block with one seed. When that block is used up, data,
		// length, chunk and pos are reset for the second block. The inner loop then decodes it
		// with another seed, with stage 0 marking this second pass.
		outer: while (true) {
			int seed = 123;
			pos++;
			String part = data.substring(pos, pos + chunk);
			int stage = -1;
			while (true) {
				String decoded = decrypt(seed, decodeChars(part));
				switch (stage) {
					case 0:
						table[index++] = decoded;
						if ((pos += chunk) < length) {
							chunk = data.charAt(pos);
							break;
						}
						// The table is published only after the last chunk of the second block has
						// been stored.
						strings = table;
						lastString = strings[12];
						break outer;
					default:
						table[index++] = decoded;
						if ((pos += chunk) < length) {
							chunk = data.charAt(pos);
							continue outer;
						}
						data = "";
						length = "".length();
						chunk = '$';
						pos = -1;
						break;
				}
				seed = 87;
				pos++;
				part = data.substring(pos, pos + chunk);
				stage = 0;
			}
		}
	}

	private static String decrypt(int seed, char[] data) {
		int len = data.length;
		for (int i = 0; i < len; i++) {
			int s = i % 7;
			// Each char is XORed with the seed combined with one of seven constants chosen by
			// index mod 7.
			int k = (seed ^ (s == 0 ? 56 : s == 1 ? 106 : s == 2 ? 39 : (s == 3) ? 86 : (s == 4) ? 124 : (s == 5) ? 87 : 119));
			data[i] = (char) (data[i] ^ k);
		}
		return new String(data).intern();
	}

	private static char[] decodeChars(String str) {
		char[] data = str.toCharArray();
		if (data.length < 2) {
			data[0] = (char) (data[0] ^ 0x77);
		}
		return data;
	}
}
