package unnamed;

/** The rolling sound of a minecart, heard where the cart is and as loud as it is fast; it ends when the cart is gone. */
public class MinecartSound extends MovingSound {
   private final EntityMinecart minecart;

   public MinecartSound(EntityMinecart minecart) {
      super(new ResourceLocation("minecart.rolling"));
      this.minecart = minecart;
      this.interpolation = InterpolationMode.NONE;
      this.visible = true;
      this.frameIndex = 0;
   }

   @Override
   public void update() {
      if(this.minecart.isDead) {
         this.donePlaying = true;
         return;
      }
      this.offsetX = (float)this.minecart.posX;
      this.offsetY = (float)this.minecart.posY;
      this.rotation = (float)this.minecart.posZ;
      float speed = MathHelper2.sqrtToFloat(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
      this.scaleX = speed >= 0.01F ? MathHelper2.clampFloat(speed, 0.0F, 1.0F) * 0.7F : 0.0F;
   }
}
