package unnamed;

class GuiCallback implements Task
{
    final OptionsScreen screen;
    private static final String hidden;

    GuiCallback(final OptionsScreen parent) {
        this.screen = parent;
    }

    @Override
    public String getName() {
        return GuiCallback.hidden;
    }

    @Override
    public void run() {
        Client.getInstance().setGuiEnabled(false);
    }

    static {
        hidden = decode(prepare(""), 121);
    }

    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'a';
        }
        return charArray;
    }

    // Undoes the position-dependent XOR applied to the stored text.
    private static String decode(final char[] array, final int x) {
        for (int length = array.length, i = x, i2 = 0; length > i2; ++i2, i = x) {
            array[i2] ^= (char)(i ^ (i2 % 7 == 0 ? 'e' : (i2 % 7 == 1 ? '\u0018' : (i2 % 7 == 2 ? '\u0006' : (i2 % 7 == 3 ? '\u000b' : (i2 % 7 == 4 ? '~' : (i2 % 7 == 5 ? '6' : 'a')))))));
        }
        return new String(array).intern();
    }
}
