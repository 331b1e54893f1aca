/*
 * Maps ConnectionProtocol ordinals to small case numbers, LOGIN to 1 and STATUS to 2, with every
 * other slot left 0.
 */
package unnamed;

final class StatusSwitchMap {

    private static final String label = decrypt(60, prepare(""));
    /**
     * Sized from the current enum, so each constant's ordinal is a valid index.
     */
    static final int[] ordinalMap = new int[ConnectionProtocol.values().length];

    static {
        String labelRef = label;

        try {
            // A missing constant raises NoSuchFieldError; catching it leaves that slot 0 instead
            // of failing class setup.
            ordinalMap[ConnectionProtocol.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[ConnectionProtocol.STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

    }

    private static char[] prepare(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3e;
        }

        return chars;
    }

    private static String decrypt(int seed, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (length > index) {
            int mask;
            // Masks cycle every seven characters, so index 7 reuses the mask of index 0.
            switch (index % 7) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 72;
                    break;
                case 3:
                    mask = 57;
                    break;
                case 4:
                    mask = 15;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 62;
                    break;
            }
            // XOR with seed ^ mask; running it again with the same seed restores the input.
            chars[index] = (char) (chars[index] ^ (seed ^ mask));

            ++index;
        }

        return new String(chars).intern();
    }
}
