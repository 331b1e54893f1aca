package unnamed;

public class WeaponEnchantment extends Enchantment2 {
   private static final String[] typeNames;
   private static final int[] baseCosts;
   private static final int[] perLevelCosts;
   private static final int[] extraCosts;
   public final int variant;
   private static final String baseName;
   private static final String[] strings;

   public WeaponEnchantment(int id, int weight, int variant) {
      super(id, weight, EnumEnchantmentType.weapon);
      this.variant = variant;
   }

   @Override
   public int getMinEnchantability(int level) {
      return baseCosts[this.variant] + (level - 1) * perLevelCosts[this.variant];
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + extraCosts[this.variant];
   }

   @Override
   public int getRarity() {
      return 5;
   }

   @Override
   public float getDamageBonus(int level, Source2 entityType) {
      return this.variant == 0 ? (float)level * 1.25F : (this.variant == 1 && entityType == Source2.UNDEAD ? (float)level * 2.5F : (this.variant == 2 && entityType == Source2.ARTHROPOD ? (float)level * 2.5F : 0.0F));
   }

   @Override
   public String getName() {
      return strings[4] + typeNames[this.variant];
   }

   @Override
   public boolean conflictsWith(Enchantment2 other) {
      return !(other instanceof WeaponEnchantment);
   }

   @Override
   public boolean canApply(ItemStack stack) {
      return stack.getItem() instanceof SkillGatedCategoryC ? true : super.canApply(stack);
   }

   @Override
   public void onUserHurt(CreatureEntity attacker, Entity victim, int level) {
      if (victim instanceof CreatureEntity) {
         CreatureEntity target = (CreatureEntity)victim;
         if (this.variant == 2 && target.getCreatureAttribute() == Source2.ARTHROPOD) {
            int duration = 20 + attacker.getRNG().nextInt(10 * level);
            target.addPotionEffect(new PotionEffect(Potion.SLOWNESS.id, duration, 3));
         }
      }

   }

   static {
      // Two packed strings: the first is decoded with seed 30, the second with seed 106.
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char segmentLength = '\u0006';
      int index = -1;
      int seed = 30;
      boolean secondPass = false;

      while(true) {
         ++index;
         String segment = packed.substring(index, index + segmentLength);
         decoded[count++] = decodeString(seed, toXorChars(segment));
         index += segmentLength;
         if (index < packedLength) {
            segmentLength = packed.charAt(index);
            continue;
         }

         if (secondPass) {
            break;
         }

         secondPass = true;
         packed = "";
         packedLength = packed.length();
         segmentLength = '\u0003';
         index = -1;
         seed = 106;
      }

      strings = decoded;
      baseName = strings[2];
      typeNames = new String[]{strings[3], strings[0], strings[1]};
      baseCosts = new int[]{1, 5, 5};
      perLevelCosts = new int[]{11, 8, 8};
      extraCosts = new int[]{20, 20, 20};
   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 17);
      }

      return chars;
   }

   private static String decodeString(int seed, char[] chars) {
      for (int i = 0, n = chars.length; n > i; i++) {
         chars[i] = (char)(chars[i] ^ seed ^ (i % 7 == 0 ? 70 : i % 7 == 1 ? 52 : i % 7 == 2 ? 83 : i % 7 == 3 ? 112 : i % 7 == 4 ? 62 : i % 7 == 5 ? 28 : 17));
      }

      return (new String(chars)).intern();
   }
}
