package unnamed;

/** A small fireball: it sets on fire and hurts the entity it hits, and goes out on blocks. */
public class FireballEntity extends AbstractArrow {
   public FireballEntity(World2 world) {
      super(world);
      this.setSize(0.3125F, 0.3125F);
   }

   public FireballEntity(World2 world, CreatureEntity shooter, double accelX, double accelY, double accelZ) {
      super(world, shooter, accelX, accelY, accelZ);
      this.setSize(0.3125F, 0.3125F);
   }

   public FireballEntity(World2 world, double x, double y, double z, double accelX, double accelY, double accelZ) {
      super(world, x, y, z, accelX, accelY, accelZ);
      this.setSize(0.3125F, 0.3125F);
   }

   @Override
   protected void onHit(MovingObjectPosition hit) {
      if (!this.world.isRemote) {
         if (hit.entityHit != null && !hit.entityHit.isImmuneToFire && hit.entityHit.attackEntityFrom(Operation.fromAccess(this, this.shooter), 5.0F)) {
            hit.entityHit.setFire(5);
         }
         this.setDead();
      }
   }

   @Override
   protected boolean canBeCollidedWith() {
      return false;
   }

   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      return false;
   }
}
