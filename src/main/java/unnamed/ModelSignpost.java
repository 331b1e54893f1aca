/*
 * Builds a sign model from a flat board and a thin post, and draws both at a fixed scale without
 * setting any pose.
 */
package unnamed;

public class ModelSignpost extends ModelBase
{
    public ModelPart signBoard;
    public ModelPart signStick;

    public ModelSignpost() {
        this.signBoard = new ModelPart(this, 0, 0);
        // The board is 24 wide, 12 high and 2 deep and spans y -14 to -2, so its lower edge meets
        // the top of the post.
        this.signBoard.addInflatedCube(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        this.signStick = new ModelPart(this, 0, 14);
        // The post runs from y -2 to 12 and takes its texture from row 14, below the board's
        // region.
        this.signStick.addInflatedCube(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }

    public void renderParts() {
        // 0.0625 is 1/16.
        this.signBoard.render(0.0625F);
        this.signStick.render(0.0625F);
    }

    private static final String DECODED;

    static {
        DECODED = decrypt(65, prepare(""));
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= 'e';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 101 : 2) : 71) : 54) : 56) : 108) : 28);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}
