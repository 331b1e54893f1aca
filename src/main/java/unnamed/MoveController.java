package unnamed;

/** Walks its creature towards the point it was last told to move to, at the speed it was told. */
public class MoveController {
   private final Monster mob;
   private double targetX;
   private double targetY;
   private double targetZ;
   private double speed;
   private boolean updating;

   public MoveController(Monster mob) {
      this.mob = mob;
      this.targetX = mob.posX;
      this.targetY = mob.posY;
      this.targetZ = mob.posZ;
   }

   public boolean isUpdating() {
      return this.updating;
   }

   public double getSpeed() {
      return this.speed;
   }

   public void setMoveTo(double x, double y, double z, double speed) {
      this.targetX = x;
      this.targetY = y;
      this.targetZ = z;
      this.speed = speed;
      this.updating = true;
   }

   /** Turns towards the target, sets the walking speed, and jumps when the target is higher. */
   public void update() {
      this.mob.moveForward = 0.0F;
      if (this.updating) {
         this.updating = false;
         int feet = MathHelper2.floorDoubleInt(this.mob.boundingBox.minY + 0.5D);
         double dx = this.targetX - this.mob.posX;
         double dz = this.targetZ - this.mob.posZ;
         double dy = this.targetY - (double) feet;
         if (dx * dx + dy * dy + dz * dz >= 2.500000277905201E-7D) {
            float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float turn = MathHelper2.wrapDegreesFloat(yaw - this.mob.rotationYaw);
            turn = Math.max(-30.0F, Math.min(30.0F, turn));
            this.mob.rotationYaw = MathHelper2.wrapDegreesFloat(this.mob.rotationYaw + turn);
            this.mob.setAIMoveSpeed((float) (this.speed * this.mob.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).getAttributeValue()));
            this.mob.moveForward = this.mob.getAIMoveSpeed();
            if (dy > 0.0D && dx * dx + dz * dz < 1.0D) {
               this.mob.isJumping = true;
            }
         }
      }
   }
}
