/*
 * Defines a hidden skull item whose damage value selects one of five variants, each with its own
 * name suffix and icon. The static block decodes fifteen strings in two runs with different start
 * keys. It then sorts them into the name suffixes, icon names and tag keys that the methods use.
 * onItemUse places a skull block on an opaque surface, fills in its block entity, reading a player
 * profile from the stack's tag for damage 3, and then lets the skull block attempt its wither
 * check.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullItem extends Item2
{
  private static final String[] subNames;
  public static final String[] iconNames;
  private PointAccess[] icons;
  private static final String lastString;
  private static final String[] strings;

  static
  {
    // decodes the string table in two parts with different keys
    String[] decoded = new String[15];
    int count = 0;
    String encrypted = "";
    int length = encrypted.length();
    char chunkLength = 8;
    int index = -1;
    while (true) {
      decoded[count++] = decrypt(6, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    encrypted = "";
    length = encrypted.length();
    chunkLength = 22;
    index = -1;
    while (true) {
      // This run keeps filling decoded from the count the first run reached, so the chunks from
      // both runs together must fit the fifteen slots.
      decoded[count++] = decrypt(75, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    strings = decoded;
    lastString = strings[14];
    subNames = new String[] { strings[0], strings[10], strings[6], strings[2], strings[12] };
    iconNames = new String[] { strings[4], strings[3], strings[9], strings[5], strings[7] };
  }

  public SkullItem() {
    setCreativeTab(CreativeTabs.DECORATIONS);
    setMaxDamage(0);
    setHidden(true);
  }

  @Override
  public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
  {
    String[] lookupStrings = ItemStack.getLookupStrings();
    // A click on the bottom face or on a non-opaque block is refused before the position is
    // changed.
    if (side == 0)
    {
      return false;
    }

    if (!world.getBlockState(x, y, z).getMaterial().isOpaque())
    {
      return false;
    }

    if (side == 1) {
      y++;
    }
    if (side == 2) {
      z--;
    }
    if (side == 3) {
      z++;
    }
    if (side == 4) {
      x--;
    }
    if (side == 5) {
      x++;
    }

    // The block is placed, and the stack shrinks, only when world.isRemote is false; true is
    // returned in both cases.
    if (!world.isRemote)
    {
      world.setBlock(x, y, z, Blocks.SKULL, side, 2);
      int rotation = 0;

      if (side == 1)
      {
        // Only skulls placed on top are rotated: the yaw is mapped onto 16 steps, so yaw 90 gives
        // floor(4.0 + 0.5) = 4, and the mask keeps the result in 0 to 15.
        rotation = MathHelper.floorDoubleInt(player.rotationYaw * 16.0F / 360.0F + 0.5D) & 0xF;
      }

      TileEntity tileEntity = world.getTileEntity(x, y, z);

      if ((tileEntity != null) && ((tileEntity instanceof SkullBlockEntity)))
      {
        if (stack.getItemDamage() == 3)
        {
          GameProfile profile = null;

          // A profile is read from a compound (tag type 10) or built with a null id from a
          // non-empty string (tag type 8); with neither, it stays null and is still set.
          if (stack.hasTagCompound())
          {
            NBTTagCompound tag = stack.getTagCompound();
            String key = strings[1];
            if (tag.hasKeyOfType(key, 10)) {
              profile = ProfileNbtUtil.readProfile(tag.getCompound(strings[8]));
            }
            else {
              key = strings[8]; if ((tag.hasKeyOfType(key, 8)) && (tag.getString(strings[8]).length() > 0)) {
                profile = new GameProfile(null, tag.getString(strings[8]));
              }
            }
          }
          ((SkullBlockEntity)tileEntity).setPlayerProfile(profile);

          // For damage 3 the skull type is set only when getLookupStrings returns null; all other
          // damage values always set it.
          if (lookupStrings == null)
            ((SkullBlockEntity)tileEntity).setSkullType(stack.getItemDamage());
        }
        else
        {
          ((SkullBlockEntity)tileEntity).setSkullType(stack.getItemDamage());
        }

        ((SkullBlockEntity)tileEntity).setSkullRotation(rotation);
        ((BlockSkull)Blocks.SKULL).trySpawnWither(world, x, y, z, 
          (SkullBlockEntity)tileEntity);
      }
      --stack.stackSize;
    }

    return true;
  }

  @Override
  public void getSubItems(Item2 item, CreativeTabs tab, List list) {
    String[] lookupStrings = ItemStack.getLookupStrings();
    int damage = 0;
    // without lookup strings the first entry is added before the bounds check
    boolean checkBounds = lookupStrings != null;
    // The flag alternates between the bounds check and the add, so either start adds one stack for
    // each damage value from 0 to 4 and then returns.
    while (true) {
      if (checkBounds) {
        if (damage >= subNames.length)
          return;
        checkBounds = false;
        continue;
      }
      list.add(new ItemStack(item, 1, damage));
      ++damage;
      checkBounds = true;
    }
  }

  @Override
  public PointAccess getIcon(int damage)
  {
    // Out-of-range damage falls back to icon 0. The bound uses subNames, which has the same length
    // as iconNames (five each), and icons stays null until registerIcons runs.
    if ((damage < 0) || (damage >= subNames.length)) {
      damage = 0;
    }
    return this.icons[damage];
  }

  @Override
  public int getRenderColor(int damage) {
    return damage;
  }

  @Override
  public String getStackUnlocalizedName(ItemStack stack) {
    int damage = stack.getItemDamage();

    if ((damage < 0) || (damage >= subNames.length)) {
      damage = 0;
    }

    // Out-of-range damage maps to variant 0 here as well, and the suffix is appended directly to
    // the base unlocalized name.
    return super.getFullUnlocalizedName() + "" + subNames[damage];
  }

  @Override
  public String getDisplayNameTrimmed(ItemStack stack)
  {
    // Only damage-3 stacks with a tag get a special name: a compound under strings[8] selects the
    // strings[13] format, a string tag selects strings[11], and anything else falls through to the
    // default name.
    if ((stack.getItemDamage() == 3) && (stack.hasTagCompound()))
    {
      NBTTagCompound tag = stack.getTagCompound();
      if (tag.hasKeyOfType(strings[8], 10)) {
        return Localizer.format(strings[13], new Object[0]);
      }
      tag = stack.getTagCompound();
      if (tag.hasKeyOfType(strings[8], 8)) {
        return Localizer.format(strings[11], new Object[0]);
      }
    }

    return super.getDisplayNameTrimmed(stack);
  }

  @Override
  public void registerIcons(IIconRegister iconRegister)
  {
    String[] lookupStrings = ItemStack.getLookupStrings();
    this.icons = new PointAccess[iconNames.length];

    int index = 0;
    // without lookup strings the first icon is registered before the bounds check
    boolean checkBounds = lookupStrings != null;
    // As in getSubItems, each of the five icon names is registered once, prefixed by the item's
    // registered name, and the icons array is filled in order.
    while (true) {
      if (checkBounds) {
        if (index >= iconNames.length)
          return;
        checkBounds = false;
        continue;
      }
      this.icons[index] = iconRegister.registerIcon(getRegisteredName() + "" + iconNames[index]);
      ++index;
      checkBounds = true;
    }
  }

  private static char[] toCharArrayXor(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x45);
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
        // Each char is XORed in place with start and a key chosen by i % 7.
        n[i] = (char)(n[i] ^ m ^ 0x18);
        break;
      case 1:
        n[i] = (char)(n[i] ^ m ^ 0x52);
        break;
      case 2:
        n[i] = (char)(n[i] ^ m ^ 0x57);
        break;
      case 3:
        n[i] = (char)(n[i] ^ m ^ 0x3B);
        break;
      case 4:
        n[i] = (char)(n[i] ^ m ^ 0x7);
        break;
      case 5:
        n[i] = (char)(n[i] ^ m ^ 0xC);
        break;
      default:
        n[i] = (char)(n[i] ^ m ^ 0x45);
      }

      i++;
    }

    return new String(encryptedArray).intern();
  }
}
