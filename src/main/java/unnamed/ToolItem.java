/*
 * Base class for mining tools: each subclass passes a bonus attack value, a material and the set
 * of blocks the tool mines quickly. Durability, efficiency and enchantability come from the
 * material, and the material's repair item counts as a matching item for repair. Attack damage is
 * the bonus plus the material's entity damage and is added as an attribute modifier. Each hit
 * costs 2 durability, and each block with nonzero hardness costs 1.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class ToolItem extends Item2
{
  private Set effectiveBlocks;
  /**
   * The constructor replaces this default of 4.0 with the material's efficiency.
   */
  protected float efficiency = 4.0F;
  private float attackDamage;
  protected ToolMaterial material;
  private static final String lastString;
  private static final String[] strings;

  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String encrypted = "";
    int length = encrypted.length();
    char chunkLength = '\r';
    int index = -1;
    while (true) {
      decoded[count++] = decrypt(24, toCharArrayXor(encrypted.substring(++index, index + chunkLength)));

      if ((index += chunkLength) >= length) break;
      chunkLength = encrypted.charAt(index);
    }

    strings = decoded;
    lastString = strings[1];
  }

  protected ToolItem(float attackDamage, ToolMaterial material, Set effectiveBlocks)
  {
    this.material = material;
    this.effectiveBlocks = effectiveBlocks;
    this.maxStackSize = 1;
    setMaxDamage(material.getMaxUses());
    this.efficiency = material.getEfficiency();
    // FarmtuneItem passes 3.0, for example, so a material damage of 1.0 puts 4.0 into the
    // modifier.
    this.attackDamage = (attackDamage + material.getDamageVsEntity());
    setCreativeTab(CreativeTabs.TOOLS);
  }

  @Override
  public float getDestroySpeed(ItemStack stack, Block block)
  {
    // Blocks in the set mine at the material's efficiency and all other blocks at 1.0. The set is
    // stored exactly as passed in, so later changes to a shared set such as
    // FarmtuneItem.farmtuneBlocks take effect here.
    return this.effectiveBlocks.contains(block) ? this.efficiency : 1.0F;
  }

  @Override
  public boolean hitEntity(ItemStack stack, CreatureEntity target, CreatureEntity attacker)
  {
    stack.damageItem(2, attacker);
    return true;
  }

  @Override
  public boolean onBlockDestroyed(ItemStack stack, World2 world, Block block, int x, int y, int z, CreatureEntity entity)
  {
    // Zero-hardness blocks cost no durability.
    if (block.getBlockHardness(world, x, y, z) != 0.0D) {
      stack.damageItem(1, entity);
    }
    return true;
  }

  @Override
  public boolean isHandheld()
  {
    return true;
  }

  public ToolMaterial getToolMaterial()
  {
    return this.material;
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
    return this.material.getRepairItemId() == repairStack.getItem() ? true : super.areItemsEqual(stack, repairStack);
  }

  @Override
  public Multimap getAttributeModifiers()
  {
    Multimap modifiers = super.getAttributeModifiers();
    // The modifier is added to the inherited map under the attack damage attribute name, named by
    // strings[0] and carrying the summed attack damage with operation 0.
    modifiers.put(AttributeNbt.ATTACK_DAMAGE.getName(), new PluginInfo(uuid, strings[0], this.attackDamage, 0));
    return modifiers;
  }

  private static char[] toCharArrayXor(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x75);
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
      // Each char is XORed in place with start and a key chosen by i % 7.
      switch (i % 7) {
      case 0:
        n[i] = (char)(n[i] ^ m ^ 0x27);
        break;
      case 1:
        n[i] = (char)(n[i] ^ m ^ 0x51);
        break;
      case 2:
        n[i] = (char)(n[i] ^ m ^ 0x34);
        break;
      case 3:
        n[i] = (char)(n[i] ^ m ^ 0x21);
        break;
      case 4:
        n[i] = (char)(n[i] ^ m ^ 0x5B);
        break;
      case 5:
        n[i] = (char)(n[i] ^ m ^ 0x70);
        break;
      default:
        n[i] = (char)(n[i] ^ m ^ 0x75);
      }

      i++;
    }

    return new String(encryptedArray).intern();
  }
}
