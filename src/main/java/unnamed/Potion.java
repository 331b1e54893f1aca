/*
 * Defines a registry of effect types: each constructor stores its instance in BY_ID under its id,
 * and the constants are set up through chained setters. Names and attribute modifier UUIDs come
 * from a string table that the static block fills in before any constant is built. applyEffect and
 * applyToTarget apply per-tick or instant health, damage, hunger and nutrition changes, and
 * shouldApply decides on which ticks they fire. The attribute modifier map is applied to, or taken
 * off, an entity's attribute registry. Several branches read PotionEffect.getCacheArray(), and
 * whether it is null changes how far each method runs.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class Potion {
   private static final String prefix;
   private static final String[] strings;

   static {
      String[] decoded = new String[34];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0013';
      int position = -1;

      while(true) {
         // Position starts at -1, so this increment lands on 0 the first time and later steps past
         // the length char read below.
         ++position;
         decoded[count++] = decode(110, toChars(packed.substring(position, position + chunkLength)));
         if((position += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(position);
      }

      // A second packed table in the same layout, with its entries appended after the first
      // table's in the same array.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0012';
      position = -1;

      while(true) {
         ++position;
         decoded[count++] = decode(2, toChars(packed.substring(position, position + chunkLength)));
         if((position += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(position);
      }

      strings = decoded;
      // The last of the 34 slots is kept apart as prefix.
      prefix = strings[33];
   }

   /**
    * Declared before the first constant so the array already exists when constructors write into
    * it. Ids must be 0 to 31, and a repeated id overwrites the earlier entry.
    */
   public static final Potion[] BY_ID = new Potion[32];
   public static final Potion RESERVED_9 = null;
   /**
    * setName is called before addAttributeModifier because the modifier takes the name at that
    * moment; in the other order it would get the initial empty name.
    */
   public static final Potion SPEED = new Potion(1, false, 8171462).setName(strings[1])
      .setIconPosition(0, 0)
      .addAttributeModifier(AttributeNbt.MOVEMENT_SPEED, strings[5], 0.20000000298023224D, 2);
   public static final Potion SLOWNESS = new Potion(2, true, 5926017).setName(strings[24])
      .setIconPosition(1, 0)
      .addAttributeModifier(AttributeNbt.MOVEMENT_SPEED, strings[15], -0.15000000596046448D, 2);
   /**
    * The constructor sets a duration scale of 1.0 because beneficial is false, and
    * setDurationScale then replaces it with 1.5.
    */
   public static final Potion HASTE = new Potion(3, false, 14270531).setName(strings[21])
      .setIconPosition(2, 0)
      .setDurationScale(1.5D);
   public static final Potion MINING_FATIGUE = new Potion(4, true, 4866583).setName(strings[13])
      .setIconPosition(3, 0);
   public static final Potion STRENGTH = new Interpolator(5, false, 9643043).setName(strings[12])
      .setIconPosition(4, 0)
      .addAttributeModifier(AttributeNbt.ATTACK_DAMAGE, strings[9], 3.0D, 2);
   public static final Potion INSTANT_HEALTH = new SimpleLimiter(6, false, 16262179).setName(strings[26]);
   public static final Potion INSTANT_DAMAGE = new SimpleLimiter(7, true, 4393481).setName(strings[6]);
   public static final Potion JUMP_BOOST = new Potion(8, false, 7889559).setName(strings[14])
      .setIconPosition(2, 1);
   public static final Potion NAUSEA = new Potion(9, true, 5578058).setName(strings[28])
      .setIconPosition(3, 1)
      .setDurationScale(0.25D);
   public static final Potion REGENERATION = new Potion(10, false, 13458603).setName(strings[30])
      .setIconPosition(7, 0)
      .setDurationScale(0.25D);
   public static final Potion RESISTANCE = new Potion(11, false, 10044730).setName(strings[8])
      .setIconPosition(6, 1);
   public static final Potion FIRE_RESISTANCE = new Potion(12, false, 14981690).setName(strings[17])
      .setIconPosition(7, 1);
   public static final Potion WATER_BREATHING = new Potion(13, false, 3035801).setName(strings[2])
      .setIconPosition(0, 2);
   public static final Potion INVISIBILITY = new Potion(14, false, 8356754).setName(strings[0])
      .setIconPosition(0, 1);
   public static final Potion BLINDNESS = new Potion(15, true, 2039587).setName(strings[18])
      .setIconPosition(5, 1)
      .setDurationScale(0.25D);
   public static final Potion NIGHT_VISION = new Potion(16, false, 2039713).setName(strings[32])
      .setIconPosition(4, 1);
   public static final Potion HUNGER = new Potion(17, true, 5797459).setName(strings[7])
      .setIconPosition(1, 1);
   public static final Potion WEAKNESS = new Interpolator(18, true, 4738376).setName(strings[25])
      .setIconPosition(5, 0)
      .addAttributeModifier(AttributeNbt.ATTACK_DAMAGE, strings[19], 2.0D, 0);
   public static final Potion POISON = new Potion(19, true, 5149489).setName(strings[27])
      .setIconPosition(6, 0)
      .setDurationScale(0.25D);
   public static final Potion WITHER = new Potion(24, false, 987654321).setName(strings[3])
      .setIconPosition(2, 1);
   public static final Potion HEALTH_BOOST = new Potion(25, false, 987654322).setName(strings[29])
      .setIconPosition(7, 1);
   public static final Potion ABSORPTION = new Potion(26, false, 16262179).setName(strings[10]);
   public static final Potion SATURATION = new Potion(27, false, 16262179).setName(strings[4]);
   public static final Potion LEVITATION = new Potion(20, true, 3484199).setName(strings[16])
      .setIconPosition(1, 2)
      .setDurationScale(0.25D);
   public static final Potion LUCK = new CappedStat(21, false, 16284963).setName(strings[11])
      .setIconPosition(2, 2)
      .addAttributeModifier(AttributeNbt.HEALTH, strings[20], 4.0D, 0);
   public static final Potion UNLUCK = new ThrustEnchantment(22, false, 2445989).setName(strings[23])
      .setIconPosition(2, 2);
   public static final Potion CONDUIT_POWER = new SimpleLimiter(23, false, 16262179).setName(strings[31]);
   public static final Potion RESERVED_1 = null;
   public static final Potion RESERVED_2 = null;
   public static final Potion RESERVED_3 = null;
   public static final Potion RESERVED_4 = null;
   public static final Potion RESERVED_5 = null;
   public static final Potion RESERVED_6 = null;
   public static final Potion RESERVED_7 = null;
   public static final Potion RESERVED_8 = null;
   public final int id;
   /**
    * Keyed by attribute, so a second modifier for the same attribute replaces the first; as a
    * HashMap it has no set iteration order.
    */
   private final Map attributeModifiers = Maps.newHashMap();
   private final boolean beneficial;
   private final int color;
   private String name = "";
   /**
    * -1 means no icon; hasIcon tests for a value of 0 or more.
    */
   private int iconIndex = -1;
   private double durationScale;
   private boolean instant;


   protected Potion(int id, boolean beneficial, int color) {
      this.id = id;
      BY_ID[id] = this;
      this.beneficial = beneficial;
      // This is only a default; any later setDurationScale in the chain overrides it.
      if(beneficial) {
         this.durationScale = 0.5D;
      } else {
         this.durationScale = 1.0D;
      }

      this.color = color;
   }

   protected Potion setIconPosition(int column, int row) {
      // Icons are laid out 8 per row, so column 7, row 1 gives 15 and column 1, row 2 gives 17.
      this.iconIndex = column + row * 8;
      return this;
   }

   public int getId() {
      return this.id;
   }

   public void applyEffect(CreatureEntity entity, int amplifier) {
      // When the cache array is set, the following checks are evaluated as well
      Entity[] cache = PotionEffect.getCacheArray();
      if(this.id == REGENERATION.id) {
         // Regeneration heals 1 only while health is below max health.
         if(!(entity.getHealth() < entity.getMaxHealth())) {
            return;
         }

         entity.heal(1.0F);
         if(cache == null) {
            return;
         }
      }

      if(this.id == POISON.id) {
         // Poison does no damage at a health of 1.0 or below.
         if(!(entity.getHealth() > 1.0F)) {
            return;
         }

         entity.attackEntityFrom(Operation.MANDATORY, 1.0F);
         if(cache == null) {
            return;
         }
      }

      if(this.id == LEVITATION.id) {
         entity.attackEntityFrom(Operation.SIMPLE, 1.0F);
         if(cache == null) {
            return;
         }
      }

      if(this.id == HUNGER.id && entity instanceof AbstractPlayer) {
         ((AbstractPlayer)entity).addExhaustion(0.025F * (amplifier + 1));
         if(cache == null) {
            return;
         }
      }

      if(this.id == CONDUIT_POWER.id && entity instanceof AbstractPlayer) {
         // Nutrition is added only when the world is not remote.
         if(entity.world.isRemote) {
            return;
         }

         ((AbstractPlayer)entity).getFoodStats().addNutrition(amplifier + 1, 1.0F);
         if(cache == null) {
            return;
         }
      }

      // Healing cases (instant health on a non-undead entity, or instant damage on an undead one)
      // skip this block and go on to the heal below. Harming cases (the reverse) reach the attack.
      // Any other id returns at the inner check.
      if((this.id != INSTANT_HEALTH.id || entity.isEntityUndead()) && (this.id != INSTANT_DAMAGE.id || !entity.isEntityUndead())) {
         if((this.id != INSTANT_DAMAGE.id || entity.isEntityUndead()) && (this.id != INSTANT_HEALTH.id || !entity.isEntityUndead())) {
            return;
         }

         // Amplifier 1 gives 6 << 1 = 12 damage.
         entity.attackEntityFrom(Operation.MANDATORY, 6 << amplifier);
         if(cache == null) {
            return;
         }
      }

      // Amplifier 1 heals 4 << 1 = 8. At amplifier 29, 4 << 29 overflows to Integer.MIN_VALUE, and
      // Math.max clamps that to 0.
      entity.heal(Math.max(4 << amplifier, 0));
   }

   public void applyToTarget(CreatureEntity source, CreatureEntity target, int amplifier, double scale) {
      Entity[] cache = PotionEffect.getCacheArray();
      // Uses the same healing and harming split as applyEffect, but tests the target's undead
      // state.
      if((this.id != INSTANT_HEALTH.id || target.isEntityUndead()) && (this.id != INSTANT_DAMAGE.id || !target.isEntityUndead())) {
         if((this.id != INSTANT_DAMAGE.id || target.isEntityUndead()) && (this.id != INSTANT_HEALTH.id || !target.isEntityUndead())) {
            return;
         }

         // Adding 0.5 before the int cast rounds to the nearest integer: scale 0.3 at amplifier 0
         // gives 1.8 + 0.5, which becomes 2.
         int damage = (int)(scale * (6 << amplifier) + 0.5D);
         // With no source, the damage type is MANDATORY; otherwise Operation.fromBinary builds it
         // from the target and the source.
         if(source == null) {
            target.attackEntityFrom(Operation.MANDATORY, damage);
            if(cache == null) {
               return;
            }
         }

         target.attackEntityFrom(Operation.fromBinary(target, source), damage);
         if(cache == null) {
            return;
         }
      }

      // Rounds the same way: scale 0.3 at amplifier 0 gives 1.2 + 0.5, which becomes 1.
      target.heal((int)(scale * (4 << amplifier) + 0.5D));
   }

   public boolean isOngoing() {
      return false;
   }

   public boolean shouldApply(int duration, int amplifier) {
      if(this.id == REGENERATION.id) {
         // Fires when duration is a multiple of 50 >> amplifier: every 50 at amplifier 0, every 25
         // at 1. From amplifier 6 the interval shifts down to 0 and every call fires.
         int interval = 50 >> amplifier;
         return interval > 0?duration % interval == 0:true;
      } else if(this.id == POISON.id) {
         // Poison's interval of 25 >> amplifier reaches 0 at amplifier 5.
         int interval = 25 >> amplifier;
         return interval > 0?duration % interval == 0:true;
      } else if(this.id == LEVITATION.id) {
         int interval = 40 >> amplifier;
         return interval > 0?duration % interval == 0:true;
      } else {
         // Hunger fires on every call, and every other id never does here.
         return this.id == HUNGER.id;
      }
   }

   public Potion setName(String name) {
      this.name = name;
      return this;
   }

   public String getName() {
      return this.name;
   }

   public boolean hasIcon() {
      return this.iconIndex >= 0;
   }

   public int getIconIndex() {
      return this.iconIndex;
   }

   public boolean isBeneficial() {
      return this.beneficial;
   }

   public static String getDisplayName(PotionEffect effect) {
      // A dirty effect shows a fixed table entry instead of its formatted tick count.
      return effect.isDirty()?strings[22]:TextFormatter2.formatTicks(effect.getCount());
   }

   protected Potion setDurationScale(double durationScale) {
      this.durationScale = durationScale;
      return this;
   }

   public double getDurationScale() {
      return this.durationScale;
   }

   public boolean isInstant() {
      return this.instant;
   }

   public int getColor() {
      return this.color;
   }

   public Potion addAttributeModifier(ScalableValue attribute, String uuid, double amount, int operation) {
      PluginInfo modifier = new PluginInfo(UUID.fromString(uuid), this.getName(), amount, operation);
      this.attributeModifiers.put(attribute, modifier);
      return this;
   }

   public Map getAttributeModifiers() {
      return this.attributeModifiers;
   }

   /**
    * Despite the name, this takes each stored modifier off the matching attribute instance.
    * Attributes the registry does not hold are skipped.
    */
   public void addAttributes(CreatureEntity entity, RegistryBase attributes, int amplifier) {
      Entity[] cache = PotionEffect.getCacheArray();
      Iterator iterator = this.attributeModifiers.entrySet().iterator();
      // With the cache array set, the first entry is taken without a hasNext check
      boolean checkNext = cache == null;

      while(true) {
         if(checkNext && !iterator.hasNext()) {
            return;
         }

         checkNext = true;
         Map.Entry entry = (Map.Entry)iterator.next();
         WorldAccess3 instance = attributes.getByType((ScalableValue)entry.getKey());
         if(instance != null) {
            instance.removePlayer((PluginInfo)entry.getValue());
         }
      }
   }

   public void updateAttributes(CreatureEntity entity, RegistryBase attributes, int amplifier) {
      Entity[] cache = PotionEffect.getCacheArray();
      Iterator iterator = this.attributeModifiers.entrySet().iterator();
      // With the cache array set, the first entry is taken without a hasNext check
      boolean checkNext = cache == null;

      while(true) {
         if(checkNext && !iterator.hasNext()) {
            return;
         }

         checkNext = true;
         Map.Entry entry = (Map.Entry)iterator.next();
         WorldAccess3 instance = attributes.getByType((ScalableValue)entry.getKey());
         if(instance != null) {
            PluginInfo modifier = (PluginInfo)entry.getValue();
            instance.removePlayer(modifier);
            // The replacement keeps the stored UUID and level, and gets the name with the
            // amplifier appended and an amount from getAttributeAmount.
            instance.addPlayer(new PluginInfo(modifier.getUuid(), this.getName() + " " + amplifier, this.getAttributeAmount(amplifier, modifier), modifier.getLevel()));
         }
      }
   }

   public double getAttributeAmount(int amplifier, PluginInfo modifier) {
      // The base amount grows linearly with the amplifier: SPEED's 0.2 at amplifier 1 gives 0.4.
      return modifier.getScore() * (amplifier + 1);
   }

   private static char[] toChars(String text) {
      // Returns a mutable array because decode overwrites it in place; a one-char input gets an
      // extra XOR with 0x39 on that char first.
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x39;
      }

      return chars;
   }

   // Decodes one entry of the packed string table
   private static String decode(int key, char[] chars) {
      // Same scheme as elsewhere, with its own 7-entry mask cycle; at index 3 the char is XORed
      // with key ^ 2.
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 124;
            break;
         case 1:
            mask = 112;
            break;
         case 2:
            mask = 111;
            break;
         case 3:
            mask = 2;
            break;
         case 4:
            mask = 104;
            break;
         case 5:
            mask = 96;
            break;
         default:
            mask = 57;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
