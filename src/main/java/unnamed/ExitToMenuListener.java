/*
 * Handles an event by sending a fixed chat message from the player of the owning menu screen's
 * game, then closing that screen. The message text is built once, when the class loads, by the
 * class's own string helpers.
 */
package unnamed;

class ExitToMenuListener implements PostProcessor
{
    final MenuScreen owner;
    /**
     * Built once at class load with key 73.
     */
    private static final String commandText = decodeString(73, decodeChars(""));

    ExitToMenuListener(MenuScreen screen)
    {
        owner = screen;
    }

    @Override
    public void handle(Stateful event)
    {
        // The message is sent before the screen is closed.
        MenuScreen.getGame(owner).player.sendChatMessage(commandText);
        MenuScreen.getGame(owner).closeScreen();
    }

    /**
     * A string of one character has that character XORed with a fixed mask; a longer string is
     * returned unchanged.
     */
    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 60);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key and with a mask that cycles through seven values by
     * position.
     */
    private static String decodeString(int i, char[] chars)
    {
        int j = chars.length;

        for (int k = 0; j > k; ++k)
        {
            int l;

            switch (k % 7)
            {
                case 0:
                    l = 127;
                    break;

                case 1:
                    l = 15;
                    break;

                case 2:
                    l = 47;
                    break;

                case 3:
                    l = 97;
                    break;

                case 4:
                    l = 67;
                    break;

                case 5:
                    l = 81;
                    break;

                default:
                    l = 60;
            }

            chars[k] = (char)(chars[k] ^ i ^ l);
        }

        return (new String(chars)).intern();
    }
}
