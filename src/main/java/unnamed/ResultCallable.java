/*
 * A Callable that reports the label of an IdBlockState. call forwards to getResult, which asks the
 * state for its label on each invocation, so the value reflects the state at the time of the call
 * rather than at construction. The TextureMap passed in is kept in a package-visible field next to
 * the state.
 */
package unnamed;

import java.util.concurrent.Callable;

class ResultCallable implements Callable {
    public static final String label = xorDecode(69, toXorArray(""));

    final TextureMap owner;
    private final IdBlockState source;

    static {
        String labelCopy = label;
    }

    /**
     * Both references are stored as given; the state is read later, at each call.
     */
    ResultCallable(TextureMap textureMap, IdBlockState state) {
        owner = textureMap;
        source = state;
    }

    public String getResult() {
        return source.getLabel();
    }

    @Override
    public Object call() throws Exception {
        // Any exception thrown by getLabel passes straight out of call. When the call is run by an
        // executor, it reaches the caller wrapped in ExecutionException.
        return getResult();
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 48;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 43;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 16;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
