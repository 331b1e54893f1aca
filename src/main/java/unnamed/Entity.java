package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * The base of every entity in a world: position, motion, bounding box, ticking, flags and saving.
 */
public abstract class Entity {
   private static int nextEntityID;
   private int entityId;
   public World2 world;
   public double posX;
   public double posY;
   public double posZ;
   public double prevPosX;
   public double prevPosY;
   public double prevPosZ;
   public double lastTickPosX;
   public double lastTickPosY;
   public double lastTickPosZ;
   public double motionX;
   public double motionY;
   public double motionZ;
   public float rotationYaw;
   public float rotationPitch;
   public float prevRotationYaw;
   public float prevRotationPitch;
   public final AxisAlignedBB boundingBox;
   public boolean onGround;
   public boolean isCollidedHorizontally;
   public boolean isCollidedVertically;
   public boolean isCollided;
   public boolean isDead;
   public float width = 0.6F;
   public float height = 1.8F;
   public final PositionCodec positionCodec = new PositionCodec();
   public float yOffset;
   public float stepHeight;
   public float ySize;
   public boolean noClip;
   public float fallDistance;
   /** The distance walked, now and a tick ago: a player's cape swings with it. */
   public float prevSwing;
   public float swing;
   public int ticksExisted;
   public int fire;
   public boolean isImmuneToFire;
   public boolean inWater;
   public int hurtResistantTime;
   public Random random = new Random();
   public int dimension;
   public int timeUntilPortal;
   public boolean inPortal;
   public boolean isInWeb;
   public boolean isAirBorne;
   public int teleportDirection;
   protected boolean invulnerable;
   public Entity ridingEntity;
   public Entity riddenByEntity;
   public boolean addedToChunk;
   public int chunkX;
   public int chunkY;
   public int chunkZ;
   public boolean forceSpawn;
   /** Set by entities too large for their bounding box to be culled by the view frustum. */
   public boolean ignoreFrustumCheck;
   /** Set by entities that no block may be placed into, such as a falling block or a lit charge. */
   public boolean preventEntitySpawning;
   /** How much farther than its size alone would allow it is still drawn. */
   public double renderDistanceWeight = 1.0D;
   /** How much less it is pushed by the entities it bumps into, from 0 to 1. */
   public float collisionReduction;
   /** The ticks it has stood in a portal. */
   protected int portalCounter;
   public UUID entityUniqueID;
   protected final TypedValueStore dataWatcher;

   public Entity(World2 world) {
      this.entityId = nextEntityID++;
      this.world = world;
      this.boundingBox = AxisAlignedBB.create(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
      this.entityUniqueID = new UUID(this.random.nextLong(), this.random.nextLong());
      this.setPosition(0.0D, 0.0D, 0.0D);
      this.dataWatcher = new TypedValueStore(this);
      this.dataWatcher.setValue(0, (byte) 0);
      this.dataWatcher.setValue(1, (short) 300);
      this.entityInit();
   }

   /**
    * Registers the entity's own watched values; called once from the constructor. The entity
    * classes name this hook differently, so each name hands on to the next and all of them run.
    */
   protected void entityInit() {
      this.initDataTracker();
   }

   protected void initDataTracker() {
      this.defineSynchedData();
   }

   protected void defineSynchedData() {
      this.defineData();
   }

   protected void defineData() {
      this.initDataWatcher();
   }

   protected void initDataWatcher() {
      this.initDataWatchers();
   }

   protected void initDataWatchers() {
   }

   protected int getEntityId() {
      return this.entityId;
   }

   protected void setEntityId(int id) {
      this.entityId = id;
   }

   protected UUID getUniqueID() {
      return this.entityUniqueID;
   }

   protected TypedValueStore getDataWatcher() {
      return this.dataWatcher;
   }

   protected TypedValueStore getSyncedData() {
      return this.dataWatcher;
   }

   protected TypedValueStore getDataManager() {
      return this.dataWatcher;
   }

   protected Random getRNG() {
      return this.random;
   }

   protected void setWorld(World2 world) {
      this.world = world;
   }

   protected void setDead() {
      this.die();
   }

   protected void die() {
      this.isDead = true;
   }

   protected boolean isAlive() {
      return !this.isDead;
   }

   protected boolean isEntityAlive() {
      return this.isAlive();
   }

   protected void setSize(float width, float height) {
      this.width = width;
      this.height = height;
      this.boundingBox.maxX = this.boundingBox.minX + (double) width;
      this.boundingBox.maxZ = this.boundingBox.minZ + (double) width;
      this.boundingBox.maxY = this.boundingBox.minY + (double) height;
   }

   protected void setRotation(float yaw, float pitch) {
      this.rotationYaw = yaw % 360.0F;
      this.rotationPitch = pitch % 360.0F;
   }

   protected void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      float half = this.width / 2.0F;
      this.boundingBox.set(x - (double) half, y - (double) this.yOffset, z - (double) half, x + (double) half, y - (double) this.yOffset + (double) this.height, z + (double) half);
   }

