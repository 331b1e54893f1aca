/*
 * Item that, when used on a block, places Blocks.stackedBlock directly above it if the two
 * positions above are both air. On placement it takes one from the stack and plays the used
 * block's step sound. The static block decodes the two names set in the constructor.
 */
package unnamed;

public class PlacingBlock extends Item2
{
  private static final String[] strings95;

  static
  {
    // Unpacks the encoded string table
    String[] arrayOfString = new String[2];
    int curStr = 0;
    String curBlock = "";
    int blockLen = "".length();
    int curChar = 7;
    int stop = -1;
    while (true) {
      stop++;
      // Segments start one position after the previous end; the character after each segment gives
      // the next length.
      String ciphStr = curBlock.substring(stop, stop + curChar);
      String clearText = mineDream(122, toChars(ciphStr));

      arrayOfString[(curStr++)] = clearText;
      stop += curChar;
      if (stop >= blockLen) {
        break;
      }
      curChar = curBlock.charAt(stop);
    }
    strings95 = arrayOfString;
  }

  public PlacingBlock()
  {
    super();
    setItemName(strings95[0]);
    setRegisteredName(strings95[1]);
    setCreativeTab(CreativeTabs.defaultTab);
  }

  @Override
  public boolean onItemUse(ItemStack i, AbstractPlayer ep, World2 w, int zpos, int ypos, int xpos, int z, float xf, float yf, float zf)
  {
    Block b = w.getBlock(zpos, ypos, xpos);
    Flags.getFlags();
    Block supblock = w.getBlock(zpos, ypos + 1, xpos);
    Block supblock2 = w.getBlock(zpos, ypos + 2, xpos);
    // An empty stack places nothing and reports failure; every other case returns true, placed or
    // not.
    if (i.stackSize == 0) {
      return false;
    }
    if ((supblock == Blocks.air) && (supblock2 == Blocks.air)) {
      w.setBlock(zpos, ypos + 1, xpos, Blocks.stackedBlock);
      --i.stackSize;

      // Volume is (first sound value + 1) / 2 and pitch is 0.8 times the second; a first value of
      // 1.0 gives volume 1.0.
      w.playSound(zpos + 0.5F, ypos + 0.5F, xpos + 0.5F, b.stepSound.getDisplayName(), (b.stepSound.getWidth() + 1.0F) / 2.0F, b.stepSound.getHeight() * 0.8F);
    }
    if (Entity.getFlagCount() != 0) {
      Flags.setFlags(new String[1]);
    }
    return true;
  }

  private static char[] toChars(String s)
  {
    char[] clearBlock = s.toCharArray();

    // Arrays shorter than two characters get their first character XORed with 9 first.
    if (clearBlock.length < 2) { clearBlock[0] = ((char)(clearBlock[0] ^ 0x9));
    }
    return clearBlock;
  }

  private static String mineDream(int outKey, char[] clearBlock)
  {
    for (int i = 0; i < clearBlock.length; i++)
    {
      char c = clearBlock[i];
      int inKey = i % 7;
      int inKeyVal;
      switch (inKey)
      {
      case 0:
        inKeyVal = 75;
        break;
      case 1:
        inKeyVal = 36;
        break;
      case 2:
        inKeyVal = 19;
        break;
      case 3:
        inKeyVal = 81;
        break;
      case 4:
        inKeyVal = 126;
        break;
      case 5:
        inKeyVal = 33;
        break;
      default:
        inKeyVal = 9;
      }

      // Key 122 at position 0 XORs with 122 ^ 75 = 49.
      c = (char)(c ^ (outKey ^ inKeyVal));
      clearBlock[i] = c;
    }
    return new String(clearBlock).intern();
  }
}
