/*
 * A Task whose name is a constant label decoded once at class init and whose run makes the client
 * HUD visible through Client.getInstance(). It only ever passes true, so repeated runs leave the
 * HUD shown rather than toggling it. The Parent passed in is only stored.
 */
package unnamed;

class ToggleHudAction implements Task {
    final Parent owner;
    private static final String label;

    static {
        // Decoded a single time with seed 67, so getName returns the cached String without any
        // further work.
        label = ToggleHudAction.decodeString(67, ToggleHudAction.xorChars(""));
    }

    ToggleHudAction(Parent parent) {
        this.owner = parent;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public void run() {
        Client.getInstance().setHudVisible(true);
    }

    /**
     * Only a one-char input has its first char XORed with the fixed mask, and longer input passes
     * through unchanged.
     */
    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = '\u0018';
            cArray[n] = (char)(c ^ mask);
        }
        return cArray;
    }

    // Decodes an encoded string constant with a position-dependent XOR mask.
    private static String decodeString(int n, char[] cArray) {
        int length = cArray.length;
        char[] chars = cArray;
        int seed = n;
        int index = 0;
        do {
            int mask;
            if (length <= index) {
                return new String(cArray).intern();
            }
            int position = index;
            char[] target = chars;
            int salt = seed;
            char c = target[position];
            // Worked mask: at index 2 the mask is 19, and with seed 67 each char there is XORed
            // with 67 ^ 19 = 80.
            switch (index % 7) {
                case 6: {
                    mask = 24;
                    break;
                }
                case 1: {
                    mask = 88;
                    break;
                }
                case 2: {
                    mask = 19;
                    break;
                }
                case 3: {
                    mask = 83;
                    break;
                }
                case 4: {
                    mask = 71;
                    break;
                }
                case 5: {
                    mask = 51;
                    break;
                }
                default: {
                    mask = 45;
                }
            }
            // The write lands in cArray itself because target aliases it, so the String built at
            // the end holds the decoded chars.
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}
