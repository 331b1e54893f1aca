package unnamed;

import java.util.Iterator;
import java.util.UUID;

public abstract class Monster extends CreatureEntity {
   public int livingSoundTime;
   public int armorValue;
   public ItemStack[] inventory = new ItemStack[5];
   public float[] dropChances = new float[5];
   public boolean persistent;
   public boolean hasTarget;
   public float bodyYawOffset;
   public Entity attackTarget;
   public int attackTimer2;
   public boolean tamed;
   public Entity owner;
   public NBTTagCompound ownerData;
   public AimHelper lookController;
   public MoveController moveController;
   public DeferredFlag jumpController;
   public SwimController swimController;
   public PathNavigator navigator;
   public final TaskScheduler handItems;
   public final TaskScheduler armorItems;
   public CreatureEntity leashHolder;
   public VisibilityTracker sensing;
   public int randomSeed2 = 0;
   public Biome lastDamage = null;
   public BlockPos brain = null;
   private static final String decodeKey;
   private static String strings;
   private static final String[] strings2;

   static {
      String[] decoded = new String[36];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      setStrings("");
      char chunkLength = '\f';
      int offset = -1;
      outer:
      while(true) {
         int key = 70;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int stage = -1;
         while(true) {
            String value = decodeString(key, prepareChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < dataLength) {
                  chunkLength = data.charAt(offset);
                  break;
               }
               strings2 = decoded;
               decodeKey = Monster.strings2[10];
               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < dataLength) {
                  chunkLength = data.charAt(offset);
                  continue outer;
               }
               data = "";
               dataLength = "".length();
               chunkLength = '\u0004';
               offset = -1;
               break;
            }
            key = 63;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }

   public Monster(World2 world) {
      super(world);
      int debugFlag = CreatureEntity.getDebugFlag();
      this.handItems = new TaskScheduler(world != null && world.profiler != null?world.profiler:null);
      this.armorItems = new TaskScheduler(world != null && world.profiler != null?world.profiler:null);
      this.lookController = new AimHelper(this);
      this.moveController = new MoveController(this);
      this.jumpController = new DeferredFlag(this);
      this.swimController = new SwimController(this);
      this.navigator = new PathNavigator(this, world);
      this.sensing = new VisibilityTracker(this);
      int index = 0;
      // a non-zero flag runs the first pass without the bounds check
      boolean skipCheck = debugFlag != 0;
      while(skipCheck || index < this.dropChances.length) {
         skipCheck = false;
         this.dropChances[index] = 0.085F;
         ++index;
      }

      this.randomSeed2 = (int)(this.getUniqueID().getLeastSignificantBits() & 2147483647L);
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttributeMap().getAttributeInstance(AttributeNbt.FOLLOW_RANGE).setBaseValue(16.0D);
   }

   public AimHelper getLookController() {
      return this.lookController;
   }

   public MoveController getMoveController() {
      return this.moveController;
   }

   public DeferredFlag getJumpController() {
      return this.jumpController;
   }

   public PathNavigator getNavigator() {
      return this.navigator;
   }

   public VisibilityTracker getSensing() {
      return this.sensing;
   }

   public CreatureEntity getLeashHolder() {
      return this.leashHolder;
   }

   public void setLeashHolder(CreatureEntity leashHolder) {
      this.leashHolder = leashHolder;
      Hooks.fire(Hooks.TARGET_CHANGED, new Object[]{this, leashHolder});
   }

   public boolean canAttack(Class type) {
      return Creeper2.class != type && FireballFlyingMob.class != type;
   }

   public void onLivingTick() {
   }

   @Override
   protected void initDataTracker() {
      super.initDataTracker();
      this.dataWatcher.addObject(11, Byte.valueOf((byte)0));
      this.dataWatcher.addObject(10, "");
   }

   public int getSpawnInterval() {
      return 80;
   }

   public void spawnDrops() {
      String sound = this.getLootTable();
      if(sound != null) {
         this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
      }

   }

