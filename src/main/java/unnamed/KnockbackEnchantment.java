/*
 * A weapon enchantment named knockback with rarity 1, whose enchantability starts at 5 and rises
 * by 20 per level.
 */
package unnamed;

public class KnockbackEnchantment extends Enchantment2 {
   private static final String encodedName = decodeString(53, toXorChars(""));

   protected KnockbackEnchantment(int id, int weight) {
      super(id, weight, EnumEnchantmentType.weapon);
      this.setName("knockback");
   }

   @Override
   public int getMinEnchantability(int level) {
      // Level 1 gives 5, and level 2 gives 5 + 20 = 25.
      return 5 + 20 * (level - 1);
   }

   @Override
   public int getMaxEnchantability(int level) {
      // Adds 50 to the base class's minimum for the level, not to the value computed above.
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getRarity() {
      return 1;
   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         // Only a one-character input gets this extra XOR before decodeString runs.
         chars[0] ^= 8;
      }

      return chars;
   }

   /**
    * XORs each character with the seed and a key that cycles every seven positions, then interns
    * the string.
    */
   private static String decodeString(int seed, char[] chars) {
      for (int i = 0, n = chars.length; n > i; i++) {
         chars[i] = (char)(chars[i] ^ seed ^ (i % 7 == 0 ? 109 : i % 7 == 1 ? 45 : i % 7 == 2 ? 90 : i % 7 == 3 ? 36 : i % 7 == 4 ? 74 : i % 7 == 5 ? 53 : 8));
      }

      return (new String(chars)).intern();
   }
}
