/*
 * Defines a creature that, on the non-remote side, may choose a potion to hold for that potion's
 * use duration, then applies the potion's effects to itself and discards it. A tracked angry byte
 * and a speed modifier mark the holding period. When not angry, applyKnockback throws a potion
 * projectile at a target, picking the kind from the target's distance, health and active effects.
 * A rare status byte 15 makes clients spawn a particle burst. The class also scales incoming
 * damage and drops random items from a fixed table; its static initializer builds the string table
 * that supplies sounds, the particle name and modifier data.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AngeredMonster extends CreatureBase implements ForceApplier {

   /**
    * Filled by the static block. The indexes in use are 0 death sound, 1 modifier UUID, 2
    * angerSound, 3 modifier name, 4 ambient sound, 5 hurt sound and 6 particle name.
    */
   private static final String[] strings;
   private static final UUID modifierId;
   /**
    * Modifier with amount -0.25 and operation 0, keyed by modifierId. It is put on MOVEMENT_SPEED
    * while a potion is held and taken off when the potion is used.
    */
   private static final PluginInfo slowModifier;

   /**
    * Loot table for dropLoot. STICK appears twice, so each pick is a stick 2 times in 8, against 1
    * in 8 for each other entry.
    */
   private static final Item2[] dropItems;
   /**
    * Ticks left before the held potion is consumed. It is set from the potion's max use duration
    * and counted down in updateAi.
    */
   private int cooldown;
   private static final String angerSound;


   public AngeredMonster(World2 world) {
      super(world);
      // Registers movement and idle goals on handItems and target goals on armorItems, each with a
      // priority number.
      this.handItems.addTask(1, new FloatInWaterGoal(this));
      this.handItems.addTask(2, new ApproachTask(this, 1.0D, 60, 10F));
      this.handItems.addTask(2, new RandomStrollGoal(this, 1.0D));
      this.handItems.addTask(3, new TargetOfClassGoal(this, AbstractPlayer.class, 8F));
      this.handItems.addTask(3, new ParticleWanderGoal(this));
      this.armorItems.addTask(1, new AlertNearbyGoal(this, false));
      this.armorItems.addTask(2, new NearestAttackableTargetGoal(this, AbstractPlayer.class, 0, true));
   }

   @Override
   protected void initDataTracker() {
      super.initDataTracker();
      // Slot 21 holds the angry flag as a byte starting at 0. setAngry writes it and isAngry reads
      // it.
      this.getDataWatcher().addObject(21, Byte.valueOf((byte)0));
   }

   @Override
   protected String getHurtSound() {
      return strings[5];
   }

   @Override
   protected String getAmbientSound() {
      return strings[4];
   }

   @Override
   protected String getDeathSound() {
      return strings[0];
   }

   public void setAngry(boolean angry) {
      this.getDataWatcher().updateObject(21, Byte.valueOf((byte)(angry?1:0)));
   }

   public boolean isAngry() {
      // Only the exact value 1 counts as angry.
      return this.getDataWatcher().getWatchableObjectByte(21) == 1;
   }

   @Override
   protected void initAttributes() {
      super.initAttributes();
      // Base health is 26 and base movement speed 0.25. slowModifier is layered on this speed
      // while a potion is held.
      this.getEntityAttribute(AttributeNbt.HEALTH).setBaseValue(26.0D);
      this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.25D);
   }

   @Override
   public boolean isAiDisabled() { return true; }

   @Override
   public void updateAi() {
      // flag comes from Side2 and steers the control flow below. It decides whether the effect
      // loop checks hasNext first, whether a consumed potion ends this tick's potion logic, and
      // whether the first or the last matching potion rule wins.
      boolean flag = Side2.getFlag();
      if(!this.world.isRemote) {
         potionLogic: {
            if(this.isAngry()) {
               // Post-decrement: with cooldown 3 the checks see 3, 2 and 1 and wait. The fourth
               // tick sees 0, consumes the potion and leaves cooldown at -1.
               if(this.cooldown-- > 0) {
                  break potionLogic;
               }
               this.setAngry(false);
               ItemStack held = this.getHeldItem();
               // The hand slot is cleared before effects are read, so the potion is gone whether
               // or not it carried effects.
               this.setCurrentItemOrArmor(0, null);
               if(held != null && held.getItem() == Items.POTION) {
                  List effects = Items.POTION.getEffects(held);
                  if(effects != null) {
                     Iterator iterator = effects.iterator();
                     // The loop alternates a hasNext check with copying one effect. Each effect is
                     // wrapped in a new PotionEffect before being added to this creature.
                     boolean checkNext = flag;
                     while(true) {
                        if(checkNext) {
                           if(!iterator.hasNext()) {
                              break;
                           }
                           checkNext = false;
                        } else {
                           PotionEffect effect = (PotionEffect) iterator.next();
                           this.addPotionEffect(new PotionEffect(effect));
                           checkNext = true;
                        }
                     }
                  }
               }

               // The speed modifier comes off once the holding period ends. With flag set, no new
               // potion is chosen on this same tick.
               this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).removePlayer(slowModifier);
               if(flag) {
                  break potionLogic;
               }
            }

            // -1 means no potion. Each rule below rolls its own random number and sets a damage
            // value when its conditions hold.
            int potionDamage = -1;
            choice: {
               // With flag set, the first matching rule wins. Otherwise later matches overwrite
               // earlier ones, so the last match decides.
               if(this.random.nextFloat() < 0.15F && this.isInsideOfMaterial(Material.MATERIAL_GLASS) && !this.isPotionActive(Potion.WATER_BREATHING)) {
                  potionDamage = 8237;
                  if(flag) {
                     break choice;
                  }
               }

               if(this.random.nextFloat() < 0.15F && this.isBurning() && !this.isPotionActive(Potion.FIRE_RESISTANCE)) {
                  potionDamage = 16307;
                  if(flag) {
                     break choice;
                  }
               }

               if(this.random.nextFloat() < 0.05F && this.getHealth() < this.getMaxHealth()) {
                  potionDamage = 16341;
                  if(flag) {
                     break choice;
                  }
               }

               // 121 is a squared distance, so the target must be more than 11 blocks away.
               if(this.random.nextFloat() < 0.25F && this.getAttackTarget() != null && !this.isPotionActive(Potion.SPEED) && this.getAttackTarget().getDistanceSqToEntity((Entity) this) > 121D) {
                  potionDamage = 16274;
                  if(flag) {
                     break choice;
                  }
               }

               if(this.random.nextFloat() < 0.25F && this.getAttackTarget() != null && !this.isPotionActive(Potion.SPEED) && this.getAttackTarget().getDistanceSqToEntity((Entity) this) > 121D) {
                  potionDamage = 16274;
               }
            }

            if(potionDamage > -1) {
               this.setCurrentItemOrArmor(0, new ItemStack(Items.POTION, 1, potionDamage));
               // The cooldown runs for the chosen potion's full use duration before the potion is
               // consumed.
               this.cooldown = this.getHeldItem().getMaxItemUseDuration();
               this.setAngry(true);
               WorldAccess3 speed = this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED);
               // The modifier is removed before it is added, so the add always starts from a state
               // without it.
               speed.removePlayer(slowModifier);
               speed.addPlayer(slowModifier);
            }
         }

         // About a 0.075% chance per tick to send status 15, which handleStatusUpdate turns into a
         // particle burst.
         if(this.random.nextFloat() < 0.00075F) {
            this.world.setEntityState(this, (byte)15);
         }
      }

      // Runs on both sides, after the non-remote potion logic.
      super.updateAi();
   }

   @Override
   public void handleStatusUpdate(byte status) {
      boolean flag = Side2.getAltFlag();
      if(status == 15) {
         int spawned = 0;
         // The bound is redrawn on every check as nextInt(35)+10, so it lies between 10 and 44.
         // With flag set, the first particle is spawned before any check.
         boolean checkBound = !flag;
         while(true) {
            if(checkBound) {
               if(spawned >= this.random.nextInt(35) + 10) {
                  // Once the bound is met, flag decides between falling through to
                  // super.handleStatusUpdate and returning without it.
                  if(flag) {
                     break;
                  }
                  return;
               }
               checkBound = false;
            } else {
               // Each particle is offset by a Gaussian with a spread of about 0.13 around the
               // creature, starting half a block above the bottom of the bounding box.
               this.world.spawnParticle(strings[6], this.posX + this.random.nextGaussian() * 0.12999999523162842D, this.boundingBox.minY + 0.5D + this.random.nextGaussian() * 0.12999999523162842D, this.posZ + this.random.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D);
               ++spawned;
               checkBound = true;
            }
         }
      }

      super.handleStatusUpdate(status);
   }

   @Override
   protected float applyPotionDamageCalculations(Operation source, float amount) {
      // Damage whose operand is this creature itself is cancelled. Negated sources then keep 15%,
      // so 10 becomes 1.5.
      float damage = super.applyPotionDamageCalculations(source, amount);
      if(source.getOperand() == this) {
         damage = 0.0F;
      }

      if(source.isNegated()) {
         damage = (float)((double)damage * 0.15D);
      }

      return damage;
   }

   @Override
   protected void dropLoot(boolean recentlyHit, int lootingLevel) {
      boolean flag = Side2.getFlag();
      // Makes 1 to 3 picks. Each pick takes a random entry from dropItems and drops it one at a
      // time, 0 to 2 copies plus 0 to lootingLevel more, so looting 2 allows up to 4.
      int stacks = this.random.nextInt(3) + 1;
      int stack = 0;
      // In both loops, when flag is unset the body runs before the first bound check.
      boolean checkStacks = flag;
      while(true) {
         if(checkStacks) {
            if(stack >= stacks) {
               return;
            }
            checkStacks = false;
            continue;
         }

         int amount = this.random.nextInt(3);
         Item2 item = dropItems[this.random.nextInt(dropItems.length)];
         if(lootingLevel > 0) {
            amount += this.random.nextInt(lootingLevel + 1);
         }

         int dropped = 0;
         boolean checkAmount = flag;
         while(true) {
            if(checkAmount) {
               if(dropped >= amount) {
                  ++stack;
                  checkStacks = true;
                  break;
               }
               checkAmount = false;
               continue;
            }
            this.dropItem(item, 1);
            ++dropped;
            checkAmount = true;
         }
      }
   }

   public void applyKnockback(CreatureEntity target, float strength) {
      boolean flag = Side2.getAltFlag();
      if(!this.isAngry()) {
         // Only thrown when not angry. The projectile starts with damage value 32732 unless a rule
         // below replaces it.
         EffectCloudArrow potion = new EffectCloudArrow(this.world, this, 32732);
         // Subtracting -20 raises rotationPitch by 20.
         potion.rotationPitch -= -20.0F;
         // Leads the target by adding its current motion to its position. dy aims 1.1 below the
         // target's eye height.
         double dx = target.posX + target.motionX - this.posX;
         double dy = target.posY + (double)target.getEyeHeight() - 1.100000023841858D - this.posY;
         double dz = target.posZ + target.motionZ - this.posZ;
         float distance = MathHelper.sqrtToFloat(dx * dx + dz * dz);
         // The flag is tested the opposite way here: with it unset the first matching rule wins,
         // and with it set later matches overwrite earlier ones.
         choice: {
            // distance is horizontal only, built from dx and dz.
            if(distance >= 8.0F && !target.isPotionActive(Potion.SLOWNESS)) {
               potion.setItemDamage(32698);
               if(!flag) {
                  break choice;
               }
            }

            if(target.getHealth() >= 8.0F && !target.isPotionActive(Potion.POISON)) {
               potion.setItemDamage(32660);
               if(!flag) {
                  break choice;
               }
            }

            if(distance <= 3.0F && !target.isPotionActive(Potion.WEAKNESS) && this.random.nextFloat() < 0.25F) {
               potion.setItemDamage(32696);
            }
         }

         // The vertical aim is raised by a fifth of the horizontal distance, so a distance of 10
         // adds 2.
         potion.drawBox(dx, dy + (double)(distance * 0.2F), dz, 0.75F, 8.0F);
         this.world.spawnEntity(potion);
      }

   }

   // XORs a single-character string with a fixed key
   private static char[] decodeChars(String origin) {
      // Only a one-character input is changed; longer input passes through untouched.
      char[] chars = origin.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 'L');
      }

      return chars;
   }

   // XORs each character with the given key and a position-dependent key
   private static String decodeString(int seed, char[] in) {
      int length = in.length;
      char[] chars = in;
      int key = seed;

      // Rewrites the given array in place with a key that repeats every 7 positions, then interns
      // the result.
      for(int index = 0; length > index; ++index) {
         chars[index] = (char)(chars[index] ^ key ^ (switch(index % 7) {
            case 0:
                yield '^';
             case 1:
                yield '\n';
             case 2:
                yield '\'';
             case 3:
                yield '\t';
             case 4:
                yield 'a';
             case 5:
                yield 'F';
             default:
                yield 'L';
         }));
      }

      return (new String(chars)).intern();
   }

   // Builds the string table from length-prefixed encoded chunks, then the constants that depend on it
   static {
      // Fills seven entries in two stages. The first stage uses key 52 and a first chunk length of
      // 15; the second uses key 33 and a first chunk length of 14.
      String[] decoded = new String[7];
      int count = 0;
      String source = "";
      int length = "".length();
      char chunkLength = 15;
      int position = -1;

      outer:
      while(true) {
         int key = 52;
         ++position;
         // Each chunk is followed by one character giving the next chunk's length, which
         // ++position skips before the next substring.
         String chunk = source.substring(position, position + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeString(key, decodeChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = source.charAt(position);
                  break;
               }

               // The table is published only after the second stage finishes, and the fields below
               // are built from it, so they must come after this assignment.
               strings = decoded;
               angerSound = strings[2];
               modifierId = UUID.fromString(strings[1]);
               slowModifier = (new PluginInfo(modifierId, strings[3], -0.25D, 0)).setEnabled(false);
               dropItems = new Item2[]{Items.GLOWSTONE_DUST, Items.SUGAR, Items.REDSTONE, Items.SPIDER_EYE, Items.GLASS_BOTTLE, Items.GUNPOWDER, Items.STICK, Items.STICK};
               break outer;
            default:
               decoded[count++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = source.charAt(position);
                  continue outer;
               }

               source = "";
               length = "".length();
               chunkLength = 14;
               position = -1;
               break;
            }

            key = 33;
            ++position;
            chunk = source.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
