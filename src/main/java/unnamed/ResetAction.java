/*
 * A named task whose run sets the shared client instance's state to 0. Its name is computed once,
 * when the class is initialised, and getName returns that same string on every call and for every
 * instance.
 */
package unnamed;

class ResetAction implements Task {

    final ButtonInitializer owner;
    private static final String NAME = decode(103, prepare(""));

    ResetAction(ButtonInitializer owner) {
        this.owner = owner;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void run() {
        // The state is written on the single instance returned by Client.getInstance, so the
        // change is seen by every holder of that client, not just this task's owner.
        Client.getInstance().setState(0);
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x33;
        }
        return chars;
    }

    /**
     * Each character is XORed with key XOR one of seven masks chosen by index mod 7, then the
     * string is interned.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 95;
                    break;
                case 3:
                    mask = 125;
                    break;
                case 4:
                    mask = 86;
                    break;
                case 5:
                    mask = 97;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
