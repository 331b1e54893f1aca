package unnamed;

import java.io.IOException;

public class ChunkDataPacket3 extends Packet2<PacketVisitor2> {

	private int id;
	private byte[] data;
	private static final String tag;
	private static final String[] strings;
	
	public ChunkDataPacket3() {
		
	}
	
	public ChunkDataPacket3(int id, byte[] data) {
		this.id = id;
		this.data = data;
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.id = buf.readVarInt();
		this.data = new byte[buf.readUnsignedShort()];
		buf.readBytes(this.data);
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeVarInt(this.id);
		buf.writeShort(this.data.length);
		buf.writeBytes(this.data);
	}

	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}
	
	@Override
	public String describe() {
		return String.format(strings[1], this.id, this.data.length);
	}
	
	public int getId() {
		return this.id;
	}
	
	public byte[] getData() {
		return this.data;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x44;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 44;
				break;
			case 1:
				mask = 98;
				break;
			case 2:
				mask = 52;
				break;
			case 3:
				mask = 61;
				break;
			case 4:
				mask = 25;
				break;
			case 5:
				mask = 93;
				break;
			default:
				mask = 68;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	static {
		// Each packed part is preceded by its length; the first part is 11 chars long.
		String packed = "";
		String[] decoded = new String[2];
		int count = 0;
		int length = packed.length();
		char partLength = '\u000b';
		int index = -1;
		while (true) {
			index++;
			decoded[count++] = decode(67, toChars(packed.substring(index, index + partLength)));
			if ((index += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(index);
		}
		strings = decoded;
		tag = strings[0];
	}
}
