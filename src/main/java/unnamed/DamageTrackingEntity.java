package unnamed;

/**
 * A boat: it floats on water, carries one rider who steers it, rocks when hit, and breaks
 * once the damage it took adds up.
 */
public class DamageTrackingEntity extends Entity {
   private double speedMultiplier = 0.07D;

   public DamageTrackingEntity(World2 world) {
      super(world);
      this.setSize(1.5F, 0.6F);
      this.yOffset = this.height / 2.0F;
   }

   public DamageTrackingEntity(World2 world, double x, double y, double z) {
      this(world);
      this.setPosition(x, y + (double) this.yOffset, z);
      this.prevPosX = x;
      this.prevPosY = y;
      this.prevPosZ = z;
   }

   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(17, Integer.valueOf(0));
      this.dataWatcher.addObject(18, Integer.valueOf(1));
      this.dataWatcher.addObject(19, Float.valueOf(0.0F));
      super.entityInit();
   }

   /** Ticks left of the rocking after a hit. */
   public int getTimeSinceHit() {
      return this.dataWatcher.getWatchableObjectInt(17);
   }

   /** The side it rocks to after a hit, 1 or -1. */
   public int getForwardDirection() {
      return this.dataWatcher.getWatchableObjectInt(18);
   }

   public float getDamageTaken() {
      return this.dataWatcher.getWatchableObjectFloat(19);
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   protected boolean canBeCollidedWith() {
      return !this.isDead;
   }

   @Override
   protected boolean canBePushed() {
      return true;
   }

   @Override
   public double getMountedYOffset() {
      return -0.3D;
   }

   /** A hit rocks it and adds to its damage; past 40 it breaks, and a creative player breaks it at once. */
   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      if (this.world.isRemote || this.isDead) {
         return true;
      }
      this.dataWatcher.updateObject(18, Integer.valueOf(-this.getForwardDirection()));
      this.dataWatcher.updateObject(17, Integer.valueOf(10));
      this.dataWatcher.updateObject(19, Float.valueOf(this.getDamageTaken() + amount * 10.0F));
      Entity attacker = source.getSource();
      boolean creative = attacker instanceof AbstractPlayer && ((AbstractPlayer) attacker).abilities.isCreativeMode;
      if (creative || this.getDamageTaken() > 40.0F) {
         if (this.riddenByEntity != null) {
            this.riddenByEntity.mountEntity(this);
         }
         this.setDead();
      }
      return true;
   }

   /** A player gets in, when nobody else rides it. */
   @Override
   public boolean interactFirst(AbstractPlayer player) {
      if (this.riddenByEntity != null && this.riddenByEntity instanceof AbstractPlayer && this.riddenByEntity != player) {
         return true;
      }
      if (!this.world.isRemote) {
         player.mountEntity(this);
      }
      return true;
   }

   /** Floats up in water and sinks out of it, goes where its rider leans, and slows down. */
   @Override
   protected void onEntityUpdate() {
      super.onEntityUpdate();
      if (this.getTimeSinceHit() > 0) {
         this.dataWatcher.updateObject(17, Integer.valueOf(this.getTimeSinceHit() - 1));
      }
      if (this.getDamageTaken() > 0.0F) {
         this.dataWatcher.updateObject(19, Float.valueOf(this.getDamageTaken() - 1.0F));
      }
      boolean inWater = this.world.isAnyLiquid(this.boundingBox);
      this.motionY += inWater ? 0.04D : -0.04D;
      if (this.riddenByEntity instanceof CreatureEntity) {
         CreatureEntity rider = (CreatureEntity) this.riddenByEntity;
         float yaw = rider.rotationYaw * (float) Math.PI / 180.0F;
         this.motionX -= Math.sin(yaw) * this.speedMultiplier * (double) rider.moveForward * 0.05D;
         this.motionZ += Math.cos(yaw) * this.speedMultiplier * (double) rider.moveForward * 0.05D;
      }
      double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
      if (speed > 0.35D) {
         this.motionX *= 0.35D / speed;
         this.motionZ *= 0.35D / speed;
      }
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.99D;
      this.motionY *= 0.95D;
      this.motionZ *= 0.99D;
      this.updateRiderPosition();
   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound tag) {
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound tag) {
   }
}
