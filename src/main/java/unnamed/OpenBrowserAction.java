/*
 * Button listener that opens an address taken from its decoded string table in the system browser
 * through java.awt.Desktop. If that fails, it prints the stack trace and relabels the clicked
 * button with the table's second string. The SettingsScreen2 passed in is only stored.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

class OpenBrowserAction implements Listener {
    final SettingsScreen2 screen;
    private static final String[] strings;

    static {
        String[] array = new String[2];
        int n = 0;
        String s = "";
        int n2 = "".length();
        char c = '\u001b';
        int index = -1;
        do {
            ++index;
            String chunk = s.substring(index, index + c);
            array[n++] = OpenBrowserAction.decodeString(40, OpenBrowserAction.xorChars(chunk));
            if ((index += c) >= n2) {
                break;
            }
            c = s.charAt(index);
        } while (true);
        strings = array;
    }

    OpenBrowserAction(SettingsScreen2 settingsScreen2) {
        this.screen = settingsScreen2;
    }

    @Override
    public void handle(Stateful event) {
        // Catching Exception covers a bad URI syntax, an unsupported desktop action and I/O
        // failures alike, and each of them leads to the same relabel.
        try {
            Desktop.getDesktop().browse(new URI(strings[0]));
        }
        catch (Exception exception) {
            exception.printStackTrace();
            ((ButtonWidget)event).setText(strings[1]);
        }
    }

    /**
     * Only a one-char input is XORed with the fixed mask here, and longer chunks are left for
     * decodeString.
     */
    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = '{';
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
            // Worked mask: at index 3 the mask is 82, and with seed 40 each char there is XORed
            // with 40 ^ 82 = 122.
            switch (index % 7) {
                case 6: {
                    mask = 123;
                    break;
                }
                case 1: {
                    mask = 88;
                    break;
                }
                case 2: {
                    mask = 72;
                    break;
                }
                case 3: {
                    mask = 82;
                    break;
                }
                case 4: {
                    mask = 84;
                    break;
                }
                case 5: {
                    mask = 57;
                    break;
                }
                default: {
                    mask = 5;
                }
            }
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}
