/*
 * Defines a tameable mob whose health, hop-animation flag and colour live in data watcher slots
 * 18, 19 and 20, with a flag bit in slot 16 that is set while it has an attack target. The
 * constructor registers prioritized movement goals and targeting goals. Taming in processInteract
 * calls setRabbitScale(true), and isScaled then changes health, damage, sounds, mating and
 * despawning. A hop starts when updateAITasks sees pendingHop on the ground and broadcasts status
 * 8, which handleStatusUpdate mirrors on clients. onUpdate then advances hopTimer and spawns
 * particles, while the getHopOffset, getJumpRotation and getEarAngle methods interpolate the
 * timers for rendering.
 */
package unnamed;

public class EntityRabbit extends Animal {
   /**
    * Eased toward 1 while slot 19 reads 1 and toward 0 otherwise. getEarAngle interpolates it
    * against prevHopAnim.
    */
   private float hopAnim;
   private float prevHopAnim;
   /**
    * Set while in water. updateAITasks turns it into an actual hop once the rabbit is on the
    * ground, and it clears when that hop finishes.
    */
   private boolean pendingHop;
   private boolean hopping;
   /**
    * Grows by 0.05 per update during a hop, and the hop ends once prevHopTimer reaches 2.0, which
    * takes roughly 40 updates.
    */
   private float hopTimer;
   private float prevHopTimer;
   private static final String rabbitTypeKey;
   private static final String[] strings;

   // Builds the decoded string table
   static {
      String[] table = new String[14];
      int index = 0;
      String source = "";
      int length = "".length();
      char chunkLength = 5;
      int pos = -1;

      outer:
      while(true) {
         // Every chunk is decoded with key 3. State -1 marks chunks from the first source and
         // state 0 chunks from the second.
         int key = 3;
         ++pos;
         String chunk = source.substring(pos, pos + chunkLength);
         int state = -1;

         while(true) {
            int previousState = state;
            String decoded = xorDecode(key, toXorChars(chunk));
            switch(state) {
            case 0:
               table[index++] = decoded;
               pos += chunkLength;
               if(pos < length) {
                  chunkLength = source.charAt(pos);
                  break;
               }

               strings = table;
               // rabbitTypeKey is taken from entry 2 only after both sources have filled the
               // table.
               rabbitTypeKey = EntityRabbit.strings[2];
               break outer;
            default:
               table[index++] = decoded;
               pos += chunkLength;
               if(pos < length) {
                  chunkLength = source.charAt(pos);
                  continue outer;
               }

               // When the first source runs out, decoding switches to a second source with a first
               // chunk length of 16 and keeps filling the same table.
               source = "";
               length = "".length();
               chunkLength = 16;
               pos = -1;
               break;
            }

            key = 3;
            ++pos;
            chunk = source.substring(pos, pos + chunkLength);
            state = 0;
         }
      }
   }

   public EntityRabbit(World2 world) {
      super(world);
      this.setSize(0.6F, 0.8F);
      this.getNavigator().setAvoidsWater(true);
      int[] buffer = GridPoint.getBuffer();
      // Goals are registered with numeric priorities, and two share priority 9. aiSit is the sit
      // goal that attackEntityFrom and processInteract switch on and off.
      this.handItems.addGoal(1, new FloatInWaterGoal(this));
      this.handItems.addGoal(2, this.aiSit);
      this.handItems.addGoal(3, new ApproachTargetGoal(this, 0.4F));
      this.handItems.addGoal(4, new MoveToTargetGoal(this, 1.0D, true));
      this.handItems.addGoal(5, new TeleportNearTargetGoal(this, 1.0D, 10.0F, 2.0F));
      this.handItems.addGoal(6, new StrikeTargetGoal(this, 1.0D));
      this.handItems.addGoal(7, new RandomStrollGoal(this, 1.0D));
      this.handItems.addGoal(8, new ChaseAttackGoal(this, 8.0F));
      this.handItems.addGoal(9, new TargetOfClassGoal(this, AbstractPlayer.class, 8.0F));
      this.handItems.addGoal(9, new ParticleWanderGoal(this));
      // The second list holds the targeting goals, again keyed by priority.
      this.armorItems.addGoal(1, new AttackNearestTargetTask(this));
      this.armorItems.addGoal(2, new NearestTargetGoal(this));
      this.armorItems.addGoal(3, new AlertNearbyGoal(this, true));
      this.armorItems.addGoal(4, new ConditionalTargetGoal(this, MonsterTypeA.class, 200, false));
      // Every rabbit starts untamed, and the override below also sets its health base value to 8.
      this.setRabbitScale(false);
      if(Entity.getCounter() != 0) {
         GridPoint.setBuffer(new int[2]);
      }

   }

