/*
 * Wraps a ChunkSource as a ReorderableEntry on a ResourcePackScreen, taking its display name and
 * tooltip from the source, and performing the entry's action hands the texture manager to the
 * source's process method.
 */
package unnamed;

public class SaveFormatTask extends ReorderableEntry
{
    /**
     * Set once in the constructor; every override below delegates to it.
     */
    private final ChunkSource source;
    private static final String label;
    
    static {
        label = decrypt(127, toKeyChars(""));
    }
    
    public SaveFormatTask(final ResourcePackScreen resourcePackScreen, final ChunkSource source) {
        super(resourcePackScreen);
        this.source = source;
    }
    
    @Override
    protected void performAction() {
        // The texture manager is read through the minecraft field inherited from ReorderableEntry.
        this.source.process(this.minecraft.getTextureManager());
    }
    
    @Override
    protected String getDisplayName() {
        return this.source.getName();
    }
    
    @Override
    protected String getTooltip() {
        return this.source.getDescription();
    }
    
    public ChunkSource getSource() {
        return this.source;
    }
    
    /**
     * Only a one-char input is altered, XORed with a fixed constant; longer input passes through
     * unchanged.
     */
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '.';
        }
        return charArray;
    }
    
    /**
     * Each char is XORed with seed XOR a mask chosen by index modulo 7, so index 8 uses the case-1
     * mask: 127 ^ 0x70 = 0x0F.
     */
    private static String decrypt(int seed, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            final int mask;
            switch (j % 7) {
                case 0:
                    mask = 0x3;
                    break;
                case 1:
                    mask = 0x70;
                    break;
                case 2:
                    mask = 0x55;
                    break;
                case 3:
                    mask = 0x56;
                    break;
                case 4:
                    mask = 0xE;
                    break;
                case 5:
                    mask = 0x49;
                    break;
                default:
                    mask = 0x2E;
                    break;
            }
            array[j] = (char)(array[j] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
