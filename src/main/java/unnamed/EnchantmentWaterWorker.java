/*
 * Helmet enchantment named waterWorker with rarity 1 and the same enchantability window at every
 * level.
 */
package unnamed;

public class EnchantmentWaterWorker extends Enchantment2
   {  
   public EnchantmentWaterWorker(int id, int weight)
      {
      super(id, weight, EnumEnchantmentType.armor_head);
      this.setName("waterWorker");
      }

   @Override
   public int getMinEnchantability(int level)
      {
      // With the 40 added in getMaxEnchantability, each level accepts values from 1 to 41.
      return 1;
      }

   @Override
   public int getMaxEnchantability(int level)
      {
      return this.getMinEnchantability(level) + 40;
      }
      
   @Override
   public int getRarity()
      {
      return 1;
      }
      
   
   private static final String label;

   static
      {
      // Runs once at class load, decoding the label through unmask and decode with seed 124.
      label = decode(124, unmask(""));
      final String info = EnchantmentWaterWorker.label;
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x5f;

      return chars;
      }

   /**
    * Changes the chars in place, XORing each with seed XOR a key that repeats every seven
    * positions, and returns the interned string.
    */
   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 19; break;
            case 1: key = 68; break;
            case 2: key = 107; break;
            case 3: key = 95; break;
            case 4: key = 124; break;
            case 5: key = 81; break;
            default: key = 95; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
