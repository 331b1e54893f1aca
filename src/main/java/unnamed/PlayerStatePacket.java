package unnamed;

import java.io.IOException;

public class PlayerStatePacket extends Packet2 {
	public PlayerStatePacket() {

	}

	private int mode;

	private short count;

	private boolean enabled;
	private static final String typeName;
	private static final String[] messages;
	static {
		String[] temp = new String[2];
		int tempPos = 0;
		String encoded = "";
		int length = "".length();
		char partLength = '\u000b';
		int pos = -1;
		while (true) {
			pos++;
			temp[tempPos++] = decryptString(120, toXorChars(encoded.substring(pos, pos + partLength)));
			if ((pos += partLength) >= length) {
				break;
			}
			partLength = encoded.charAt(pos);
		}
		messages = temp;
		typeName = messages[0];
	}

	public PlayerStatePacket(int mode, short count, boolean enabled) {
		this.mode = mode;
		this.count = count;
		this.enabled = enabled;
	}

	public void accept(PacketHandler4 handler) {
		handler.handlePlayerState(this);
	}

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		this.mode = buffer.readUnsignedByte();
		this.count = buffer.readShort();
		this.enabled = buffer.readBoolean();
	}

	@Override
	public void writeTo(PacketBuffer buffer) throws IOException {
		buffer.writeByte(this.mode);
		buffer.writeShort(this.count);
		buffer.writeBoolean(this.enabled);
	}

	@Override
	public String describe() {
		return String.format(messages[1], new Object[] { Integer.valueOf(mode), Short.valueOf(count), Boolean.valueOf(enabled) });
	}

	public int getMode() {
		return this.mode;
	}

	public short getCount() {
		return this.count;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public void dispatch(Callback callback) {
		accept((PacketHandler4) callback);
	}
	
	private static String decryptString(int key, char[] message) {
		int i = message.length;
		int j = 0;
		for (j = 0; j < i; j++) {
			message[j] = (char) (message[j] ^ key);
			int keyMod = j % 7;
			switch (keyMod) {
			case 0:
				message[j] = (char) (message[j] ^ 12);
				break;
			case 1:
				message[j] = (char) (message[j] ^ 115);
				break;
			case 2:
				message[j] = (char) (message[j] ^ 117);
				break;
			case 3:
				message[j] = (char) (message[j] ^ 55);
				break;
			case 4:
				message[j] = (char) (message[j] ^ 23);
				break;
			case 5:
				message[j] = (char) (message[j] ^ 77);
				break;
			default:
				message[j] = (char) (message[j] ^ 104);
			}
		}
		return new String(message).intern();
	}

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length < 2) {
			result[0] = (char) (result[0] ^ 104);
		}

		return result;
	}
}
