/*
 * Bundles six settings into one packet: protocol version, max players, gamemode, view distance,
 * tick rate and a pvp flag. The wire order follows write (protocolVersion, maxPlayers, gamemode,
 * viewDistance, tickRate, pvp), and read consumes exactly that sequence.
 */
package unnamed;

import java.io.IOException;

public class ServerSettingsPacket extends Packet2<PacketVisitor2> {

	private int protocolVersion;
	private int tickRate;
	private int maxPlayers;
	private int gamemode;
	private int viewDistance;
	private boolean pvp;
	private static final String tag = decode(44, toChars(""));
	
	public ServerSettingsPacket() {
	
	}
	
	/**
	 * Parameters come as maxPlayers, gamemode, viewDistance, tickRate, which is not the field
	 * declaration order, so callers must follow this parameter list.
	 */
	public ServerSettingsPacket(int protocolVersion, int maxPlayers, int gamemode, int viewDistance, int tickRate, boolean pvp) {
		this.protocolVersion = protocolVersion;
		this.maxPlayers = maxPlayers;
		this.gamemode = gamemode;
		this.viewDistance = viewDistance;
		this.tickRate = tickRate;
		this.pvp = pvp;
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.protocolVersion = buf.readInt();
		this.maxPlayers = buf.readInt();
		// gamemode travels as a single byte, and masking with 255 reads it back unsigned, so a
		// written 200 returns as 200 rather than -56.
		this.gamemode = buf.readByte() & 255;
		this.viewDistance = buf.readInt();
		this.tickRate = buf.readInt();
		this.pvp = buf.readBoolean();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeInt(this.protocolVersion);
		buf.writeInt(this.maxPlayers);
		// Only the low eight bits are sent, so values above 255 or below zero don't survive the
		// round trip; for example 257 arrives as 1.
		buf.writeByte(this.gamemode & 255);
		buf.writeInt(this.viewDistance);
		buf.writeInt(this.tickRate);
		buf.writeBoolean(this.pvp);
	}
	
	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}
	
	public boolean isPvp() {
		return this.pvp;
	}
	
	public int getProtocolVersion() {
		return this.protocolVersion;
	}
	
	public int getTickRate() {
		return this.tickRate;
	}
	
	public int getMaxPlayers() {
		return this.maxPlayers;
	}
	
	public int getGamemode() {
		return this.gamemode;
	}
	
	public int getViewDistance() {
		return this.viewDistance;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x55;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 59;
				break;
			case 1:
				mask = 25;
				break;
			case 2:
				mask = 51;
				break;
			case 3:
				mask = 54;
				break;
			case 4:
				mask = 102;
				break;
			case 5:
				mask = 69;
				break;
			default:
				mask = 85;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
