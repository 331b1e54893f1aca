/*
 * Carries a yaw and a pitch angle with on-ground and sneaking flags, and hands itself to
 * ElementVisitor handlers. The wire layout is float yaw, float pitch, then the two booleans, and
 * read and write keep the same order.
 */
package unnamed;

import java.io.IOException;

public class RotationPacket
        extends Packet2 {
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean sneaking;
    private static final String header = decode(81, prepare(""));

    public RotationPacket() {
    }

    /**
     * The parameters arrive in the same order in which the fields are written.
     */
    public RotationPacket(float rotationYaw, float rotationPitch, boolean onGround, boolean isSneaking) {
        this.yaw = rotationYaw;
        this.pitch = rotationPitch;
        this.onGround = onGround;
        this.sneaking = isSneaking;
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.yaw = in.readFloat();
        this.pitch = in.readFloat();
        // The booleans come after both floats; moving them would shift every later read.
        this.onGround = in.readBoolean();
        this.sneaking = in.readBoolean();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeFloat(this.yaw);
        out.writeFloat(this.pitch);
        out.writeBoolean(this.onGround);
        out.writeBoolean(this.sneaking);
    }

    public void accept(ElementVisitor handler) {
        handler.visit(this);
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public boolean isSneaking() {
        return this.sneaking;
    }

    @Override
    public void accept(Callback handler) {
        // Throws ClassCastException unless the handler is an ElementVisitor, which then receives
        // this packet through its RotationPacket overload of visit.
        this.accept((ElementVisitor) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5a;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        // The mask repeats every seven chars, so index 7 uses the case 0 value again; each char is
        // XORed with the key combined with that mask.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 79;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
