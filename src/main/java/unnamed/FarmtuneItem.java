/*
 * Defines a tool item that mines a fixed set of four blocks faster, built on ToolItem with an
 * attack bonus of 3.0 and the TOPAZE material. The static block first fills a two-entry string
 * table through toCharArrayXor and decrypt, and then builds the block set. The constructor passes
 * that set to the superclass and adds both table entries as tooltip lines, so the static block
 * must finish before any instance exists.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class FarmtuneItem extends ToolItem
{
  public static Set farmtuneBlocks;
  private static final String[] strings;

  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String encrypted = "";
    int length = encrypted.length();
    char chunkLength = '%';
    int index = -1;
    while (true) {
      // Each pass reads one chunk starting just past the current index; the char stored right
      // after a chunk gives the length of the next chunk.
      decoded[count++] = decrypt(77, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    strings = decoded;

    farmtuneBlocks = Sets.newHashSet(new Block[] { 
      Blocks.FARM_BLOCK_FIRST, Blocks.FARM_BLOCK_SECOND, Blocks.FARM_BLOCK_THIRD, Blocks.FARM_BLOCK_FOURTH });
  }

  public FarmtuneItem() {
    super(3.0F, ToolMaterial.TOPAZE, farmtuneBlocks);
    setCreativeTab(CreativeTabs.TOOLS);

    addTooltipLines(
      new String[] { strings[0], strings[1] });
  }

  private static char[] toCharArrayXor(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x37);
    }

    return chars;
  }

  private static String decrypt(int start, char[] encryptedArray)
  {
    int end = encryptedArray.length;

    int i = 0;
    int m = start;
    char[] n = encryptedArray;

    while (end > i)
    {
      // Each char is XORed in place with start and a key chosen by its position modulo 7, so the
      // key pattern repeats every seven chars.
      switch (i % 7) {
      case 0:
        n[i] = (char)(n[i] ^ m ^ 0x6);
        break;
      case 1:
        n[i] = (char)(n[i] ^ m ^ 0x32);
        break;
      case 2:
        n[i] = (char)(n[i] ^ m ^ 0x12);
        break;
      case 3:
        n[i] = (char)(n[i] ^ m ^ 0x19);
        break;
      case 4:
        n[i] = (char)(n[i] ^ m ^ 0x34);
        break;
      case 5:
        n[i] = (char)(n[i] ^ m ^ 0x28);
        break;
      default:
        n[i] = (char)(n[i] ^ m ^ 0x37);
      }

      i++;
    }

    return new String(encryptedArray).intern();
  }
}