   @Override
   protected void initEntityAttributes() {
      super.initEntityAttributes();
      int[] buffer = GridPoint.getBuffer();
      // 0.30000001192092896 is the double nearest to the float 0.3F.
      this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
      // Tamed rabbits get a health base of 20 and untamed ones 8, matching setRabbitScale.
      if(this.isScaled()) {
         this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(20.0D);
         if(buffer != null) {
            return;
         }
      }

      this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(8.0D);
   }

   @Override
   public boolean isAiDisabled() {
      return true;
   }

   @Override
   public void setAttackTarget(CreatureEntity target) {
      int[] buffer = GridPoint.getBuffer();
      super.setAttackTarget(target);
      // Clearing the target clears the slot 16 flag. A new target sets the flag only when the
      // rabbit is untamed.
      if(target == null) {
         this.setRabbitCarrot(false);
         if(buffer != null) {
            return;
         }
      }

      if(!this.isScaled()) {
         this.setRabbitCarrot(true);
      }

   }

   @Override
   protected void initDataWatchers() {
      // Slot 18 mirrors current health so that clients can read it for ambient sounds and
      // getJumpHeight.
      this.dataWatcher.updateObject(18, Float.valueOf(this.getHealth()));
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.addObject(18, new Float(this.getHealth()));
      this.dataWatcher.addObject(19, new Byte((byte)0));
      // The starting colour is ColoredBlock.getInvertedColor(1), and getRabbitType reads only its
      // low four bits.
      this.dataWatcher.addObject(20, new Byte((byte)ColoredBlock.getInvertedColor(1)));
   }

   @Override
   protected void playStepSound(int x, int y, int z, Block block) {
      this.playSound(strings[13], 0.15F, 1.0F);
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound compound) {
      super.writeEntityToNBT(compound);
      String[] keys = strings;
      compound.setBoolean(keys[1], this.isRabbitCarrot());
      compound.setByte(keys[5], (byte)this.getRabbitType());
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound compound) {
      super.readEntityFromNBT(compound);
      String[] keys = strings;
      this.setRabbitCarrot(compound.getBoolean(keys[0]));
      // The type is set only when hasKey reports the key with type 99; otherwise the colour from
      // entityInit stays.
      if(compound.hasKey(keys[7], 99)) {
         this.setRabbitType(compound.getInteger(keys[7]));
      }

   }

   @Override
   protected String getAmbientSound() {
      // A flagged rabbit always uses entry 3. Otherwise one call in three picks entry 6 for a
      // tamed rabbit below 10 health, or entry 12, and the other two in three pick entry 4.
      return this.isRabbitCarrot()?strings[3]:(this.random.nextInt(3) == 0?(this.isScaled() && this.dataWatcher.getWatchableObjectFloat(18) < 10.0F?strings[6]:strings[12]):strings[4]);
   }

   @Override
   protected String getHurtSound() {
      return strings[9];
   }

   @Override
   protected String getDeathSound() {
      return strings[10];
   }

   @Override
   protected float getSoundVolume() {
      return 0.4F;
   }

   @Override
   protected Item2 getDefaultLoot() {
      return Item2.getItemById(0 - 1);
   }

