/*
 * Acts as a Callable that reports on the environment brand and the signing state of the Minecraft
 * class. The static block decodes five strings in two blocks, the first with seed 47 and the
 * second with seed 13. STRINGS[0] is also kept as signerName. call delegates to describeSigners,
 * which compares the brand with STRINGS[1] and picks one of the remaining strings.
 */
package unnamed;

import java.util.concurrent.Callable;

class SignatureCheckTask implements Callable {
    private static final String signerName;
    private static final String[] STRINGS;

    final Minecraft owner;

    static {
        String[] strings = new String[5];
        int i = 0;
        String current = "";
        int count = current.length();
        // The first chunk is eleven chars long. Each later chunk's length is read from the char
        // after the previous chunk, which pos++ then skips.
        char type = 11;
        int pos = -1;

        // Two encoded blocks: the first decoded with seed 47, the second with seed 13
        outer:
        while (true) {
            int seed = 47;
            pos++;
            String substring = current.substring(pos, pos + type);
            int state = -1;
            while (true) {
                final String decoded = decodeString(seed, xorChars(substring));
                // State -1 decodes the first block with seed 47. Once that block runs out, the
                // second block is selected and starts with a chunk whose length is the char 'B'.
                // From then on, state 0 decodes every remaining chunk with seed 13.
                switch (state) {
                    case 0:
                        strings[i++] = decoded;
                        if ((pos += type) < count) {
                            type = current.charAt(pos);
                            break;
                        }
                        STRINGS = strings;
                        signerName = STRINGS[0];
                        break outer;
                    default:
                        strings[i++] = decoded;
                        if ((pos += type) < count) {
                            type = current.charAt(pos);
                            continue outer;
                        }
                        current = "";
                        count = current.length();
                        type = 'B';
                        pos = -1;
                        break;
                }
                seed = 13;
                pos++;
                substring = current.substring(pos, pos + type);
                state = 0;
            }
        }
    }

    SignatureCheckTask(Minecraft owner) {
        this.owner = owner;
    }

    public String describeSigners() {
        final String environment = Environment.getBrand();
        final String expected = STRINGS[1];
        // Only an exact, case-sensitive match of the brand with STRINGS[1] leads to the signer
        // check. Any other brand is reported as STRINGS[2] followed by the brand.
        if(environment.equals(expected)) {
            // Class.getSigners returns null when the class carries no signers, so that case gives
            // STRINGS[4], and a signed class gives STRINGS[3].
            return Minecraft.class.getSigners() == null ? STRINGS[4] : STRINGS[3];
        }

        return STRINGS[2] + environment + "";
    }

    @Override
    public Object call() throws Exception {
        return describeSigners();
    }

    private static char[] xorChars(String string) {
        final char[] current = string.toCharArray();

        // Only input shorter than two chars gets its first char XORed with 0x16.
        if (current.length < 2) {
            current[0] ^= 0x16;
        }

        return current;
    }

    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        // Each char is XORed with the current seed and a key cycling every seven positions. For
        // example, index 5 uses 66.
        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 41;
                case 1 -> 4;
                case 2 -> 13;
                case 3 -> 48;
                case 4 -> 58;
                case 5 -> 66;
                default -> 22;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
