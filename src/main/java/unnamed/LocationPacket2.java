/*
 * Carries a position: x, y and z as doubles, yaw and pitch as floats, and an onGround flag. read
 * and write handle the fields in the same order, x, y, z, yaw, pitch, onGround, using the matching
 * PacketBuffer read and write calls. accept casts the Callback to PacketHandler4 and calls its
 * visit with this object. descriptor is produced at class load by passing decodeChars output
 * through xorDecrypt with key 0x3a.
 */
package unnamed;

import java.io.IOException;

public class LocationPacket2 extends Packet2 {

    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean onGround;

    private static final String descriptor = xorDecrypt(0x3a, decodeChars(""));

    public LocationPacket2() {

    }

    public LocationPacket2(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The order here must match write exactly; swapping any two reads would misplace every
        // field after them.
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.yaw = buf.readFloat();
        this.pitch = buf.readFloat();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
        buf.writeBoolean(this.onGround);
    }

    public void visit(PacketHandler4 handler) {
        handler.visit(this);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public void accept(Callback callback) {
        this.visit((PacketHandler4) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            // Only an array shorter than two chars is changed here. Longer input goes to
            // xorDecrypt untouched.
            result[0] ^= 0x29;
        }
        return result;
    }

    // XORs each char with the key and a 7-step rotating mask
    private static String xorDecrypt(int key, char[] chars) {
        int size = chars.length;
        int pos = 0;
        while (size > pos) {
            chars[pos] = (char) (chars[pos] ^ key ^ getXor(pos % 7));
            // Each char is XORed with 0x3a and with the mask for pos % 7. Position 7 therefore
            // reuses the mask of position 0, which is 0x37.
            pos++;
        }
        return new String(chars).intern();
    }

    private static int getXor(int index) {
        switch (index) {
            case 0:
                return 0x37;
            case 1:
                return 0x60;
            case 2:
                return 0x21;
            case 3:
                return 0x5c;
            case 4:
                return 0x31;
            case 5:
                return 0x43;
            default:
                return 0x29;
        }
    }

}
