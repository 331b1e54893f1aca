/*
 * Sends an entity reference and a byte slot. Only the entity's numeric id goes on the wire, as an
 * int followed by one byte, and the receiving side turns it back into an entity through
 * lookupEntity against its own world. read must consume the int and then the byte, in the order
 * write emits them.
 */
package unnamed;

import java.io.IOException;

public class EntitySlotPacket extends Packet2<PacketVisitor2> {

	private int entityId;
	private byte slot;
	private static final String tag = decode(43, toChars(""));

	public EntitySlotPacket() {

	}

	/**
	 * Only the id is kept, so the packet holds no reference to the entity object itself.
	 */
	public EntitySlotPacket(Entity entity, byte slot) {
		this.entityId = entity.getEntityId();
		this.slot = slot;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.entityId = buf.readInt();
		this.slot = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeInt(this.entityId);
		buf.writeByte(this.slot);
	}

	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}

	/**
	 * The stored id is resolved against the given world on each call, so the same packet can yield
	 * different entities in different worlds.
	 */
	public Entity lookupEntity(World2 world) {
		return world.getEntityById(this.entityId);
	}
	
	public byte getSlot() {
		return this.slot;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x79;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 112;
				break;
			case 1:
				mask = 78;
				break;
			case 2:
				mask = 58;
				break;
			case 3:
				mask = 26;
				break;
			case 4:
				mask = 85;
				break;
			case 5:
				mask = 78;
				break;
			default:
				mask = 121;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
