package unnamed;

import java.io.IOException;

public class ServerPacket extends Packet2 {

    private TextComponent item;
    private static final String label;
    private static Obfuscation[] cache;

    static {
        setCache(null);
        label = decrypt(96, toChars(""));
        String copy = label;
    }

    public ServerPacket(){}

    public ServerPacket(TextComponent component) {
        this.item = component;
    }

    public void readFrom(PacketBuffer buffer) throws IOException {
        // The JSON text read is capped at Short.MAX_VALUE, which is 32767 characters.
        this.item = NodeJsonAdapter.fromJson(buffer.readString(Short.MAX_VALUE));
    }

    public void writeTo(PacketBuffer buffer) throws IOException {
        buffer.writeString(NodeJsonAdapter.toJson(this.item));
    }

    @Override
    public void handle(Callback handler) {
        // Casts to PacketHandler5, so any other handler type fails with ClassCastException.
        handle((PacketHandler5)handler);
    }

    @Override
    public boolean hasPriority() {
        // Returns true for every instance, whatever its contents.
        return true;
    }

    public void handle(PacketHandler5 handler) {
        handler.handleServerPacket(this);
    }

    public TextComponent getItem() {
        return item;
    }

    /**
     * Static, so a single array is shared by all packets of this type.
     */
    public static void setCache(Obfuscation[] cache) {
        ServerPacket.cache = cache;
    }

    public static Obfuscation[] getCache() {
        return cache;
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 8;
        }
        return chars;
    }

    /**
     * For example, with key 96, index 4 uses mask 65, so the char is XORed with 96 ^ 65 = 33.
     */
    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 18;
                    break;
                case 2:
                    mask = 5;
                    break;
                case 3:
                    mask = 126;
                    break;
                case 4:
                    mask = 65;
                    break;
                case 5:
                    mask = 99;
                    break;
                default:
                    mask = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
