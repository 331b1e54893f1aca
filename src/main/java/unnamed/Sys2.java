package unnamed;

/**
 * A creature that grows up: a negative age is a child that counts up to zero, a positive
 * age is the time an adult waits before it can breed again.
 */
public abstract class Sys2 extends PathfindingMob {
   private float adultWidth = -1.0F;
   private float adultHeight;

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
      this.setBrightness(age < 0);
   }

   /** Brings a child closer to growing up; the amount is in seconds. */
   public void growSize(int seconds) {
      int age = this.getGrowingAge() + seconds * 20;
      this.setGrowingAge(age > 0 ? 0 : age);
   }

   /** Sizes it as a child (half size) or as an adult. */
   public void setBrightness(boolean child) {
      this.setScale(child ? 0.5F : 1.0F);
   }

   /** Sizes it to the given part of its adult size. */
   protected void setScale(float scale) {
      if (this.adultWidth < 0.0F) {
         this.adultWidth = this.width;
         this.adultHeight = this.height;
      }
      this.setSize(this.adultWidth * scale, this.adultHeight * scale);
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
