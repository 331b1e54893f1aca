/*
 * Base movement packet with position, rotation, an extra float and three booleans for subclasses
 * to fill. Its own wire form is one byte for onGround. Subclasses read or write their fields first
 * and then call readFrom or writeTo here, so this byte ends the message. handle(Callback) casts to
 * ElementVisitor and calls visit with this packet.
 */
package unnamed;

import java.io.IOException;

public class MovementPacket extends Packet2 {

    protected double x,y,z;
    protected double yaw;
    protected float pitch;
    protected float speed;

    protected boolean onGround,flagA, flagB;

    /**
     * Set once in the static block through toChars and decrypt; nothing else in this class reads
     * it.
     */
    private static final String tag;

    /**
     * Static, so one value is shared by every instance. The static block sets it, and setKey can
     * replace it.
     */
    private static String key;

    static {
        setKey("");
        tag = decrypt(45, toChars(""));
        String copy = tag;
    }

    public MovementPacket(){
    }

    public MovementPacket(boolean onGround) {
        this.onGround = onGround;
    }

    public void handle(ElementVisitor handler) {
        handler.visit(this);
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        // Any non-zero byte counts as true, so 1, 2 and 255 all set onGround.
        this.onGround = buffer.readUnsignedByte() != 0;
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException {
        buffer.writeByte(this.onGround ? 1 : 0);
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

    public double getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public boolean isFlagB() {
        return flagB;
    }

    /**
     * Only flagA has a setter; flagB is changed only through direct field access in subclasses.
     */
    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    @Override
    public void handle(Callback handler) {
        handle((ElementVisitor)handler);
    }


    public static void setKey(String key) {
        MovementPacket.key = key;
    }

    public static String getKey() {
        return key;
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x47;
        }
        return chars;
    }

    /**
     * For example, with key 45, index 3 uses mask 48, so the char is XORed with 45 ^ 48 = 29.
     */
    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 48;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 72;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
