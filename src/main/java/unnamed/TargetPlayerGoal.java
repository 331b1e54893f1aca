/*
 * Makes the villager's current customer the target whenever the villager reports having one,
 * reusing TargetOfClassGoal with AbstractPlayer as the class and 8.0F as the third argument.
 */
package unnamed;

public class TargetPlayerGoal extends TargetOfClassGoal {
    /**
     * Typed as Villager so that canUse can call hasCustomer and getCurrent.
     */
    private final Villager owner;
    private static final String label17 = xorDecodeString(36, toXorChars29(""));

    static {
        String cached = label17;
    }

    public TargetPlayerGoal(Villager owner) {
        super(owner, AbstractPlayer.class, 8.0F);
        this.owner = owner;
    }

    @Override
    public boolean canUse() {
        // No distance or visibility test runs here: the target is whatever getCurrent returns at
        // this call, so a change of customer is picked up at the next canUse.
        if (owner.hasCustomer()) {
            this.target = owner.getCurrent();
            return true;
        } else {
            return false;
        }
    }

    private static char[] toXorChars29(String str) {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2) {
            encodedChars[0] = (char) (encodedChars[0] ^ '|');
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars) {
        String decoded;
        int i = 0;

        // Each char is XORed with key and with one of seven fixed chars chosen by index mod 7, so
        // index 7 wraps back to the case-0 char; the array is changed in place and the result is
        // interned.
        while (encodedChars.length > i) {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity) {
                case 0:
                    keyChar = 'o';
                    break;
                case 1:
                    keyChar = 'c';
                    break;
                case 2:
                    keyChar = 'Y';
                    break;
                case 3:
                    keyChar = 'f';
                    break;
                case 4:
                    keyChar = 21;
                    break;
                case 5:
                    keyChar = 'b';
                    break;
                default:
                    keyChar = '|';
                    break;
            }

            encodedChars[i] = (char) (decodedChar ^ key ^ keyChar);
            i++;
        }

        decoded = new String(encodedChars);
        decoded = decoded.intern();

        return decoded;
    }
}