   @Override
   public void onLivingUpdate() {
      super.onLivingUpdate();
      this.world.profiler.startSection(strings2[5]);
      if(this.isAlive() && this.random.nextInt(1000) < this.livingSoundTime++) {
         this.livingSoundTime = -this.getSpawnInterval();
         this.spawnDrops();
      }

      this.world.profiler.endSection();
   }

   @Override
   protected int getArmorValue(AbstractPlayer player) {
      int seed = CreatureEntity.getRandomSeed();
      if(this.experienceValue > 0) {
         int value = this.experienceValue;
         ItemStack[] equipment = this.getEquipmentArray();
         int index = 0;
         // a zero seed runs the first pass without the bounds check
         boolean skipCheck = seed == 0;
         while(skipCheck || index < equipment.length) {
            skipCheck = false;
            if(equipment[index] != null && this.dropChances[index] <= 1.0F) {
               value += 1 + this.random.nextInt(3);
            }

            ++index;
         }

         return value;
      } else {
         return this.experienceValue;
      }
   }

   public void spawnParticles() {
      int debugFlag = CreatureEntity.getDebugFlag();
      int index = 0;
      boolean skipCheck = debugFlag != 0;
      while(skipCheck || index < 20) {
         skipCheck = false;
         double motionX = this.random.nextGaussian() * 0.02D;
         double motionY = this.random.nextGaussian() * 0.02D;
         double motionZ = this.random.nextGaussian() * 0.02D;
         double spread = 10.0D;
         this.world.spawnParticle(strings2[3], this.posX + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width - motionX * spread, this.posY + (double)(this.random.nextFloat() * this.height) - motionY * spread, this.posZ + (double)(this.random.nextFloat() * this.width * 2.0F) - (double)this.width - motionZ * spread, motionX, motionY, motionZ);
         ++index;
      }
   }

   @Override
   public void onEntityUpdate() {
      super.onEntityUpdate();
      if(!this.world.isRemote) {
         this.checkDespawnTasks2();
      }

   }

   @Override
   public float adjustHeadRotation(float yaw, float amount) {
      if(this.isAiDisabled()) {
         this.swimController.update();
         return amount;
      } else {
         return super.adjustHeadRotation(yaw, amount);
      }
   }

   protected String getLootTable() {
      return null;
   }

   protected Item2 getDefaultLoot() {
      return Item2.getItemById(0);
   }

