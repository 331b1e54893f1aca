package unnamed;

public class EnchantmentProtection extends Enchantment2
   {
   /** The type of protection, an index into the enchantability and suffix tables. */
   public final int type;
   
   
   /** The base enchantability needed to obtain this enchantment. This number only has an effect on the level 1 enchantment. */
   private static final int[] minBase = new int[] {};
   
   /** The extra enchantability needed per level of the enchantment. */
   private static final int[] minPerLevel = new int[] {};
   
   /** Added to the minimum enchantability to get the maximum enchantability. */
   private static final int[] levelSpan = new int[] {};
   
   private static final String[] suffixes;

   
   public EnchantmentProtection(int id, int weight, int type)
      {
      super(id, weight, EnumEnchantmentType.armor);
      this.type = type;

      if (type == 2)
         this.category = EnumEnchantmentType.armor_feet;
      }
      
   @Override
   public int getMinEnchantability(int level)
      {
      return EnchantmentProtection.minBase[this.type] + (level - 1) * EnchantmentProtection.minPerLevel[this.type];
      }

   @Override
   public int getMaxEnchantability(int level)
      {
      return this.getMinEnchantability(level) + EnchantmentProtection.levelSpan[this.type];
      }
      
   @Override
   public int getRarity()
      {
      return 4;
      }
      
   /**
    * Calculates the protection this enchantment gives against the given damage source.
    */
   @Override
   public int getProtectionAmount(int level, Operation source)
      {
      if (source.isHidden())
         return 0;

      float modifier = (6 + level * level) / 3.0F;    
      
      if (this.type == 0)
         return MathHelper.floorInt(modifier * 0.75F);
         
      if ((this.type == 1) && source.isInline())
         return MathHelper.floorInt(modifier * 1.25F);

      if ((this.type == 2) && source == Operation.GROUP)
         return MathHelper.floorInt(modifier * 2.5F);

      if ((this.type == 3) && source.isBoxed())
         return MathHelper.floorInt(modifier * 1.5F);
      
      if ((this.type == 4) && source.isVisible())
         return MathHelper.floorInt(modifier * 1.5F);
         
      return 0;
      }
      
   @Override
   public String getName()
      {
      return EnchantmentProtection.names[4] + EnchantmentProtection.suffixes[this.type];
      }
      
   @Override
   public boolean conflictsWith(Enchantment2 enchantment)
      {
      if (enchantment instanceof EnchantmentProtection)
         {
         EnchantmentProtection p = (EnchantmentProtection)enchantment;
         
         if (p.type == this.type)
            return false;
               
         return (this.type == 2) || (p.type == 2);
         }
         
      return super.conflictsWith(enchantment);
      }
      
   /**
    * Reduces the damage by 15% per level of fire protection on the entity.
    * 
    * @param entity
    * @param rawDmg
    * @return adjusted dmg
    */
   public static int reduceDamage(Entity entity, int rawDmg)
      {
      int level = EnchantmentHelper.getMaxLevel(Enchantment2.fireProtection.id, entity.getArmor());
      
      if (level > 0)
         rawDmg -= MathHelper.floorInt((float)rawDmg * level * 0.15F);

      return rawDmg;
      }
      
   /**
    * Reduces the damage by 15% per level of blast protection on the entity.
    * 
    * @param entity
    * @param rawDmg
    * @return adjusted dmg
    */
   public static double reduceDamage(Entity entity, double rawDmg)
      {
      int level = EnchantmentHelper.getMaxLevel(Enchantment2.blastProtection.id, entity.getArmor());
      
      if (level > 0)
         rawDmg -= MathHelper.floorDoubleInt(rawDmg * (level * 0.15F));
      
      return rawDmg;
      }
      
      
   private static final String names[];
   private static final String baseName;
   
   static
      {
      String[] strings = new String[7];
      int next = 0;

      // two packed sources, each split into chunks whose lengths are stored between them
      String info = "";
      int infoLength = info.length();
      int sepNext = 11;
      int posNext = -1;

      while (true)
         {
         ++posNext;
         strings[next++] = decode(109, unmask(info.substring(posNext, posNext + sepNext)));

         if ((posNext += sepNext) >= infoLength)
            break;
            
         sepNext = info.charAt(posNext);
         }

      info = "";
      infoLength = info.length();
      sepNext = 4;
      posNext = -1;

      while (true)
         {
         ++posNext;
         strings[next++] = decode(120, unmask(info.substring(posNext, posNext + sepNext)));

         if ((posNext += sepNext) >= infoLength)
            break;
            
         sepNext = info.charAt(posNext);
         }
      
      names = strings;
      baseName = names[0];
      
      String[] suffix = new String[5];

      suffix[0] = names[6];
      suffix[1] = names[1];
      suffix[2] = names[5];
      suffix[3] = names[2];
      suffix[4] = names[3];
      
      suffixes = suffix;
      }

   private static char[] unmask(String text)
      {
      char[] chars = text.toCharArray();

      if (chars.length < 2)
         chars[0] ^= 0x31;

      return chars;
      }

   private static String decode(int seed, char[] chars)
      {
      for (int index = 0; index < chars.length; ++index)
         {
         int key;

         switch (index % 7)
            {
            case 0: key = 25; break;
            case 1: key = 10; break;
            case 2: key = 100; break;
            case 3: key = 96; break;
            case 4: key = 78; break;
            case 5: key = 10; break;
            default: key = 49; break;
            }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
         }

      return new String(chars).intern();
      }
   }
