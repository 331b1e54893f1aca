/*
 * Carries an int id plus a list of entries from a TypedValueStore. The building constructor takes
 * either the store's full entry list or what collectChanged returns. After the id, write and read
 * hand the list encoding to TypedValueStore's static writeList and readEntries, so both sides
 * depend on that one format.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class IdListPacket extends Packet2<PacketVisitor2> {

	private int id;
	private List items;
	private static final String tag = decode(75, toChars(""));
	
	public IdListPacket() {
		
	}
	
	/**
	 * With everything true the packet takes getEntries(), otherwise collectChanged(). The returned
	 * list is stored as is, with no copy made here.
	 */
	public IdListPacket(int id, TypedValueStore itemStore, boolean everything) {
		this.id = id;
		items = everything ? itemStore.getEntries() : itemStore.collectChanged();
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.id = buf.readInt();
		this.items = TypedValueStore.readEntries(buf);
	}
	
	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeInt(id);
		TypedValueStore.writeList(items, buf);
	}
	
	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}
	
	public List getItems() {
		return items;
	}
	
	public int getId() {
		return id;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x4a;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 32;
				break;
			case 1:
				mask = 21;
				break;
			case 2:
				mask = 16;
				break;
			case 3:
				mask = 114;
				break;
			case 4:
				mask = 10;
				break;
			case 5:
				mask = 84;
				break;
			default:
				mask = 74;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
