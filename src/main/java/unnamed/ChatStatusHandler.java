/*
 * Builds one chat line from the owner screen's option set and sends it through the client player
 * when handle runs. A two-entry label table, filled once when the class loads, supplies the text
 * that opens the line and the text used when the options report enabled. Otherwise the option name
 * and slot fill that place. The first three enabled options follow, separated by spaces. handle
 * does nothing unless the options report having three options.
 */
package unnamed;

import java.util.List;

class ChatStatusHandler
        implements PostProcessor {

    /**
     * Screen whose options and client are read through static accessors on every handle call.
     */
    final FeatureToggleScreen owner;

    /**
     * Two entries filled by the static block: index 1 opens every sent line, and index 0 stands in
     * for the name and slot while the options report enabled.
     */
    private static final String[] labels;
    static {
        String encoded = "";
        String[] results = new String[2];
        int index = 0;
        int step = 6;
        int cursor = encoded.length();
        int pos = -1;

        // Walks the encoded text in chunks. The first chunk is 6 chars long, and each later chunk
        // is preceded by one char whose code gives that chunk's length.
        do {
            pos++;
            String segment = encoded.substring(pos, pos + step);
            String decoded = decodeString(61, decodeChars(segment));
            results[index++] = decoded;
            pos += step;
            if (pos < cursor) {
                step = encoded.charAt(pos);
            }
        } while (pos < cursor);

        labels = results;
    }

    ChatStatusHandler(FeatureToggleScreen owner) {

        this.owner = owner;
    }

    @Override
    public void handle(Stateful state) {

        // Checked before focusing the game, so a screen whose options fail this test is left
        // untouched and nothing is sent.
        if (!FeatureToggleScreen.optionsOf(owner).hasThreeOptions()) return;
        FeatureToggleScreen.minecraftOf(owner).setIngameFocus();
        // Indexes 0, 1 and 2 of this list are read below, so it must hold at least three entries
        // or get throws.
        List options = FeatureToggleScreen.optionsOf(owner).getEnabledOptions();
        NetworkClientPlayer player = FeatureToggleScreen.minecraftOf(owner).player;
        String line = labels[1]
                + (FeatureToggleScreen.optionsOf(owner).isEnabled() ? labels[0]
                : FeatureToggleScreen.optionsOf(owner).getName() + " " + FeatureToggleScreen.optionsOf(owner).getSlot())
                + " " + (String)options.get(0) + " " + (String)options.get(1) + " " + (String)options.get(2);

        player.sendChatMessage(line);
    }

    private static String decodeString(int key, char[] chars) {

        char[] buffer = chars;
        int size = buffer.length;
        int i = 0;
        while (size > i) {
            char current = buffer[i];
            int state = i % 7;
            int mask;
            switch (state) {
                case 0: {
                    mask = 18;
                    break;
                }
                case 1: {
                    mask = 17;
                    break;
                }
                case 2: {
                    mask = 110;
                    break;
                }
                case 3: {
                    mask = 89;
                    break;
                }
                case 4: {
                    mask = 41;
                    break;
                }
                case 5: {
                    mask = 24;
                    break;
                }
                default: {
                    mask = 13;
                }
            }
            // Each char is XORed with the key XORed with one of seven masks picked by its position
            // modulo 7. Applying the same call again restores the input.
            buffer[i] = (char)(current ^ (key ^ mask));
            ++i;
        }
        return new String(buffer).intern();
    }

    private static char[] decodeChars(String data) {
        char[] chars = data.toCharArray();
        if (chars.length < 2) {
            // A one-char input gets an extra XOR before the position masks are applied.
            chars[0] = (char)(chars[0] ^ 0xD);
        }
        return chars;
    }
}
