/*
 * Converts soil into a fill block within a disc. The start block's material must be glass. The
 * code then picks a random disc radius from 2 up to radius - 1. In every column within that
 * circle, it replaces soil or fill blocks in the three layers y - 1 to y + 1. The radius must
 * exceed 2, since nextInt rejects a bound of 0 or less.
 */
package unnamed;

import java.util.Random;

public class RingFeature
  extends FeatureGenerator2
{
  /**
   * The fill block is both what gets written and one of the two blocks accepted for replacement,
   * so overlapping rings simply rewrite it.
   */
  private Block state = Blocks.ringFill;
  private int radius;
  private static final String label = decodeString(12, decodeChars(""));
  
  public RingFeature(int radius)
  {
    this.radius = radius;
  }
  
  @Override
  public boolean generate(World2 world, Random random, int x, int y, int z)
  {
    int[] cached = FeatureGenerator2.getCachedArray();
    if (world.getBlockState(x, y, z).getMaterial() != Material.MATERIAL_GLASS) {
      return false;
    }
    // For example, radius 5 gives nextInt(3) + 2, so a disc radius of 2, 3 or 4.
    int size = random.nextInt(this.radius - 2) + 2;
    int halfHeight = 1;
    // with a cached array present, each loop skips its exit check on the first pass
    boolean skipCheck = cached != null;
    for (int px = x - size;; px++)
    {
      if ((!skipCheck) && (px > x + size)) {
        return true;
      }
      skipCheck = false;
      boolean skipRow = cached != null;
      for (int pz = z - size;; pz++)
      {
        if ((!skipRow) && (pz > z + size)) {
          break;
        }
        skipRow = false;
        int dx = px - x;
        int dz = pz - z;
        // Circle test on the column offset. At size 2, (2, 0) gives 4 and is inside, while (2, 1)
        // gives 5 and is skipped.
        if (dx * dx + dz * dz <= size * size)
        {
          boolean skipColumn = cached != null;
          for (int py = y - halfHeight;; py++)
          {
            if ((!skipColumn) && (py > y + halfHeight)) {
              break;
            }
            skipColumn = false;
            Block current = world.getBlockState(px, py, pz);
            // Any other block in the slab, air included, stays as it is.
            if ((current == Blocks.soil) || (current == Blocks.ringFill)) {
              world.setBlock(px, py, pz, this.state, 0, 2);
            }
          }
        }
      }
    }
  }
  
  /**
   * XORs each char in place with the key and one of seven masks chosen by index mod 7, then
   * interns the result.
   */
  private static String decodeString(int key, char[] chars)
  {
    for (int i = 0, length = chars.length;; i++)
    {
      if (length <= i) {
        break;
      }
      switch (i % 7)
      {
      case 0: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x68));
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x34));
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x27));
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x58));
        break;
      case 4: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x37));
        break;
      case 5: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x7E));
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x7));
      }
    }
    return new String(chars).intern();
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x7));
    }
    return chars;
  }
}
