/*
 * Defines a sword item whose durability, enchantability, repair item and damage all come from a
 * ToolMaterial. Attack damage is 4 plus the material's entity damage and is exposed as an
 * attribute modifier named by strings[0]. Right click starts a blocking use that lasts 72000. Each
 * hit costs 1 durability and each block with nonzero hardness costs 2; webs mine at 15, and a few
 * materials mine at 1.5.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class SwordItem extends Item2
{
  private float attackDamage;
  private final ToolMaterial material;
  private static final String lastString;
  private static final String[] strings;

  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String encrypted = "";
    int length = encrypted.length();
    char chunkLength = '\017';
    int index = -1;
    while (true) {
      decoded[count++] = decrypt(66, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    strings = decoded;
    lastString = strings[1];
  }

  public SwordItem(ToolMaterial material) {
    this.material = material;
    this.maxStackSize = 1;
    setMaxDamage(material.getMaxUses());
    setCreativeTab(CreativeTabs.COMBAT);
    // This stores the full total, so a material damage of 2.0 gives 6.0, whereas getAttackDamage
    // returns only the material part.
    this.attackDamage = (4.0F + material.getDamageVsEntity());
  }

  public float getAttackDamage()
  {
    return this.material.getDamageVsEntity();
  }

  @Override
  public float getDestroySpeed(ItemStack stack, Block block)
  {
    if (block == Blocks.WEB) {
      return 15.0F;
    }

    Material blockMaterial = block.getMaterial();
    // Ice, snow, diamond, lava and vine materials mine at 1.5, and every other non-web block mines
    // at 1.0.
    return (blockMaterial != Material.MATERIAL_ICE) && (blockMaterial != Material.MATERIAL_SNOW) && (blockMaterial != Material.MATERIAL_DIAMOND) && (blockMaterial != Material.MATERIAL_LAVA) && (blockMaterial != Material.MATERIAL_VINE) ? 
      1.0F : 1.5F;
  }

  @Override
  public boolean hitEntity(ItemStack stack, CreatureEntity target, CreatureEntity attacker)
  {
    stack.damageItem(1, attacker);
    return true;
  }

  @Override
  public boolean onBlockDestroyed(ItemStack stack, World2 world, Block block, int x, int y, int z, CreatureEntity entity)
  {
    // Blocks with zero hardness cost no durability.
    if (block.getBlockHardness(world, x, y, z) != 0.0D) {
      stack.damageItem(2, entity);
    }
    return true;
  }

  @Override
  public ItemStack onItemRightClick(ItemStack itemStackIn, World2 worldIn, AbstractPlayer playerIn)
  {
    // The use lasts for getMaxItemUseDuration (72000) with the block action, so holding right
    // click keeps the sword blocking.
    playerIn.setItemInUse(itemStackIn, getMaxItemUseDuration(itemStackIn));
    return itemStackIn;
  }

  @Override
  public boolean canHarvestBlock(Block block)
  {
    // Only webs count as harvestable.
    return block == Blocks.WEB ? true : false;
  }

  @Override
  public int getItemEnchantability()
  {
    return this.material.getEnchantability();
  }

  public String getMaterialName()
  {
    return this.material.toString();
  }

  @Override
  public boolean areItemsEqual(ItemStack stack, ItemStack repairStack)
  {
    // A repair stack holding the material's repair item matches; otherwise the superclass decides.
    return this.material.getRepairItemId() == repairStack.getItem() ? true : super.areItemsEqual(stack, repairStack);
  }

  @Override
  public boolean isHandheld()
  {
    return true;
  }

  @Override
  public EnumAction getUseAction(ItemStack stack)
  {
    return EnumAction.block;
  }

  @Override
  public int getMaxItemUseDuration(ItemStack stack)
  {
    return 72000;
  }

  @Override
  public Multimap getAttributeModifiers()
  {
    Multimap modifiers = super.getAttributeModifiers();
    // The modifier is added to the inherited map under the attack damage attribute name, using the
    // uuid field, the stored total and operation 0.
    modifiers.put(AttributeNbt.ATTACK_DAMAGE.getName(), new PluginInfo(uuid, strings[0], this.attackDamage, 0));
    return modifiers;
  }

  private static char[] toCharArrayXor(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x2B);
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
        // Cases 0 and 1 use the same key, and every char is XORed in place with start as well.
        n[i] = (char)(n[i] ^ m ^ 0x17);
        break;
      case 1:
        n[i] = (char)(n[i] ^ m ^ 0x17);
        break;
      case 2:
        n[i] = (char)(n[i] ^ m ^ 0x7C);
        break;
      case 3:
        n[i] = (char)(n[i] ^ m ^ 0x33);
        break;
      case 4:
        n[i] = (char)(n[i] ^ m ^ 0x5B);
        break;
      case 5:
        n[i] = (char)(n[i] ^ m ^ 0x77);
        break;
      default:
        n[i] = (char)(n[i] ^ m ^ 0x2B);
      }

      i++;
    }

    return new String(encryptedArray).intern();
  }
}
