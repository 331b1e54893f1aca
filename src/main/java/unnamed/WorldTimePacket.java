/*
 * Carries one long time value, which readData and writeData move with readLong and writeLong.
 * isPriority returns true for every instance. processPacket casts the Callback to ResourceListener
 * and calls onPrepare. The static block sets sharedInts to null before it computes label, and the
 * constructor increments Entity's counter only when sharedInts is non-null.
 */
package unnamed;

import java.io.IOException;

public class WorldTimePacket extends Packet2
{
    private static final String label;
    private long time;
    /**
     * Read only as a null check in the constructor; setSharedInts can replace it from outside.
     */
    private static int[] sharedInts;

    public WorldTimePacket() {
    }
    
    public WorldTimePacket(final long time) {
        // Read once, before the time is stored, so a later setSharedInts call does not affect an
        // object already being built.
        final int[] sharedInts = getSharedInts();
        this.time = time;
        if (sharedInts != null) {
            // Raises Entity's stored value by one through a peek-then-set pair; the two steps are
            // separate calls, not one atomic update.
            Entity.setValue(Entity.peekValue() + 1);
        }
    }
    
    @Override
    public void readData(final PacketBuffer packetBuffer) throws IOException {
        // Eight bytes, in the same position writeData puts them.
        this.time = packetBuffer.readLong();
    }
    
    @Override
    public void writeData(final PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeLong(this.time);
    }
    
    public void handle(final ResourceListener packetHandler2) {
        packetHandler2.onPrepare(this);
    }
    
    @Override
    public boolean isPriority() {
        return true;
    }
    
    public long getTime() {
        return this.time;
    }
    
    @Override
    public void processPacket(final Callback packetHandler3) {
        // The cast throws ClassCastException if the handler does not implement ResourceListener.
        this.handle((ResourceListener)packetHandler3);
    }

    public static void setSharedInts(int[] sharedInts) {
        WorldTimePacket.sharedInts = sharedInts;
    }

    public static int[] getSharedInts() {
        return sharedInts;
    }

    static {
        // Runs before label is assigned, so sharedInts is already null when any constructor first
        // reads it.
        setSharedInts((int[])null);
        label = decrypt(48, toChars(""));
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6e;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 54;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 57;
                    break;
                default:
                    mask = 110;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position; index 7 wraps back
            // to the case 0 mask.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
