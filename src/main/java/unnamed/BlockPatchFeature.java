/*
 * Scatters copies of one block around a point. It first sinks the start height through any stone
 * or lava material, then makes four random tries near that point. Each try places the block only
 * on an air spot that the block's own canPlaceAt accepts. generate never returns false.
 */
package unnamed;

import java.util.Random;

public class BlockPatchFeature
  extends FeatureGenerator2
{
  /**
   * The block to scatter, fixed by the constructor and reused for every generate call.
   */
  private Block block;
  private static final String label = decodeString(49, decodeChars(""));
  
  public BlockPatchFeature(Block block)
  {
    this.block = block;
  }
  
  @Override
  public boolean generate(World2 world, Random random, int x, int y, int z)
  {
    int[] cached = FeatureGenerator2.getCachedArray();
    Block current;
    // move down while the block here is stone or lava
    for (; (((current = world.getBlockState(x, y, z)).getMaterial() == Material.MATERIAL_STONE) || (current.getMaterial() == Material.MATERIAL_LAVA)) && (y > 0); y--) {}
    boolean skipCheck = cached != null;
    for (int attempt = 0;; attempt++)
    {
      // Without a cached array, attempts 0 through 3 run, which gives four placement tries.
      if ((!skipCheck) && (attempt >= 4)) {
        return true;
      }
      skipCheck = false;
      // Each offset is the difference of two nextInt(8) draws, so px and pz land within ±7 of the
      // start and py within ±3, most often near the centre.
      int px = x + random.nextInt(8) - random.nextInt(8);
      int py = y + random.nextInt(4) - random.nextInt(4);
      int pz = z + random.nextInt(8) - random.nextInt(8);
      if (world.isAir(px, py, pz)) {
        if (this.block.canPlaceAt(world, px, py, pz)) {
          // Metadata 0 and flag value 2 are passed to setBlock as they stand.
          world.setBlock(px, py, pz, this.block, 0, 2);
        }
      }
    }
  }
  
  /**
   * XORs each char with the key and one of seven fixed masks chosen by index mod 7, in place, and
   * returns the interned result.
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
        chars[i] = ((char)(chars[i] ^ key ^ 0x7A));
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x49));
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x4C));
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x5E));
        break;
      case 4: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x59));
        break;
      case 5: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x27));
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ key ^ 0x21));
      }
    }
    return new String(chars).intern();
  }
  
  private static char[] decodeChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x21));
    }
    return chars;
  }
}
