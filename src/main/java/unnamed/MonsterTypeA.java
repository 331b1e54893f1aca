package unnamed;

/**
 * A sheep: its fleece has one of 16 colors and can be sheared off; it grows back when the
 * sheep eats, with the head bowed for the 40 ticks of eating.
 */
public class MonsterTypeA extends AnimalEntity {
   /** The red, green and blue of each fleece color, by color index. */
   public static final float[][] colorTable = new float[][]{
      {1.0F, 1.0F, 1.0F}, {0.85F, 0.5F, 0.2F}, {0.7F, 0.3F, 0.85F}, {0.4F, 0.6F, 0.85F},
      {0.9F, 0.9F, 0.2F}, {0.5F, 0.8F, 0.1F}, {0.95F, 0.5F, 0.65F}, {0.3F, 0.3F, 0.3F},
      {0.6F, 0.6F, 0.6F}, {0.3F, 0.5F, 0.6F}, {0.5F, 0.25F, 0.7F}, {0.2F, 0.2F, 0.7F},
      {0.4F, 0.3F, 0.2F}, {0.4F, 0.5F, 0.2F}, {0.6F, 0.2F, 0.2F}, {0.1F, 0.1F, 0.1F}};
   private int eatTimer;

   public MonsterTypeA(World2 world) {
      super(world);
      this.setSize(0.9F, 1.3F);
      this.handItems.addTask(0, new FloatInWaterGoal(this));
      this.handItems.addTask(1, new MoveToPositionTask(this, 2.0));
      this.handItems.addTask(2, new StrikeTargetGoal(this, 1.0));
      this.handItems.addTask(3, new ChaseEntityTask(this, 1.25, Items.wheat, false));
      this.handItems.addTask(4, new SeekTargetGoal(this, 1.25));
      this.handItems.addTask(5, new BlockTransformGoal(this));
      this.handItems.addTask(6, new RandomStrollGoal(this, 1.0));
      this.handItems.addTask(7, new TargetOfClassGoal(this, AbstractPlayer.class, 6.0F));
      this.handItems.addTask(8, new ParticleWanderGoal(this));
   }

   @Override
   public boolean isAiDisabled() {
      return true;
   }

   /** Called by the grazing goal once the grass is eaten: the fleece grows back, a lamb grows up sooner. */
   @Override
   public void onLivingTick() {
      this.setSheared(false);
      if (this.isChild()) {
         this.growSize(60);
      }
   }

   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
      super.entityInit();
   }

   public int getFleeceColor() {
      return this.dataWatcher.getWatchableObjectByte(16) & 15;
   }

   public void setFleeceColor(int color) {
      byte flags = this.dataWatcher.getWatchableObjectByte(16);
      this.dataWatcher.updateObject(16, Byte.valueOf((byte) (flags & 240 | color & 15)));
   }

   public boolean isSheared() {
      return (this.dataWatcher.getWatchableObjectByte(16) & 16) != 0;
   }

   public void setSheared(boolean sheared) {
      byte flags = this.dataWatcher.getWatchableObjectByte(16);
      this.dataWatcher.updateObject(16, Byte.valueOf((byte) (sheared ? flags | 16 : flags & -17)));
   }

   @Override
   public void handleStatusUpdate(byte status) {
      if (status == 10) {
         this.eatTimer = 40;
      } else {
         super.handleStatusUpdate(status);
      }
   }

   @Override
   public void updateTargets() {
      if (this.eatTimer > 0) {
         --this.eatTimer;
      }
      super.updateTargets();
   }

   /** How far the head is lowered while eating, from 0 up to 1. */
   public float getHeadOffset(float partialTicks) {
      if (this.eatTimer <= 0) {
         return 0.0F;
      }
      if (this.eatTimer >= 4 && this.eatTimer <= 36) {
         return 1.0F;
      }
      return this.eatTimer < 4 ? ((float) this.eatTimer - partialTicks) / 4.0F : -((float) (this.eatTimer - 40) - partialTicks) / 4.0F;
   }

   /** The pitch of the head: nodding while it eats, else following the look. */
   public float getHeadPitch(float partialTicks) {
      if (this.eatTimer > 4 && this.eatTimer <= 36) {
         float phase = ((float) (this.eatTimer - 4) - partialTicks) / 32.0F;
         return (float) Math.PI / 5.0F + 0.22F * (float) Math.sin(phase * 28.7F);
      }
      return this.eatTimer > 0 ? (float) Math.PI / 5.0F : this.rotationPitch / (180.0F / (float) Math.PI);
   }

   @Override
   public Sys2 createChild(Sys2 mate) {
      MonsterTypeA child = new MonsterTypeA(this.world);
      int color = mate instanceof MonsterTypeA && this.random.nextBoolean() ? ((MonsterTypeA) mate).getFleeceColor() : this.getFleeceColor();
      child.setFleeceColor(color);
      return child;
   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      tag.setBoolean("Sheared", this.isSheared());
      tag.setByte("Color", (byte) this.getFleeceColor());
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      this.setSheared(tag.getBoolean("Sheared"));
      this.setFleeceColor(tag.getByte("Color"));
   }
}
