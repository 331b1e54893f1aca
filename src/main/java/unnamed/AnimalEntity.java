/*
 * Gives farm animals love mode, courtship, breeding, panic on damage and their spawn and pathing
 * rules. Feeding a breeding item through onPlayerUseItem calls fallInLove, which sets loveTime,
 * records the feeding player and broadcasts status 18. Each living update counts loveTime down.
 * findTarget picks an in-love mate, a bait-holding player or a baby. attackTarget then runs the
 * courtship countdown that ends in breed. loveTime, breedTicks and attackTarget are read and
 * written on both partners of a pair, so the two animals' states move together.
 */
package unnamed;

import java.util.List;

public abstract class AnimalEntity extends Sys2 implements MarkerInterface {
   /**
    * Ticks left in love mode; positive means in love. fallInLove sets it to 600, each living
    * update lowers it by one, and damage, breeding or a nonzero growing age clear it.
    */
   private int loveTime;
   /**
    * Courtship ticks spent close to an in-love mate; breed runs when it reaches 60, and it
    * restarts from zero whenever the pairing breaks.
    */
   private int breedTicks;
   /**
    * Player who fed this animal; breed credits the breeding stats to this player and copies the
    * mate's player here when this one has none.
    */
   private AbstractPlayer loveCause;
   private static final String lookupName;
   /**
    * Static array shared by every subclass; class initialisation sets it to a one-element array.
    */
   private static Entity[] entityTemplates;
   private static final String[] strings;

   public AnimalEntity(World2 world) {
      super(world);
   }

   @Override
   protected void onDespawn() {
      // A baby (negative age) or a parent on cooldown (positive age) cannot stay in love.
      if (this.getGrowingAge() != 0) {
         this.loveTime = 0;
      }

      super.onDespawn();
   }

   @Override
   public void updateLivingState() {
      int[] buffer = GridPoint.getBuffer();
      super.updateLivingState();
      // Love lasts only while growing age is exactly zero, so this check drops babies and
      // cooling-down parents out on every tick.
      if (this.getGrowingAge() != 0) {
         this.loveTime = 0;
      }

      if (this.loveTime > 0) {
         --this.loveTime;
         String particleName = strings[3];
         // Love particles only every tenth tick
         if (this.loveTime % 10 != 0) {
            return;
         }

         // Each particle starts at a random point within one width of the centre on X and Z,
         // between 0.5 and 0.5 plus height above the base, with small Gaussian drift.
         double velX = this.random.nextGaussian() * 0.02;
         double velY = this.random.nextGaussian() * 0.02;
         double velZ = this.random.nextGaussian() * 0.02;
         this.world.spawnParticle(particleName, this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + (double)0.5F + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, velX, velY, velZ);
         if (buffer != null) {
            return;
         }
      }

      // Reached when not in love, and on in-love particle ticks when GridPoint.getBuffer()
      // returned null; the courtship counter restarts.
      this.breedTicks = 0;
   }

   @Override
   protected void attackTarget(Entity target, float distanceSquared) {
      int[] buffer = GridPoint.getBuffer();
      if (target instanceof AbstractPlayer) {
         if (distanceSquared < 3.0F) {
            double dx = target.posX - this.posX;
            // The yaw comes from atan2(dz, dx) in degrees minus 90; for example, a target straight
            // along +X gives atan2(0, 1) = 0, so the yaw is -90.
            this.rotationYaw = (float)(Math.atan2(target.posZ - this.posZ, dx) * (double)180.0F / Math.PI) - 90.0F;
            this.strafing = true;
         }

         AbstractPlayer player = (AbstractPlayer)target;
         if (player.getHeldItem() != null && this.isBreedingItem(player.getHeldItem())) {
            return;
         }

         // The player no longer holds bait, so the target is dropped.
         this.attackTarget = null;
         if (buffer != null) {
            return;
         }
      }

      if (target instanceof AnimalEntity) {
         AnimalEntity mate = (AnimalEntity)target;
         // A parent on cooldown (positive age) facing a baby stops and strafes once closer than
         // 2.5.
         if (this.getGrowingAge() > 0 && mate.getGrowingAge() < 0) {
            if (!((double)distanceSquared < 2.5)) {
               return;
            }

            this.strafing = true;
            if (buffer != null) {
               return;
            }
         }

         if (this.loveTime > 0 && mate.loveTime > 0) {
            // Claims an untargeted mate so that both animals converge; if the mate already targets
            // a third animal, the next check fails and breedTicks restarts.
            if (mate.attackTarget == null) {
               mate.attackTarget = this;
            }

            if (mate.attackTarget == this && (double)distanceSquared < 3.5) {
               // Raising both love timers offsets the per-tick decrement in updateLivingState, so
               // love does not run out mid-courtship.
               ++mate.loveTime;
               ++this.loveTime;
               ++this.breedTicks;
               // One particle on every fourth courtship tick, which gives 15 over the full 60.
               if (this.breedTicks % 4 == 0) {
                  this.world.spawnParticle(strings[4], this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + (double)0.5F + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, 0.0, 0.0, 0.0);
               }

               // Breeding needs 60 courtship ticks with no reset in between; at 59 this returns,
               // and at 60 breed runs.
               if (this.breedTicks != 60) {
                  return;
               }

               this.breed((AnimalEntity)target);
               if (buffer != null) {
                  return;
               }
            }

            // The mate targets another animal or is farther than 3.5, so the countdown restarts.
            this.breedTicks = 0;
            if (buffer != null) {
               return;
            }
         }

         // One of the pair is not in love, so both the counter and the target are cleared.
         this.breedTicks = 0;
         this.attackTarget = null;
      }

   }

