/*
 * Bow enchantment named arrowKnockback with rarity 2, whose enchantability window rises by 20 per
 * level and always spans 25.
 */
package unnamed;

public class EnchantmentArrowKnockback extends Enchantment2
   {
   public EnchantmentArrowKnockback(int id, int weight)
      {
      super(id, weight, EnumEnchantmentType.bow);
      this.setName("arrowKnockback");
      }

   @Override
   public int getMinEnchantability(int level)
      {
      // Level 1 needs 12 and level 2 needs 32; getMaxEnchantability adds 25, giving windows of 12
      // to 37 and 32 to 57.
      return 12 + (level - 1) * 20;
      }

   @Override
   public int getMaxEnchantability(int level)
      {
      return this.getMinEnchantability(level) + 25;
      }

   @Override
   public int getRarity()
      {
      return 2;
      }
      
   
   private static final String label;

   static
      {
      label = decode(1, unmask(""));
      final String info = EnchantmentArrowKnockback.label;
      }

   /**
    * Flips the first char only when the text has fewer than two chars; longer text passes
    * unchanged to decode.
    */
   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x14;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 40; break;
            case 1: key = 26; break;
            case 2: key = 117; break;
            case 3: key = 11; break;
            case 4: key = 100; break;
            case 5: key = 40; break;
            default: key = 20; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
