/*
 * A StatBase entry that also carries an Item2 owner. The owner is set once in the constructor and
 * returned by getOwner. The static label is decoded once at class load with the same two-step XOR
 * scheme used by the other classes here, using this class's own masks.
 */
package unnamed;

public class LootOwnerEntry extends StatBase {

    private final Item2 owner;
    private static final String label = decodeString(0x30, toXorChars(""));

    public LootOwnerEntry(String statId, TextComponent statName, Item2 owner) {
        super(statId, statName);
        this.owner = owner;
    }

    public Item2 getOwner() {
        return owner;
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) // short strings get an extra mask on the first char
            chars[0] ^= 0x36;
        return chars;
    }

    /**
     * The mask is chosen by char index modulo 7 and combined with k by XOR, so decoding with the
     * same k is its own inverse; the result is interned.
     */
    private static String decodeString(int k, char[] buf) {
        for (int i = 0, m = buf.length; i < m; i++) {
            switch (i % 7) {
                case 0: buf[i] ^= (k ^ 0x03); break;
                case 1: buf[i] ^= (k ^ 0x3c); break;
                case 2: buf[i] ^= (k ^ 0x07); break;
                case 3: buf[i] ^= (k ^ 0x28); break;
                case 4: buf[i] ^= (k ^ 0x58); break;
                case 5: buf[i] ^= (k ^ 0x3d); break;
                default: buf[i] ^= (k ^ 0x36);
            }
        }

        return new String(buf).intern();
    }

}
