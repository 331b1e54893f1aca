package unnamed;

class DelayedTask extends BasicInventory {
    private static final String hidden;
    final EnchantingContainer containerEnchantment;

	DelayedTask(EnchantingContainer container, String title, boolean customTitle, int size) {
        super(title, customTitle, size);
		containerEnchantment = container;
	}

	@Override
	public int getMaxStackSize() {
		return 1;
	}

	@Override
	public void markDirty() {
		super.markDirty();
		containerEnchantment.onInventoryChanged(this);
	}

    static {
        hidden = decode(91, prepare(""));
        String copy = hidden;
    }

    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '7';
        }
        return charArray;
    }

    // Undoes the position-dependent XOR applied to the stored text.
    private static String decode(final int x, final char[] array) {
        for (int length = array.length, i = x, j = 0; length > j; ++j, i = x) {
            array[j] ^= (char)(i ^ (j % 7 == 0 ? 'B' : (j % 7 == 1 ? '\u007f' : (j % 7 == 2 ? 'Q' : (j % 7 == 3 ? 'H' : (j % 7 == 4 ? 'H' : (j % 7 == 5 ? '\u0007' : '7')))))));
        }
        return new String(array).intern();
    }
}