   @Override
   protected void dropLoot(boolean recentlyHit, int lootingLevel) {
      int seed = CreatureEntity.getRandomSeed();
      Item2 item = this.getDefaultLoot();
      if(item != null) {
         int count = this.random.nextInt(3);
         if(lootingLevel > 0) {
            count += this.random.nextInt(lootingLevel + 1);
         }

         int dropped = 0;
         boolean skipCheck = seed == 0;
         while(skipCheck || dropped < count) {
            skipCheck = false;
            this.dropItem(item, 1);
            ++dropped;
         }
      }
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      int debugFlag = CreatureEntity.getDebugFlag();
      super.writeEntityToNBT(tag);
      String[] keys = strings2;
      tag.setBoolean(keys[27], this.isPersistent());
      tag.setBoolean(keys[17], this.hasTarget);
      ListTag equipmentList = new ListTag();
      int index = 0;
      boolean skipCheck = debugFlag != 0;
      while(skipCheck || index < this.inventory.length) {
         skipCheck = false;
         NBTTagCompound itemTag = new NBTTagCompound();
         if(this.inventory[index] != null) {
            this.inventory[index].writeToNBT(itemTag);
         }

         equipmentList.add(itemTag);
         ++index;
      }

      tag.setTag(keys[30], equipmentList);
      ListTag chanceList = new ListTag();
      index = 0;
      skipCheck = debugFlag != 0;
      while(skipCheck || index < this.dropChances.length) {
         skipCheck = false;
         chanceList.add(new FloatTag(this.dropChances[index]));
         ++index;
      }

      tag.setTag(keys[28], chanceList);
      tag.setString(keys[23], this.getOwnerName());
      tag.setBoolean(keys[18], this.isBaby());
      tag.setBoolean(keys[26], this.tamed);
      if(this.owner != null) {
         NBTTagCompound ownerTag = new NBTTagCompound();
         ownerBlock: {
            if(this.owner instanceof CreatureEntity) {
               ownerTag.setLong(keys[32], this.owner.getUniqueID().getMostSignificantBits());
               ownerTag.setLong(keys[16], this.owner.getUniqueID().getLeastSignificantBits());
               if(debugFlag == 0) {
                  break ownerBlock;
               }
            }

            if(this.owner instanceof HangingEntity) {
               HangingEntity hanging = (HangingEntity)this.owner;
               ownerTag.setInteger("", hanging.tileX);
               ownerTag.setInteger("", hanging.tileY);
               ownerTag.setInteger("", hanging.tileZ);
            }
         }

         tag.setTag(keys[31], ownerTag);
      }

   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      int debugFlag = CreatureEntity.getDebugFlag();
      String[] keys = strings2;
      this.setPersistent(tag.getBoolean(keys[20]));
      this.hasTarget = tag.getBoolean(keys[15]);
      if(tag.hasKeyOfType(keys[21], 8) && tag.getString(keys[23]).length() > 0) {
         this.setOwnerName(tag.getString(keys[23]));
      }

      this.setBaby(tag.getBoolean(keys[12]));
      if(tag.hasKeyOfType(keys[33], 9)) {
         ListTag equipmentList = tag.getTagList(keys[30], 10);
         int index = 0;
         boolean skipCheck = debugFlag != 0;
         while(skipCheck || index < this.inventory.length) {
            skipCheck = false;
            this.inventory[index] = ItemStack.fromTag(equipmentList.getCompound(index));
            ++index;
         }
      }

      if(tag.hasKeyOfType(keys[7], 9)) {
         ListTag chanceList = tag.getTagList(keys[28], 5);
         int index = 0;
         boolean skipCheck = debugFlag != 0;
         while(skipCheck || index < chanceList.size()) {
            skipCheck = false;
            this.dropChances[index] = chanceList.getFloat(index);
            ++index;
         }
      }

      this.tamed = tag.getBoolean(keys[14]);
      if(this.tamed && tag.hasKeyOfType(keys[8], 10)) {
         this.ownerData = tag.getCompound(keys[31]);
      }

   }

   public void setBodyYaw(float yaw) {
      this.renderYawOffset = yaw;
   }

   @Override
   public void setHeadYaw(float yaw) {
      super.setHeadYaw(yaw);
      this.setBodyYaw(yaw);
   }

