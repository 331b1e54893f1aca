package unnamed;

import java.util.List;

/**
 * A fireball-like projectile: it flies straight on, speeding up by its acceleration, and
 * calls onHit on the first block or entity in its way.
 */
public abstract class AbstractArrow extends Entity {
   public CreatureEntity shooter;
   public double accelerationX;
   public double accelerationY;
   public double accelerationZ;
   private int ticksInAir;

   public AbstractArrow(World2 world) {
      super(world);
      this.setSize(1.0F, 1.0F);
   }

   public AbstractArrow(World2 world, double x, double y, double z, double accelX, double accelY, double accelZ) {
      this(world);
      this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
      this.setPosition(x, y, z);
      this.setAcceleration(accelX, accelY, accelZ);
   }

   public AbstractArrow(World2 world, CreatureEntity shooter, double accelX, double accelY, double accelZ) {
      this(world);
      this.shooter = shooter;
      this.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
      this.setPosition(this.posX, this.posY, this.posZ);
      this.motionX = this.motionY = this.motionZ = 0.0D;
      accelX += this.random.nextGaussian() * 0.4D;
      accelY += this.random.nextGaussian() * 0.4D;
      accelZ += this.random.nextGaussian() * 0.4D;
      this.setAcceleration(accelX, accelY, accelZ);
   }

   /** Points the acceleration along the given direction, a tenth of a block per tick. */
   private void setAcceleration(double x, double y, double z) {
      double length = Math.sqrt(x * x + y * y + z * z);
      if (length > 0.0D) {
         this.accelerationX = x / length * 0.1D;
         this.accelerationY = y / length * 0.1D;
         this.accelerationZ = z / length * 0.1D;
      }
   }

   /** What it does to the block or entity it hit. */
   protected abstract void onHit(MovingObjectPosition hit);

   /** How much of its speed it keeps each tick in the air. */
   protected float getDrag() {
      return 0.95F;
   }

   @Override
   protected void onEntityUpdate() {
      if (!this.world.isRemote && this.shooter != null && this.shooter.isDead) {
         this.setDead();
         return;
      }
      super.onEntityUpdate();
      ++this.ticksInAir;
      Vec3 from = Vec3.create(this.posX, this.posY, this.posZ);
      Vec3 to = Vec3.create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      MovingObjectPosition hit = this.world.rayTraceBlocks(from, to);
      if (hit != null) {
         to = Vec3.create(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
      }
      Entity nearest = null;
      double nearestDistance = 0.0D;
      List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.expand(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
      for (Object object : list) {
         Entity entity = (Entity) object;
         if (!entity.canBeCollidedWith() || entity == this.shooter && this.ticksInAir < 25) {
            continue;
         }
         MovingObjectPosition intercept = entity.boundingBox.grow(0.3D, 0.3D, 0.3D).rayTrace(from, to);
         if (intercept != null) {
            double distance = from.distanceTo(intercept.hitVec);
            if (nearest == null || distance < nearestDistance) {
               nearest = entity;
               nearestDistance = distance;
            }
         }
      }
      if (nearest != null) {
         hit = new MovingObjectPosition(nearest);
      }
      if (hit != null) {
         this.onHit(hit);
      }
      this.posX += this.motionX;
      this.posY += this.motionY;
      this.posZ += this.motionZ;
      float drag = this.isInWater() ? 0.8F : this.getDrag();
      this.motionX = (this.motionX + this.accelerationX) * (double) drag;
      this.motionY = (this.motionY + this.accelerationY) * (double) drag;
      this.motionZ = (this.motionZ + this.accelerationZ) * (double) drag;
      this.setPosition(this.posX, this.posY, this.posZ);
   }

   @Override
   protected boolean canBeCollidedWith() {
      return true;
   }

   @Override
   protected float getCollisionBorderSize() {
      return 1.0F;
   }

   /** A hit turns it back the way the attacker looks. */
   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      Entity attacker = source.getSource();
      if (attacker == null) {
         return false;
      }
      Vec3 look = attacker instanceof CreatureEntity ? ((CreatureEntity) attacker).getLook(1.0F) : null;
      if (look != null) {
         this.motionX = look.x;
         this.motionY = look.y;
         this.motionZ = look.z;
         this.accelerationX = this.motionX * 0.1D;
         this.accelerationY = this.motionY * 0.1D;
         this.accelerationZ = this.motionZ * 0.1D;
      }
      if (attacker instanceof CreatureEntity) {
         this.shooter = (CreatureEntity) attacker;
      }
      return true;
   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound tag) {
      tag.setDouble("AccelX", this.accelerationX);
      tag.setDouble("AccelY", this.accelerationY);
      tag.setDouble("AccelZ", this.accelerationZ);
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound tag) {
      this.accelerationX = tag.getDouble("AccelX");
      this.accelerationY = tag.getDouble("AccelY");
      this.accelerationZ = tag.getDouble("AccelZ");
   }
}
