/*
 * Carries a single text string. write caps it at 32767 chars with StringUtils.substring before
 * writeString, and read passes the same 32767 as the limit to readString, so both sides use one
 * bound. A static block splits a packed string into two formats: formats[1] becomes descriptor and
 * formats[0] is the template that describe fills with text. accept casts the Callback to
 * ElementVisitor and visits.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class TextPacket extends Packet2 {

    private String text;

    private static final String descriptor;
    private static final String[] formats;

    // Unpacks the encrypted string table
    static {
        String[] ss = new String[2];

        int n = 0;
        String encoded = "";
        int length = encoded.length();

        // The first chunk's length is this char's code, 12. Each later chunk is preceded by a char
        // holding its length, which the increment of pos then skips.
        char chunkLength = '\f';
        int pos = -1;

        while (true) {

            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            String x = xorDecrypt(7, decodeChars(chunk));
            ss[n++] = x;
            // ss has two slots, so encoded may hold at most two chunks; a third would overflow the
            // array.
            if ((pos += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(pos);
        }

        formats = ss;
        descriptor = formats[1];
    }


    public TextPacket() {

    }

    public TextPacket(String text) {
        this.text = text;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.text = buf.readString(32767);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        // StringUtils.substring returns null for a null text instead of throwing. A text of 40000
        // chars is cut to its first 32767.
        buf.writeString(StringUtils.substring(this.text, 0, 32767));
    }

    public void visit(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getText() {
        return text;
    }

    @Override
    public String describe() {
        // formats[0] needs exactly one placeholder for text.
        return String.format(formats[0], this.text);
    }

    @Override
    public void accept(Callback callback) {
        this.visit((ElementVisitor) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            // Only a one-char array is changed here, and 0x58 is the same value getXor returns as
            // its default.
            result[0] ^= 0x58;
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
                return 0x16;
            case 1:
                return 0x6b;
            case 2:
                return 0x78;
            case 3:
                return 0x04;
            case 4:
                return 0x03;
            case 5:
                return 0x41;
            default:
                return 0x58;
        }
    }

}
