/*
 * Carries two floats, scale and rate, around an int level, and passes itself to PacketHandler4
 * handlers. The wire layout is float scale, short level, float rate, mirrored between read and
 * write.
 */
package unnamed;

import java.io.IOException;

public class ExperiencePacket
        extends Packet2 {
    private float scale;
    private int level;
    private float rate;
    /**
     * Built once at class load: prepare adjusts the chars, then decode XORs them with key 22.
     */
    private static final String header = decode(22, prepare(""));

    public ExperiencePacket() {
    }

    public ExperiencePacket(float scale, int level, float rate) {
        this.scale = scale;
        this.level = level;
        this.rate = rate;
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.scale = in.readFloat();
        // The level field is an int, but it is read and written as a short.
        this.level = in.readShort();
        this.rate = in.readFloat();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeFloat(this.scale);
        out.writeShort(this.level);
        out.writeFloat(this.rate);
    }

    public void accept(PacketHandler4 handler) {
        handler.handle(this);
    }

    public float getScale() {
        return this.scale;
    }

    public int getLevel() {
        return this.level;
    }

    public float getRate() {
        return this.rate;
    }

    @Override
    public void accept(Callback handler) {
        // Throws ClassCastException unless the handler is a PacketHandler4; the call then resolves
        // to the ExperiencePacket overload of handle.
        this.accept((PacketHandler4) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        // Only arrays shorter than two chars get their first char XORed here; longer ones pass to
        // decode unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x6d;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 61;
                    break;
                case 1:
                    mask = 94;
                    break;
                case 2:
                    mask = 99;
                    break;
                case 3:
                    mask = 2;
                    break;
                case 4:
                    mask = 65;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
