package unnamed;

import java.io.IOException;

public class MessagePacket extends Packet2 {

    private TextComponent component;
    private boolean visible = true;

    private static final String descriptor;
    private static final String[] formats;

    // Unpacks the encrypted string table
    static {
        String[] ss = new String[2];

        int n = 0;
        String encoded = "";
        int length = encoded.length();

        char chunkLength = '\u000b';
        int pos = -1;

        while (true) {

            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            String x = xorDecrypt(1, decodeChars(chunk));
            ss[n++] = x;
            if ((pos += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        formats = ss;
        descriptor = formats[0];
    }

    public MessagePacket() {

    }

    public MessagePacket(TextComponent component) {
        this(component, true);
    }

    public MessagePacket(TextComponent component, boolean visible) {
        this.component = component;
        this.visible = visible;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.component = NodeJsonAdapter.fromJson(buf.readString(32767));
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(NodeJsonAdapter.toJson(this.component));
    }

    public void visit(PacketHandler4 handler) {
        handler.visit(this);
    }

    @Override
    public String describe() {
        return String.format(formats[1], this.component);
    }

    public TextComponent getComponent() {
        return component;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void accept(Callback callback) {
        this.visit((PacketHandler4) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            result[0] ^= 0x0f;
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
                return 0x0a;
            case 1:
                return 0x5a;
            case 2:
                return 0x7c;
            case 3:
                return 0x6c;
            case 4:
                return 0x47;
            case 5:
                return 0x69;
            default:
                return 0x0f;
        }
    }

}
