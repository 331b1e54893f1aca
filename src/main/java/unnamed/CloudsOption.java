/*
 * Names and runs an options action that turns clouds off through the Client singleton. getName
 * returns a label built once, when the class loads, by passing embedded characters through toChars
 * and decode, so every call returns the same interned String.
 */
package unnamed;

class CloudsOption implements Task {
    final OptionsScreen owner;

    private static final String name = decode(52, toChars(""));

    CloudsOption(OptionsScreen owner) {
        this.owner = owner;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void run() {
        // Always passes false, so running this action never switches clouds back on.
        Client.getInstance().setCloudsEnabled(false);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 1 here, on top of the per-position mask that decode
        // applies.
        if (chars.length < 2)
            chars[0] ^= 1;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 14;
                    break;
                }
                case 1: {
                    xorVal = 124;
                    break;
                }
                case 2: {
                    xorVal = 48;
                    break;
                }
                case 3: {
                    xorVal = 82;
                    break;
                }
                case 4: {
                    xorVal = 48;
                    break;
                }
                case 5: {
                    xorVal = 93;
                    break;
                }
                default: {
                    xorVal = 1;
                    break;
                }
            }

            // The mask is key ^ table value for index mod 7; with key 52, index 0 uses 52 ^ 14 =
            // 58.
            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}
