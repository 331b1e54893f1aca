package unnamed;

/**
 * A healing crystal: it spins in place, heals the boss that stands near it, and explodes
 * when hit.
 */
public class EntityPlacement extends Entity {
   public int innerRotation;

   public EntityPlacement(World2 world) {
      super(world);
      this.setSize(2.0F, 2.0F);
      this.yOffset = this.height / 2.0F;
      this.innerRotation = this.random.nextInt(100000);
   }

   public EntityPlacement(World2 world, double x, double y, double z) {
      this(world);
      this.setPosition(x, y, z);
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   protected void onEntityUpdate() {
      super.onEntityUpdate();
      ++this.innerRotation;
   }

   @Override
   protected boolean canBeCollidedWith() {
      return true;
   }

   /** Any hit takes it down and makes it explode. */
   @Override
   public boolean attackEntityFrom(Operation source, float amount) {
      if (!this.isDead && !this.world.isRemote) {
         this.setDead();
         this.world.createExplosion(null, this.posX, this.posY, this.posZ, 6.0F, true, true);
      }
      return true;
   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound tag) {
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound tag) {
   }
}
