/*
 * Accepts an entity only when it is a Provider instance; anything else, including null, is
 * rejected because instanceof is false for null.
 */
package unnamed;

class MobTypeFilter implements EntityFilter {
    private static final String label = decodeString(126, decodeChars(""));

    @Override
    public boolean isEligible(Entity entity) {
        return entity instanceof Provider;
    }

    /**
     * These helpers produce label by XORing chars with the key and a position table that repeats
     * every 7 chars.
     */
    private static char[] decodeChars(final String encrypted) {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x6D);
        }
        return chars;
    }

    private static String decodeString(int key, final char[] chars) {
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                case 0 -> 38;
                case 1 -> 32;
                case 2 -> 107;
                case 3 -> 87;
                case 4 -> 109;
                case 5 -> 125;
                default -> 109;
            }));
        }
        return new String(chars).intern();
    }
}
