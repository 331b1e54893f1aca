/*
 * Defines a single-stack tool with 64 uses that, when used on a block face, targets the
 * neighbouring block and turns it into PLACED_BLOCK if that block is stone. The static block
 * decodes a two-entry string table, and strings[0] is passed to playSound as the sound name.
 */
package unnamed;

public class PlacingItem extends Item2
{
  private static final String label;
  private static final String[] strings;

  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String encrypted = "";
    int length = encrypted.length();
    char chunkLength = '\013';
    int index = -1;
    while (true) {
      decoded[count++] = decrypt(117, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    strings = decoded;
    label = strings[1];
  }

  public PlacingItem() {
    this.maxStackSize = 1;
    setMaxDamage(64);
    setCreativeTab(CreativeTabs.TOOLS);
  }

  @Override
  public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
  {
    // Sides 0 to 5 move the target one block to -y, +y, -z, +z, -x or +x from the clicked block;
    // any other side value leaves the position unchanged.
    if (side == 0) {
      --y;
    }
    if (side == 1) {
      ++y;
    }
    if (side == 2) {
      --z;
    }
    if (side == 3) {
      ++z;
    }
    if (side == 4) {
      --x;
    }
    if (side == 5) {
      ++x;
    }

    // The edit check uses the shifted position, and a refusal returns false without costing
    // durability.
    if (!player.canPlayerEdit(x, y, z, side, stack)) {
      return false;
    }

    if (world.getBlockState(x, y, z).getMaterial() == Material.MATERIAL_STONE)
    {
      // The pitch is random, between 0.8 and 1.2.
      world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, strings[0], 1.0F, 
        random.nextFloat() * 0.4F + 0.8F);
      world.setBlock(x, y, z, Blocks.PLACED_BLOCK);
    }

    // Durability is spent and true is returned even when the target is not stone and nothing
    // changes.
    stack.damageItem(1, player);
    return true;
  }

  private static char[] toCharArrayXor(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x3F);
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
      switch (i % 7) {
      case 0:
        n[i] = (char)(n[i] ^ m ^ 0x26);
        break;
      case 1:
        n[i] = (char)(n[i] ^ m ^ 0x4E);
        break;
      case 2:
        n[i] = (char)(n[i] ^ m ^ 0x19);
        break;
      case 3:
        n[i] = (char)(n[i] ^ m ^ 0x22);
        break;
      case 4:
        n[i] = (char)(n[i] ^ m ^ 0x5D);
        break;
      case 5:
        n[i] = (char)(n[i] ^ m ^ 0x54);
        break;
      default:
        n[i] = (char)(n[i] ^ m ^ 0x3F);
      }

      i++;
    }

    return new String(encryptedArray).intern();
  }
}
