package unnamed;

class ToggleOption implements Lockable {
    public boolean enabled;
    public boolean persistent;
    private static final String hidden = decode(97, prepare(""));
    final AnimalEntity parent;

    static {
        String copy = hidden;
    }

    private ToggleOption(AnimalEntity parent, boolean enabled, boolean persistent) {
        this.parent = parent;
        this.enabled = false;
        this.persistent = false;
        this.enabled = enabled;
        this.persistent = persistent;
    }

    ToggleOption(AnimalEntity parent, boolean enabled, boolean persistent, Object unused) {
        this(parent, enabled, persistent);
    }

    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '`';
        }
        return charArray;
    }

    // Undoes the position-dependent XOR applied to the stored text.
    private static String decode(final int x, final char[] array) {
        for (int length = array.length, i = x, j = 0; length > j; ++j, i = x) {
            array[j] ^= (char)(i ^ (j % 7 == 0 ? '^' : (j % 7 == 1 ? 'V' : (j % 7 == 2 ? 'j' : (j % 7 == 3 ? ' ' : (j % 7 == 4 ? '\'' : (j % 7 == 5 ? 'E' : '`')))))));
        }
        return new String(array).intern();
    }
}
