/*
 * Opens a fixed link in the system browser through java.awt.Desktop when its source is activated.
 * If browsing throws, it prints the stack trace and puts the other stored string on the source
 * button. Both strings are decoded at class load from one packed blob of length-prefixed segments.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

class UrlOpenListener implements PostProcessor {
    private static final String[] linkStrings;
    final SettingsScreen2 owner;

    UrlOpenListener(SettingsScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful source) {
        try {
            // Any exception, from URI parsing to a missing desktop, lands in the catch below.
            Desktop.getDesktop().browse(new URI(linkStrings[1]));
        } catch (Exception e) {
            // After printing, the text of the source is set to the first string. The cast assumes
            // the source is a ButtonWidget.
            e.printStackTrace();
            ((ButtonWidget) source).setText(linkStrings[0]);
        }

    }

    static {
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        // The first segment is nine chars long. Each later length is the char code just before its
        // segment, and every segment is decoded with key 101.
        int segmentLength = 9;
        int offset = -1;
        // Length-prefixed segments, each decoded on its own.
        while (true) {
            offset++;
            strings[count++] = decode(101, toChars(packed.substring(offset, offset + segmentLength)));
            if ((offset += segmentLength) >= length) {
                break;
            }
            segmentLength = packed.charAt(offset);
        }
        linkStrings = strings;
    }

    // Single-character inputs get an extra mask on their only character.
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    // Reverses the per-position XOR mask of an encoded string.
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 58;
                    break;
                case 5:
                    mask = 105;
                    break;
                default:
                    mask = 96;
                    break;
            }
            // XOR with key ^ mask, cycling masks by index % 7, so the same routine reverses its
            // own output.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
