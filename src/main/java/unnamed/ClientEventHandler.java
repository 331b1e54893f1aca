/*
 * Turns a MoveAction screen's typed text into a chat message. When handled, it closes the game's
 * current screen and has the player send the text-field contents with the fixed decodedTag string
 * in front.
 */
package unnamed;

class ClientEventHandler implements PostProcessor
{

    ClientEventHandler(MoveAction screen)
    {
        this.screen = screen;
    }

    /**
     * The Stateful argument is never read; everything comes from the screen captured in the
     * constructor.
     */
    @Override
    public void handle(Stateful state)
    {
        MoveAction.getGame(screen).closeScreen();
        // The text is read after closeScreen runs, so the input field must still hold it at that
        // point.
        MoveAction.getGame(screen).player.sendChatMessage((new StringBuilder(decodedTag)).append(MoveAction.getInputField(screen).getTextField().getText()).toString());
    }

    // XOR-decodes the characters in place with a per-position key
    private static String xorDecode(int key, char[] chars)
    {
        // The seven masks repeat by position. For example, position 8 uses mask 76, and with key
        // 21 that character is XORed with 21 ^ 76 = 89.
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 71;
                    break;
                case 5:
                    mask = 23;
                    break;
                default:
                    mask = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0xd;
        }
        return chars;
    }

    final MoveAction screen;
    private static final String decodedTag = xorDecode(21, toXorChars(""));

}
