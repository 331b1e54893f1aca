package unnamed;

/**
 * A creature that grows up: a negative age is a child that counts up to zero, a positive
 * age is the time an adult waits before it can breed again.
 */
public abstract class Sys2 extends PathfindingMob {
   public Sys2(World2 world) {
      super(world);
   }

   /** Makes the child of this creature and its mate. */
   public abstract Sys2 createChild(Sys2 mate);

   public Sys2 createAgeable(Sys2 mate) {
      return this.createChild(mate);
   }

   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(12, Integer.valueOf(0));
      super.entityInit();
   }

   public int getGrowingAge() {
      return this.dataWatcher.getWatchableObjectInt(12);
   }

   public void setGrowingAge(int age) {
      this.dataWatcher.updateObject(12, Integer.valueOf(age));
   }

   @Override
   public boolean isChild() {
      return this.getGrowingAge() < 0;
   }

   /** Counts the age towards zero each tick. */
   @Override
   public void updateTargets() {
      super.updateTargets();
      if (!this.world.isRemote) {
         int age = this.getGrowingAge();
         if (age < 0) {
            this.setGrowingAge(age + 1);
         } else if (age > 0) {
            this.setGrowingAge(age - 1);
         }
      }
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      tag.setInteger("Age", this.getGrowingAge());
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      this.setGrowingAge(tag.getInteger("Age"));
   }
}