   /**
    * Creates the offspring and puts both parents on cooldown. If createChild returns null, nothing
    * changes and both animals stay in love.
    */
   private void breed(AnimalEntity mate) {
      int[] buffer = GridPoint.getBuffer();
      Sys2 child = this.createChild(mate);
      if (child != null) {
         // The feeder of either parent gets the credit, and this parent's feeder takes precedence.
         if (this.loveCause == null && mate.getLoveCause() != null) {
            this.loveCause = mate.getLoveCause();
         }

         if (this.loveCause != null) {
            this.loveCause.triggerStat(RegistryHolder.breedStat);
            // The second stat fires only when this animal is also an EntityLiving.
            if (this instanceof EntityLiving) {
               this.loveCause.triggerStat(Game4.entryQ);
            }
         }

         // An age of 6000 makes the parents fail the zero-age checks in onPlayerUseItem and
         // findTarget until it returns to zero; the child's -24000 makes it a baby.
         this.setGrowingAge(6000);
         mate.setGrowingAge(6000);
         this.loveTime = 0;
         this.breedTicks = 0;
         this.attackTarget = null;
         mate.attackTarget = null;
         mate.breedTicks = 0;
         mate.loveTime = 0;
         child.setGrowingAge(-24000);
         // The child appears at this parent's position and facing.
         child.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
         boolean checkCount = buffer != null;
         int particles = 0;

         // Emits seven particles, then spawns the child
         label40:
         while(true) {
            if (checkCount) {
               if (particles >= 7) {
                  this.world.spawnEntityInWorld(child);
                  return;
               }

               checkCount = false;
            } else {
               double velX = this.random.nextGaussian() * 0.02;
               double velY = this.random.nextGaussian() * 0.02;
               double velZ = this.random.nextGaussian() * 0.02;
               this.world.spawnParticle(strings[3], this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + (double)0.5F + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, velX, velY, velZ);
               ++particles;
               checkCount = true;
            }

            while(true) {
               if (!checkCount) {
                  continue label40;
               }

               if (particles >= 7) {
                  break;
               }

               checkCount = false;
            }

            checkCount = true;
         }
      }

   }

   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      // Invulnerable animals ignore the hit and keep their love state.
      if (this.isEntityInvulnerable()) {
         return false;
      } else {
         // Panic timer; while it is positive, findTarget returns no target.
         this.speedBoostTicks = 60;
         // The speed modifier is looked up by its UUID first, so repeated hits do not stack it.
         if (!this.isAiDisabled()) {
            WorldAccess3 speed = this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED);
            if (speed.getModifier(SPEED_MODIFIER_UUID) == null) {
               speed.applyModifier(speedModifier2);
            }
         }

