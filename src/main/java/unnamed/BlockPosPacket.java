/*
 * Carries three integer coordinates between the two ends of a connection. write puts x, y and z
 * out as consecutive ints, and read takes them back in the same order, so the two methods must
 * stay in step. An instance made with the no-argument constructor is filled by read. accept hands
 * the packet to the visitor's matching overload.
 */
package unnamed;

import java.io.IOException;

public class BlockPosPacket extends Packet2<PacketVisitor2> {
	
	private int x;
	private int y;
	private int z;
	private static final String tag = decode(79, toChars(""));
	
	/**
	 * All three coordinates stay zero until read assigns them.
	 */
	public BlockPosPacket() {
		
	}
	
	public BlockPosPacket(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.x = buf.readInt();
		this.y = buf.readInt();
		this.z = buf.readInt();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeInt(this.x);
		buf.writeInt(this.y);
		buf.writeInt(this.z);
	}
	
	public int getX() {
		return this.x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public int getZ() {
		return this.z;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3f;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		// Each char is XORed with key ^ mask, where the mask is chosen by position modulo seven.
		// Running the same key over the output restores the input.
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 51;
				break;
			case 1:
				mask = 64;
				break;
			case 2:
				mask = 119;
				break;
			case 3:
				mask = 11;
				break;
			case 4:
				mask = 108;
				break;
			case 5:
				mask = 103;
				break;
			default:
				mask = 63;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

}
