/*
 * Carries a float ratio plus an integer width and height. On the wire the ratio comes first, then
 * height, then width: height precedes width in both write and read, so the two methods must change
 * together.
 */
package unnamed;

import java.io.IOException;

public class SizePacket extends Packet2<PacketVisitor2> {

	private float ratio;
	private int width;
	private int height;
	private static final String tag = decode(1, toChars(""));

	public SizePacket() {

	}

	public SizePacket(float ratio, int width, int height) {
		this.ratio = ratio;
		this.width = width;
		this.height = height;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.ratio = buf.readFloat();
		// Height and width are read as shorts, so values outside -32768..32767 come back wrapped;
		// for example 70000 returns as 4464.
		this.height = buf.readShort();
		this.width = buf.readShort();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeFloat(this.ratio);
		buf.writeShort(this.height);
		buf.writeShort(this.width);
	}

	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}

	public float getRatio() {

		return this.ratio;
	}

	public int getWidth() {

		return this.width;
	}

	public int getHeight() {

		return this.height;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x6b;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		// The mask depends only on position modulo seven, so index 7 reuses the mask of index 0.
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 66;
				break;
			case 1:
				mask = 123;
				break;
			case 2:
				mask = 54;
				break;
			case 3:
				mask = 110;
				break;
			case 4:
				mask = 62;
				break;
			case 5:
				mask = 42;
				break;
			default:
				mask = 107;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
