/*
 * Holds six settings fields and moves them through a PacketBuffer in one fixed order: name, scale,
 * a ChatVisibility id, enabled, a Difficulty id, visible. The enum fields go on the wire as the
 * byte from getId and come back through fromId, so read and write must keep the same order and
 * widths. A static block splits one packed string into the two-entry formats table. formats[1]
 * becomes descriptor, and formats[0] is the template that describe fills. accept casts the
 * Callback to ElementVisitor and visits.
 */
package unnamed;

import java.io.IOException;

public class ConfigPacket extends Packet2 {

    private String name;
    private int scale;
    private ChatVisibility difficulty;
    private boolean enabled;
    private Difficulty mode;
    private boolean visible;

    private static final String descriptor;
    private static final String[] formats;

    // Unpacks the encrypted string table
    static {
        String[] ss = new String[2];

        int n = 0;
        String encoded = "";
        int length = encoded.length();

        // The first chunk's length is this char's code, 59. Every later chunk is preceded in
        // encoded by one char whose code gives that chunk's length.
        char chunkLength = ';';
        int pos = -1;

        while (true) {

            // pos starts at -1, so the first increment lands on 0; later increments step past the
            // length char. Example: chunk one spans 0..58, pos becomes 59, the length char sits at
            // 59, and the next chunk starts at 60.
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            String x = xorDecrypt(0x1e, decodeChars(chunk));
            ss[n++] = x;
            // The loop stops once the cursor reaches the end. ss has only two slots, so a third
            // chunk in encoded would overflow the array.
            if ((pos += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        formats = ss;
        descriptor = formats[1];
    }

    public ConfigPacket() {

    }

    public ConfigPacket(String name, int scale, ChatVisibility difficulty, boolean enabled, Difficulty mode, boolean visible) {
        this.name = name;
        this.scale = scale;
        this.difficulty = difficulty;
        this.enabled = enabled;
        this.mode = mode;
        this.visible = visible;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.name = buf.readString(7);
        this.scale = buf.readByte();
        this.difficulty = ChatVisibility.fromId(buf.readByte());
        this.enabled = buf.readBoolean();
        this.mode = Difficulty.fromId(buf.readByte());
        this.visible = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.name);
        buf.writeByte(this.scale);
        // difficulty holds a ChatVisibility and mode holds a Difficulty. Each is sent as its getId
        // byte, so a null in either throws NullPointerException here.
        buf.writeByte(this.difficulty.getId());
        buf.writeBoolean(this.enabled);
        buf.writeByte(this.mode.getId());
        buf.writeBoolean(this.visible);
    }

    public void visit(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getName() {
        return name;
    }

    public int getScale() {
        return scale;
    }

    public ChatVisibility getDifficulty() {
        return difficulty;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Difficulty getMode() {
        return mode;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public String describe() {
        // Arguments follow the wire order of the fields, so formats[0] needs placeholders for
        // exactly these six values.
        return String.format(formats[0], this.name, this.scale, this.difficulty, this.enabled, this.mode, this.visible);
    }

    @Override
    public void accept(Callback callback) {
        this.visit((ElementVisitor) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            result[0] ^= 0x5b;
        }
        return result;
    }

    // XORs each char with the key and a 7-step rotating mask
    private static String xorDecrypt(int key, char[] chars) {
        int size = chars.length;
        int pos = 0;
        while (size > pos) {
            chars[pos] = (char) (chars[pos] ^ key ^ getXor(pos % 7));
            pos++;
        }
        return new String(chars).intern();
    }

    private static int getXor(int index) {
        switch (index) {
            case 0:
                return 0x37;
            case 1:
                return 0x2c;
            case 2:
                return 0x2f;
            case 3:
                return 0x39;
            case 4:
                return 0x65;
            case 5:
                return 0x5c;
            default:
                return 0x5b;
        }
    }

}