   @Override
   public void updateTargets() {
      super.updateTargets();
      int debugFlag = CreatureEntity.getDebugFlag();
      Profiler2 profiler = this.world.profiler;
      String[] keys = strings2;
      profiler.startSection(keys[29]);
      if(!this.world.isRemote && this.isPersistent() && !this.dead && this.world.getGameRules().getBoolean(keys[9])) {
         Iterator iterator = this.world.getEntitiesWithinAABB(ItemDrop.class, this.boundingBox.expand(1.0D, 0.0D, 1.0D)).iterator();
         boolean skipCheck = debugFlag != 0;
         while(skipCheck || iterator.hasNext()) {
            skipCheck = false;
            ItemDrop drop = (ItemDrop)iterator.next();
            if(drop.isDead || drop.getItemStack() == null) {
               continue;
            }

            ItemStack stack = drop.getItemStack();
            int slot = getArmorSlotIndex(stack);
            if(slot <= -1) {
               continue;
            }

            boolean pickUp = true;
            ItemStack current = this.getStack(slot);
            decision: {
               if(current != null) {
                  if(slot == 0) {
                     if(stack.getItem() instanceof SwordItem && !(current.getItem() instanceof SwordItem)) {
                        pickUp = true;
                        if(debugFlag == 0) {
                           break decision;
                        }
                     }

                     if(stack.getItem() instanceof SwordItem && current.getItem() instanceof SwordItem) {
                        SwordItem newSword = (SwordItem)stack.getItem();
                        SwordItem currentSword = (SwordItem)current.getItem();
                        if(newSword.getAttackDamage() == currentSword.getAttackDamage()) {
                           pickUp = !(stack.getItemDamage() <= current.getItemDamage() && (!stack.hasTagCompound() || current.hasTagCompound()));
                           if(debugFlag == 0) {
                              break decision;
                           }
                        }

                        pickUp = newSword.getAttackDamage() > currentSword.getAttackDamage();
                        if(debugFlag == 0) {
                           break decision;
                        }
                     }

                     pickUp = false;
                     if(debugFlag == 0) {
                        break decision;
                     }
                  }

                  if(stack.getItem() instanceof ItemArmor && !(current.getItem() instanceof ItemArmor)) {
                     pickUp = true;
                     if(debugFlag == 0) {
                        break decision;
                     }
                  }

                  if(stack.getItem() instanceof ItemArmor && current.getItem() instanceof ItemArmor) {
                     ItemArmor newArmor = (ItemArmor)stack.getItem();
                     ItemArmor currentArmor = (ItemArmor)current.getItem();
                     if(newArmor.durability == currentArmor.durability) {
                        pickUp = !(stack.getItemDamage() <= current.getItemDamage() && (!stack.hasTagCompound() || current.hasTagCompound()));
                        if(debugFlag == 0) {
                           break decision;
                        }
                     }

                     pickUp = newArmor.durability > currentArmor.durability;
                     if(debugFlag != 0) {
                        pickUp = false;
                     }
                  } else {
                     pickUp = false;
                  }
               }
            }

            if(pickUp) {
               if(current != null && this.random.nextFloat() - 0.1F < this.dropChances[slot]) {
                  this.entityDropItem(current, 0.0F);
               }

               if(stack.getItem() == Items.rewardItem && drop.getThrowerName() != null) {
                  AbstractPlayer thrower = this.world.getPlayerByName(drop.getThrowerName());
                  if(thrower != null) {
                     thrower.triggerStat(ItemRegistry2.rewardStat);
                  }
               }

               this.setStack(slot, stack);
               this.dropChances[slot] = 2.0F;
               this.hasTarget = true;
               this.onItemPickup(drop, 1);
               drop.setDead();
            }
         }
      }

      this.world.profiler.endSection();
   }

   @Override
   protected boolean isAiDisabled() {
      return false;
   }

   protected boolean isPushable() {
      return true;
   }

   public void checkDespawnTasks() {
      int seed = CreatureEntity.getRandomSeed();
      Object keepResult = Hooks.getState(Hooks.STATE_MAIN);
      Object resetResult = Hooks.getState(Hooks.STATE_SECONDARY);
      if(this.hasTarget) {
         this.entityAge = 0;
         if(seed != 0) {
            return;
         }
      }

      Object result;
      if((this.entityAge & 31) == 31 && (result = Hooks.invoke(Hooks.STATE_TICK, new Object[]{this})) != keepResult) {
         if(result == resetResult) {
            this.entityAge = 0;
            if(seed != 0) {
               return;
            }
         }

         this.setDead();
         if(seed != 0) {
            return;
         }
      }

      AbstractPlayer player = this.world.getClosestPlayerToEntity(this, -1.0D);
      if(player != null) {
         double dx = player.posX - this.posX;
         double dy = player.posY - this.posY;
         double dz = player.posZ - this.posZ;
         double distanceSq = dx * dx + dy * dy + dz * dz;
         if(this.canDespawn() && distanceSq > 16384.0D) {
            this.setDead();
         }

         if(this.entityAge > 600 && this.random.nextInt(800) == 0 && distanceSq > 1024.0D && this.canDespawn()) {
            this.setDead();
            if(seed != 0) {
               return;
            }
         }

         if(distanceSq < 1024.0D) {
            this.entityAge = 0;
         }
      }
   }

