/*
 * Names and runs an options action that turns particles off through the Client singleton. getName
 * returns a label decoded once at class load by toChars and decode, then interned, so every call
 * gives the same String instance.
 */
package unnamed;

class ParticlesOption implements Task {
    final OptionsScreen owner;

    private static final String name = decode(85, toChars(""));

    ParticlesOption(OptionsScreen owner) {
        this.owner = owner;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void run() {
        // Always passes false; this action cannot switch particles back on.
        Client.getInstance().setParticlesEnabled(false);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 0x13 here, before decode applies its per-position
        // mask.
        if (chars.length < 2)
            chars[0] ^= 0x13;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 57;
                    break;
                }
                case 1: {
                    xorVal = 10;
                    break;
                }
                case 2: {
                    xorVal = 55;
                    break;
                }
                case 3: {
                    xorVal = 29;
                    break;
                }
                case 4: {
                    xorVal = 36;
                    break;
                }
                case 5: {
                    xorVal = 83;
                    break;
                }
                default: {
                    xorVal = 19;
                    break;
                }
            }

            // The mask is key ^ table value for index mod 7; with key 85, index 0 uses 85 ^ 57 =
            // 108.
            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}
