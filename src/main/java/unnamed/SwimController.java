package unnamed;

/** Keeps the body of its creature turned near where the head looks. */
public class SwimController {
   private final Monster mob;
   private int turnTicks;
   private float lastHeadYaw;

   public SwimController(Monster mob) {
      this.mob = mob;
   }

   /** Lets the body lag at most 75 degrees behind the head, and 15 once the head stayed still a while. */
   public void update() {
      double dx = this.mob.posX - this.mob.prevPosX;
      double dz = this.mob.posZ - this.mob.prevPosZ;
      if (dx * dx + dz * dz > 2.500000277905201E-7D) {
         this.mob.renderYawOffset = this.mob.rotationYaw;
         this.mob.rotationYawHead = this.turnTowards(this.mob.renderYawOffset, this.mob.rotationYawHead, 75.0F);
         this.lastHeadYaw = this.mob.rotationYawHead;
         this.turnTicks = 0;
      } else {
         float limit = 75.0F;
         if (Math.abs(this.mob.rotationYawHead - this.lastHeadYaw) > 15.0F) {
            this.turnTicks = 0;
            this.lastHeadYaw = this.mob.rotationYawHead;
         } else {
            ++this.turnTicks;
            if (this.turnTicks > 10) {
               limit = Math.max(1.0F - (float) (this.turnTicks - 10) / 10.0F, 0.0F) * 75.0F;
            }
         }
         this.mob.renderYawOffset = this.turnTowards(this.mob.rotationYawHead, this.mob.renderYawOffset, limit);
      }
   }

   private float turnTowards(float target, float current, float limit) {
      float diff = MathHelper2.wrapDegreesFloat(target - current);
      diff = Math.max(-limit, Math.min(limit, diff));
      return target - diff;
   }
}
