/*
 * Carries a slot number and a short text between the two ends of a connection. The constructor
 * takes the text from a ContainerEntry's name. writeData sends the slot as one byte and then the
 * text, and readData reads them back in the same order, limiting the text to 16 characters.
 * processPacket casts the generic Callback to PacketVisitor2 and calls onByteString, so the
 * handler it is given must implement that interface.
 */
package unnamed;

import java.io.IOException;

public class ByteStringPacket extends Packet2
{
    /**
     * Written and read as a single byte by writeData and readData.
     */
    private int slot;
    private String text;
    private static final String label = decrypt(41, toChars(""));
    
    public ByteStringPacket() {
    }
    
    public ByteStringPacket(final int slot, final ContainerEntry team) {
        super();
        // Read before any field is set; when team is null, a non-null value ends construction here
        // with the text left empty.
        final String flowKey = ClientUtil.getFlowKey();
        this.slot = slot;
        if (team == null) {
            // A null entry gives an empty string rather than null, so writeData still has a string
            // to send.
            this.text = "";
            if (flowKey != null) {
                return;
            }
        }
        this.text = team.getName();
    }
    
    @Override
    public void readData(final PacketBuffer packetBuffer) throws IOException {
        // The read order must match writeData: slot byte first, then the text, capped at 16
        // characters.
        this.slot = packetBuffer.readByte();
        this.text = packetBuffer.readString(16);
    }
    
    @Override
    public void writeData(final PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeByte(this.slot);
        packetBuffer.writeString(this.text);
    }
    
    public void handle(final PacketVisitor2 packetVisitor2) {
        packetVisitor2.onByteString(this);
    }
    
    public int getSlot() {
        return this.slot;
    }
    
    public String getText() {
        return this.text;
    }
    
    @Override
    public void processPacket(final Callback packetHandler3) {
        // The cast throws ClassCastException if the handler does not implement PacketVisitor2.
        this.handle((PacketVisitor2)packetHandler3);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 98;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 61;
                    break;
                default:
                    mask = 32;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position, so index 8 uses the
            // case 1 mask because 8 % 7 = 1.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        // Interning makes equal results share one instance.
        return new String(chars).intern();
    }
}
