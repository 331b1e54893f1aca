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
   public float yOffset;
   public float stepHeight;
   public boolean noClip;
   public float fallDistance;
   public int ticksExisted;
   public int fire;
   public boolean isImmuneToFire;
   public boolean inWater;
   public int hurtResistantTime;
   public Random random = new Random();
   public int dimension;
   public int timeUntilPortal;
   public boolean inPortal;
   public Entity ridingEntity;
   public Entity riddenByEntity;
   public boolean addedToChunk;
   public int chunkX;
   public int chunkY;
   public int chunkZ;
   public boolean forceSpawn;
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

   /** Registers the entity's own watched values; called once from the constructor. */
   protected void entityInit() {
   }

   public int getEntityId() {
      return this.entityId;
   }

   public UUID getUniqueID() {
      return this.entityUniqueID;
   }

   public TypedValueStore getDataWatcher() {
      return this.dataWatcher;
   }

   public TypedValueStore getDataManager() {
      return this.dataWatcher;
   }

   public Random getRNG() {
      return this.random;
   }

   public void setWorld(World2 world) {
      this.world = world;
   }

   public void setDead() {
      this.isDead = true;
   }

   public boolean isAlive() {
      return !this.isDead;
   }

   public boolean isEntityAlive() {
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

   public void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      float half = this.width / 2.0F;
      this.boundingBox.set(x - (double) half, y - (double) this.yOffset, z - (double) half, x + (double) half, y - (double) this.yOffset + (double) this.height, z + (double) half);
   }

   public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
      this.prevPosX = this.posX = x;
      this.prevPosY = this.posY = y;
      this.prevPosZ = this.posZ = z;
      this.prevRotationYaw = this.rotationYaw = yaw;
      this.prevRotationPitch = this.rotationPitch = pitch;
      this.setPosition(x, y, z);
      this.setRotation(yaw, pitch);
   }

   public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
      this.lastTickPosX = this.prevPosX = this.posX = x;
      this.lastTickPosY = this.prevPosY = this.posY = y + (double) this.yOffset;
      this.lastTickPosZ = this.prevPosZ = this.posZ = z;
      this.rotationYaw = yaw;
      this.rotationPitch = pitch;
      this.setPosition(this.posX, this.posY, this.posZ);
   }

   public void copyLocationAndAnglesFrom(Entity other) {
      this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
   }

   /** One game tick; the world calls this. */
   public void onUpdate() {
      this.tick();
   }

   public void tick() {
      this.onEntityUpdate();
   }

   /** The work every entity does each tick: remembers the last position, burns, counts its age. */
   public void onEntityUpdate() {
      if (this.ridingEntity != null && this.ridingEntity.isDead) {
         this.ridingEntity = null;
      }
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.prevRotationPitch = this.rotationPitch;
      this.prevRotationYaw = this.rotationYaw;
      if (this.timeUntilPortal > 0) {
         --this.timeUntilPortal;
      }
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
      this.setFlag(0, this.fire > 0);
      ++this.ticksExisted;
   }

   /** Moves by the given amounts, stopping at the boxes of the world that are in the way. */
   public void moveEntity(double dx, double dy, double dz) {
      if (this.noClip) {
         this.boundingBox.setBounds(this.boundingBox.offset(dx, dy, dz));
      } else {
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
         if (this.onGround) {
            if (this.fallDistance > 0.0F) {
               this.fall(this.fallDistance);
               this.fallDistance = 0.0F;
            }
         } else if (dy < 0.0D) {
            this.fallDistance = (float) ((double) this.fallDistance - dy);
         }
      }
      this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
      this.posY = this.boundingBox.minY + (double) this.yOffset;
      this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
   }

   /** Called when the entity lands after falling the given distance. */
   protected void fall(float distance) {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.fall(distance);
      }
   }

   public void addVelocity(double x, double y, double z) {
      this.motionX += x;
      this.motionY += y;
      this.motionZ += z;
   }

   public void setVelocity(double x, double y, double z) {
      this.motionX = x;
      this.motionY = y;
      this.motionZ = z;
   }

   /** Damages the entity; returns whether it took the damage. Plain entities take none. */
   public boolean attackEntityFrom(Operation source, float amount) {
      return false;
   }

   public boolean canBeCollidedWith() {
      return false;
   }

   public boolean canBePushed() {
      return false;
   }

   protected boolean canTriggerWalking() {
      return true;
   }

   public void applyEntityCollision(Entity other) {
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

   public void onCollideWithPlayer(AbstractPlayer player) {
   }

   public boolean interactFirst(AbstractPlayer player) {
      return false;
   }

   public boolean hitByEntity(Entity attacker) {
      return false;
   }

   public float getEyeHeight() {
      return this.height * 0.85F;
   }

   public float getYOffset() {
      return this.yOffset;
   }

   public double getMountedYOffset() {
      return (double) this.height * 0.75D;
   }

   public void updateRiderPosition() {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + (double) this.riddenByEntity.getYOffset(), this.posZ);
      }
   }

   /** Mounts the given entity, or gets off when it is null or already ridden by this. */
   public void mountEntity(Entity vehicle) {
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

   public boolean isRiding() {
      return this.ridingEntity != null;
   }

   public double getDistanceSq(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return dx * dx + dy * dy + dz * dz;
   }

   public double getDistance(double x, double y, double z) {
      return Math.sqrt(this.getDistanceSq(x, y, z));
   }

   public double getDistanceSqToEntity(Entity other) {
      return this.getDistanceSq(other.posX, other.posY, other.posZ);
   }

   public float getDistanceToEntity(Entity other) {
      return (float) Math.sqrt(this.getDistanceSqToEntity(other));
   }

   public String getName() {
      String name = ClassRegistry.nameOf(this);
      return name == null ? "generic" : name;
   }

   public boolean isBurning() {
      return this.fire > 0 || this.getFlag(0);
   }

   public void setFire(int seconds) {
      int ticks = seconds * 20;
      if (this.fire < ticks) {
         this.fire = ticks;
      }
   }

   public void extinguish() {
      this.fire = 0;
   }

   public boolean isInWater() {
      return this.inWater;
   }

   public boolean isWet() {
      return this.inWater;
   }

   public boolean isSneaking() {
      return this.getFlag(1);
   }

   public void setSneaking(boolean sneaking) {
      this.setFlag(1, sneaking);
   }

   public boolean isSprinting() {
      return this.getFlag(3);
   }

   public void setSprinting(boolean sprinting) {
      this.setFlag(3, sprinting);
   }

   public boolean isInvisible() {
      return this.getFlag(5);
   }

   public void setInvisible(boolean invisible) {
      this.setFlag(5, invisible);
   }

   /** Reads one bit of the shared flags byte (0 burning, 1 sneaking, 3 sprinting, 5 invisible). */
   protected boolean getFlag(int bit) {
      return (this.dataWatcher.getByte(0) & 1 << bit) != 0;
   }

   protected void setFlag(int bit, boolean value) {
      byte flags = this.dataWatcher.getByte(0);
      this.dataWatcher.updateValue(0, (byte) (value ? flags | 1 << bit : flags & ~(1 << bit)));
   }

   public float getBrightness(float partialTicks) {
      return 1.0F;
   }

   public int getBrightnessForRender(float partialTicks) {
      return 15 << 20 | 15 << 4;
   }

   public void handleStatusUpdate(byte status) {
   }

   /** Called by the data watcher when the watched value with this id changes. */
   public void markChanged(int id) {
   }

   public void playSound(String name, float volume, float pitch) {
      this.world.playSoundAtEntity(this, name, volume, pitch);
   }

   /** Writes the entity, with the id that the registry knows it by, into the tag. */
   public boolean writeToTag(NBTTagCompound tag) {
      String name = ClassRegistry.nameOf(this);
      if (this.isDead || name == null || this.riddenByEntity != null) {
         return false;
      }
      tag.setString("id", name);
      this.writeToNBT(tag);
      return true;
   }

   public void writeToNBT(NBTTagCompound tag) {
      tag.setDouble("PosX", this.posX);
      tag.setDouble("PosY", this.posY + (double) this.yOffset);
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

   public void readFromTag(NBTTagCompound tag) {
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

   /** The entity's own saved values; by default those its class writes under writeAdditional. */
   protected void writeEntityToNBT(NBTTagCompound tag) {
      this.writeAdditional(tag);
   }

   protected void readEntityFromNBT(NBTTagCompound tag) {
      this.readAdditional(tag);
   }

   protected void writeAdditional(NBTTagCompound tag) {
   }

   protected void readAdditional(NBTTagCompound tag) {
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Entity && ((Entity) other).entityId == this.entityId;
   }

   @Override
   public int hashCode() {
      return this.entityId;
   }

   // One flow counter, shared by the classes that read and bump it under their own names.
   private static int counter;

   public static int checkState() { return counter; }
   public static int counter() { return counter; }
   public static int currentValue() { return counter; }
   public static int flagValue() { return counter; }
   public static int flowCounter() { return counter; }
   public static int getAltCounter() { return counter; }
   public static int getCheckFlag() { return counter; }
   public static int getCheckState() { return counter; }
   public static int getCount() { return counter; }
   public static int getCounter() { return counter; }
   public static int getDebugCounter() { return counter; }
   public static int getEntityCounter() { return counter; }
   public static int getFlag() { return counter; }
   public static int getFlagCount() { return counter; }
   public static int getFlagCounter() { return counter; }
   public static int getFlagValue() { return counter; }
   public static int getFlags() { return counter; }
   public static int getFlowCounter() { return counter; }
   public static int getFlowMarker() { return counter; }
   public static int getFlowState() { return counter; }
   public static int getGuardFlag() { return counter; }
   public static int getGuardOffset() { return counter; }
   public static int getGuardState() { return counter; }
   public static int getHashSalt() { return counter; }
   public static int getIdCounter() { return counter; }
   public static int getInitState() { return counter; }
   public static int getLaunchCount() { return counter; }
   public static int getLivingCount() { return counter; }
   public static int getMarker() { return counter; }
   public static int getMode() { return counter; }
   public static int getNestingDepth() { return counter; }
   public static int getNextId() { return counter; }
   public static int getPassCount() { return counter; }
   public static int getPassIndex() { return counter; }
   public static int getPending() { return counter; }
   public static int getQueueSize() { return counter; }
   public static int getRenderCount() { return counter; }
   public static int getRenderCounter() { return counter; }
   public static int getRenderDepth() { return counter; }
   public static int getRenderStateFlag() { return counter; }
   public static int getRunCount() { return counter; }
   public static int getScissorCount() { return counter; }
   public static int getSecondaryCounter() { return counter; }
   public static int getSequence() { return counter; }
   public static int getSessionState() { return counter; }
   public static int getSkinVariant() { return counter; }
   public static int getState() { return counter; }
   public static int getStateCounter() { return counter; }
   public static int getStateCounterAlt() { return counter; }
   public static int getStateFlag() { return counter; }
   public static int getStaticFlag() { return counter; }
   public static int getStatus() { return counter; }
   public static int getStoredCount() { return counter; }
   public static int getSyncFlag() { return counter; }
   public static int getTickCount() { return counter; }
   public static int getTickCounter() { return counter; }
   public static int getTicks() { return counter; }
   public static int getTotalCount() { return counter; }
   public static int getWorldTime() { return counter; }
   public static int isTracing() { return counter; }
   public static int nextCounter() { return counter; }
   public static int nextEntityId() { return counter; }
   public static int peekCounter() { return counter; }
   public static int peekValue() { return counter; }
   public static int readCounter() { return counter; }
   public static int storedValue() { return counter; }
   public static void setCount(int value) { counter = value; }
   public static void setCounter(int value) { counter = value; }
   public static void setDebugCounter(int value) { counter = value; }
   public static void setEntityCounter(int value) { counter = value; }
   public static void setEntityId(int value) { counter = value; }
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
