package unnamed;

import java.util.Random;

public class EffectBlock extends AttachableBlock {
  private static final String[] names;
  private static final String secondName;

  static {
    final String[] decoded = new String[2];
    int count = 0;
    final String packed = "";
    final int length = "".length();
    char chunkLength = '\u000b';
    int offset = -1;

    // packed holds length-prefixed chunks; the first chunk's length is given above
    while (true) {
      offset++;
      decoded[count++] = decode(49, prepare(packed.substring(offset, offset + chunkLength)));

      if ((offset += chunkLength) >= length) {
        break;
      }

      chunkLength = packed.charAt(offset);
    }

    names = decoded;
    secondName = names[1];
  }

  public EffectBlock() {
    super(EffectBlock.names[0], Material.MATERIAL_TNT, false);

    setCreativeTab(CreativeTabs.protection);
  }

  @Override
  public void applyEffectTo(final World2 world, final int x, final int y, final int z, final Entity entity) {
    if (entity instanceof AbstractPlayer) {
      ((AbstractPlayer) entity).addPotionEffect(new PotionEffect(Potion.SPEED.id, 5, 50));
    }
  }

  @Override
  public int getDroppedMeta(final int meta) {
    return meta;
  }

  public static int invertNibble(final int raw) {
    return ~raw & 0xF;
  }

  @Override
  public int getTickRate() {
    return 1;
  }

  @Override
  public int getQuantityDropped(final Random random) {
    return 0;
  }

  @Override
  protected boolean isFullCube() {
    return true;
  }

  @Override
  public boolean canProvidePower() {
    return false;
  }

  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x10;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 22;
          break;
        case 1:
          mask = 55;
          break;
        case 2:
          mask = 22;
          break;
        case 3:
          mask = 91;
          break;
        case 4:
          mask = 67;
          break;
        case 5:
          mask = 71;
          break;
        default:
          mask = 16;
          break;
      }

      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}
