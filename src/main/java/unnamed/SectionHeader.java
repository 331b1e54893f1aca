/*
 * Carries an int id, a GameType with a flag packed into its byte, a signed level byte, a
 * Difficulty, an unsigned index byte and an EnumState looked up by name. read takes bit 8 of the
 * second byte as flag and the remaining bits as the GameType id; write reverses this by OR-ing 8
 * into kind's id. A static block fills the two-entry formats table: formats[1] becomes descriptor
 * and formats[0] is used by describe. accept casts the Callback to PacketHandler4.
 */
package unnamed;

import java.io.IOException;

public class SectionHeader extends Packet2 {

    private int id;
    private boolean flag;
    private GameType kind;
    private int level;
    private Difficulty mode;
    private int index;
    private EnumState identifier;

    private static final String descriptor;
    private static final String[] formats;

    // Unpacks the encrypted string table
    static {
        String[] ss = new String[2];

        int n = 0;
        String encoded = "";
        int length = encoded.length();

        // The first chunk's length is this char's code, 76. Each later chunk is preceded by a char
        // giving its length, and chunks are decoded with key 4.
        char chunkLength = 'L';
        int pos = -1;

        while (true) {

            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            String x = xorDecrypt(4, decodeChars(chunk));
            ss[n++] = x;
            if ((pos += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        formats = ss;
        descriptor = formats[1];
    }

    public SectionHeader() {

    }

    /**
     * The parameter order differs from both the field order and the wire order: callers pass kind
     * before flag.
     */
    public SectionHeader(int id, GameType kind, boolean flag, int level, Difficulty mode, int index, EnumState identifier) {
        this.id = id;
        this.level = level;
        this.mode = mode;
        this.kind = kind;
        this.index = index;
        this.flag = flag;
        this.identifier = identifier;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.id = buf.readInt();
        short byte1 = buf.readUnsignedByte();
        // Example: an unsigned byte of 10 (binary 1010) has bit 8 set, so flag is true, and
        // clearing that bit leaves 2 as the GameType id.
        this.flag = (byte1 & 8) == 8;
        byte1 = (short) (byte1 & ~8);

        try {
            this.kind = GameType.fromId(byte1);
            this.level = buf.readByte();
            this.mode = Difficulty.fromId(buf.readUnsignedByte());
            this.index = buf.readUnsignedByte();
            // A null from fromName is replaced by EnumState.DEFAULT in the next check, so
            // identifier is not null after a read that reaches this point.
            this.identifier = EnumState.fromName(buf.readString(16));
            if (identifier == null) {
                identifier = EnumState.DEFAULT;
            }
        } catch (IOException e) {
            // wrapIoException returns its argument, so the caught IOException is rethrown
            // unchanged.
            throw wrapIoException(e);
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.id);
        int byte1 = kind.getId();
        if (this.flag) {
            // This round-trips only when kind's id leaves bit 8 clear, because read treats that
            // bit as flag.
            byte1 |= 8;
        }

        buf.writeByte(byte1);
        buf.writeByte(this.level);
        buf.writeByte(this.mode.getId());
        buf.writeByte(this.index);
        // identifier goes on the wire by its name. read passes 16 as the limit to readString.
        buf.writeString(this.identifier.getName());
    }

    public void visit(PacketHandler4 handler) {
        handler.visit(this);
    }

    @Override
    public String describe() {
        // identifier is not among the formatted values, and kind is formatted by its id rather
        // than the enum itself.
        return String.format(formats[0], this.id, this.kind.getId(), this.flag, this.level, this.mode, this.index);
    }

    public int getId() {
        return id;
    }

    public boolean isFlag() {
        return flag;
    }

    public GameType getKind() {
        return kind;
    }

    public int getLevel() {
        return level;
    }

    public Difficulty getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }

    public EnumState getIdentifier() {
        return identifier;
    }

    @Override
    public void accept(Callback callback) {
        this.visit((PacketHandler4) callback);
    }

    private static IOException wrapIoException(IOException exception) {
        return exception;
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            result[0] ^= 0x57;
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
                return 0x7a;
            case 1:
                return 0x3d;
            case 2:
                return 0x23;
            case 3:
                return 0x7d;
            case 4:
                return 0x75;
            case 5:
                return 0x28;
            default:
                return 0x57;
        }
    }

}
