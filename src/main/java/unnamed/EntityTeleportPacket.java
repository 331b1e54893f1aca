/*
 * Carries an entity's id, three integer coordinates and a flags byte across a connection. readFrom
 * and writeTo use the same field order (varint id, three ints, one byte), so a written packet
 * reads back unchanged. dispatch casts the callback to PacketHandler4 and hands the packet to its
 * teleport handler.
 */
package unnamed;

import java.io.IOException;

public class EntityTeleportPacket extends Packet2 {

	public EntityTeleportPacket() {
		
	}

	private int entityId;
	private int x;
	private int y;
	private int z;
	private int flags;
	private static final String label = decryptString(63, toXorChars(""));

	public EntityTeleportPacket(int entityId, int x, int y, int z, int flags) {
		this.entityId = entityId;
		this.x = x;
		this.y = y;
		this.z = z;
		this.flags = flags;
	}

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readVarInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
		// Read unsigned, so flags always arrives in the range 0 to 255.
		this.flags = buffer.readUnsignedByte();
	}

	@Override
	public void writeTo(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.entityId);
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		buffer.writeInt(this.z);
		buffer.writeByte(this.flags);
	}

	public void accept(PacketHandler4 handler) {
		handler.handleEntityTeleport(this);
	}

	public int getEntityId() {
		return this.entityId;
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

	public int getFlags() {
		return this.flags;
	}

	@Override
	public void dispatch(Callback callback) {
		// Throws ClassCastException if the callback is not a PacketHandler4.
		accept((PacketHandler4) callback);
	}
	
	/**
	 * Overwrites the passed array in place. Each char is XORed with key, then with one of seven
	 * constants picked by its index mod 7, and the resulting string is interned.
	 */
	private static String decryptString(int key, char[] message) {
		int i = message.length;
		int j = 0;
		for (j = 0; j < i; j++) {
			message[j] = (char) (message[j] ^ key);
			int keyMod = j % 7;
			switch (keyMod) {
			case 0:
				message[j] = (char) (message[j] ^ 45);
				break;
			case 1:
				message[j] = (char) (message[j] ^ 112);
				break;
			case 2:
				message[j] = (char) (message[j] ^ 24);
				break;
			case 3:
				message[j] = (char) (message[j] ^ 103);
				break;
			case 4:
				message[j] = (char) (message[j] ^ 127);
				break;
			case 5:
				message[j] = (char) (message[j] ^ 8);
				break;
			default:
				message[j] = (char) (message[j] ^ 8);
			}
		}
		return new String(message).intern();
	}

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length < 2) {
			result[0] = (char) (result[0] ^ 8);
		}

		return result;
	}
}
