/*
 * Extends the on-ground movement packet with x, y, z, a yaw, a pitch and a further float. These
 * are sent ahead of the parent's single on-ground byte. Both constructors set the parent's flagA
 * and flagB to true, while the parent's own constructors leave them false. Handling goes through
 * the parent's ElementVisitor dispatch.
 */
package unnamed;

import java.io.IOException;

public class LocationPacket extends MovementPacket {

    private static final String label = decrypt(30, toChars(""));

    static {
        String copy = label;
    }

    public LocationPacket(){
        super();
        super.flagA=true;
        super.flagB=true;
    }

    /**
     * The yawHead argument is stored in the inherited speed field. Yaw is a double and pitch a
     * float, matching the parent's field types.
     */
    public LocationPacket(double x, double y, double z, double yaw, float pitch, float yawHead, boolean grounded) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.speed = yawHead;
        this.onGround = grounded;
        this.flagB=true;
        this.flagA=true;
    }

    /**
     * The order must match writeTo: four doubles, two floats, then the parent's byte. With
     * standard sizes that is 4 × 8 + 2 × 4 + 1 = 41 bytes.
     */
    public void readFrom(PacketBuffer buffer) throws IOException {
        super.x = buffer.readDouble();
        super.y = buffer.readDouble();
        super.z = buffer.readDouble();
        super.yaw = buffer.readDouble();
        super.pitch = buffer.readFloat();
        super.speed = buffer.readFloat();
        super.readFrom(buffer);
    }

    public void writeTo(PacketBuffer buffer) throws IOException {
        buffer.writeDouble(super.x);
        buffer.writeDouble(super.y);
        buffer.writeDouble(super.z);
        buffer.writeDouble(super.yaw);
        buffer.writeFloat(super.pitch);
        buffer.writeFloat(super.speed);
        // The parent writes last, so the on-ground byte comes after the floats, where readFrom
        // expects it.
        super.writeTo(buffer);
    }

    @Override
    public void handle(Callback handler) {
        super.handle((ElementVisitor)handler);
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 2;
        }
        return chars;
    }

    /**
     * Same position-mod-7 XOR scheme as the other packets. With key 30, index 0 uses mask 12, so
     * the char is XORed with 30 ^ 12 = 18.
     */
    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 5;
                    break;
                case 3:
                    mask = 30;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 18;
                    break;
                default:
                    mask = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
