/*
 * Carries an entity id plus three signed bytes kept in the inherited dirX, dirY and dirZ fields.
 * ClientUtil handles the id, which comes first on the wire, and this class adds the three bytes
 * after it in a fixed order, so read and write must change together. A string table built at class
 * load supplies the describe format and the label.
 */
package unnamed;

import java.io.IOException;

public class BytePosPacket
        extends ClientUtil {
    private static final String label;
    private static final String[] formats2;

    static {
        // Each packed entry is preceded by one char giving its length, except the first, whose
        // length starts in chunk; so with a first length of 21 the entry spans chars 0 to 20, char
        // 21 holds the next length and that entry begins at char 22.
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = '\u0015';
        int offset = -1;
        while (true) {
            offset++;
            String entry = decode(75, prepare(packed.substring(offset, offset + chunk)));
            table[count++] = entry;
            if ((offset += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(offset);
        }
        formats2 = table;
        label = formats2[1];
    }

    public BytePosPacket() {
    }

    public BytePosPacket(int posX, byte posY, byte posZ, byte id) {
        super(posX);
        this.dirX = posY;
        this.dirY = posZ;
        this.dirZ = id;
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        // The three bytes follow the id int that super reads, in the same order write emits them.
        super.read(in);
        this.dirX = in.readByte();
        this.dirY = in.readByte();
        this.dirZ = in.readByte();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        super.write(out);
        out.writeByte(this.dirX);
        out.writeByte(this.dirY);
        out.writeByte(this.dirZ);
    }

    @Override
    public String describe() {
        return String.valueOf(super.describe()) + String.format(formats2[0], this.dirX, this.dirY, this.dirZ);
    }

    @Override
    public void accept(Callback handler) {
        // Throws ClassCastException unless the handler is a PacketHandler4, which then receives
        // this packet through its ClientUtil overload of handle.
        super.accept((PacketHandler4) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7b;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 22;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 114;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 123;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
