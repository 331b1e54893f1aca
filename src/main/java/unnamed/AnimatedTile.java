package unnamed;

public class AnimatedTile extends TileEntity
{
    private static final String hidden;

    @Override
    public void update() {
        if (this.world != null && !this.world.isRemote && this.world.getTotalWorldTime() % 20L == 0L) {
            this.blockType = this.getBlockType();
            if (this.blockType instanceof SnowLayer) {
                ((SnowLayer)this.blockType).updateLightLevel(this.world, this.x, this.y, this.z);
            }
        }
    }

    static {
        hidden = decode(prepare(""), 13);
        String copy = hidden;
    }

    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '_';
        }
        return charArray;
    }

    // Undoes the position-dependent XOR applied to the stored text.
    private static String decode(final char[] array, final int x) {
        for (int length = array.length, i = x, j = 0; length > j; ++j, i = x) {
            array[j] ^= (char)(i ^ (j % 7 == 0 ? '{' : (j % 7 == 1 ? '<' : (j % 7 == 2 ? '\u0002' : (j % 7 == 3 ? '~' : (j % 7 == 4 ? 'X' : (j % 7 == 5 ? '\\' : '_')))))));
        }
        return new String(array).intern();
    }
}
