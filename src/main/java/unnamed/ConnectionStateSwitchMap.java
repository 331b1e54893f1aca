/*
 * Builds a lookup table from ConnectionProtocol ordinals to small case numbers so code can branch
 * on a protocol with an int switch: LOGIN maps to 1, STATUS to 2, and every other constant to 0.
 */
package unnamed;

final class ConnectionStateSwitchMap {

    static final int[] stateOrdinals;
    private static final String tag = decode(98, toChars(""));

    static {
        // Sized from values() so every ordinal is in range; each store sits in its own try, so a
        // constant missing at run time raises NoSuchFieldError and only leaves its own slot at 0.
        stateOrdinals = new int[ConnectionProtocol.values().length];
        try {
            stateOrdinals[ConnectionProtocol.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateOrdinals[ConnectionProtocol.STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 27;
                    break;
                case 1:
                    mask = 27;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 99;
                    break;
                case 4:
                    mask = 80;
                    break;
                case 5:
                    mask = 117;
                    break;
                default:
                    mask = 87;
                    break;
            }
            // Same XOR scheme with its own masks: under key 98, index 0 uses 98 ^ 27 = 121.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