   protected void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
      this.prevPosX = this.posX = x;
      this.prevPosY = this.posY = y;
      this.prevPosZ = this.posZ = z;
      this.prevRotationYaw = this.rotationYaw = yaw;
      this.prevRotationPitch = this.rotationPitch = pitch;
      this.setPosition(x, y, z);
      this.setRotation(yaw, pitch);
   }

   protected void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
      this.lastTickPosX = this.prevPosX = this.posX = x;
      this.lastTickPosY = this.prevPosY = this.posY = y + (double) this.yOffset;
      this.lastTickPosZ = this.prevPosZ = this.posZ = z;
      this.rotationYaw = yaw;
      this.rotationPitch = pitch;
      this.setPosition(this.posX, this.posY, this.posZ);
   }

   /** Lifts the entity until it no longer stands inside anything, and stops it. */
   protected void prepareToSpawn() {
      if (this.world != null) {
         while (this.posY > 0.0D && this.posY < 256.0D) {
            this.setPosition(this.posX, this.posY, this.posZ);
            if (this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()) {
               break;
            }
            ++this.posY;
         }
         this.motionX = this.motionY = this.motionZ = 0.0D;
         this.rotationPitch = 0.0F;
      }
   }

   protected void copyLocationAndAnglesFrom(Entity other) {
      this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
   }

   /** One game tick; the world calls this. */
   protected void onUpdate() {
      this.updateEntity();
   }

   protected void updateEntity() {
      this.tick();
   }

   protected void tick() {
      this.onEntityUpdate();
   }

   /** The work every entity does each tick: remembers the last position, burns, counts its age. */
   protected void onEntityUpdate() {
      if (this.ridingEntity != null && this.ridingEntity.isDead) {
         this.ridingEntity = null;
      }
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.prevRotationPitch = this.rotationPitch;
      this.prevRotationYaw = this.rotationYaw;
      this.prevSwing = this.swing;
      if (this.inPortal) {
         if (this.world instanceof World && ((World) this.world).getServer().shouldTickWorld() && this.ridingEntity == null && this.portalCounter++ >= this.getMaxInPortalTime()) {
            this.portalCounter = this.getMaxInPortalTime();
            this.timeUntilPortal = this.getPortalCooldown();
            this.relocate(this.world.provider.dimensionId == -1 ? 0 : -1);
         }
         this.inPortal = false;
      } else if (this.portalCounter > 0) {
         this.portalCounter = Math.max(0, this.portalCounter - 4);
      }
      if (this.timeUntilPortal > 0) {
         --this.timeUntilPortal;
      }
      this.isInFluid();
      if (this.fire > 0) {
         if (this.isImmuneToFire) {
            this.fire -= 4;
            if (this.fire < 0) {
               this.fire = 0;
            }
         } else {
            if (this.fire % 20 == 0) {
               this.attackEntityFrom(Operation.BOUNDED, 1.0F);
            }
            --this.fire;
         }
      }
      if (this.posY < -64.0D) {
         this.setDead();
      }
      this.setEntityFlag(0, this.fire > 0);
      ++this.ticksExisted;
   }

   /** Moves by the given amounts, stopping at the boxes of the world that are in the way. */
   protected void moveEntity(double dx, double dy, double dz) {
      if (this.noClip) {
         this.boundingBox.setBounds(this.boundingBox.offset(dx, dy, dz));
      } else {
         if (this.isInWeb) {
            this.isInWeb = false;
            dx *= 0.25D;
            dy *= 0.05D;
            dz *= 0.25D;
            this.motionX = this.motionY = this.motionZ = 0.0D;
         }
         double wantX = dx;
         double wantY = dy;
         double wantZ = dz;
         List boxes = this.world.getCollidingBoundingBoxes(this, this.boundingBox.expand(dx, dy, dz));
         for (Object box : boxes) {
            dy = ((AxisAlignedBB) box).calculateYOffset(this.boundingBox, dy);
         }
         this.boundingBox.setBounds(this.boundingBox.offset(0.0D, dy, 0.0D));
         for (Object box : boxes) {
            dx = ((AxisAlignedBB) box).calculateXOffset(this.boundingBox, dx);
         }
         this.boundingBox.setBounds(this.boundingBox.offset(dx, 0.0D, 0.0D));
         for (Object box : boxes) {
            dz = ((AxisAlignedBB) box).calculateZOffset(this.boundingBox, dz);
         }
         this.boundingBox.setBounds(this.boundingBox.offset(0.0D, 0.0D, dz));
         this.isCollidedHorizontally = wantX != dx || wantZ != dz;
         this.isCollidedVertically = wantY != dy;
         this.onGround = wantY != dy && wantY < 0.0D;
         this.isCollided = this.isCollidedHorizontally || this.isCollidedVertically;
         if (wantX != dx) {
            this.motionX = 0.0D;
         }
         if (wantY != dy) {
            this.motionY = 0.0D;
         }
         if (wantZ != dz) {
            this.motionZ = 0.0D;
         }
      }
      this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
      this.posY = this.boundingBox.minY + (double) this.yOffset;
      this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
      // landing reads the column it lands in, so the position is set first
      if (!this.noClip) {
         this.updateFallState(dy, this.onGround);
         this.doBlockCollisions();
      }
      float walked = this.swing;
      this.swing += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
      // a step each time the distance walked passes a whole number: a swim stroke in water, else the block underfoot,
      // which is told of the walker (onEntityWalking)
      if (!this.noClip && this.ridingEntity == null && (int) walked != (int) this.swing && this.canTriggerWalking()) {
         int x = MathHelper.floorDoubleInt(this.posX);
         int y = MathHelper.floorDoubleInt(this.posY - 0.2D - (double) this.yOffset);
         int z = MathHelper.floorDoubleInt(this.posZ);
         if (this.isInWater()) {
            this.playSound(this.getSwimSound(), 0.2F, 1.0F);
         } else if (!this.world.isAirBlock(x, y, z)) {
            this.playStepSound(x, y, z, this.world.getBlock(x, y, z));
            this.world.getBlock(x, y, z).onEntityWalking(this.world, x, y, z, this);
         }
      }
   }

   /** The step sound of the given block (of a snow layer on it), none on a liquid; some walking kinds override it. */
   protected void playStepSound(int x, int y, int z, Block block) {
      ControlFlags2 sound = this.world.getBlock(x, y + 1, z) == Blocks.snowLayer ? Blocks.snowLayer.sound : block.sound;
      if (!block.getMaterial().isLiquid()) {
         this.playSound(sound.getSuffixedName(), sound.getWidth() * 0.15F, sound.getHeight());
      }
   }

   /** Lets each block inside its box act on it, as a pressure plate, a cactus or a portal does. */
   protected void doBlockCollisions() {
      int minX = MathHelper.floorDoubleInt(this.boundingBox.minX + 0.001D);
      int minY = MathHelper.floorDoubleInt(this.boundingBox.minY + 0.001D);
      int minZ = MathHelper.floorDoubleInt(this.boundingBox.minZ + 0.001D);
      int maxX = MathHelper.floorDoubleInt(this.boundingBox.maxX - 0.001D);
      int maxY = MathHelper.floorDoubleInt(this.boundingBox.maxY - 0.001D);
      int maxZ = MathHelper.floorDoubleInt(this.boundingBox.maxZ - 0.001D);
      for (int x = minX; x <= maxX; ++x) {
         for (int y = minY; y <= maxY; ++y) {
            for (int z = minZ; z <= maxZ; ++z) {
               Block block = this.world.getBlock(x, y, z);
               block.onEntityCollidedWithBlock(this.world, x, y, z, this);
               block.onEntityCollided(this.world, x, y, z, this);
            }
         }
      }
   }


   protected void updateFallState(double dy, boolean landed) {
      if (landed) {
         if (this.fallDistance > 0.0F) {
            int x = MathHelper.floorDoubleInt(this.posX);
            int y = MathHelper.floorDoubleInt(this.boundingBox.minY - 0.2D);
            int z = MathHelper.floorDoubleInt(this.posZ);
            this.world.getBlock(x, y, z).onLanded(this.world, x, y, z, this, this.fallDistance);
            this.fall(this.fallDistance);
            this.onFall(this.fallDistance);
            this.fallDistance = 0.0F;
         }
      } else if (dy < 0.0D) {
         this.fallDistance = (float) ((double) this.fallDistance - dy);
      }
   }

   /** Called when the entity lands after falling the given distance. */
   protected void fall(float distance) {
      this.dealFallDamage(distance);
   }

   protected void dealFallDamage(float distance) {
   }

   /** After the fall itself, on landing: the rider comes down with it. */
   protected void onFall(float distance) {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.fall(distance);
      }
   }

   protected void addVelocity(double x, double y, double z) {
      this.motionX += x;
      this.motionY += y;
      this.motionZ += z;
   }

   protected void setVelocity(double x, double y, double z) {
      this.motionX = x;
      this.motionY = y;
      this.motionZ = z;
   }

   /** Damages the entity; returns whether it took the damage. Plain entities take none. */
   protected boolean attackEntityFrom(Operation source, float amount) {
      return this.attackFrom(source, amount);
   }

   protected boolean attackFrom(Operation source, float amount) {
      return this.hurt(source, amount);
   }

   protected boolean hurt(Operation source, float amount) {
      return false;
   }

   protected boolean canBeCollidedWith() {
      return this.canBeCollided();
   }

   protected boolean canBeCollided() {
      return this.canBeHit();
   }

   protected boolean canBeHit() {
      return false;
   }

   protected boolean canBePushed() {
      return this.isPushable();
   }

   /** The box that another entity collides with, if this one blocks it. */
   public AxisAlignedBB getCollisionBox(Entity other) {
      return null;
   }

   /** The box that blocks movement into this entity, or null where it blocks nothing. */
   public AxisAlignedBB getCollisionBoundingBox() {
      return null;
   }

   /** Whether it is near enough to be drawn for a viewer at the given point. */
   public boolean isPassable(double x, double y, double z) {
      return this.isInRenderRange(this.getDistanceSq(x, y, z));
   }

   /** How far it may fall on its own way; paths do not lead down further. */
   protected int getSafeFallHeight() {
      return 3;
   }

   /** The horizontal direction that the entity faces, 0 to 3, from its yaw. */
   public int getDirection() {
      return MathHelper2.floorDoubleInt(this.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
   }

   protected boolean isPushable() {
      return false;
   }

   protected float getCollisionBorderSize() {
      return this.getCollisionMargin();
   }

   protected float getCollisionMargin() {
      return 0.1F;
   }

   /** Whether the entity is near enough to the camera, at the given squared distance, to be drawn. */
   protected boolean isInRenderRange(double distanceSq) {
      return this.isInRangeToRender(distanceSq);
   }

   /** The same question under the name that the item frame and the leash knot answer. */
   public boolean isInRangeToRender(double distanceSq) {
      return this.isWithinRenderRange(distanceSq);
   }

   protected boolean isWithinRenderRange(double distanceSq) {
      double size = this.boundingBox.getAverageEdgeLength() * 64.0D * this.renderDistanceWeight;
      return distanceSq < size * size;
   }

   /** Whether its walking makes steps; the dropped item and the lit charge answer no under the name below. */
   protected boolean canTriggerWalking() {
      return this.shouldSkipCollision();
   }

   /** Whether it passes tripwires without setting them off; by default every entity sets them off. */
   public boolean ignoresTriggers() {
      return false;
   }

   protected boolean shouldSkipCollision() {
      return true;
   }

   /** Whether a player's swing can hit it. */
   protected boolean canAttackWithItem() {
      return this.isAttackable();
   }

   protected boolean isAttackable() {
      return this.canBeAttacked();
   }

   protected boolean canBeAttacked() {
      return true;
   }

   protected float getShadowSize() {
      return 0.0F;
   }

   /** The parts of a many-part entity, or null. */
   protected Entity[] getParts() {
      return null;
   }

   protected float getExplosionResistance(Explosion explosion, World2 world, int x, int y, int z, Block block) {
      return block.getExplosionResistance(this);
   }

   protected boolean canExplosionDestroy(Explosion explosion, World2 world, int x, int y, int z, Block block, float power) {
      return true;
   }

   /** Burns the entity for the given damage, unless it is immune to fire. */
   protected void burn(int amount) {
      if (!this.isImmuneToFire) {
         this.attackEntityFrom(Operation.ROOT, (float) amount);
      }
   }

   /** Ticks it must stand in a portal before it goes through. */
   protected int getMaxInPortalTime() {
      return 0;
   }

   /** Ticks after going through a portal before it can use one again. */
   protected int getPortalCooldown() {
      return 300;
   }

   protected String getSwimSound() {
      return "game.neutral.swim";
   }

   protected String getSplashSound() {
      return "game.neutral.swim.splash";
   }

   /** Counts the score for killing the given entity. */
   protected void awardKill(Entity killed, int score) {
   }

   /** Whether its eyes are in a block of the given material. */
   protected boolean isInsideOfMaterial(Material material) {
      int x = MathHelper2.floorDoubleInt(this.posX);
      int y = MathHelper2.floorDoubleInt(this.posY + (double) this.getEyeHeight());
      int z = MathHelper2.floorDoubleInt(this.posZ);
      return this.world.getBlock(x, y, z).getMaterial() == material;
   }

   /** Whether it touches lava. */
   protected boolean isInLava() {
      int x = MathHelper2.floorDoubleInt(this.posX);
      int y = MathHelper2.floorDoubleInt(this.boundingBox.minY + 0.4D);
      int z = MathHelper2.floorDoubleInt(this.posZ);
      return this.world.getBlock(x, y, z).getMaterial() == Material.MATERIAL_LAVA;
   }

   /** Nudges it up and out when it stands inside a solid block; returns whether it did. */
   protected boolean pushOutOfBlocks(double x, double y, double z) {
      Block block = this.world.getBlock(MathHelper2.floorDoubleInt(x), MathHelper2.floorDoubleInt(y), MathHelper2.floorDoubleInt(z));
      if (block.getMaterial().isOpaque()) {
         this.motionY = 0.1D;
         return true;
      }
      return false;
   }

   protected boolean isEntityInsideOpaqueBlock() {
      return false;
   }

   /** Whether it is in water, which puts out its fire and ends its fall; keeps inWater up to date and splashes on the way in. */
   public boolean isInFluid() {
      boolean wasInWater = this.inWater;
      this.inWater = this.world.isMaterialInBB(this.boundingBox, Material.WATER, this);
      if (this.inWater) {
         if (!wasInWater) {
            this.playSound(this.getSplashSound(), 0.2F, 1.0F);
         }
         this.fallDistance = 0.0F;
         this.fire = 0;
      }
      return this.inWater;
   }

   protected void markVelocityChanged() {
   }

   protected void setBeenAttacked() {
      this.markVelocityChanged();
   }

   /** Moves it to the given place, keeping its rotation. */
   public void setPositionAndUpdate(double x, double y, double z) {
      this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
   }

   /** Moves it into the world of the given dimension on the server: a copy of it is made there, at the same place, and it leaves this world. */
   public void relocate(int dimension) {
      GameServer server = GameServer.getInstance();
      if (this.world.isRemote || this.isDead || server == null || server.worlds == null) {
         return;
      }
      World2 target = null;
      for (World2 each : server.worlds) {
         if (each != null && each.worldSettings.dimensionId == dimension) {
            target = each;
         }
      }
      NBTTagCompound tag = new NBTTagCompound();
      if (target == null || target == this.world || !this.writeToTag(tag)) {
         return;
      }
      this.world.removeEntity(this);
      this.dimension = dimension;
      Entity copy = ClassRegistry.createFromTag(tag, target);
      if (copy != null) {
         copy.dimension = dimension;
         target.spawnEntityInWorld(copy);
      }
   }

   /** Marks it as standing in a portal block, unless it has just come through one. */
   public void setInPortal() {
      if (this.timeUntilPortal > 0) {
         this.timeUntilPortal = this.getPortalCooldown();
      } else {
         this.inPortal = true;
      }
   }

   /** Slows its next move down and stops its fall, as in a web. */
   protected void setInWeb() {
      this.isInWeb = true;
      this.fallDistance = 0.0F;
   }

   protected boolean isInvisibleToPlayer(AbstractPlayer player) {
      return this.isInvisible();
   }

   /** What it holds and wears, or null. */
   protected ItemStack[] getArmor() {
      return null;
   }

   protected boolean isPushedByWater() {
      return true;
   }

   /** The scoreboard team it belongs to, or null. */
   protected BaseType getTeam() {
      return null;
   }

   /** The entity's name as chat text; the player adds its team's format and a click that starts a message to it. */
   protected TextComponent getDisplayText() {
      return new NamedCopyable(this.getName());
   }

   /** The name that commands, chat and death messages show, as a command sender gives it. */
   public TextComponent getController() {
      return this.getDisplayText();
   }

   protected String getDisplayName() {
      return this.getName();
   }

   /** Sets position and rotation from the server; the increments are the ticks to get there. */
   protected void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int increments) {
      this.setPosition(x, y, z);
      this.setRotation(yaw, pitch);
   }

   protected void applyEntityCollision(Entity other) {
      if (other.riddenByEntity == this || other.ridingEntity == this) {
         return;
      }
      double dx = other.posX - this.posX;
      double dz = other.posZ - this.posZ;
      double max = Math.max(Math.abs(dx), Math.abs(dz));
      if (max >= 0.01D) {
         max = Math.sqrt(max);
         dx = dx / max * Math.min(1.0D, 1.0D / max) * 0.05D;
         dz = dz / max * Math.min(1.0D, 1.0D / max) * 0.05D;
         this.addVelocity(-dx, 0.0D, -dz);
         other.addVelocity(dx, 0.0D, dz);
      }
   }

   protected void onCollideWithPlayer(AbstractPlayer player) {
      this.onPlayerCollision(player);
   }

   protected void onPlayerCollision(AbstractPlayer player) {
   }

   /** A player right-clicked the entity; returns whether that did something. */
   protected boolean interactFirst(AbstractPlayer player) {
      return this.attackEntity(player);
   }

   protected boolean attackEntity(AbstractPlayer player) {
      return this.interact(player);
   }

   protected boolean interact(AbstractPlayer player) {
      return this.processInteract(player);
   }

   protected boolean processInteract(AbstractPlayer player) {
      return this.onPlayerUseItem(player);
   }

   protected boolean onPlayerUseItem(AbstractPlayer player) {
      return false;
   }

   protected ItemDrop dropItemWithOffset(Item2 item, int count, float height) {
      return this.entityDropItem(new ItemStack(item, count, 0), height);
   }

   protected ItemDrop entityDropItem(Item2 item, int count, float height) {
      return this.entityDropItem(new ItemStack(item, count, 0), height);
   }

   /** Adds what a crash report should tell of the entity: its kind, id and place. */
   public void writeAdditionalData(CrashReportSection section) {
      section.addDetailValue("Entity Type", this.getClass().getSimpleName());
      section.addDetailValue("Entity ID", Integer.valueOf(this.entityId));
      section.addDetailValue("Entity's Location", this.posX + ", " + this.posY + ", " + this.posZ);
   }

   /** The shake shown when it is hit; the kinds that shake, as the carts, override this. */
   public void applyShake() {
   }

   /** Whether the other entity is this one, or a part of it. */
   public boolean isEntityEqual(Entity other) {
      return this == other;
   }

   /** The direction it looks in, or null where it looks nowhere. */
   public Vec3 getLookVec() {
      return null;
   }

   protected boolean hitByEntity(Entity attacker) {
      return false;
   }

   protected float getEyeHeight() {
      return this.height * 0.85F;
   }

   protected float getYOffset() {
      return this.yOffset;
   }

   protected double getMountedYOffset() {
      return (double) this.height * 0.75D;
   }

   protected void updateRiderPosition() {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + (double) this.riddenByEntity.getYOffset(), this.posZ);
      }
   }

   /** The tick of an entity that rides another: it keeps still and sits on its mount. */
   public void updateRidden() {
      if (this.ridingEntity.isDead) {
         this.ridingEntity = null;
         return;
      }
      this.motionX = 0.0D;
      this.motionY = 0.0D;
      this.motionZ = 0.0D;
      this.onUpdate();
      if (this.ridingEntity != null) {
         this.ridingEntity.updateRiderPosition();
      }
   }

   /** Struck by the lightning bolt: takes its damage and catches fire. */
   public void onStruckBy(BlockBurstSpawner lightning) {
      this.onStruckByLightning(lightning);
   }

   public void onStruckByLightning(BlockBurstSpawner lightning) {
      this.burn(5);
      this.setFire(8);
   }

   /** Mounts the given entity, or gets off when it is null or already ridden by this. */
   protected void mountEntity(Entity vehicle) {
      if (vehicle == null || vehicle == this.ridingEntity) {
         if (this.ridingEntity != null) {
            this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.boundingBox.minY + (double) this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
            this.ridingEntity.riddenByEntity = null;
         }
         this.ridingEntity = null;
      } else {
         if (this.ridingEntity != null) {
            this.ridingEntity.riddenByEntity = null;
         }
         if (vehicle.riddenByEntity != null) {
            vehicle.riddenByEntity.ridingEntity = null;
         }
         this.ridingEntity = vehicle;
         vehicle.riddenByEntity = this;
      }
   }

   protected boolean isRiding() {
      return this.ridingEntity != null;
   }

   protected double getDistanceSq(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return dx * dx + dy * dy + dz * dz;
   }

   protected double getDistance(double x, double y, double z) {
      return Math.sqrt(this.getDistanceSq(x, y, z));
   }

   protected double getDistanceSq(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   protected double getDistanceSqToEntity(Entity other) {
      return this.getDistanceSq(other.posX, other.posY, other.posZ);
   }

   protected float getDistanceToEntity(Entity other) {
      return (float) Math.sqrt(this.getDistanceSqToEntity(other));
   }

   protected String getName() {
      String name = ClassRegistry.nameOf(this);
      return name == null ? "generic" : name;
   }

   protected boolean isBurning() {
      return this.fire > 0 || this.getEntityFlag(0);
   }

   protected void setFire(int seconds) {
      int ticks = EnchantmentProtection.reduceDamage(this, seconds * 20);
      if (this.fire < ticks) {
         this.fire = ticks;
      }
   }

   protected void extinguish() {
      this.fire = 0;
   }

   protected boolean isInWater() {
      return this.inWater;
   }

   protected boolean isWet() {
      return this.inWater;
   }

   protected boolean isSneaking() {
      return this.getEntityFlag(1);
   }

   protected void setSneaking(boolean sneaking) {
      this.setEntityFlag(1, sneaking);
   }

   protected boolean isEntityInvulnerable() {
      return this.invulnerable;
   }

   protected void setEating(boolean eating) {
      this.setEntityFlag(4, eating);
   }

   protected boolean isHandActive() {
      return this.getEntityFlag(4);
   }

   /** Drops the stack into the world at the given height above the entity's feet. */
   protected ItemDrop entityDropItem(ItemStack stack, float height) {
      if (stack.stackSize == 0) {
         return null;
      }
      ItemDrop drop = new ItemDrop(this.world, this.posX, this.posY + (double) height, this.posZ, stack);
      drop.pickupDelay = 10;
      this.world.spawnEntityInWorld(drop);
      return drop;
   }

   protected ItemDrop dropItem(Item2 item, int count) {
      return this.entityDropItem(new ItemStack(item, count, 0), 0.0F);
   }

   protected boolean isSprinting() {
      return this.getEntityFlag(3);
   }

   protected void setSprinting(boolean sprinting) {
      this.setEntityFlag(3, sprinting);
   }

   protected boolean isInvisible() {
      return this.getEntityFlag(5);
   }

   /** Reads one bit of the shared flags byte (0 burning, 1 sneaking, 3 sprinting, 5 invisible). */
   protected boolean getEntityFlag(int bit) {
      return (this.dataWatcher.getByte(0) & 1 << bit) != 0;
   }

   protected void setEntityFlag(int bit, boolean value) {
      byte flags = this.dataWatcher.getByte(0);
      this.dataWatcher.updateValue(0, (byte) (value ? flags | 1 << bit : flags & ~(1 << bit)));
   }

   protected float getBrightness(float partialTicks) {
      return 1.0F;
   }

   protected int getBrightnessForRender(float partialTicks) {
      return 15 << 20 | 15 << 4;
   }

   protected void handleStatusUpdate(byte status) {
      this.handleStatusByte(status);
   }

   protected void handleStatusByte(byte status) {
      this.onStatusChange(status);
   }

   protected void onStatusChange(byte status) {
   }

   /** Called by the data watcher when the watched value with this id changes. */
   protected void markChanged(int id) {
   }

   protected void playSound(String name, float volume, float pitch) {
      this.world.playSoundAtEntity(this, name, volume, pitch);
   }

   /** Writes the entity into the tag, if its kind is saved (see shouldSave). */
   protected boolean writeToTag(NBTTagCompound tag) {
      return this.shouldSave(tag);
   }

   /** Writes the entity, with the id that the registry knows it by, into the tag; a kind that is not saved (the leash knot) answers false. */
   public boolean shouldSave(NBTTagCompound tag) {
      String name = ClassRegistry.nameOf(this);
      if (this.isDead || name == null || this.riddenByEntity != null) {
         return false;
      }
      tag.setString("id", name);
      this.writeToNBT(tag);
      return true;
   }

   /** A list tag of the given numbers, in order. */
   protected ListTag newDoubleList(double... values) {
      ListTag list = new ListTag();
      for (double value : values) {
         list.add(new DoubleTag(value));
      }
      return list;
   }

   protected void writeToNBT(NBTTagCompound tag) {
      tag.setDouble("PosX", this.posX);
      tag.setDouble("PosY", this.posY);
      tag.setDouble("PosZ", this.posZ);
      tag.setDouble("MotionX", this.motionX);
      tag.setDouble("MotionY", this.motionY);
      tag.setDouble("MotionZ", this.motionZ);
      tag.setFloat("Yaw", this.rotationYaw);
      tag.setFloat("Pitch", this.rotationPitch);
      tag.setFloat("FallDistance", this.fallDistance);
      tag.setShort("Fire", (short) this.fire);
      tag.setBoolean("OnGround", this.onGround);
      tag.setInteger("Dimension", this.dimension);
      tag.setInteger("PortalCooldown", this.timeUntilPortal);
      tag.setLong("UUIDMost", this.entityUniqueID.getMostSignificantBits());
      tag.setLong("UUIDLeast", this.entityUniqueID.getLeastSignificantBits());
      this.writeEntityToNBT(tag);
   }

   protected void readFromTag(NBTTagCompound tag) {
      this.motionX = tag.getDouble("MotionX");
      this.motionY = tag.getDouble("MotionY");
      this.motionZ = tag.getDouble("MotionZ");
      this.prevPosX = this.lastTickPosX = this.posX = tag.getDouble("PosX");
      this.prevPosY = this.lastTickPosY = this.posY = tag.getDouble("PosY");
      this.prevPosZ = this.lastTickPosZ = this.posZ = tag.getDouble("PosZ");
      this.prevRotationYaw = this.rotationYaw = tag.getFloat("Yaw");
      this.prevRotationPitch = this.rotationPitch = tag.getFloat("Pitch");
      this.fallDistance = tag.getFloat("FallDistance");
      this.fire = tag.getShort("Fire");
      this.onGround = tag.getBoolean("OnGround");
      this.dimension = tag.getInteger("Dimension");
      this.timeUntilPortal = tag.getInteger("PortalCooldown");
      if (tag.hasKey("UUIDMost")) {
         this.entityUniqueID = new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast"));
      }
      this.setPosition(this.posX, this.posY, this.posZ);
      this.setRotation(this.rotationYaw, this.rotationPitch);
      this.readEntityFromNBT(tag);
   }

   /**
    * The entity's own saved values. The entity classes name this hook differently, so each
    * name hands on to the next and all of them run.
    */
   protected void writeEntityToNBT(NBTTagCompound tag) {
      this.writeAdditional(tag);
   }

   protected void writeAdditional(NBTTagCompound tag) {
      this.writeNbt(tag);
   }

   protected void writeNbt(NBTTagCompound tag) {
      this.writeCustomData(tag);
   }

   protected void writeCustomData(NBTTagCompound tag) {
      this.writeToNbt(tag);
   }

   protected void writeToNbt(NBTTagCompound tag) {
   }

   protected void readEntityFromNBT(NBTTagCompound tag) {
      this.readAdditional(tag);
   }

   protected void readAdditional(NBTTagCompound tag) {
      this.readNbt(tag);
   }

   protected void readNbt(NBTTagCompound tag) {
      this.readCustomData(tag);
   }

   protected void readCustomData(NBTTagCompound tag) {
      this.readFromNbt(tag);
   }

   protected void readFromNbt(NBTTagCompound tag) {
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Entity && ((Entity) other).entityId == this.entityId;
   }

   @Override
   public int hashCode() {
      return this.entityId;
   }

   private static Entity[] sharedEntities;

   /** A shared array that some entity classes test before a branch; empty until set. */
   public static Entity[] getSharedEntities() { return sharedEntities; }
   public static Entity[] getEntityArray() { return sharedEntities; }
   public static Entity[] getCache() { return sharedEntities; }
   public static void setSharedEntities(Entity[] entities) { sharedEntities = entities; }

   // One flow counter, shared by the classes that read and bump it under their own names.
   private static int counter;
   // A second switch, read under the names whose callers test it with "== 0" before flipping another
   // class's switch: it is non-zero, the value under which those callers leave the other switch alone.
   private static int presetValue = 1;

   public static int checkState() { return presetValue; }
   public static int counter() { return counter; }
   public static int currentValue() { return counter; }
   public static int flagValue() { return counter; }
   public static int flowCounter() { return presetValue; }
   public static int getAltCounter() { return counter; }
   public static int getCheckFlag() { return counter; }
   public static int getCheckState() { return counter; }
   public static int getCount() { return counter; }
   public static int getCounter() { return counter; }
   public static int getDebugCounter() { return counter; }
   public static int getEntityCounter() { return presetValue; }
   public static int getFlag() { return counter; }
   public static int getFlagCount() { return counter; }
   public static int getFlagCounter() { return counter; }
   public static int getFlagValue() { return presetValue; }
   public static int getFlags() { return counter; }
   public static int getFlowCounter() { return counter; }
   public static int getFlowFlag() { return counter; }
   public static int getFlowMarker() { return presetValue; }
   public static int getFlowState() { return counter; }
   public static int getGuardFlag() { return presetValue; }
   public static int getGuardOffset() { return counter; }
   public static int getGuardState() { return presetValue; }
   public static int getHashSalt() { return counter; }
   public static int getIdCounter() { return counter; }
   public static int getInitState() { return presetValue; }
   public static int getLaunchCount() { return presetValue; }
   public static int getLivingCount() { return counter; }
   public static int getMarker() { return counter; }
   public static int getMode() { return counter; }
   public static int getNestingDepth() { return counter; }
   public static int getNextId() { return counter; }
   public static int getPassCount() { return counter; }
   public static int getPassIndex() { return presetValue; }
   public static int getPending() { return counter; }
   public static int getQueueSize() { return presetValue; }
   public static int getRenderCount() { return counter; }
   public static int getRenderCounter() { return counter; }
   public static int getRenderDepth() { return presetValue; }
   public static int getRenderStateFlag() { return counter; }
   public static int getRunCount() { return counter; }
   public static int getScissorCount() { return counter; }
   public static int getSecondaryCounter() { return presetValue; }
   public static int getSequence() { return counter; }
   public static int getSessionState() { return presetValue; }
   public static int getSkinVariant() { return presetValue; }
   public static int getState() { return counter; }
   public static int getStateCounter() { return counter; }
   public static int getStateCounterAlt() { return counter; }
   public static int getStateFlag() { return counter; }
   public static int getStaticFlag() { return counter; }
   public static int getStatus() { return presetValue; }
   public static int getStoredCount() { return counter; }
   public static int getSyncFlag() { return counter; }
   public static int getTickCount() { return presetValue; }
   public static int getTickCounter() { return counter; }
   public static int getTicks() { return counter; }
   public static int getTotalCount() { return counter; }
   public static int getWorldTime() { return presetValue; }
   public static int isTracing() { return counter; }
   public static int nextCounter() { return counter; }
   public static int nextEntityId() { return counter; }
   public static int peekCounter() { return counter; }
   public static int peekValue() { return counter; }
   public static int readCounter() { return presetValue; }
   public static int storedValue() { return presetValue; }
   public static void setCount(int value) { counter = value; }
   public static void setCounter(int value) { counter = value; }
   public static void setDebugCounter(int value) { counter = value; }
   public static void setEntityCounter(int value) { counter = value; }
   public static void setFlag(int value) { counter = value; }
   public static void setFlagCounter(int value) { counter = value; }
   public static void setFlowCounter(int value) { counter = value; }
   public static void setGuardState(int value) { counter = value; }
   public static void setIdCounter(int value) { counter = value; }
   public static void setNestingDepth(int value) { counter = value; }
   public static void setNextId(int value) { counter = value; }
   public static void setPending(int value) { counter = value; }
   public static void setRenderCount(int value) { counter = value; }
   public static void setRenderCounter(int value) { counter = value; }
   public static void setRenderDepth(int value) { counter = value; }
   public static void setRunCount(int value) { counter = value; }
   public static void setScissorCount(int value) { counter = value; }
   public static void setSequence(int value) { counter = value; }
   public static void setStateCounter(int value) { counter = value; }
   public static void setTickCount(int value) { counter = value; }
   public static void setTickCounter(int value) { counter = value; }
   public static void setValue(int value) { counter = value; }
   public static void writeCounter(int value) { counter = value; }
}
