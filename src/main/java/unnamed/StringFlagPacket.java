/*
 * Carries a name, a boolean and a numeric code. The wire order is the string, then one boolean,
 * then the code as a short, and readFrom reads them in that order. readString is given a limit of
 * 16 while writeString takes none, so names sent in this packet should keep within that limit.
 */
package unnamed;

import java.io.IOException;

public class StringFlagPacket extends Packet2 {

    private String name;
    private boolean enabled;
    private int code;

    private static final String tag = decode(8, toChars(""));

    public StringFlagPacket() {
    }

    public StringFlagPacket(String name, boolean enabled, int code) {
        this.name = name;
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        // The 16 here is the read-side length limit for the name; changing it alters what readFrom
        // will take.
        name = buf.readString(16);
        enabled = buf.readBoolean();
        // The code goes through a short both ways, so it holds only -32768 to 32767. For example,
        // 40000 would not come back as written.
        code = buf.readShort();
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        buf.writeString(name);
        buf.writeBoolean(enabled);
        buf.writeShort(code);
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void dispatch(Callback handler) {
        // Casts to PacketVisitor2, so a handler of any other type throws ClassCastException.
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x5f;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 59;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 42;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
