/*
 * Carries an int id, two ints named width and flags, and exactly four strings. write sends id as
 * an int, width as a short, flags as an int and then the four strings. read mirrors that order and
 * allocates a fresh four-element array.
 */
package unnamed;

import java.io.IOException;

public class SignUpdatePacket extends Packet2<PacketVisitor2> {
	
	private int id;
	private int width;
	private int flags;
	private String[] names;
	private static final String tag = decode(120, toChars(""));
	
	public SignUpdatePacket() {
		
	}
	
	public SignUpdatePacket(int id, int x, int y, String[] names) {
		this.id = id;
		this.width = x;
		this.flags = y;
		// Copies the first four entries into a new array, so later changes to the caller's array
		// don't reach the packet. A shorter array throws ArrayIndexOutOfBoundsException, and extra
		// entries are dropped.
		this.names = (new String[] {names[0], names[1], names[2], names[3]});
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
			this.id = buf.readInt();
			// width goes out as a short, so only values in -32768..32767 round-trip; for example
			// 40000 is read back as -25536.
			this.width = buf.readShort();
			this.flags = buf.readInt();
			this.names = new String[4];
			for (int i = 0; i < 4; i++) {
				// Each of the four names is read with 15 passed to readString as its limit.
				this.names[i] = buf.readString(15);
			}
	}
	
	@Override
	public void write(PacketBuffer buf) throws IOException {
			buf.writeInt(this.id);
			buf.writeShort(this.width);
			buf.writeInt(this.flags);
			for (int i = 0; i < 4; i++) {
				buf.writeString(this.names[i]);
			}
	}
	
	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}
	
	public int getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getFlags() {
		return flags;
	}

	public String[] getNames() {
		return names;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x62;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 58;
				break;
			case 1:
				mask = 63;
				break;
			case 2:
				mask = 50;
				break;
			case 3:
				mask = 45;
				break;
			case 4:
				mask = 93;
				break;
			case 5:
				mask = 113;
				break;
			default:
				mask = 98;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
}