   @Override
   public void updateAITasks() {
      super.updateAITasks();
      // Runs on the server only. A hop starts when one is pending, none is running, the rabbit is
      // not riding and it is grounded; status 8 makes clients run the same reset.
      if(!this.world.isRemote && this.pendingHop && !this.hopping && !this.isRiding() && this.onGround) {
         this.hopping = true;
         this.hopTimer = 0.0F;
         this.prevHopTimer = 0.0F;
         this.world.setEntityState(this, (byte)8);
      }

   }

   @Override
   public void onUpdate() {
      int[] buffer = GridPoint.getBuffer();
      super.onUpdate();
      this.prevHopAnim = this.hopAnim;
      if(this.isHopAnimating()) {
         // Moves 40% of the remaining distance per update, e.g. 0 to 0.4 to 0.64.
         this.hopAnim += (1.0F - this.hopAnim) * 0.4F;
         if(buffer == null) {
            this.hopAnim += (0.0F - this.hopAnim) * 0.4F;
         }
      } else {
         this.hopAnim += (0.0F - this.hopAnim) * 0.4F;
      }

      if(this.isHopAnimating()) {
         this.attackTimer2 = 10;
      }

      // Being in water keeps a hop queued but resets any hop in progress, so hops can only run
      // after the rabbit leaves the water.
      if(this.isInWater()) {
         this.pendingHop = true;
         this.hopping = false;
         this.hopTimer = 0.0F;
         this.prevHopTimer = 0.0F;
         if(buffer != null) {
            return;
         }
      }

      if(this.pendingHop || this.hopping) {
         if(this.hopping) {
            if(this.hopTimer == 0.0F) {
               // The hop sound plays only on the first update of a hop, while hopTimer is still 0,
               // at a pitch of 1 plus or minus up to 0.2.
               this.playSound(strings[8], this.getSoundVolume(), (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            }

            this.prevHopTimer = this.hopTimer;
            this.hopTimer += 0.05F;
            // Testing the previous value lets the update that crosses 2.0 still run once before
            // all hop state resets.
            if(this.prevHopTimer >= 2.0F) {
               this.pendingHop = false;
               this.hopping = false;
               this.prevHopTimer = 0.0F;
               this.hopTimer = 0.0F;
            }

            // After 0.4 the particle count follows a sine, e.g. hopTimer 0.9 gives sin(0.5π)·7 =
            // 7. The loop exits by returning, so nothing after it runs.
            if(this.hopTimer > 0.4F) {
               float baseY = (float)this.boundingBox.minY;
               int count = (int)(MathHelper.sinFast((this.hopTimer - 0.4F) * 3.1415927F) * 7.0F);
               int spawned = 0;
               // Without a buffer the first particle is spawned before the count is checked
               int checkPending;
               if(buffer == null) {
                  checkPending = 0;
               } else {
                  checkPending = 1;
               }

               while(true) {
                  if(checkPending != 0) {
                     if(spawned >= count) {
                        return;
                     }

                     checkPending = 0;
                  } else {
                     // Offsets stay within half the width on each side of posX and posZ. Particles
                     // start 0.8 above the box bottom and carry the rabbit's own motion.
                     float offsetX = (this.random.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
                     float offsetZ = (this.random.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
                     this.world.spawnParticle(strings[11], this.posX + (double)offsetX, (double)(baseY + 0.8F), this.posZ + (double)offsetZ, this.motionX, this.motionY, this.motionZ);
                     ++spawned;
                     checkPending = 1;
                  }
               }
            }
         }
      }

   }

   public boolean isPendingHop() {
      return this.pendingHop;
   }

   public float getHopOffset(float partialTicks) {
      // Maps the interpolated timer linearly, so 0 gives 0.75 and 2.0 gives 1.0.
      return 0.75F + (this.prevHopTimer + (this.hopTimer - this.prevHopTimer) * partialTicks) / 2.0F * 0.25F;
   }

   public float getJumpRotation(float partialTicks, float offset) {
      int[] buffer = GridPoint.getBuffer();
      // Divides by 1.8 and clamps to 0..1. A half sine times an 11x sine gives a wobble that is
      // zero at both ends and scaled to within ±0.15π.
      float progress = (this.prevHopTimer + (this.hopTimer - this.prevHopTimer) * partialTicks + offset) / 1.8F;
      if(progress < 0.0F) {
         progress = 0.0F;
         if(buffer != null) {
            return MathHelper.sinFast(progress * 3.1415927F) * MathHelper.sinFast(progress * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
         }
      }

      if(progress > 1.0F) {
         progress = 1.0F;
      }

      return MathHelper.sinFast(progress * 3.1415927F) * MathHelper.sinFast(progress * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
   }

   public float getEarAngle(float partialTicks) {
      // The ears reach 0.15π when hopAnim is 1.
      return (this.prevHopAnim + (this.hopAnim - this.prevHopAnim) * partialTicks) * 0.15F * 3.1415927F;
   }

   @Override
   public float getEyeHeight() {
      return this.height * 0.8F;
   }

   @Override
   public int getSpawnInterval() {
      // Special rabbits use a fixed interval of 20, and all others use the inherited one.
      return this.isSpecialRabbit()?20:super.getSpawnInterval();
   }

   @Override
   public boolean attackEntityFrom(Operation damageSource, float amount) {
      if(this.isEntityInvulnerable()) {
         return false;
      } else {
         Entity attacker = damageSource.getOperand();
         // Any hit that gets past the invulnerability check switches off the sit goal before
         // damage is applied.
         this.aiSit.setEnabled(false);
         if(attacker != null && !(attacker instanceof AbstractPlayer) && !(attacker instanceof EntityArrow2)) {
            // Attackers that are neither players nor arrows deal about half, e.g. 5 becomes 3.
            amount = (amount + 1.0F) / 2.0F;
         }

         return super.attackEntityFrom(damageSource, amount);
      }
   }

   @Override
   public boolean attackEntityAsMob(Entity target) {
      boolean scaled = this.isScaled();
      // Tamed rabbits hit for 4 and untamed ones for 2.
      byte damage = 2;
      if(scaled) {
         damage = 4;
      }

      return target.attackEntityFrom(Operation.fromAtom(this), damage);
   }

   @Override
   public void setRabbitScale(boolean scaled) {
      int[] buffer = GridPoint.getBuffer();
      super.setRabbitScale(scaled);
      if(scaled) {
         this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(20.0D);
         if(buffer != null) {
            return;
         }
      }

      this.getAttributeInstance(AttributeNbt.HEALTH).setBaseValue(8.0D);
   }

   @Override
   public boolean processInteract(AbstractPlayer player) {
      int[] buffer = GridPoint.getBuffer();
      ItemStack stack = player.inventory.getCurrentItem();
      if(this.isScaled()) {
         if(stack != null) {
            if(stack.getItem() instanceof FoodItem) {
               FoodItem food = (FoodItem)stack.getItem();
               // A tamed rabbit below 20 health eats food whose isWolfFood is true. Creative
               // players keep the item, and an emptied stack is removed from the held slot.
               if(food.isWolfFood() && this.dataWatcher.getWatchableObjectFloat(18) < 20.0F) {
                  if(!player.abilities.isCreativeMode) {
                     --stack.stackSize;
                  }

                  this.heal(food.getHealAmount(stack));
                  if(stack.stackSize <= 0) {
                     player.inventory.setStack(player.inventory.currentItem, null);
                  }

                  return true;
               }
            } else if(stack.getItem() == Items.dye) {
               // Dye sets the type from the inverted dye damage only when it differs, so using the
               // same colour consumes nothing.
               int color = ColoredBlock.getInvertedColor(stack.getItemDamage());
               if(color != this.getRabbitType()) {
                  this.setRabbitType(color);
                  if(!player.abilities.isCreativeMode && --stack.stackSize <= 0) {
                     player.inventory.setStack(player.inventory.currentItem, null);
                  }

                  return true;
               }
            }
         }

         // Falls back to the superclass when canFeed fails, on the client, or when the held item
         // is a breeding item.
         if(!this.canFeed(player) || this.world.isRemote || this.isBreedingItem(stack)) {
            return super.processInteract(player);
         }

         // The sit goal is set from isSpecialRabbit inverted, and path, target and attack target
         // are cleared so the rabbit stays put.
         this.aiSit.setEnabled(!this.isSpecialRabbit());
         this.isJumping = false;
         this.setPath((NodeCursor)null);
         this.setTarget(null);
         this.setAttackTarget((CreatureEntity)null);
         if(buffer != null) {
            return super.processInteract(player);
         }
      }

      // The taming item is used up even when taming fails. Only the server rolls the 1-in-3
      // chance.
      if(stack != null && stack.getItem() == Items.tamingItem && !this.isRabbitCarrot()) {
         if(!player.abilities.isCreativeMode) {
            --stack.stackSize;
         }

         if(stack.stackSize <= 0) {
            player.inventory.setStack(player.inventory.currentItem, null);
         }

         if(!this.world.isRemote) {
            // On success the rabbit gets the player's name as owner, 20 health and status 7.
            // Failure sends status 6.
            if(this.random.nextInt(3) == 0) {
               this.setRabbitScale(true);
               this.setPath((NodeCursor)null);
               this.setAttackTarget((CreatureEntity)null);
               this.aiSit.setEnabled(true);
               this.setHealth(20.0F);
               this.setOwnerName(player.getName().toString());
               this.playTameEffect(true);
               this.world.setEntityState(this, (byte)7);
               if(buffer != null) {
                  return true;
               }
            }

            this.playTameEffect(false);
            this.world.setEntityState(this, (byte)6);
         }

         return true;
      } else {
         return super.processInteract(player);
      }
   }

   @Override
   public void handleStatusUpdate(byte status) {
      int[] buffer = GridPoint.getBuffer();
      // Status 8 is the hop start broadcast by updateAITasks. Other statuses go to the superclass.
      if(status == 8) {
         this.hopping = true;
         this.hopTimer = 0.0F;
         this.prevHopTimer = 0.0F;
         if(buffer != null) {
            return;
         }
      }

      super.handleStatusUpdate(status);
   }

   public float getJumpHeight() {
      // A flagged rabbit gives about 0.49π and an untamed one 0.2π. A tamed one depends on health,
      // e.g. 20 gives 0.55π and 10 gives 0.35π.
      return this.isRabbitCarrot()?1.5393804F:(this.isScaled()?(0.55F - (20.0F - this.dataWatcher.getWatchableObjectFloat(18)) * 0.02F) * 3.1415927F:0.62831855F);
   }

   /** What its renderer asks under this name: the tail's angle. */
   @Override
   public float getRenderScale() {
      return this.getJumpHeight();
   }

   @Override
   public boolean isBreedingItem(ItemStack stack) {
      // Only food items whose isWolfFood is true count for breeding.
      return stack == null?false:(!(stack.getItem() instanceof FoodItem)?false:((FoodItem)stack.getItem()).isWolfFood());
   }

   @Override
   public int getSafeFallHeight() {
      return 8;
   }

   public boolean isRabbitCarrot() {
      // The flag is bit 2 of the shared byte in slot 16.
      return (this.dataWatcher.getWatchableObjectByte(16) & 2) != 0;
   }

   public void setRabbitCarrot(boolean carrot) {
      int[] buffer = GridPoint.getBuffer();
      byte flags = this.dataWatcher.getWatchableObjectByte(16);
      if(carrot) {
         this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags | 2)));
         if(buffer != null) {
            return;
         }
      }

      // Masking with -3 clears only bit 2 and keeps the other bits of slot 16.
      this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & -3)));
   }

