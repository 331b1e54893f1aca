/*
 * Acts as a PostProcessor for a ConfirmListScreen: when handled, it ignores the event, has the
 * owner's player send one fixed chat message decoded once at class load, and then closes the
 * screen.
 */
package unnamed;

class ClickHandler
implements PostProcessor {
    final ConfirmListScreen owner;
    private static final String encodedKey = decryptString(86, decodeChars(""));

    ClickHandler(ConfirmListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful event) {
        // The player is reached through the owner screen on each call, and the message goes out
        // before the screen is closed.
        ConfirmListScreen.getMinecraft(this.owner).player.sendChatMessage(encodedKey);
        ConfirmListScreen.getMinecraft(this.owner).closeScreen();
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 20);
        }
        return chars;
    }

    private static String decryptString(int age, char[] buf1) {
        for (int i = 0, len = buf1.length, gen = age; i < len; i++) {
            buf1[i] = (char) ((int) buf1[i]
                    ^ (gen ^ ((i % 7) <= 5 ? ((i % 7) <= 2 ? ((i % 7) == 0 ? 45 : ((i % 7) == 1 ? 63 : 29))
                            : ((i % 7) <= 3 ? 91 : ((i % 7) == 4 ? 42 : 91))) : 20)));
        }
        return new String(buf1).intern();
    }
}
