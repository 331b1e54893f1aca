/*
 * A powered block whose input power grows with the number of entities inside its selection box.
 * The count is capped at maxCount and scaled onto 0 to 15. State and power convert one to one, so
 * the stored state is the power level itself.
 */
package unnamed;

public class ProgressBar extends AbstractPoweredBlock {
  private final int maxCount;

  private static final String label = decode(7, prepare(""));

  protected ProgressBar(final String name, final Material material, final int maxCount) {
    super(name, material);
    this.maxCount = maxCount;
  }

  @Override
  protected int getInputPower(final World2 world, final int x, final int y, final int z) {
    // Clamping first means a maxCount of zero or less always gives count ≤ 0, and the power is 0
    // without any division.
    final int count = Math.min(world.getEntitiesWithinBox(Entity.class, getSelectionBox(x, y, z)).size(), this.maxCount);

    // With maxCount 4 and one entity this gives 1 / 4 × 15 = 3.75 before MathHelper2.ceilInt. Four
    // or more entities give 15.
    return count <= 0 ? 0 : MathHelper2.ceilInt((float) Math.min(this.maxCount, count) / this.maxCount * 15.0F);
  }

  @Override
  protected int getPowerFromState(final int score) {
    // Identity mapping: state 7 means power 7.
    return score;
  }

  @Override
  protected int getStateForPower(final int power) {
    return power;
  }

  @Override
  public int getRequiredLevel(final World2 world) {
    return 10;
  }

  /**
   * Changes only a one-char input, by one extra XOR.
   */
  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x31;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 31;
          break;
        case 1:
          mask = 2;
          break;
        case 2:
          mask = 71;
          break;
        case 3:
          mask = 7;
          break;
        case 4:
          mask = 109;
          break;
        case 5:
          mask = 12;
          break;
        default:
          mask = 49;
          break;
      }

      // Each char is XORed with key combined with the mask for its position modulo 7, in place.
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}
