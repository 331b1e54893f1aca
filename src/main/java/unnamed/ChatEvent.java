/*
 * Holds one long value that is read and written as eight bytes through a PacketBuffer, handed to
 * an EventHandler's onChat, and marked high priority. The class also keeps a static Entity array
 * behind static accessors, which class loading sets to null. Class loading also builds a static
 * label by running an XOR routine over a char array.
 */
package unnamed;

import java.io.IOException;

public class ChatEvent extends Packet2 {
    private long value;

    private static final String label;
    private static Entity[] registry;

    static {
        setRegistry(null);
        // The chars go through toXorChars first and are then changed in place by decryptString
        // with key 53, and the result is interned.
        label = decryptString(53, toXorChars(""));
        String s = label;
    }

    public ChatEvent() {
    }

    public ChatEvent(long value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.value = buf.readLong();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeLong(this.value);
    }

    public void accept(EventHandler handler) {
        handler.onChat(this);
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    public long getValue() {
        return value;
    }

    @Override
    public void handle(Callback callback) {
        // The callback is cast to EventHandler before dispatch, so a callback of any other type
        // throws ClassCastException and onChat is never reached.
        accept((EventHandler) callback);
    }

    public static void setRegistry(Entity[] registry) {
        ChatEvent.registry = registry;
    }

    public static Entity[] getRegistry() {
        return registry;
    }

    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length < 2) arr[0] ^= 0x5B;
        return arr;
    }

    private static String decryptString(int key, char[] arr) {
        for (int i = 0; i < arr.length; i++) {
            int mod = i % 7;
            int k;
            switch (mod) {
                case 0: k = 0x3D; break;
                case 1: k = 0x64; break;
                case 2: k = 0x74; break;
                case 3: k = 0x3B; break;
                case 4: k = 0x7E; break;
                case 5: k = 0x42; break;
                default: k = 0x5B; break;
            }
            // Each char is XORed with the key XORed with one of seven constants chosen by index
            // mod 7, so the pattern repeats every seven chars; with key 53, index 7 uses the same
            // mask as index 0.
            arr[i] = (char) (arr[i] ^ (key ^ k));
        }
        return new String(arr).intern();
    }
}
