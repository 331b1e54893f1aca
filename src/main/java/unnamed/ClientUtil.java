package unnamed;

import java.io.IOException;

public class ClientUtil
        extends Packet2 {
    protected int entityId;
    protected byte dirX;
    protected byte dirY;
    protected byte dirZ;
    protected byte sideA;
    protected byte sideB;
    protected boolean flagged;
    private static final String header;
    private static String sessionKey;
    private static final String[] formats;

    static {
        ClientUtil.setSessionKey("");
        String[] table = new String[3];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            String entry = decode(35, prepare(packed.substring(offset, offset + chunk)));
            table[count++] = entry;
            if ((offset += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(offset);
        }
        formats = table;
        header = formats[0];
    }

    public ClientUtil() {
    }

    public ClientUtil(int id) {
        this.entityId = id;
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.entityId = in.readInt();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeInt(this.entityId);
    }

    public void accept(PacketHandler4 handler) {
        handler.handle(this);
    }

    @Override
    public String describe() {
        return String.format(formats[1], this.entityId);
    }

    @Override
    public String toString() {
        return String.valueOf(formats[2]) + super.toString();
    }

    public Entity getEntity(World world) {
        return world.getEntityById(this.entityId);
    }

    public byte getDirX() {
        return this.dirX;
    }

    public byte getDirY() {
        return this.dirY;
    }

    public byte getDirZ() {
        return this.dirZ;
    }

    public byte getSideA() {
        return this.sideA;
    }

    public byte getSideB() {
        return this.sideB;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public void accept(Callback handler) {
        this.accept((PacketHandler4) handler);
    }

    public static void setSessionKey(String key) {
        sessionKey = key;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getMarker() {
        return sessionKey;
    }

    public static void setMarker(String key) {
        sessionKey = key;
    }

    public static String getFlowKey() {
        return sessionKey;
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5b;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 40;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 6;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 28;
                    break;
                default:
                    mask = 91;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
