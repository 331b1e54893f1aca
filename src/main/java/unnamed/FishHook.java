package unnamed;

/**
 * The bobber of a fishing rod: thrown from the angler's eyes, it falls, floats on water and
 * now and then gets a bite; reeling in while it bites lands a catch next to the angler.
 */
public class FishHook extends Entity {
   public AbstractPlayer angler;
   private int ticksCatchable;
   private int ticksToBite;

   public FishHook(World2 world) {
      super(world);
      this.setSize(0.25F, 0.25F);
   }

   public FishHook(World2 world, AbstractPlayer angler) {
      this(world);
      this.angler = angler;
      angler.fishHook = this;
      this.setLocationAndAngles(angler.posX, angler.posY + (double) angler.getEyeHeight() - 0.1D, angler.posZ, angler.rotationYaw, angler.rotationPitch);
      float yaw = this.rotationYaw / 180.0F * (float) Math.PI;
      float pitch = this.rotationPitch / 180.0F * (float) Math.PI;
      this.motionX = -Math.sin(yaw) * Math.cos(pitch) * 0.6D;
      this.motionZ = Math.cos(yaw) * Math.cos(pitch) * 0.6D;
      this.motionY = -Math.sin(pitch) * 0.6D + 0.1D;
      this.ticksToBite = 100 + this.random.nextInt(500);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      if (this.angler == null || this.angler.isDead || this.angler.getHeldItem() == null || this.getDistanceSqToEntity(this.angler) > 1024.0D) {
         this.setDead();
         if (this.angler != null) {
            this.angler.fishHook = null;
         }
         return;
      }
      boolean floating = this.world.isAnyLiquid(this.boundingBox);
      if (floating) {
         this.motionY += 0.04D;
         this.motionX *= 0.8D;
         this.motionZ *= 0.8D;
         if (this.ticksCatchable > 0) {
            --this.ticksCatchable;
         } else if (--this.ticksToBite <= 0) {
            this.ticksCatchable = 20 + this.random.nextInt(20);
            this.ticksToBite = 100 + this.random.nextInt(500);
            this.motionY -= 0.2D;
            this.playSound("random.splash", 0.25F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.4F);
         }
      } else {
         this.motionY -= 0.04D;
      }
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.92D;
      this.motionY *= 0.92D;
      this.motionZ *= 0.92D;
   }

   /**
    * Reels the line in; returns the damage it does to the rod: 1 when it landed a catch,
    * 2 when it lay on the ground, else 0.
    */
   public int reelIn() {
      int damage = 0;
      if (this.world.isRemote) {
         return 0;
      }
      if (this.ticksCatchable > 0) {
         ItemDrop caught = new ItemDrop(this.world, this.posX, this.posY, this.posZ, new ItemStack(Items.fish));
         double dx = this.angler.posX - this.posX;
         double dy = this.angler.posY - this.posY;
         double dz = this.angler.posZ - this.posZ;
         double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
         caught.motionX = dx * 0.1D;
         caught.motionY = dy * 0.1D + Math.sqrt(distance) * 0.08D;
         caught.motionZ = dz * 0.1D;
         this.world.spawnEntityInWorld(caught);
         damage = 1;
      } else if (this.onGround) {
         damage = 2;
      }
      this.setDead();
      this.angler.fishHook = null;
      return damage;
   }
}