   @Override
   protected void updateAi() {
      ++this.entityAge;
      Profiler2 profiler = this.world.profiler;
      String[] keys = strings2;
      profiler.startSection(keys[1]);
      this.checkDespawnTasks();
      this.world.profiler.endSection();
      this.world.profiler.startSection(keys[2]);
      this.sensing.clearCaches();
      this.world.profiler.endSection();
      this.world.profiler.startSection(keys[25]);
      this.armorItems.tick();
      this.world.profiler.endSection();
      this.world.profiler.startSection(keys[0]);
      this.handItems.tick();
      this.world.profiler.endSection();
      this.world.profiler.startSection(keys[13]);
      this.navigator.updateNavigation();
      this.world.profiler.endSection();
      this.world.profiler.startSection(keys[24]);
      this.onDespawn();
      this.world.profiler.endSection();
      this.world.profiler.startSection(keys[4]);
      this.world.profiler.startSection(keys[6]);
      this.moveController.update();
      this.world.profiler.endAndStartSection(keys[34]);
      this.lookController.update();
      this.world.profiler.endAndStartSection(keys[19]);
      this.jumpController.flush();
      this.world.profiler.endSection();
      this.world.profiler.endSection();
   }

   @Override
   protected void updateAiTick() {
      super.updateAiTick();
      this.prevSwingProgress = 0.0F;
      int debugFlag = CreatureEntity.getDebugFlag();
      this.renderYawOffset = 0.0F;
      this.checkDespawnTasks();
      float range = 8.0F;
      if(this.random.nextFloat() < 0.02F) {
         AbstractPlayer player = this.world.getClosestPlayerToEntity(this, (double)range);
         if(player != null) {
            this.attackTarget = player;
            this.attackTimer2 = 10 + this.random.nextInt(20);
            if(debugFlag != 0) {
               this.randomYaw = (this.random.nextFloat() - 0.5F) * 20.0F;
            }
         } else {
            this.randomYaw = (this.random.nextFloat() - 0.5F) * 20.0F;
         }
      }

      label70: {
         if(this.attackTarget != null) {
            this.faceEntity(this.attackTarget, 10.0F, (float)this.getLookPitchSpeed());
            if(this.attackTimer2-- > 0 && !this.attackTarget.isDead && !(this.attackTarget.getDistanceSqToEntity(this) > (double)(range * range))) {
               break label70;
            }

            this.attackTarget = null;
            if(debugFlag == 0) {
               break label70;
            }
         }

         if(this.random.nextFloat() < 0.05F) {
            this.randomYaw = (this.random.nextFloat() - 0.5F) * 20.0F;
         }

         this.rotationYaw += this.randomYaw;
         this.rotationPitch = this.bodyYawOffset;
      }

      boolean inWater = this.isInWater();
      boolean inLava = this.isInLava();
      if(inWater || inLava) {
         this.isJumping = this.random.nextFloat() < 0.8F;
      }

   }

   public int getLookPitchSpeed() {
      return 40;
   }

   public void faceEntity(Entity target, float maxYawChange, float maxPitchChange) {
      int seed = CreatureEntity.getRandomSeed();
      double dx = target.posX - this.posX;
      double dz = target.posZ - this.posZ;
      double dy;
      if(target instanceof CreatureEntity) {
         CreatureEntity creature = (CreatureEntity)target;
         dy = creature.posY + (double)creature.getEyeHeight() - (this.posY + (double)this.getEyeHeight());
         if(seed == 0) {
            dy = (target.boundingBox.minY + target.boundingBox.maxY) / 2.0D - (this.posY + (double)this.getEyeHeight());
         }
      } else {
         dy = (target.boundingBox.minY + target.boundingBox.maxY) / 2.0D - (this.posY + (double)this.getEyeHeight());
      }

      double horizontal = (double)MathHelper2.sqrtToFloat(dx * dx + dz * dz);
      float yaw = (float)(Math.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
      float pitch = (float)(-(Math.atan2(dy, horizontal) * 180.0D / 3.141592653589793D));
      this.rotationPitch = this.rotate(this.rotationPitch, pitch, maxPitchChange);
      this.rotationYaw = this.rotate(this.rotationYaw, yaw, maxYawChange);
   }

   public float rotate(float current, float target, float maxChange) {
      float change = MathHelper2.wrapDegreesFloat(target - current);
      if(change > maxChange) {
         change = maxChange;
      }

      if(change < -maxChange) {
         change = -maxChange;
      }

      return current + change;
   }

   public boolean canSpawnAt() {
      return this.world.checkNoEntityCollision(this.boundingBox) && this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox);
   }

   public float getEyeHeightFactor() {
      return 1.0F;
   }

