/*
 * A task that switches the client off when run and reports a fixed label as its name. The label is
 * built once when the class loads, by passing a character array through toChars and then decode.
 */
package unnamed;

class DisableToggleAction implements Task {
    final Parent owner;
    /**
     * Set in static initialization, so getName returns the same interned instance on every call.
     */
    private static final String LABEL = decode(91, toChars(""));

    DisableToggleAction(final Parent parent) {
        this.owner = parent;
    }

    @Override
    public String getName() {
        return DisableToggleAction.LABEL;
    }

    @Override
    public void run() {
        // Always passes false, so running the task again leaves the client disabled rather than
        // switching it back on.
        Client.getInstance().setEnabled(false);
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles through seven constants by index mod
     * 7; for key 91 at index 0 the combined value is 91 ^ 125 = 38. XOR undoes itself, so running
     * the same key over the output restores the input.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 125;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 27;
                    break;
                case 4:
                    mask = 122;
                    break;
                case 5:
                    mask = 76;
                    break;
                default:
                    mask = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
