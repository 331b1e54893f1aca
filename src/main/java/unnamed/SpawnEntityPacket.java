package unnamed;

import java.io.IOException;

public class SpawnEntityPacket extends Packet2 {
	private int entityId;
	private int scaledX;
	private int scaledY;
	private int scaledZ;
	private int playerFlag;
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
			temp[tempPos++] = decryptString(79, toXorChars(encoded.substring(pos, pos + partLength)));
			if ((pos += partLength) >= length) {
				break;
			}
			partLength = encoded.charAt(pos);
		}
		messages = temp;
		typeName = messages[0];
	}

	public SpawnEntityPacket() {

	}

	public SpawnEntityPacket(Entity entity) {
		this.entityId = entity.getEntityId();
		this.scaledX = MathHelper2.floorDoubleInt(entity.posX * 32.0D);
		this.scaledY = MathHelper2.floorDoubleInt(entity.posY * 32.0D);
		this.scaledZ = MathHelper2.floorDoubleInt(entity.posZ * 32.0D);
		this.playerFlag = entity instanceof BlockBurstSpawner ? 1 : 0;
	}

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readVarInt();
		this.playerFlag = buffer.readByte();
		this.scaledX = buffer.readInt();
		this.scaledY = buffer.readInt();
		this.scaledZ = buffer.readInt();
	}

	@Override
	public void writeTo(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.entityId);
		buffer.writeByte(this.playerFlag);
		buffer.writeInt(this.scaledX);
		buffer.writeInt(this.scaledY);
		buffer.writeInt(this.scaledZ);
	}

	public void accept(PacketHandler4 handler) {
		handler.handleSpawnEntity(this);
	}

	@Override
	public String describe() {
		return String.format(messages[1], new Object[] { Integer.valueOf(entityId), Integer.valueOf(playerFlag), Float.valueOf(scaledX / 32.0f),
				Float.valueOf(scaledY / 32.0f), Float.valueOf(scaledZ / 32.0f) });
	}

	public int getEntityId() {
		return this.entityId;
	}

	public int getScaledX() {
		return this.scaledX;
	}

	public int getScaledY() {
		return this.scaledY;
	}

	public int getScaledZ() {
		return this.scaledZ;
	}

	public int getPlayerFlag() {
		return this.playerFlag;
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
				message[j] = (char) (message[j] ^ 60);
				break;
			case 1:
				message[j] = (char) (message[j] ^ 92);
				break;
			case 2:
				message[j] = (char) (message[j] ^ 13);
				break;
			case 3:
				message[j] = (char) (message[j] ^ 65);
				break;
			case 4:
				message[j] = (char) (message[j] ^ 29);
				break;
			case 5:
				message[j] = (char) (message[j] ^ 107);
				break;
			default:
				message[j] = (char) (message[j] ^ 22);
			}
		}
		return new String(message).intern();
	}

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length < 2) {
			result[0] = (char) (result[0] ^ 22);
		}

		return result;
	}
}