   public int getMinGroupSize() {
      return 4;
   }

   @Override
   public int getSafeFallHeight() {
      if(this.getLeashHolder() == null) {
         return 3;
      } else {
         int height = (int)(this.getHealth() - this.getMaxHealth() * 0.33F) - (3 - this.world.difficulty.getId()) * 4;
         if(height < 0) {
            height = 0;
         }

         return height + 3;
      }
   }

   @Override
   public ItemStack getMainHandItem() {
      return this.inventory[0];
   }

   @Override
   public ItemStack getStack(int slot) {
      return this.inventory[slot];
   }

   public ItemStack getArmorStackAt(int slot) {
      return this.inventory[slot + 1];
   }

   @Override
   public void setStack(int slot, ItemStack stack) {
      this.inventory[slot] = stack;
   }

   @Override
   public ItemStack[] getEquipmentArray() {
      return this.inventory;
   }

   @Override
   public void dropEquipment(boolean recentlyHit, int lootingLevel) {
      int seed = CreatureEntity.getRandomSeed();
      int slot = 0;
      boolean skipCheck = seed == 0;
      while(skipCheck || slot < this.getEquipmentArray().length) {
         skipCheck = false;
         ItemStack stack = this.getStack(slot);
         boolean guaranteed = this.dropChances[slot] > 1.0F;
         if(stack != null && (recentlyHit || guaranteed) && this.random.nextFloat() - (float)lootingLevel * 0.01F < this.dropChances[slot]) {
            if(!guaranteed && stack.isDamageable()) {
               int maxDamage = Math.max(stack.getMaxDamage() - 25, 1);
               int damage = stack.getMaxDamage() - this.random.nextInt(this.random.nextInt(maxDamage) + 1);
               if(damage > maxDamage) {
                  damage = maxDamage;
               }

               if(damage < 1) {
                  damage = 1;
               }

               stack.setDamage(damage);
            }

            this.entityDropItem(stack, 0.0F);
         }

         ++slot;
      }
   }

   protected void equipArmor() {
      int seed = CreatureEntity.getRandomSeed();
      if(this.random.nextFloat() < 0.15F * this.world.getLightBrightness(this.posX, this.posY, this.posZ)) {
         int tier = this.random.nextInt(2);
         float stopChance = this.world.difficulty == Difficulty.HARD?0.1F:0.25F;
         if(this.random.nextFloat() < 0.095F) {
            ++tier;
         }

         if(this.random.nextFloat() < 0.095F) {
            ++tier;
         }

         if(this.random.nextFloat() < 0.095F) {
            ++tier;
         }

         int slot = 3;
         boolean skipCheck = seed == 0;
         while(skipCheck || slot >= 0) {
            skipCheck = false;
            ItemStack current = this.getArmorStackAt(slot);
            if(slot < 3 && this.random.nextFloat() < stopChance && seed != 0) {
               return;
            }

            if(current == null) {
               Item2 item = getEquipmentItem(slot + 1, tier);
               if(item != null) {
                  this.setStack(slot + 1, new ItemStack(item));
               }
            }

            --slot;
         }
      }

   }

   public static int getArmorSlotIndex(ItemStack stack) {
      if(stack.getItem() != Item2.getItemFromBlock(Blocks.headSlotBlock) && stack.getItem() != Items.headSlotItem) {
         if(stack.getItem() instanceof ItemArmor) {
            switch(((ItemArmor)stack.getItem()).armorType) {
            case 0:
               return 4;
            case 1:
               return 3;
            case 2:
               return 2;
            case 3:
               return 1;
            }
         }

         return 0;
      } else {
         return 4;
      }
   }

