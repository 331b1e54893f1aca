/*
 * Wraps a packet so that calling it returns the canonical name of the packet's runtime class,
 * which lets that lookup be handed to any code that runs a Callable. The owning connection is kept
 * alongside it. A static initializer prepares a string constant using the character-mixing routine
 * defined in this class.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable5 implements Callable {
    private static final String decodedName;
    final PlayerConnection owner;
    private final Packet2 source;

    static {
        char[] encodedChars = toXorChars("");
        decodedName = xorDecode(42, encodedChars);
        String trigger = decodedName;
    }

    ClassNameCallable5(PlayerConnection owner, Packet2 source) {
        this.owner = owner;
        this.source = source;
    }

    public String getClassName() {
        return source.getClass().getCanonicalName();
    }

    @Override
    public Object call() throws Exception {
        return getClassName();
    }

    private static char[] toXorChars(String input) {
        char[] result = input.toCharArray();
        if (result.length < 2) result[0] ^= 36;
        return result;
    }

    /**
     * Each character is XORed with the key and with a mask picked by its index modulo 7, so index
     * 7 reuses the index-0 mask. Position 6 matches no case and keeps the initial mask. The input
     * array is rewritten in place and the result is interned.
     */
    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int seed = key;
        int index = 0;

        while (length > index) {
            char current = buffer[index];
            int position = index % 7;
            byte mask = 36;
            switch (position) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 67;
                    break;
                case 5:
                    mask = 116;
            }

            byte selectedMask = mask;
            buffer[index] = (char) (current ^ seed ^ selectedMask);
            ++index;
        }

        return (new String(buffer)).intern();
    }
}