         this.attackTarget = null;
         this.loveTime = 0;
         return super.attackEntityFrom(source, amount);
      }
   }

   @Override
   public float getBlockPathWeight(int x, int y, int z) {
      // Grass underfoot scores 10 and anywhere else scores brightness minus 0.5, so paths favour
      // grass and brighter spots.
      return this.world.getBlock(x, y - 1, z) == Blocks.GRASS ? 10.0F : this.world.getBrightness(x, y, z) - 0.5F;
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound nbt) {
      super.writeEntityToNBT(nbt);
      // Stores the remaining love time so that love mode survives saving.
      nbt.setInteger(strings[2], this.loveTime);
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound nbt) {
      super.readEntityFromNBT(nbt);
      this.loveTime = nbt.getInteger(strings[0]);
   }

   @Override
   protected Entity findTarget() {
      int[] buffer = GridPoint.getBuffer();
      // A recently hurt animal keeps no target while it panics.
      if (this.speedBoostTicks > 0) {
         return null;
      } else {
         float range = 8.0F;
         boolean checkSize;
         int index;
         if (this.loveTime > 0) {
            // Looks only at the same runtime class, inside the bounding box grown by 8 on each
            // axis; the first in-love candidate other than this one is returned.
            List mates = this.world.getEntitiesOfClass(this.getClass(), this.boundingBox.expand((double)range, (double)range, (double)range));
            checkSize = buffer != null;
            index = 0;

            while(true) {
               if (checkSize) {
                  if (index >= mates.size()) {
                     if (buffer == null) {
                        break;
                     }

                     return null;
                  }

                  checkSize = false;
               } else {
                  AnimalEntity candidate = (AnimalEntity)mates.get(index);
                  if (candidate != this && candidate.loveTime > 0) {
                     return candidate;
                  }

                  ++index;
                  checkSize = true;
               }
            }
         }

         // Only adults with age exactly zero follow a player holding bait.
         if (this.getGrowingAge() == 0) {
            List players = this.world.getEntitiesOfClass(AbstractPlayer.class, this.boundingBox.expand((double)range, (double)range, (double)range));
            checkSize = buffer != null;
            index = 0;

            while(true) {
               if (checkSize) {
                  if (index >= players.size()) {
                     if (buffer == null) {
                        break;
                     }

                     return null;
                  }

                  checkSize = false;
               } else {
                  AbstractPlayer player = (AbstractPlayer)players.get(index);
                  if (player.getHeldItem() != null && this.isBreedingItem(player.getHeldItem())) {
                     return player;
                  }

                  ++index;
                  checkSize = true;
               }
            }
         }

         // Parents on cooldown look for a same-class baby; babies themselves (negative age) get
         // null.
         if (this.getGrowingAge() > 0) {
            List others = this.world.getEntitiesOfClass(this.getClass(), this.boundingBox.expand((double)range, (double)range, (double)range));
            checkSize = buffer != null;
            index = 0;

            while(true) {
               if (checkSize) {
                  if (index >= others.size()) {
                     return null;
                  }

                  checkSize = false;
               } else {
                  AnimalEntity other = (AnimalEntity)others.get(index);
                  if (other != this && other.getGrowingAge() < 0) {
                     return other;
                  }

                  ++index;
                  checkSize = true;
               }
            }
         } else {
            return null;
         }
      }
   }

   @Override
   public boolean canSpawnAt() {
      int x = MathHelper.floorDoubleInt(this.posX);
      // The block checked lies below the floor of the box's lowest Y, that is, under the feet.
      int y = MathHelper.floorDoubleInt(this.boundingBox.minY);
      int z = MathHelper.floorDoubleInt(this.posZ);
      // Spawning needs grass below, a light level above 8, and the parent class's checks.
      return this.world.getBlock(x, y - 1, z) == Blocks.GRASS && this.world.getLightLevel(x, y, z) > 8 && super.canSpawnAt();
   }

   @Override
   public int getSpawnInterval() {
      return 120;
   }

   @Override
   protected boolean shouldDespawn() {
      // Animals are never removed for being far away.
      return false;
   }

   @Override
   protected int getExperiencePoints(AbstractPlayer entityplayer) {
      // Returns 1 to 3 experience inclusive, drawn from the world's random source.
      return 1 + this.world.rand.nextInt(3);
   }

   public boolean isBreedingItem(ItemStack stack) {
      // Requires an exact item match; subclasses override this to use other bait.
      return stack.getItem() == Items.WHEAT ? true : false;
   }

   @Override
   public boolean onPlayerUseItem(AbstractPlayer player) {
      ItemStack held = player.inventory.getCurrentItem();
      // Only an adult with age zero that is not already in love accepts food; any other use goes
      // to the parent class.
      if (held != null && this.isBreedingItem(held) && this.getGrowingAge() == 0 && this.loveTime <= 0) {
         if (!player.abilities.isCreativeMode) {
            // One item is consumed outside creative mode, and the slot is cleared when the stack
            // reaches zero.
            --held.stackSize;
            if (held.stackSize <= 0) {
               player.inventory.setStack(player.inventory.currentItem, (ItemStack)null);
            }
         }

         this.fallInLove(player);
         return true;
      } else {
         return super.onPlayerUseItem(player);
      }
   }

   public void fallInLove(AbstractPlayer player) {
      // Love lasts 600 ticks, and status 18 tells clients to show the love particles through
      // handleStatusUpdate.
      this.loveTime = 600;
      this.loveCause = player;
      this.attackTarget = null;
      this.world.setEntityState(this, (byte)18);
   }

   public AbstractPlayer getLoveCause() {
      return this.loveCause;
   }

   public boolean isInLove() {
      return this.loveTime > 0;
   }

   public void resetLove() {
      this.loveTime = 0;
   }

   public boolean canMateWith(AnimalEntity entityanimal) {
      if (entityanimal == this) {
         return false;
      } else if (entityanimal.getClass() != this.getClass()) {
         return false;
      } else {
         return this.isInLove() && entityanimal.isInLove();
      }
   }

   @Override
   public void handleStatusUpdate(byte status) {
      int[] buffer = GridPoint.getBuffer();
      // Status 18 shows the love particles
      if (status == 18) {
         boolean checkCount = buffer != null;
         int particles = 0;

         label40:
         while(true) {
            if (checkCount) {
               if (particles >= 7) {
                  if (buffer == null) {
                     break;
                  }

                  return;
               }

               checkCount = false;
            } else {
               double velX = this.random.nextGaussian() * 0.02;
               double velY = this.random.nextGaussian() * 0.02;
               double velZ = this.random.nextGaussian() * 0.02;
               this.world.spawnParticle(strings[3], this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + (double)0.5F + (double)(this.random.nextFloat() * this.height), this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width, velX, velY, velZ);
               ++particles;
               checkCount = true;
            }

            while(true) {
               if (!checkCount) {
                  continue label40;
               }

               if (particles >= 7) {
                  break;
               }

               checkCount = false;
            }

            checkCount = true;
         }
      }

      // Every status, including 18, is also passed on to the parent handler.
      super.handleStatusUpdate(status);
   }

   public static void setEntityTemplates(Entity[] templates) {
      entityTemplates = templates;
   }

   public static Entity[] getEntityTemplates() {
      return entityTemplates;
   }

   // Decodes the obfuscated string table
   static {
      String[] decoded = new String[5];
      int index = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = 6;
      // The shared template array is created before the string table is filled.
      setEntityTemplates(new Entity[1]);
      int pos = -1;

      outer:
      while(true) {
         ++pos;
         // Reads one chunk. After each chunk, the character at the next position gives the length
         // of the following chunk.
         String chunk = packed.substring(pos, pos + chunkLength);
         byte round = -1;

         while(true) {
            // Chunks read while round is nonzero are decoded with key 104, and later ones with key
            // 38.
            String value = xorDecode(round != 0 ? 104 : 38, toXorChars(chunk));
            switch(round) {
            case 0:
               decoded[index++] = value;
               pos += chunkLength;
               if (pos < length) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               // The table is published only after the second pass runs out, and then lookupName
               // is taken from slot 1.
               strings = decoded;
               lookupName = strings[1];
               break outer;
            default:
               decoded[index++] = value;
               pos += chunkLength;
               if (pos < length) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               // Switches to the second packed source with a starting chunk length of 5.
               packed = "";
               length = "".length();
               chunkLength = 5;
               pos = -1;
            }

            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            round = 0;
         }
      }
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      // A one-character value gets an extra XOR with 50 before decoding.
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 50);
      }

      return chars;
   }

   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      char[] buffer = chars;
      int mask = key;

      // XORs each character with the key and a salt chosen by position modulo 7; for example,
      // position 9 gives 9 % 7 = 2, so the salt is 32.
      for(int pos = 0; length > pos; ++pos) {
         int salt;
         switch(pos % 7) {
         case 0:
            salt = 11;
            break;
         case 1:
            salt = 68;
            break;
         case 2:
            salt = 32;
            break;
         case 3:
            salt = 68;
            break;
         case 4:
            salt = 68;
            break;
         case 5:
            salt = 88;
            break;
         default:
            salt = 50;
         }

         buffer[pos] = (char)(buffer[pos] ^ mask ^ salt);
      }

      // Interning makes equal decoded values share one String instance.
      return (new String(buffer)).intern();
   }
}