   public static Item2 getEquipmentItem(int slot, int tier) {
      switch(slot) {
      case 1:
         switch(tier) {
         case 0:
            return Items.footArmorTier0;
         case 1:
            return Items.footArmorTier1;
         case 2:
            return Items.footArmorTier2;
         case 3:
            return Items.footArmorTier3;
         case 4:
            return Items.footArmorTier4;
         default:
            return null;
         }
      case 2:
         switch(tier) {
         case 0:
            return Items.legArmorTier0;
         case 1:
            return Items.legArmorTier1;
         case 2:
            return Items.legArmorTier2;
         case 3:
            return Items.legArmorTier3;
         case 4:
            return Items.legArmorTier4;
         default:
            return null;
         }
      case 3:
         switch(tier) {
         case 0:
            return Items.bodyArmorTier0;
         case 1:
            return Items.bodyArmorTier1;
         case 2:
            return Items.bodyArmorTier2;
         case 3:
            return Items.bodyArmorTier3;
         case 4:
            return Items.bodyArmorTier4;
         default:
            return null;
         }
      case 4:
         switch(tier) {
         case 0:
            return Items.headArmorTier0;
         case 1:
            return Items.headArmorTier1;
         case 2:
            return Items.headArmorTier2;
         case 3:
            return Items.headArmorTier3;
         case 4:
            return Items.headArmorTier4;
         }
      default:
         return null;
      }
   }

   public void enchantEquipment() {
      int debugFlag = CreatureEntity.getDebugFlag();
      float brightness = this.world.getLightBrightness(this.posX, this.posY, this.posZ);
      if(this.getMainHandItem() != null && this.random.nextFloat() < 0.25F * brightness) {
         EnchantmentHelper.enchantItem(this.random, this.getMainHandItem(), (int)(5.0F + brightness * (float)this.random.nextInt(18)));
      }

      int slot = 0;
      boolean skipCheck = debugFlag != 0;
      while(skipCheck || slot < 4) {
         skipCheck = false;
         ItemStack stack = this.getArmorStackAt(slot);
         if(stack != null && this.random.nextFloat() < 0.5F * brightness) {
            EnchantmentHelper.enchantItem(this.random, stack, (int)(5.0F + brightness * (float)this.random.nextInt(18)));
         }

         ++slot;
      }
   }

   public Lockable onInitialSpawn(Lockable data) {
      this.getAttributeInstance(AttributeNbt.FOLLOW_RANGE).applyModifier(new PluginInfo(strings2[11], this.random.nextGaussian() * 0.05D, 1));
      return data;
   }

   public boolean canBeLeashed() {
      return false;
   }

   /** Whether the player riding it steers it: canBeLeashed answers, as the rider's held item tells (EntityBoat). */
   @Override
   protected boolean canBeSteered() {
      return this.canBeLeashed();
   }

   @Override
   public String getName() {
      return this.hasOwnerName()?this.getOwnerName():super.getName();
   }

   public void markTamed() {
      this.hasTarget = true;
   }

   public void setOwnerName(String name) {
      this.dataWatcher.updateObject(10, name);
   }

   public String getOwnerName() {
      return this.dataWatcher.getWatchableObjectString(10);
   }

   public boolean hasOwnerName() {
      return this.dataWatcher.getWatchableObjectString(10).length() > 0;
   }

   public void setBaby(boolean baby) {
      this.dataWatcher.updateObject(11, Byte.valueOf((byte)(baby?1:0)));
   }

   public boolean isBaby() {
      return this.dataWatcher.getWatchableObjectByte(11) == 1;
   }

   @Override
   public boolean isChild() {
      return this.isBaby();
   }

   public void setDropChance(int slot, float chance) {
      this.dropChances[slot] = chance;
   }

   public boolean isPersistent() {
      return this.persistent;
   }

   public void setPersistent(boolean persistent) {
      this.persistent = persistent;
   }

   public boolean hasTargetFlag() {
      return this.hasTarget;
   }

   /** The entity that the tasks chose to attack. */
   public CreatureEntity getAttackTarget() {
      return this.getLeashHolder();
   }

   public void setAttackTarget(CreatureEntity target) {
      this.setLeashHolder(target);
   }

   /** Hits the target; the mob classes override this under either name. */
   public boolean attackEntity(Entity target) {
      return this.attackEntityAsMob(target);
   }

