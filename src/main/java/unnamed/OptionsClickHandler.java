package unnamed;

class OptionsClickHandler implements Listener {
    final PlayTimeScreen screen;
    private static final String label = decodeText(81, xorChars(""));
    
    OptionsClickHandler(PlayTimeScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void handle(Stateful event) {
        PlayTimeScreen.getHost(screen).player.sendChatMessage(label);
        PlayTimeScreen.getHost(screen).closeScreen();
    }
    
    private static char[] xorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }
    private static String decodeText(int key, char[] chars) {
        int length = chars.length;
        int i = 0;
        while (length > i) {
            int mask;
            switch (i % 7) {
            case 0: {
                mask = '9';
                break;
            }
            case 1: {
                mask = '~';
                break;
            }
            case 2: {
                mask = '\u000f';
                break;
            }
            case 3: {
                mask = 'x';
                break;
            }
            case 4: {
                mask = ')';
                break;
            }
            case 5: {
                mask = ')';
                break;
            }
            default: {
                mask = '\u001d';
                break;
            }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
            ++i;
        }
        return new String(chars).intern();
    }
}
