package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * A living entity: health, attributes, potion effects, equipment, hurting, dying and walking.
 */
public abstract class CreatureEntity extends Entity {
   private RegistryBase attributeMap;
   private final Map<Integer, PotionEffect> activePotionsMap = new HashMap<>();
   private final ItemStack[] equipment = new ItemStack[5];
   /** The equipment as it stood at the last tick, whose attribute modifiers are applied. */
   private final ItemStack[] previousEquipment = new ItemStack[5];
   public int maxHurtTime;
   public int hurtTime;
   public int deathTime;
   public int attackTime;
   public int maxHurtResistantTime = 20;
   /** The health it had at the start of this tick, for the health bar's flash. */
   public float prevHealth;
   public float lastDamage;
   public boolean isSwingInProgress;
   public int swingProgressInt;
   public float swingProgress;
   public float prevSwingProgress;
   public float limbSwing;
   public float limbSwingAmount;
   public float prevLimbSwingAmount;
   public float renderYawOffset;
   public float prevRenderYawOffset;
   public float rotationYawHead;
   public float prevRotationYawHead;
   public float moveStrafing;
   public float moveForward;
   public float jumpMovementFactor = 0.02F;
   public boolean isJumping;
   public int entityAge;
   protected int experienceValue;
   public int fireResistance = 1;
   protected int recentlyHit;
   private CreatureEntity revengeTarget;
   private int revengeTimer;
   private CreatureEntity lastAttacker;
   private int lastAttackerTime;
   protected float landMovementFactor;
   private int jumpTicks;
   protected boolean dead;
   public float cameraPitch;
   public float attackedAtYaw;
   public float yawOffset;
   protected float randomYaw;
   /** Where the server last put it, and in how many ticks the client should get there. */
   public int serverPosTicks;
   public double serverPosX;
   public double serverPosY;
   public double serverPosZ;
   public double serverYaw;
   public double serverPitch;
   private final DamageTracker combatTracker = new DamageTracker(this);
   private static int debugFlag;
   // Non-zero: the value under which the callers' switches break after their case and their loops check first.
   private static int randomSeed = 1;

   /** A shared flag that the living classes test before a branch; it is never set. */
   public static int getDebugFlag() { return debugFlag; }
   public static int getRandomSeed() { return randomSeed; }
   public static int getDebugLevel() { return debugFlag; }

