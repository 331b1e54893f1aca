package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

public class ParticleLabelPacket extends Packet2 {
	private String label;

	private int posX;

	private int posY = Integer.MAX_VALUE;

	private int posZ;

	private float scale;

	private int opacity;
	private static final String typeName;
	private static final String[] messages;
	static {
		String[] temp = new String[2];
		int tempPos = 0;
		String encoded = "";
		int length = "".length();
		char partLength = '\u0004';
		int pos = -1;
		while (true) {
			pos++;
			temp[tempPos++] = decryptString(3, toXorChars(encoded.substring(pos, pos + partLength)));
			if ((pos += partLength) >= length) {
				break;
			}
			partLength = encoded.charAt(pos);
		}
		messages = temp;
		typeName = messages[1];
	}

	public ParticleLabelPacket() {
		
	}

	public ParticleLabelPacket(String label, double posX, double posY, double posZ, float scale, float opacity) {
		Validate.notNull(label, messages[0], new Object[0]);
		this.label = label;
		this.posX = (int) (posX * 8.0D);
		this.posY = (int) (posY * 8.0D);
		this.posZ = (int) (posZ * 8.0D);
		this.scale = scale;
		this.opacity = (int) (opacity * 63.0f);
		if (this.opacity < 0) {
			this.opacity = 0;
		}
		if (this.opacity > 255) {
			this.opacity = 255;
		}
	}

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		this.label = buffer.readString(256);
		this.posX = buffer.readInt();
		this.posY = buffer.readInt();
		this.posZ = buffer.readInt();
		this.scale = buffer.readFloat();
		this.opacity = buffer.readUnsignedByte();
	}

	@Override
	public void writeTo(PacketBuffer buffer) throws IOException {
		buffer.writeString(this.label);
		buffer.writeInt(this.posX);
		buffer.writeInt(this.posY);
		buffer.writeInt(this.posZ);
		buffer.writeFloat(this.scale);
		buffer.writeByte(this.opacity);
	}

	public String getLabel() {
		return this.label;
	}

	public double getPosX() {
		return this.posX / 8.0F;
	}

	public double getPosY() {
		return this.posY / 8.0F;
	}

	public double getPosZ() {
		return this.posZ / 8.0F;
	}

	public float getScale() {
		return this.scale;
	}

	public float getOpacity() {
		return this.opacity / 63.0F;
	}

	public void accept(PacketHandler4 handler) {
		handler.handleParticleLabel(this);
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
				message[j] = (char) (message[j] ^ 93);
				break;
			case 1:
				message[j] = (char) (message[j] ^ 102);
				break;
			case 2:
				message[j] = (char) (message[j] ^ 22);
				break;
			case 3:
				message[j] = (char) (message[j] ^ 39);
				break;
			case 4:
				message[j] = (char) (message[j] ^ 44);
				break;
			case 5:
				message[j] = (char) (message[j] ^ 29);
				break;
			default:
				message[j] = (char) (message[j] ^ 13);
			}
		}
		return new String(message).intern();
	}

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length < 2) {
			result[0] = (char) (result[0] ^ 13);
		}

		return result;
	}
}
