package unnamed;

/**
 * A hostile creature: it hits with its attack damage, counts as idle in bright light, and
 * may only spawn where it is dark enough.
 */
public abstract class CreatureBase extends PathfindingMob {
   public CreatureBase(World2 world) {
      super(world);
      this.experienceValue = 5;
      this.registerGoals();
   }

   /** Adds the creature's own AI goals; called once it is built. None by default. */
   protected void registerGoals() {
   }

   @Override
   protected void initEntityAttributes() {
      super.initEntityAttributes();
      this.getAttributeMap().registerAttribute(AttributeNbt.ATTACK_DAMAGE);
   }

   /** Ages faster in daylight, so that idle monsters there vanish sooner. */
   @Override
   public void updateTargets() {
      float brightness = this.getBrightness(1.0F);
      if (brightness > 0.5F) {
         this.entityAge += 2;
      }
      super.updateTargets();
   }

   @Override
   protected String getHurtSound() {
      return "game.hostile.hurt";
   }

   @Override
   protected String getDeathSound() {
      return "game.hostile.die";
   }

   /** Whether the block it stands in is dark enough for it to spawn. */
   protected boolean isValidLightLevel() {
      int x = MathHelper2.floorDoubleInt(this.posX);
      int y = MathHelper2.floorDoubleInt(this.boundingBox.minY);
      int z = MathHelper2.floorDoubleInt(this.posZ);
      return this.world.getBlockLightValue(x, y, z) <= this.random.nextInt(8);
   }

   public boolean canSpawnAt() {
      return this.isValidLightLevel() && super.canSpawnAt();
   }
}
