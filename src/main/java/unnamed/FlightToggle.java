/*
 * A Task whose run switches the client on through Client.getInstance().setEnabled(true). getName
 * reports a label that is built once when the class loads. The owner passed to the constructor is
 * kept in a package-visible field.
 */
package unnamed;

class FlightToggle implements Task {
    final Parent owner;
    /**
     * Built in static initialisation, so every instance returns the same interned string.
     */
    private static final String name = xorDecode(47, toChars(""));
    FlightToggle(Parent owner) {
        this.owner = owner;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void run() {
        // Only enables; running the task again leaves the client enabled.
        Client.getInstance().setEnabled(true);
    }

    private static char[] toChars(final String arg) {
        final char[] chars = arg.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 122;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with key ^ mask, where mask cycles through seven values by index
     * mod 7; with key 47, index 0 uses 47 ^ 64 = 111.
     */
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 64;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 39;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 121;
                    break;
                default:
                    mask = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