   @Override
   public final boolean attackEntity(AbstractPlayer player) {
      if(this.isTamed() && this.getOwner() == player) {
         this.releaseOwner(true, !player.abilities.isCreativeMode);
         return true;
      } else {
         ItemStack held = player.inventory.getCurrentItem();
         if(held != null && held.getItem() == Items.tamingItem && this.canBeOwned()) {
            if(!(this instanceof Animal) || !((Animal)this).canTameTarget()) {
               this.tameBy(player, true);
               held.stackSize--;
               return true;
            }

            if(((Animal)this).isOwnerTarget(player)) {
               this.tameBy(player, true);
               held.stackSize--;
               return true;
            }
         }

         return this.canTargetPlayer(player)?true:super.attackEntity(player);
      }
   }

   protected boolean canTargetPlayer(AbstractPlayer player) {
      return false;
   }

   protected void checkDespawnTasks2() {
      if(this.ownerData != null) {
         this.restoreOwner();
      }

      if(this.tamed && (this.owner == null || this.owner.isDead)) {
         this.releaseOwner(true, true);
      }

   }

   public void releaseOwner(boolean notify, boolean dropTamingItem) {
      if(this.tamed) {
         this.tamed = false;
         this.owner = null;
         if(!this.world.isRemote && dropTamingItem) {
            this.dropItem(Items.tamingItem, 1);
         }

         if(!this.world.isRemote && notify && this.world instanceof World) {
            ((World)this.world).getEntityTracker().sendToTracking(this, new TripleIdPacket(1, this, null));
         }
      }

   }

   public boolean canBeOwned() {
      return !this.isTamed() && !(this instanceof Provider);
   }

   public boolean isTamed() {
      return this.tamed;
   }

   public Entity getOwner() {
      return this.owner;
   }

   public void tameBy(Entity owner, boolean notify) {
      this.tamed = true;
      this.owner = owner;
      if(!this.world.isRemote && notify && this.world instanceof World) {
         ((World)this.world).getEntityTracker().sendToTracking(this, new TripleIdPacket(1, this, this.owner));
      }

   }

   public void restoreOwner() {
      int seed = CreatureEntity.getRandomSeed();
      if(this.tamed && this.ownerData != null) {
         NBTTagCompound data = this.ownerData;
         String[] keys = strings2;
         if(data.hasKeyOfType(keys[35], 4) && this.ownerData.hasKeyOfType(keys[22], 4)) {
            UUID ownerId = new UUID(this.ownerData.getLong(keys[35]), this.ownerData.getLong(keys[22]));
            Iterator iterator = this.world.getEntitiesWithinAABB(CreatureEntity.class, this.boundingBox.expand(10.0D, 10.0D, 10.0D)).iterator();
            boolean skipCheck = seed == 0;
            while(skipCheck || iterator.hasNext()) {
               skipCheck = false;
               CreatureEntity entity = (CreatureEntity)iterator.next();
               if(entity.getUniqueID().equals(ownerId)) {
                  this.owner = entity;
                  if(seed != 0) {
                     this.ownerData = null;
                     return;
                  }
               }
            }

            if(seed != 0) {
               this.ownerData = null;
               return;
            }
         }

         if(this.ownerData.hasKeyOfType("", 99) && this.ownerData.hasKeyOfType("", 99) && this.ownerData.hasKeyOfType("", 99)) {
            int x = this.ownerData.getInteger("");
            int y = this.ownerData.getInteger("");
            int z = this.ownerData.getInteger("");
            LeashKnot knot = LeashKnot.findKnot(this.world, x, y, z);
            if(knot == null) {
               knot = LeashKnot.createKnot(this.world, x, y, z);
            }

            this.owner = knot;
            if(seed == 0) {
               this.releaseOwner(false, true);
            }
         } else {
            this.releaseOwner(false, true);
         }
      }

      this.ownerData = null;
   }

   public static void setStrings(String value) {
      strings = value;
   }

   public static String getDecodedString() {
      return strings;
   }

   private static char[] prepareChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 'l');
      }

      return chars;
   }

   // XORs every char with the key and a mask chosen by its position
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 44;
            break;
         case 1:
            mask = 105;
            break;
         case 2:
            mask = 79;
            break;
         case 3:
            mask = 80;
            break;
         case 4:
            mask = 112;
            break;
         case 5:
            mask = 24;
            break;
         default:
            mask = 108;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
