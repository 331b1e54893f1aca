/*
 * A post-processor bound to one SettingsScreen: each handle call applies the screen's settings,
 * sets its status message, and queues a LabeledSelector near the screen centre with three task
 * callbacks that each receive this initializer. The two strings it uses come from a static table
 * built at class load by splitting an encoded string into length-prefixed chunks and running each
 * chunk through a position-keyed XOR decoder.
 */
package unnamed;

class ButtonInitializer implements PostProcessor {

    final SettingsScreen screen;
    private static final String[] strings;

    // decodes the class's string table
    static {
        // Two slots, matching the strings[0] and strings[1] reads in handle.
        String[] decrypted = new String[2];
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        // Only the first chunk length is fixed here; each later length is the char just after the
        // previous chunk, which the increment at the top of the loop then skips.
        char chunkLength = '6';
        int position = -1;

        while (true) {
            position++;
            String decryptedString = decrypt(78, toXorChars(encoded.substring(position, position + chunkLength)));
            decrypted[index++] = decryptedString;
            if ((position += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }

        strings = decrypted;
    }

    ButtonInitializer(SettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void handle(Stateful event) {

        this.screen.applySettings();
        SettingsScreen.setStatusMessage(this.screen, strings[0]);
        // The selector sits at (width/2 - 40, height/2 - 10) with size 150x18, e.g. a 400x300
        // screen places it at (160, 140).
        this.screen.addPendingEntry(new LabeledSelector(strings[1], this.screen.width / 2 - 40, this.screen.height / 2 - 10, 150, 18, Client.getInstance().getSelectorValue(), new Task[]{new SelectorAction(this), new ClickAction(this), new SelectorCallback(this)}));
    }

    private static char[] toXorChars(String keyString) {

        char[] chars = keyString.toCharArray();

        // A one-char chunk gets an extra XOR with 0x47 before decoding.
        if (chars.length < 2) {
            chars[0] ^= 0x47;
        }

        return chars;
    }

    private static String decrypt(int key, char[] chars) {

        int length = chars.length;
        int loopIndex = 0;

        while (length > loopIndex) {

            char charCode = chars[loopIndex];
            int mask;

            // The mask cycles with period 7 over the char index, and each char is XORed with key ^
            // mask.
            switch (loopIndex % 7) {
                case 0:
                    mask = 74;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 35;
                    break;
                case 3:
                    mask = 87;
                    break;
                case 4:
                    mask = 31;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 71;
                    break;
            }

            chars[loopIndex] = (char)(charCode ^ (key ^ mask));

            ++loopIndex;
        }

        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