   public int getRabbitType() {
      // Keeping the low four bits limits types to 0..15, and setRabbitType masks the same way.
      return this.dataWatcher.getWatchableObjectByte(20) & 15;
   }

   public void setRabbitType(int type) {
      this.dataWatcher.updateObject(20, Byte.valueOf((byte)(type & 15)));
   }

   public EntityRabbit createChild(Sys2 mate) {
      EntityRabbit child = new EntityRabbit(this.world);
      String name = this.getOwnerName();
      // An owner name that is not blank makes the child tamed with the same owner. A null or
      // whitespace-only name leaves the child untamed.
      if(name != null && name.trim().length() > 0) {
         child.setOwnerName(name);
         child.setRabbitScale(true);
      }

      return child;
   }

   public void setMoreBaby(boolean animating) {
      int[] buffer = GridPoint.getBuffer();
      if(animating) {
         // Slot 19 is 1 while animating and 0 otherwise, as isHopAnimating checks.
         this.dataWatcher.updateObject(19, Byte.valueOf((byte)1));
         if(buffer != null) {
            return;
         }
      }

      this.dataWatcher.updateObject(19, Byte.valueOf((byte)0));
   }

   @Override
   public boolean canMateWith(AnimalEntity other) {
      if(other == this) {
         return false;
      } else if(!this.isScaled()) {
         return false;
      } else if(!(other instanceof EntityRabbit)) {
         return false;
      } else {
         EntityRabbit partner = (EntityRabbit)other;
         // Both rabbits must be tamed, the partner must not be special, and both must be in love.
         return !partner.isScaled()?false:(partner.isSpecialRabbit()?false:this.isInLove() && partner.isInLove());
      }
   }

