package unnamed;

import java.util.Random;

public class SimpleBlock extends AttachableBlock {
  private static final String[] names;
  private static final String secondName;

  static {
    final String[] decoded = new String[2];
    int count = 0;
    final String packed = "";
    final int length = "".length();
    char chunkLength = '\u000e';
    int offset = -1;

    // packed holds length-prefixed chunks; the first chunk's length is given above
    while (true) {
      offset++;
      decoded[count++] = decode(20, prepare(packed.substring(offset, offset + chunkLength)));

      if ((offset += chunkLength) >= length) {
        break;
      }

      chunkLength = packed.charAt(offset);
    }

    names = decoded;
    secondName = names[1];
  }

  public SimpleBlock(final Material material, final boolean allowSameBlock) {
    super(SimpleBlock.names[0], material, allowSameBlock);

    setCreativeTab(CreativeTabs.protection);
  }

  @Override
  public int getQuantityDropped(final Random random) {
    return 0;
  }

  @Override
  public int getTickRate() {
    return 0;
  }

  @Override
  public boolean canProvidePower() {
    return false;
  }

  @Override
  protected boolean isFullCube() {
    return true;
  }

  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x3e;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 69;
          break;
        case 1:
          mask = 23;
          break;
        case 2:
          mask = 50;
          break;
        case 3:
          mask = 72;
          break;
        case 4:
          mask = 119;
          break;
        case 5:
          mask = 82;
          break;
        default:
          mask = 62;
          break;
      }

      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}
