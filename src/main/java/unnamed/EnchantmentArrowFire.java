/*
 * Bow enchantment named arrowFire with rarity 1, whose enchantability window is fixed at 20 to 50
 * for every level. A static block prepares its label through the unmask and decode helpers.
 */
package unnamed;

public class EnchantmentArrowFire extends Enchantment2
   {
   public EnchantmentArrowFire(int id, int weight)
      {
      super(id, weight, EnumEnchantmentType.bow);
      this.setName("arrowFire");
      }

   @Override
   public int getMinEnchantability(int level)
      {
      // Ignores level, so level 1 and level 5 share the same 20 to 50 window.
      return 20;
      }

   @Override
   public int getMaxEnchantability(int level)
      {
      return 50;
      }

   @Override
   public int getRarity()
      {
      return 1;
      }
      
      
   private static final String label;

   static
      {
      label = decode(50, unmask(""));
      final String info = EnchantmentArrowFire.label;
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x56;

      return chars;
      }

   /**
    * XORs each char in place with seed XOR a key that cycles every seven positions, then interns
    * the result.
    */
   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 24; break;
            case 1: key = 84; break;
            case 2: key = 95; break;
            case 3: key = 20; break;
            case 4: key = 70; break;
            case 5: key = 95; break;
            default: key = 86; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
