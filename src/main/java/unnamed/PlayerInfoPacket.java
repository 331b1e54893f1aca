/*
 * Carries a name, a second string and a level. The constructor fills the two strings from a
 * ContainerEntry's getName and getDisplayName. writeData sends the strings in that order and then
 * the level as one byte, and readData reads back the same order with limits of 16 and 32
 * characters. processPacket casts the Callback to PacketVisitor2 and calls onPlayerInfo.
 */
package unnamed;

import java.io.IOException;

public class PlayerInfoPacket extends Packet2
{
    private static final String label = decrypt(47, toChars(""));
    private String name;
    /**
     * Holds the entry's display name, taken from getDisplayName, and is read back with a
     * 32-character limit.
     */
    private String version;
    private int level;
    
    public PlayerInfoPacket() {
    }
    
    public PlayerInfoPacket(final ContainerEntry team, final int level) {
        // team must be non-null, since getName is called on it directly.
        this.name = team.getName();
        this.version = team.getDisplayName();
        this.level = level;
    }
    
    @Override
    public void readData(final PacketBuffer packetBuffer) throws IOException {
        // The read order must mirror writeData; swapping the two string reads would put the name
        // into version and apply the wrong length limits.
        this.name = packetBuffer.readString(16);
        this.version = packetBuffer.readString(32);
        // The level travels as one byte after both strings.
        this.level = packetBuffer.readByte();
    }
    
    @Override
    public void writeData(final PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeString(this.name);
        packetBuffer.writeString(this.version);
        packetBuffer.writeByte(this.level);
    }
    
    public void handle(final PacketVisitor2 packetVisitor2) {
        packetVisitor2.onPlayerInfo(this);
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getVersion() {
        return this.version;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    @Override
    public void processPacket(final Callback packetHandler3) {
        // The cast throws ClassCastException if the handler does not implement PacketVisitor2.
        this.handle((PacketVisitor2)packetHandler3);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x12;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 18;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position in the seven-step
            // cycle.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
