package unnamed;

/**
 * A snow golem: a slow, weak creature that is hurt by water and throws snowballs at its targets.
 */
public class SnowGolemEntity extends PathfindingMob implements ForceApplier {
   public SnowGolemEntity(World2 world) {
      super(world);
      this.setSize(0.4F, 1.8F);
   }

   @Override
   protected void initEntityAttributes() {
      super.initEntityAttributes();
      this.getEntityAttribute(AttributeNbt.HEALTH).setBaseValue(4.0D);
      this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.2D);
   }

   /** Takes damage in water. */
   @Override
   public void updateTargets() {
      super.updateTargets();
      if (this.isWet()) {
         this.attackEntityFrom(Operation.VARIADIC, 1.0F);
      }
   }

   /** Throws a snowball at the target. */
   @Override
   public void applyKnockback(CreatureEntity target, float strength) {
      double dx = target.posX - this.posX;
      double dy = target.posY + (double) target.getEyeHeight() - 1.1D - this.posY;
      double dz = target.posZ - this.posZ;
      ThrownSnowball snowball = new ThrownSnowball(this.world, this, dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz);
      this.playSound("random.bow", 1.0F, 1.0F / (this.random.nextFloat() * 0.4F + 0.8F));
      this.world.spawnEntityInWorld(snowball);
   }
}
