/*
 * Carries a labelled pose: a string label, x/y/z position, yaw, pitch and roll angles, a scale and
 * an int color. write sends the label first, then seven floats in field order, then the int color,
 * and read must consume them in exactly that sequence. Coordinates are stored as float, but the
 * position getters widen them to double, so their precision is only that of float.
 */
package unnamed;

import java.io.IOException;

public class PlayerPositionPacket extends Packet2<PacketVisitor2> {
	
	private String label;
	private float x;
	private float y;
	private float z;
	private float yaw;
	private float pitch;
	private float roll;
	private float scale;
	private int color;
	private static final String tag = decode(26, toChars(""));
	
	public PlayerPositionPacket() {
		
	}
	
	public PlayerPositionPacket(String label, float x, float y, float z, float yaw, float pitch, float roll, float scale, int color) {
		this.label = label;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.roll = roll;
		this.scale = scale;
		this.color = color;
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		// The label comes first on the wire and is read with 64 passed to readString as its limit.
		// The seven floats follow in the same order write emits them.
		this.label = buf.readString(64);
		this.x = buf.readFloat();
		this.y = buf.readFloat();
		this.z = buf.readFloat();
		this.yaw = buf.readFloat();
		this.pitch = buf.readFloat();
		this.roll = buf.readFloat();
		this.scale = buf.readFloat();
		this.color = buf.readInt();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeString(this.label);
		buf.writeFloat(this.x);
		buf.writeFloat(this.y);
		buf.writeFloat(this.z);
		buf.writeFloat(this.yaw);
		buf.writeFloat(this.pitch);
		buf.writeFloat(this.roll);
		buf.writeFloat(this.scale);
		buf.writeInt(this.color);
	}
	
	public String getLabel() {
		return this.label;
	}
	
	/**
	 * Returns the float widened to double, so only float precision is carried; for example 0.1f
	 * comes back as about 0.10000000149.
	 */
	public double getX() {
		return this.x;
	}
	
	public double getY() {
		return this.y;
	}
	
	public double getZ() {
		return this.z;
	}
	
	public float getYaw() {
		return this.yaw;
	}
	
	public float getPitch() {
		return this.pitch;
	}
	
	public float getRoll() {
		return this.roll;
	}
	
	public float getScale() {
		return this.scale;
	}
	
	public int getColor() {
		return this.color;
	}
	
	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3c;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 36;
				break;
			case 1:
				mask = 67;
				break;
			case 2:
				mask = 40;
				break;
			case 3:
				mask = 64;
				break;
			case 4:
				mask = 86;
				break;
			case 5:
				mask = 80;
				break;
			default:
				mask = 60;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