   public boolean isHopAnimating() {
      return this.dataWatcher.getWatchableObjectByte(19) == 1;
   }

   @Override
   protected boolean canDespawn() {
      // Only untamed rabbits whose entityAge exceeds 2400 may despawn.
      return !this.isScaled() && this.entityAge > 2400;
   }

   @Override
   public boolean isValidTarget(CreatureEntity target, CreatureEntity owner) {
      // Rejects Creeper2 and FireballFlyingMob, a tamed rabbit already targeting the owner, a
      // player the owner may not attack, and any tamed TamableAnimal.
      if(!(target instanceof Creeper2) && !(target instanceof FireballFlyingMob)) {
         if(target instanceof EntityRabbit) {
            EntityRabbit rabbit = (EntityRabbit)target;
            if(rabbit.isScaled() && rabbit.getAttackTarget() == owner) {
               return false;
            }
         }

         return target instanceof AbstractPlayer && owner instanceof AbstractPlayer && !((AbstractPlayer)owner).canAttackPlayer((AbstractPlayer)target)?false:!(target instanceof TamableAnimal) || !((TamableAnimal)target).isTamed();
      } else {
         return false;
      }
   }

   @Override
   public Sys2 createAgeable(Sys2 mate) {
      return this.createChild(mate);
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         // Chunks of a single char get an extra XOR with 70 before the per-position masks are
         // applied.
         chars[0] ^= 70;
      }

      return chars;
   }

   // XORs each char with the key and a position-dependent mask
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      int pos = 0;

      while(length > pos) {
         char current = chars[pos];
         byte mask;
         switch(pos % 7) {
         case 0:
            mask = 123;
            break;
         case 1:
            mask = 22;
            break;
         case 2:
            mask = 81;
            break;
         case 3:
            mask = 61;
            break;
         case 4:
            mask = 81;
            break;
         case 5:
            mask = 35;
            break;
         default:
            mask = 70;
         }

         // The mask cycles every seven positions, and the key is XORed into each mask before it is
         // applied.
         chars[pos] = (char)(current ^ (key ^ mask));
         ++pos;
      }

      return (new String(chars)).intern();
   }
}
