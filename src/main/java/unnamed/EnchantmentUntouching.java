/*
 * Digger enchantment named untouching, also accepted on shears, that never counts fortune as a
 * conflict. Its minimum is fixed at 15, while its maximum builds on the parent class's minimum
 * rather than its own.
 */
package unnamed;

public class EnchantmentUntouching extends Enchantment2
   {   
   protected EnchantmentUntouching(int id, int weight)
      {
      super(id, weight, EnumEnchantmentType.digger);
      this.setName("untouching");
      }

   @Override
   public int getMinEnchantability(int level)
      {
      return 15;
      }

   @Override
   public int getMaxEnchantability(int level)
      {
      // Uses super.getMinEnchantability, so the top of the window is the parent's value plus 50,
      // not 15 plus 50.
      return super.getMinEnchantability(level) + 50;
      }
      
   @Override
   public int getRarity()
      {
      return 1;
      }
      
   @Override
   public boolean conflictsWith(Enchantment2 enchant)
      {
      // Returns false for fortune whatever the parent says; for any other enchantment the parent's
      // answer stands.
      return super.conflictsWith(enchant) && (enchant.id != EnchantmentUntouching.fortune.id);
      }
      
   @Override
   public boolean canApply(ItemStack item)
      {
      // Shears pass without the parent's check; every other item falls back to super.canApply.
      return item.getItem() == Items.shears ? true : super.canApply(item);
      }
      
   private static final String label;

   static
      {
      label = decode(92, unmask(""));
      final String info = EnchantmentUntouching.label;
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x56;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 66; break;
            case 1: key = 55; break;
            case 2: key = 59; break;
            case 3: key = 71; break;
            case 4: key = 119; break;
            case 5: key = 91; break;
            default: key = 86; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
