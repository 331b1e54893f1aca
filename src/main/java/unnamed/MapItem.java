/*
 * Defines an item that, when right-clicked, produces a fresh filled map centred on the player's
 * position. The static block decodes a three-entry key table, which is used to number and name the
 * new map data. onItemRightClick registers that data with the world, consumes one item and hands
 * the map back, either as the held stack or through the inventory.
 */
package unnamed;

public class MapItem extends ItemBase
{
  private static final String label;
  private static final String[] keys;

  static
  {
    String[] decoded = new String[3];
    int count = 0;
    String encrypted = "";
    int length = encrypted.length();
    char chunkLength = '\004';
    int index = -1;
    while (true) {
      decoded[count++] = decrypt(38, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    keys = decoded;
    label = keys[2];
  }

  protected MapItem()
  {
    setCreativeTab(CreativeTabs.MISC);
  }

  @Override
  public ItemStack onItemRightClick(ItemStack itemStackIn, World2 worldIn, AbstractPlayer playerIn)
  {
    // The map's damage value is a world-wide id drawn under keys[1], and the data name is keys[0]
    // followed by that id, so each use creates a separate map.
    ItemStack mapStack = new ItemStack(Items.FILLED_MAP, 1, worldIn.getUniqueDataId(keys[1]));
    String mapName = keys[0] + mapStack.getItemDamage();
    MapDataState mapData = new MapDataState(mapName);
    worldIn.setData(mapName, mapData);
    mapData.scale = 0;
    // At scale 0 one map spans 128 blocks, and the centre is the player position rounded to the
    // nearest multiple of that span; for example posX 200 gives round(1.5625) = 2, so centerX is
    // 256.
    int scaleSize = 128 * (1 << mapData.scale);
    mapData.centerX = (int)(Math.round(playerIn.posX / scaleSize) * scaleSize);
    mapData.centerZ = (int)(Math.round(playerIn.posZ / scaleSize) * scaleSize);
    mapData.dimension = (byte)worldIn.provider.dimensionId;
    mapData.enable();

    --itemStackIn.stackSize;

    // When the last item is used, the map replaces the stack in hand; otherwise a copy goes into
    // the inventory, and the map is dropped if it does not fit.
    if (itemStackIn.stackSize <= 0)
    {
      return mapStack;
    }
    else
    {
      if (!playerIn.inventory.addItemStackToInventory(mapStack.copy()))
      {
        playerIn.dropPlayerItem(mapStack, false);
      }

      return itemStackIn;
    }
  }

  private static char[] toCharArrayXor(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x47);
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
        n[i] = (char)(n[i] ^ m ^ 0x4F);
        break;
      case 1:
        n[i] = (char)(n[i] ^ m ^ 0x2E);
        break;
      case 2:
        n[i] = (char)(n[i] ^ m ^ 0x11);
        break;
      case 3:
        n[i] = (char)(n[i] ^ m ^ 0x14);
        break;
      case 4:
        n[i] = (char)(n[i] ^ m ^ 0x5);
        break;
      case 5:
        n[i] = (char)(n[i] ^ m ^ 0x26);
        break;
      default:
        n[i] = (char)(n[i] ^ m ^ 0x47);
      }

      i++;
    }

    return new String(encryptedArray).intern();
  }
}
