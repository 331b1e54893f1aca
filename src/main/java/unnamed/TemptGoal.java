package unnamed;

/**
 * Lets the player riding the creature steer it where the player looks; a boost (from the
 * item the rider uses) makes it run fast for a while.
 */
public class TemptGoal extends AiGoal {
   private final Monster mob;
   private final float maxSpeed;
   private float speed;
   private int boostTime;
   private int maxBoostTime;

   public TemptGoal(Monster mob, float maxSpeed) {
      this.mob = mob;
      this.maxSpeed = maxSpeed;
      this.setFlags(7);
   }

   @Override
   public void start() {
      this.speed = 0.0F;
   }

   @Override
   public void stop() {
      this.boostTime = 0;
      this.speed = 0.0F;
   }

   @Override
   public boolean canUse() {
      return this.mob.isAlive() && this.mob.riddenByEntity instanceof AbstractPlayer && (this.boostTime > 0 || this.mob.canBeSteered());
   }

   /** Whether the rider steers it now. */
   public boolean isActive() {
      return this.mob.riddenByEntity instanceof AbstractPlayer;
   }

   /** Starts a boost, unless one is running. */
   public void trigger() {
      if (this.boostTime == 0) {
         this.boostTime = 1;
         this.maxBoostTime = this.mob.getRNG().nextInt(841) + 140;
      }
   }

   @Override
   public void tick() {
      AbstractPlayer rider = (AbstractPlayer) this.mob.riddenByEntity;
      float turn = MathHelper2.wrapDegreesFloat(rider.rotationYaw - this.mob.rotationYaw) * 0.5F;
      turn = Math.max(-5.0F, Math.min(5.0F, turn));
      this.mob.rotationYaw = MathHelper2.wrapDegreesFloat(this.mob.rotationYaw + turn);
      if (this.speed < this.maxSpeed) {
         this.speed += (this.maxSpeed - this.speed) * 0.01F;
      }
      if (this.speed > this.maxSpeed) {
         this.speed = this.maxSpeed;
      }
      float forward = this.speed;
      if (this.boostTime > 0) {
         if (++this.boostTime > this.maxBoostTime) {
            this.boostTime = 0;
         } else {
            forward += forward * 1.15F * (float) Math.sin((double) ((float) this.boostTime / (float) this.maxBoostTime * (float) Math.PI));
         }
      }
      this.mob.moveEntityWithHeading(0.0F, forward);
   }
}
