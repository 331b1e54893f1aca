/*
 * A block type that is not solid and takes its icon name, material and a same-block flag at
 * construction. shouldSideBeRendered hides a face whose neighbor is this same block unless the
 * flag allows it. Glass and stained glass follow their own rule that compares metadata first, and
 * every undecided case goes to the base class. registerIcons loads the icon named in the
 * constructor.
 */
package unnamed;

public class AttachableBlock extends Block {
  private String iconName;
  /**
   * When false, a face is never drawn against a neighbor that is this same block.
   */
  private boolean allowSameBlock;

  private static final String name = decode(10, prepare(""));

  protected AttachableBlock(final String iconName, final Material material, final boolean allowSameBlock) {
    super(material);

    this.allowSameBlock = allowSameBlock;
    this.iconName = iconName;
  }

  @Override
  public boolean isSolid() {
    return false;
  }

  @Override
  public boolean shouldSideBeRendered(final WorldAccess world, final int x, final int y, final int z, final int side) {
    final Block neighborState = world.getBlockState(x, y, z);

    if (this == Blocks.glass || this == Blocks.stainedGlass) {
      final int meta = world.getBlockMeta(x, y, z);
      // The block at (x, y, z) is the one checked against this block, while its metadata is
      // compared with the cell one step back along side.
      final int neighborMeta = world.getBlockMeta(x - Facing.offsetX[side], y - Facing.offsetY[side], z - Facing.offsetZ[side]);

      // Unequal metadata, for example 3 against 5, always shows the face, even between two
      // identical blocks.
      if (meta != neighborMeta) {
        return true;
      }

      if (neighborState == this) {
        return false;
      }
    }

    // Glass with equal metadata and a different neighbor also ends up here.
    return !this.allowSameBlock && neighborState == this ? false : super.shouldSideBeRendered(world, x, y, z, side);
  }

  @Override
  public void registerIcons(final IIconRegister register) {
    this.blockIcon = register.registerIcon(this.iconName);
  }

  /**
   * A one-char array has its only char XORed once more; longer arrays are returned unchanged.
   */
  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x6c;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 49;
          break;
        case 1:
          mask = 56;
          break;
        case 2:
          mask = 14;
          break;
        case 3:
          mask = 9;
          break;
        case 4:
          mask = 73;
          break;
        case 5:
          mask = 38;
          break;
        default:
          mask = 108;
          break;
      }

      // key and mask combine into one value per position, so decoding with the same key again
      // restores the input; the passed array is overwritten.
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}
