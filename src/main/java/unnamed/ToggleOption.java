/*
 * Holds a task whose run hides the client HUD and whose name is a label decoded once when the
 * class loads. Objects are tied either to a Zombie, through the four-argument constructor, or to a
 * Parent owner, and the other reference stays null.
 */
package unnamed;

class ToggleOption implements Lockable, Task {
    public boolean enabled;
    public boolean persistent;
    private static final String hidden = decode(97, prepare(""));
    final Zombie parent;

    static {
        String copy = hidden;
    }

    /**
     * Both final references must be set on every constructor path, so owner is set to null here.
     * The flags are cleared and then overwritten by the arguments.
     */
    private ToggleOption(Zombie parent, boolean enabled, boolean persistent) {
        this.parent = parent;
        this.owner = null;
        this.enabled = false;
        this.persistent = false;
        this.enabled = enabled;
        this.persistent = persistent;
    }

    /**
     * The fourth argument is ignored; this constructor only delegates to the private one.
     */
    ToggleOption(Zombie parent, boolean enabled, boolean persistent, Object unused) {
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
        // Each char is XORed in place with the key XORed with one of seven constants picked by
        // index modulo 7.
        for (int length = array.length, i = x, j = 0; length > j; ++j, i = x) {
            array[j] ^= (char)(i ^ (j % 7 == 0 ? '^' : (j % 7 == 1 ? 'V' : (j % 7 == 2 ? 'j' : (j % 7 == 3 ? ' ' : (j % 7 == 4 ? '\'' : (j % 7 == 5 ? 'E' : '`')))))));
        }
        return new String(array).intern();
    }

	/**
	 * Leaves enabled and persistent at their default false.
	 */
	ToggleOption(Parent parent) {
		this.owner = parent;
		this.parent = null;
	}
	
	final Parent owner;
	
	@Override
	public String getName() {
		return encodedLabel;
	}
	
	@Override
	public void run() {
		// Ignores enabled, persistent and both references.
		Client.getInstance().setHudVisible(false);
	}
	
	private static final String encodedLabel = decodeString(36, decodeChars(""));
	
	private static char[] decodeChars(String s) {
		char c1[] = s.toCharArray();
		if(c1.length < 2) c1[0] ^= 97;
		
		return c1;
	}
	
	private static String decodeString(int key2, char c1[]) {
		for(int i1 = 0; i1 < c1.length; i1++) {
			c1[i1] = (char) (c1[i1] ^ (key2 ^ ((i1 % 7) == 0 ? '\023' : (i1 % 7) == 1 ? 'a' : (i1 % 7) == 2 ? 's' : (i1 % 7) == 3 ? '\003' : (i1 % 7) == 4 ? 'I' : (i1 % 7) == 5 ? '!' : 'a')));
		}
		
		return (new String(c1)).intern();
	}
}