   public CreatureEntity(World2 world) {
      super(world);
      this.applyEntityAttributes();
      this.setHealth(this.getMaxHealth());
      this.preventEntitySpawning = true;
      this.rotationYaw = (float) (Math.random() * Math.PI * 2.0D);
      this.rotationYawHead = this.rotationYaw;
      this.stepHeight = 0.5F;
   }

   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(6, Float.valueOf(1.0F));
      this.dataWatcher.addObject(7, Integer.valueOf(0));
      super.entityInit();
   }

   /**
    * Registers the attributes of the entity. The entity classes name this hook differently,
    * so each name hands on to the next and all of them run; the last registers the common ones.
    */
   protected void applyEntityAttributes() {
      this.initAttributes();
   }

   protected void initAttributes() {
      this.registerAttributes();
   }

   protected void registerAttributes() {
      this.initEntityAttributes();
   }

   protected void initEntityAttributes() {
      this.getAttributeMap().registerAttribute(AttributeNbt.HEALTH);
      this.getAttributeMap().registerAttribute(AttributeNbt.KNOCKBACK_RESISTANCE);
      this.getAttributeMap().registerAttribute(AttributeNbt.MOVEMENT_SPEED);
   }

   protected RegistryBase getAttributeMap() {
      if (this.attributeMap == null) {
         this.attributeMap = new EntryRegistry();
      }
      return this.attributeMap;
   }

   protected WorldAccess3 getEntityAttribute(ScalableValue attribute) {
      return this.getAttributeMap().getByType(attribute);
   }

   protected WorldAccess3 getAttributeInstance(ScalableValue attribute) {
      return this.getEntityAttribute(attribute);
   }

   protected WorldAccess3 getAttribute(ScalableValue attribute) {
      return this.getEntityAttribute(attribute);
   }

   public final float getHealth() {
      return this.dataWatcher.getWatchableObjectFloat(6);
   }

   protected void setHealth(float health) {
      this.dataWatcher.updateObject(6, Float.valueOf(Math.max(0.0F, Math.min(health, this.getMaxHealth()))));
   }

   public final float getMaxHealth() {
      return (float) this.getEntityAttribute(AttributeNbt.HEALTH).getAttributeValue();
   }

   protected void heal(float amount) {
      float health = this.getHealth();
      if (health > 0.0F) {
         this.setHealth(health + amount);
      }
   }

   @Override
   protected boolean isAlive() {
      return !this.isDead && this.getHealth() > 0.0F;
   }

   protected boolean isChild() {
      return false;
   }

   protected boolean isEntityUndead() {
      return this.getCreatureAttribute() == Source2.UNDEAD;
   }

   protected boolean isOnLadder() {
      return this.isOnClimbable();
   }

   /** Whether it stands in a ladder or a vine, which it can climb. */
   public boolean isOnClimbable() {
      Block block = this.world.getBlock(MathHelper.floorDoubleInt(this.posX), MathHelper.floorDoubleInt(this.boundingBox.minY), MathHelper.floorDoubleInt(this.posZ));
      return block == Blocks.LADDER || block == Blocks.VINES;
   }

   protected boolean isPlayerSleeping() {
      return false;
   }

   protected boolean isMovementBlocked() {
      return this.isDeadOrDying();
   }

   protected boolean isDeadOrDying() {
      return this.getHealth() <= 0.0F;
   }

   /** How far it may fall on its own way without taking much damage. */
   protected int getSafeFallHeight() {
      return 3;
   }

   /** How many of its kind may spawn in one chunk. */
   protected int getMaxSpawnedInChunk() {
      return 4;
   }

   /** Whether it may target entities of the given class. */
   protected boolean canAttackClass(Class targetClass) {
      return !(this instanceof Monster) || ((Monster) this).canAttack(targetClass);
   }

   protected boolean canAddPotion(PotionEffect effect) {
      return true;
   }

   protected boolean canBeSteered() {
      return false;
   }

   /** Pushes the other entity away when they touch. */
   protected void collideWithEntity(Entity other) {
      other.applyEntityCollision(this);
   }

   /** Once a tick, pushes each pushable entity that it touches; a player touches the entities in its own update. */
   protected void onLanding() {
      for (Object each : this.world.getEntitiesExcluding(this, this.boundingBox.grow(0.2D, 0.0D, 0.2D))) {
         if (((Entity) each).canBePushed()) {
            this.collideWithEntity((Entity) each);
         }
      }
   }

   // ---- potion effects, keyed by potion id

   protected Collection<PotionEffect> getActivePotionEffects() {
      return this.activePotionsMap.values();
   }

   protected boolean isPotionActive(int potionId) {
      return this.activePotionsMap.containsKey(potionId);
   }

   protected boolean isPotionActive(Potion potion) {
      return this.isPotionActive(potion.id);
   }

   protected PotionEffect getActivePotionEffect(Potion potion) {
      return this.activePotionsMap.get(potion.id);
   }

   protected void addPotionEffect(PotionEffect effect) {
      if (!this.canAddPotion(effect)) {
         return;
      }
      PotionEffect current = this.activePotionsMap.get(effect.getTypeId());
      if (current == null || effect.getLevel() > current.getLevel() || effect.getLevel() == current.getLevel() && effect.getCount() > current.getCount()) {
         this.activePotionsMap.put(effect.getTypeId(), effect);
         this.onChangedPotionEffect(effect, current == null);
      }
   }

   protected void removePotionEffect(int potionId) {
      PotionEffect effect = this.activePotionsMap.remove(potionId);
      if (effect != null) {
         this.onFinishedPotionEffect(effect);
      }
   }

   protected void clearActivePotions() {
      Iterator<PotionEffect> it = this.activePotionsMap.values().iterator();
      while (it.hasNext()) {
         PotionEffect effect = it.next();
         it.remove();
         this.onFinishedPotionEffect(effect);
      }
   }

   /** Puts the potion's attribute modifiers on; called when an effect starts or changes. */
   protected void onChangedPotionEffect(PotionEffect effect, boolean added) {
      Potion potion = Potion.BY_ID[effect.getTypeId()];
      if (potion != null && !this.world.isRemote) {
         if (!added) {
            potion.addAttributes(this, this.getAttributeMap(), effect.getLevel());
         }
         potion.updateAttributes(this, this.getAttributeMap(), effect.getLevel());
      }
   }

   /** Takes the potion's attribute modifiers off (Potion.addAttributes removes them, updateAttributes puts them on). */
   protected void onFinishedPotionEffect(PotionEffect effect) {
      Potion potion = Potion.BY_ID[effect.getTypeId()];
      if (potion != null && !this.world.isRemote) {
         potion.addAttributes(this, this.getAttributeMap(), effect.getLevel());
      }
   }

   /** Counts every effect down by one tick and drops the ones that ran out. */
   protected void updatePotionEffects() {
      Iterator<PotionEffect> it = this.activePotionsMap.values().iterator();
      while (it.hasNext()) {
         PotionEffect effect = it.next();
         Potion potion = Potion.BY_ID[effect.getTypeId()];
         if (potion != null && potion.shouldApply(effect.getCount(), effect.getLevel())) {
            potion.applyEffect(this, effect.getLevel());
         }
         if (effect.getCount() <= 1) {
            it.remove();
            this.onFinishedPotionEffect(effect);
         } else {
            effect.setCount(effect.getCount() - 1);
         }
      }
   }

   // ---- equipment: 0 the held item, 1..4 armor from the feet up

   protected ItemStack getEquipmentInSlot(int slot) {
      return this.getStack(slot);
   }

   protected ItemStack getStack(int slot) {
      return this.equipment[slot];
   }

   protected void setCurrentItemOrArmor(int slot, ItemStack stack) {
      this.setInventorySlotContents(slot, stack);
   }

   protected void setInventorySlotContents(int slot, ItemStack stack) {
      this.setStack(slot, stack);
   }

   protected void setStack(int slot, ItemStack stack) {
      this.equipment[slot] = stack;
   }

   protected ItemStack getHeldItem() {
      return this.getMainHandItem();
   }

   protected ItemStack getMainHandItem() {
      return this.getEquipmentInSlot(0);
   }

   protected ItemStack getHeldItemMainhand() {
      return this.getHeldItem();
   }

   protected ItemStack[] getEquipmentArray() {
      return this.equipment;
   }

   /** What it holds and wears, which its protection enchantments are read from. */
   @Override
   protected ItemStack[] getArmor() {
      return this.getEquipmentArray();
   }

   protected int getTotalArmorValue() {
      int total = 0;
      for (int slot = 1; slot < this.equipment.length; ++slot) {
         ItemStack stack = this.equipment[slot];
         if (stack != null && stack.getItem() instanceof ItemArmor) {
            total += ((ItemArmor) stack.getItem()).durability;
         }
      }
      return total;
   }

   // ---- fighting

   protected CreatureEntity getRevengeTarget() {
      return this.revengeTarget;
   }

   protected int getRevengeTimer() {
      return this.revengeTimer;
   }

   protected void setRevengeTarget(CreatureEntity target) {
      this.revengeTarget = target;
      this.revengeTimer = this.ticksExisted;
   }

   protected CreatureEntity getLastAttacker() {
      return this.lastAttacker;
   }

   protected int getLastAttackerTime() {
      return this.lastAttackerTime;
   }

   protected void setLastAttacker(Entity target) {
      this.lastAttacker = target instanceof CreatureEntity ? (CreatureEntity) target : null;
      this.lastAttackerTime = this.ticksExisted;
   }

   @Override
   protected boolean hurt(Operation source, float amount) {
      if (this.world.isRemote || this.getHealth() <= 0.0F) {
         return false;
      }
      if (source.isInline() && this.isPotionActive(Potion.FIRE_RESISTANCE)) {
         return false;
      }
      this.entityAge = 0;
      this.limbSwingAmount = 1.5F;
      boolean fresh = true;
      if ((float) this.hurtResistantTime > (float) this.maxHurtResistantTime / 2.0F) {
         if (amount <= this.lastDamage) {
            return false;
         }
         this.damageEntity(source, amount - this.lastDamage);
         this.lastDamage = amount;
         fresh = false;
      } else {
         this.lastDamage = amount;
         this.hurtResistantTime = this.maxHurtResistantTime;
         this.damageEntity(source, amount);
         this.hurtTime = this.maxHurtTime = 10;
      }
      Entity attacker = source.getSource();
      if (attacker instanceof CreatureEntity) {
         this.setRevengeTarget((CreatureEntity) attacker);
      }
      if (attacker instanceof AbstractPlayer) {
         this.recentlyHit = 100;
      }
      if (fresh && attacker != null) {
         double dx = attacker.posX - this.posX;
         double dz = attacker.posZ - this.posZ;
         while (dx * dx + dz * dz < 1.0E-4D) {
            dx = (Math.random() - Math.random()) * 0.01D;
            dz = (Math.random() - Math.random()) * 0.01D;
         }
         this.knockBack(attacker, amount, dx, dz);
      }
      if (this.getHealth() <= 0.0F) {
         String sound = this.getDeathSound();
         if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
         }
         this.onDeath(source);
      } else {
         String sound = this.getHurtSound();
         if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
         }
      }
      return true;
   }

   /** Takes the damage off the health, after armor and potions. */
   protected void damageEntity(Operation source, float amount) {
      amount = this.applyArmorCalculations(source, this.applyPotionDamageCalculations(source, amount));
      if (amount != 0.0F) {
         float health = this.getHealth();
         this.setHealth(health - amount);
         this.getCombatTracker().recordDamage(source, health, amount);
      }
   }

   /** Armor takes off 4% of the damage for each point, unless the damage goes through armor. */
   protected float applyArmorCalculations(Operation source, float amount) {
      if (!source.isCompact()) {
         this.damageArmor(amount);
         amount = amount * (float) (25 - this.getTotalArmorValue()) / 25.0F;
      }
      return amount;
   }

   /** Resistance takes off a fifth of the damage for each level, the worn protection enchantments their level on the armour's 25-based scale. */
   protected float applyPotionDamageCalculations(Operation source, float amount) {
      PotionEffect resistance = this.getActivePotionEffect(Potion.RESISTANCE);
      if (resistance != null && source != Operation.LAZY) {
         amount = amount * (float) Math.max(0, 4 - resistance.getLevel()) / 5.0F;
      }
      if (amount > 0.0F && this.getArmor() != null) {
         amount = amount * (float) (25 - EnchantmentHelper.calcEnchantmentLevel(this.getArmor(), source)) / 25.0F;
      }
      return amount;
   }

   protected void damageArmor(float amount) {
   }

   public DamageTracker getCombatTracker() {
      return this.combatTracker;
   }

   /** Gets off the given vehicle onto the top of it. */
   public void dismountEntity(Entity vehicle) {
      this.setLocationAndAngles(vehicle.posX, vehicle.boundingBox.minY + (double) vehicle.height, vehicle.posZ, this.rotationYaw, this.rotationPitch);
   }

   /** Keeps the position from the server, to move there over the given ticks. */
   @Override
   protected void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int increments) {
      this.yOffset = 0.0F;
      this.serverPosX = x;
      this.serverPosY = y;
      this.serverPosZ = z;
      this.serverYaw = (double) yaw;
      this.serverPitch = (double) pitch;
      this.serverPosTicks = increments;
   }

   protected String getFallSoundString(int damage) {
      return damage > 4 ? "game.neutral.hurt.fall.big" : "game.neutral.hurt.fall.small";
   }

   /** The icon of the held stack for the given render pass; the item renderer picks it when null. */
   protected PointAccess getItemIcon(ItemStack stack, int pass) {
      return null;
   }

   /** Whether this side moves the entity itself: the server, or the client for its own player. */
   protected boolean isClientSide() {
      return !this.world.isRemote;
   }

   protected boolean isPlayer() {
      return false;
   }

   /** Shows the pieces of a worn or held item that has just broken, in a client world. */
   protected void spawnItemParticles(ItemStack stack) {
      Minecraft minecraft = Minecraft.getInstance();
      if (!this.world.isRemote || minecraft == null || minecraft.particleManager == null) {
         return;
      }
      for (int i = 0; i < 5; ++i) {
         double x = this.posX + ((double) this.random.nextFloat() - 0.5D) * 0.3D;
         double y = this.posY + (double) this.getEyeHeight() - 0.3D;
         double vx = ((double) this.random.nextFloat() - 0.5D) * 0.1D;
         double vz = ((double) this.random.nextFloat() - 0.5D) * 0.1D;
         minecraft.particleManager.addParticle(new ParticleItem(this.world, x, y, this.posZ, vx, 0.1D, vz, stack.getItem(), stack.getItemDamage()));
      }
   }

   /** Set by its jump control each tick of its tasks: it jumps while the flag is up. */
   public void setPendingFlag(boolean jumping) {
      this.isJumping = jumping;
   }

   /** Called by its damage tracker when a fight starts and when it ends. */
   protected void onLivingHook() {
   }

   protected void onLivingHookEnd() {
   }

   protected boolean canBreatheUnderwater() {
      return false;
   }

   /** The air left after a tick under water; respiration keeps it now and then. */
   protected int getNextAirSupply(int air) {
      int respiration = EnchantmentHelper.getRespirationLevel(this);
      return respiration > 0 && this.random.nextInt(respiration + 1) > 0 ? air : air - 1;
   }

   /** The scale it is drawn at. */
   public float getRenderScale() {
      return 1.0F;
   }

   /** Whether the other creature is in the same scoreboard team as this one. */
   public boolean isOnSameTeam(CreatureEntity other) {
      BaseType team = this.getTeam();
      return team != null && team == other.getTeam();
   }

   protected boolean isHumanEntity() {
      return false;
   }

   protected float getAbsorptionAmount() {
      return 0.0F;
   }

   protected void setAbsorptionAmount(float amount) {
   }

   /** The mob's own work in each tick of its tasks, after the tasks have run. */
   protected void onDespawn() {
      this.updateAITasks();
   }

   protected void knockBack(Entity attacker, float strength, double dx, double dz) {
      if (this.random.nextDouble() >= this.getEntityAttribute(AttributeNbt.KNOCKBACK_RESISTANCE).getAttributeValue()) {
         float len = (float) Math.sqrt(dx * dx + dz * dz);
         float push = 0.4F;
         this.motionX /= 2.0D;
         this.motionY /= 2.0D;
         this.motionZ /= 2.0D;
         this.motionX -= dx / (double) len * (double) push;
         this.motionY += (double) push;
         this.motionZ -= dz / (double) len * (double) push;
         if (this.motionY > 0.4D) {
            this.motionY = 0.4D;
         }
      }
   }

   protected void onDeath(Operation source) {
      if (this.dead) {
         return;
      }
      this.dead = true;
      Entity killer = source.getSource();
      if (killer instanceof CreatureEntity) {
         ((CreatureEntity) killer).onKillEntity(this);
      }
      if (killer != null && !this.world.isRemote) {
         killer.awardKill(this, 0);
      }
      if (!this.world.isRemote) {
         int looting = killer instanceof CreatureEntity ? EnchantmentHelper.getLootingLevel((CreatureEntity) killer) : 0;
         this.dropFewItems(this.recentlyHit > 0, looting);
         this.dropEquipment(this.recentlyHit > 0, looting);
         if (this.recentlyHit > 0 && this.random.nextInt(200) < 5 + looting) {
            this.dropRareLoot(looting);
         }
      }
      this.world.setEntityState(this, (byte) 3);
   }

   /** Now and then, when a player killed it, drops a rarer item. */
   protected void dropRareLoot(int looting) {
   }

   /** Called when the entity picks up the given item or orb; the tracker shows it to the players. */
   protected void onItemPickup(Entity item, int count) {
      if (this.world instanceof World) {
         ((World) this.world).getEntityTracker().sendToTracking(item, new PacketDimensions(item.getEntityId(), this.getEntityId()));
      }
   }

   protected void onKillEntity(CreatureEntity killed) {
   }

   /** Drops the entity's loot when it dies. */
   protected void dropFewItems(boolean hitByPlayer, int looting) {
      this.dropLoot(hitByPlayer, looting);
   }

   protected void dropLoot(boolean hitByPlayer, int looting) {
   }

   /** Drops what it holds and wears when it dies. */
   protected void dropEquipment(boolean hitByPlayer, int looting) {
   }

   protected int getExperiencePoints(AbstractPlayer player) {
      return this.getArmorValue(player);
   }

   /** The experience that killing this entity gives the player. */
   protected int getArmorValue(AbstractPlayer player) {
      return this.experienceValue;
   }

   protected String getLivingSound() {
      return this.getAmbientSound();
   }

   protected String getAmbientSound() {
      return null;
   }

   protected String getHurtSound() {
      return "game.neutral.hurt";
   }

   protected String getDeathSound() {
      return "game.neutral.die";
   }

   protected float getSoundVolume() {
      return 1.0F;
   }

   protected float getSoundPitch() {
      return this.isChild() ? (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.5F : (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F;
   }

   protected void playLivingSound() {
      String sound = this.getLivingSound();
      if (sound != null) {
         this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
      }
   }

   /** Whether the entity may vanish when no player is near. */
   protected boolean canDespawn() {
      return this.shouldDespawn();
   }

   protected boolean shouldDespawn() {
      return true;
   }

   protected Source2 getCreatureAttribute() {
      return this.getMobType();
   }

   protected Source2 getMobType() {
      return Source2.UNDEFINED;
   }

   /** Hits the target with the entity's attack damage. */
   protected boolean attackEntityAsMob(Entity target) {
      WorldAccess3 damage = this.getEntityAttribute(AttributeNbt.ATTACK_DAMAGE);
      float amount = damage == null ? 2.0F : (float) damage.getAttributeValue();
      return target.attackEntityFrom(Operation.fromAtom(this), amount);
   }

   /** Counts the dying animation and removes the entity once it is over. */
   protected void onDeathUpdate() {
      this.updateDeathAnimation();
   }

   protected void updateDeathAnimation() {
      ++this.deathTime;
      if (this.deathTime == 20) {
         if (!this.world.isRemote && (this.recentlyHit > 0 || this.isPlayer())) {
            int amount = this.getExperiencePoints(this.revengeTarget instanceof AbstractPlayer ? (AbstractPlayer) this.revengeTarget : null);
            while (amount > 0) {
               int value = ExperienceOrb.getSplitAmount(amount);
               amount -= value;
               this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, value));
            }
         }
         this.setDead();
      }
   }

   @Override
   protected void fall(float distance) {
      super.fall(distance);
      int damage = (int) Math.ceil(distance - 3.0F);
      if (damage > 0) {
         this.playSound(this.getFallSoundString(damage), 1.0F, 1.0F);
         this.attackEntityFrom(Operation.GROUP, (float) damage);
      }
   }

   /** Starts a swing of the arm; on the server the tracker shows it to the players that watch the entity. */
   protected void swingItem() {
      if (!this.isSwingInProgress || this.swingProgressInt < 0) {
         this.swingProgressInt = -1;
         this.isSwingInProgress = true;
         if (this.world instanceof World) {
            ((World) this.world).getEntityTracker().sendToTracking(this, new PacketSetSlot2(this, 0));
         }
      }
   }

   protected float getSwingProgress(float partialTicks) {
      float delta = this.swingProgress - this.prevSwingProgress;
      if (delta < 0.0F) {
         ++delta;
      }
      return this.prevSwingProgress + delta * partialTicks;
   }

   protected void updateArmSwingProgress() {
      if (this.isSwingInProgress) {
         ++this.swingProgressInt;
         if (this.swingProgressInt >= 6) {
            this.swingProgressInt = 0;
            this.isSwingInProgress = false;
         }
      } else {
         this.swingProgressInt = 0;
      }
      this.swingProgress = (float) this.swingProgressInt / 6.0F;
   }

   // ---- looking and moving

   @Override
   public Vec3 getLookVec() {
      return this.getLook(1.0F);
   }

   protected Vec3 getLook(float partialTicks) {
      float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
      float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
      float cosYaw = (float) Math.cos(-yaw * 0.017453292F - (float) Math.PI);
      float sinYaw = (float) Math.sin(-yaw * 0.017453292F - (float) Math.PI);
      float cosPitch = (float) -Math.cos(-pitch * 0.017453292F);
      float sinPitch = (float) Math.sin(-pitch * 0.017453292F);
      return Vec3.create((double) (sinYaw * cosPitch), (double) sinPitch, (double) (cosYaw * cosPitch));
   }

   /** Where its eyes are, between the last tick and this one. */
   protected Vec3 getPositionAt(float partialTicks) {
      double x = this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks;
      double y = this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks + (double) this.getEyeHeight();
      double z = this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks;
      return Vec3.create(x, y, z);
   }

   protected boolean canEntityBeSeen(Entity other) {
      return this.world.rayTraceBlocks(Vec3.create(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ), Vec3.create(other.posX, other.posY + (double) other.getEyeHeight(), other.posZ)) == null;
   }

   protected float getAIMoveSpeed() {
      return this.landMovementFactor;
   }

   protected void setAIMoveSpeed(float speed) {
      this.landMovementFactor = speed;
   }

   protected void jump() {
      this.motionY = 0.41999998688697815D;
      if (this.isSprinting()) {
         float yaw = this.rotationYaw * 0.017453292F;
         this.motionX -= (double) ((float) Math.sin(yaw) * 0.2F);
         this.motionZ += (double) ((float) Math.cos(yaw) * 0.2F);
      }
   }

   /** Walks by the given strafe and forward input, with gravity and friction. */
   protected void moveEntityWithHeading(float strafe, float forward) {
      float friction = this.onGround ? 0.54600006F : 0.91F;
      float speed = this.onGround ? this.getAIMoveSpeed() * (0.16277136F / (friction * friction * friction)) : this.jumpMovementFactor;
      this.moveFlying(strafe, forward, speed);
      if (this.isOnLadder()) {
         this.fallDistance = 0.0F;
         if (this.motionY < -0.15D) {
            this.motionY = -0.15D;
         }
      }
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      if (this.isCollidedHorizontally && this.isOnLadder()) {
         this.motionY = 0.2D;
      }
      this.motionY -= 0.08D;
      this.motionY *= 0.9800000190734863D;
      this.motionX *= (double) friction;
      this.motionZ *= (double) friction;
      this.prevLimbSwingAmount = this.limbSwingAmount;
      double dx = this.posX - this.prevPosX;
      double dz = this.posZ - this.prevPosZ;
      float moved = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F);
      this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
      this.limbSwing += this.limbSwingAmount;
   }

   protected void moveFlying(float strafe, float forward, float speed) {
      float len = strafe * strafe + forward * forward;
      if (len >= 1.0E-4F) {
         len = Math.max((float) Math.sqrt(len), 1.0F);
         len = speed / len;
         strafe *= len;
         forward *= len;
         float sin = (float) Math.sin(this.rotationYaw * 0.017453292F);
         float cos = (float) Math.cos(this.rotationYaw * 0.017453292F);
         this.motionX += (double) (strafe * cos - forward * sin);
         this.motionZ += (double) (forward * cos + strafe * sin);
      }
   }

   /** One tick of a living entity: potions, hurt and death timers, then its movement. */
   @Override
   protected void onEntityUpdate() {
      this.prevSwingProgress = this.swingProgress;
      this.prevHealth = this.getHealth();
      super.onEntityUpdate();
      if (this.isAlive() && this.isInsideOfMaterial(Material.WATER) && !this.canBreatheUnderwater()) {
         this.setAir(this.getNextAirSupply(this.getAir()));
         if (!this.world.isRemote && this.getAir() <= -20) {
            this.setAir(0);
            this.attackEntityFrom(Operation.VARIADIC, 2.0F);
         }
      } else {
         this.setAir(300);
      }
      if (this.hurtTime > 0) {
         --this.hurtTime;
      }
      if (this.attackTime > 0) {
         --this.attackTime;
      }
      if (this.hurtResistantTime > 0) {
         --this.hurtResistantTime;
      }
      if (this.recentlyHit > 0) {
         --this.recentlyHit;
      }
      if (this.getHealth() <= 0.0F) {
         this.onDeathUpdate();
      }
      if (this.revengeTarget != null && (!this.revengeTarget.isAlive() || this.ticksExisted - this.revengeTimer > 100)) {
         this.setRevengeTarget(null);
      }
      this.updatePotionEffects();
      this.prevRenderYawOffset = this.renderYawOffset;
      this.prevRotationYawHead = this.rotationYawHead;
   }

   @Override
   protected void onUpdate() {
      super.onUpdate();
      // on the server, a changed equipment stack takes its old item's attribute modifiers off and puts the new one's on
      for (int slot = 0; !this.world.isRemote && slot < this.previousEquipment.length; ++slot) {
         ItemStack before = this.previousEquipment[slot];
         ItemStack now = this.getEquipmentInSlot(slot);
         if (!ItemStack.areItemStacksEqual(now, before)) {
            if (before != null) {
               this.getAttributeMap().applyEntries(before.getAttributeModifiers());
            }
            if (now != null) {
               this.getAttributeMap().applyAllEntries(now.getAttributeModifiers());
            }
            this.previousEquipment[slot] = now == null ? null : now.copy();
         }
      }
      this.onLivingUpdate();
      this.updateArmSwingProgress();
      double dx = this.posX - this.prevPosX;
      double dz = this.posZ - this.prevPosZ;
      float yaw = dx * dx + dz * dz > 0.0025D ? (float) Math.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F : this.renderYawOffset;
      this.adjustHeadRotation(yaw, 0.0F);
   }

   /** Turns the body towards the given yaw, no further than 75 degrees from the head. */
   protected float adjustHeadRotation(float yaw, float amount) {
      float turn = MathHelper2.wrapDegreesFloat(yaw - this.renderYawOffset);
      this.renderYawOffset += turn * 0.3F;
      float apart = MathHelper2.wrapDegreesFloat(this.rotationYaw - this.renderYawOffset);
      if (apart < -75.0F) {
         apart = -75.0F;
      }
      if (apart >= 75.0F) {
         apart = 75.0F;
      }
      this.renderYawOffset = this.rotationYaw - apart;
      return amount;
   }

   protected void setHeadYaw(float yaw) {
      this.rotationYawHead = yaw;
   }

   /**
    * The living entity's own movement each tick. The entity classes name this hook
    * differently, so each name hands on to the next and all of them run.
    */
   protected void onLivingUpdate() {
      this.updateLivingState();
   }

   protected void updateLivingState() {
      this.tickLiving();
   }

   protected void tickLiving() {
      this.aiStep();
   }

   protected void aiStep() {
      this.livingTick();
   }

   protected void livingTick() {
      this.updateLiving();
   }

   protected void updateLiving() {
      this.tickMovement();
   }

   protected void tickMovement() {
      this.onUpdateMovement();
   }

   protected void onUpdateMovement() {
      this.updateTargets();
   }

   protected void updateTargets() {
      if (this.world.isRemote && this.serverPosTicks > 0) {
         double x = this.posX + (this.serverPosX - this.posX) / (double) this.serverPosTicks;
         double y = this.posY + (this.serverPosY - this.posY) / (double) this.serverPosTicks;
         double z = this.posZ + (this.serverPosZ - this.posZ) / (double) this.serverPosTicks;
         this.rotationYaw = (float) ((double) this.rotationYaw + MathHelper2.wrapDegreesDouble(this.serverYaw - (double) this.rotationYaw) / (double) this.serverPosTicks);
         this.rotationPitch = (float) ((double) this.rotationPitch + (this.serverPitch - (double) this.rotationPitch) / (double) this.serverPosTicks);
         --this.serverPosTicks;
         this.setPosition(x, y, z);
      }
      if (this.jumpTicks > 0) {
         --this.jumpTicks;
      }
      if (Math.abs(this.motionX) < 0.005D) {
         this.motionX = 0.0D;
      }
      if (Math.abs(this.motionY) < 0.005D) {
         this.motionY = 0.0D;
      }
      if (Math.abs(this.motionZ) < 0.005D) {
         this.motionZ = 0.0D;
      }
      if (this.isMovementBlocked()) {
         this.isJumping = false;
         this.moveStrafing = 0.0F;
         this.moveForward = 0.0F;
      } else if (this.isAiDisabled()) {
         this.updateAi();
      } else {
         this.updateEntityActionState();
      }
      if (this.isJumping && this.onGround && this.jumpTicks == 0) {
         this.jump();
         this.jumpTicks = 10;
      }
      this.moveStrafing *= 0.98F;
      this.moveForward *= 0.98F;
      this.moveEntityWithHeading(this.moveStrafing, this.moveForward);
      if (!this.isPlayer()) {
         this.onLanding();
      }
   }

   /** Whether the entity runs its tasks (updateAi) rather than the plain per-tick step. */
   protected boolean isAiDisabled() {
      return false;
   }

   /** Runs the entity's tasks each tick. */
   protected void updateAi() {
      this.updateAITasks();
   }

   /** The mob's own work each tick; an entity without tasks takes its plain step (updateTasks) here. */
   protected void updateAITasks() {
      if (!this.isAiDisabled()) {
         this.updateTasks();
      }
   }

   protected void updateTasks() {
      this.incrementAge();
   }

   /** The plain per-tick step of an entity without tasks. */
   protected void updateEntityActionState() {
      this.updateAITasks();
   }

   protected void incrementAge() {
      this.updateAiTick();
   }

   protected void updateAiTick() {
      ++this.entityAge;
   }

   protected int getAir() {
      return this.dataWatcher.getShort(1);
   }

   protected void setAir(int air) {
      this.dataWatcher.updateObject(1, Short.valueOf((short) air));
   }

   @Override
   protected boolean canBeCollidedWith() {
      return !this.isDead;
   }

   @Override
   protected boolean isPushable() {
      return !this.isDead;
   }

   @Override
   protected float getEyeHeight() {
      return this.height * 0.85F;
   }

   @Override
   protected void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.setFloat("HealF", this.getHealth());
      tag.setShort("HurtTime", (short) this.hurtTime);
      tag.setShort("DeathTime", (short) this.deathTime);
      tag.setTag("Attributes", AttributeNbt.saveAttributes(this.getAttributeMap()));
   }

   @Override
   protected void readFromTag(NBTTagCompound tag) {
      if (tag.hasKey("Attributes", 9) && this.world != null && !this.world.isRemote) {
         AttributeNbt.loadAttributes(this.getAttributeMap(), tag.getTagList("Attributes", 10));
      }
      super.readFromTag(tag);
      this.setHealth(tag.getFloat("HealF"));
      this.hurtTime = tag.getShort("HurtTime");
      this.deathTime = tag.getShort("DeathTime");
   }
}
