package unnamed;

import java.util.Random;

public class ArmorThornsEnchantment extends Enchantment2 {
   private static final String enchantName;
   private static final String[] strings;

   public ArmorThornsEnchantment(int id, int weight) {
      super(id, weight, EnumEnchantmentType.armor_torso);
      this.setName("");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 10 + 20 * (level - 1);
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getRarity() {
      return 3;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      return stack.getItem() instanceof ItemArmor ? true : super.canApply(stack);
   }

   @Override
   public void onTargetHurt(CreatureEntity wearer, Entity attacker, int level) {
      String[] flags = EnchantmentHelper.getStrings();
      Random random = wearer.getRNG();
      ItemStack itemstack = EnchantmentHelper.getEnchantedItem(Enchantment2.thorns, wearer);
      if (rollChance(level, random)) {
         attacker.attackEntityFrom(Operation.fromUnary((Entity)wearer), rollDuration(level, random));
         attacker.playSound(strings[1], 0.5F, 1.0F);
         if (itemstack == null) {
            return;
         }

         itemstack.damageItem(3, wearer);
         if (flags != null) {
            return;
         }
      }

      if (itemstack != null) {
         itemstack.damageItem(1, wearer);
      }

   }

   public static boolean rollChance(int level, Random random) {
      return level <= 0 ? false : random.nextFloat() < 0.15F * (float)level;
   }

   public static int rollDuration(int level, Random random) {
      return level > 10 ? level - 10 : 1 + random.nextInt(4);
   }

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char segmentLength = '\u000b';
      int index = -1;

      while(true) {
         ++index;
         decoded[count++] = decodeString(81, toXorChars(packed.substring(index, index + segmentLength)));
         index += segmentLength;
         if (index >= packedLength) {
            break;
         }

         segmentLength = packed.charAt(index);
      }

      strings = decoded;
      enchantName = strings[0];
   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 50);
      }

      return chars;
   }

   private static String decodeString(int seed, char[] chars) {
      for (int i = 0, n = chars.length; n > i; i++) {
         chars[i] = (char)(chars[i] ^ seed ^ (i % 7 == 0 ? 99 : i % 7 == 1 ? 88 : i % 7 == 2 ? 56 : i % 7 == 3 ? 127 : i % 7 == 4 ? 28 : i % 7 == 5 ? 96 : 50));
      }

      return (new String(chars)).intern();
   }
}
