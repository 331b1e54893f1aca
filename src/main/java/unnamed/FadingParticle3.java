/*
 * Renders a short-lived grey particle that grows in size, rises slowly, slows down over time and
 * steps backward through eight sprite frames. baseScale is fixed in the constructor, and
 * renderParticle scales it each frame by the particle's life progress. Its size and lifetime both
 * scale with the same factor.
 */
package unnamed;

public class FadingParticle3 extends Particle {
   /**
    * The full size after construction; renderParticle derives the drawn size from it.
    */
   float baseScale;
   private static final String lookupKey;

   public FadingParticle3(World2 world, double x, double y, double z, double velX, double velY, double velZ) {
      this(world, x, y, z, velX, velY, velZ, 1.0F);
   }

   public FadingParticle3(World2 world, double x, double y, double z, double velX, double velY, double velZ, float scaleFactor) {
      // The parent receives zero velocity; the motion it sets is cut to a tenth and the given
      // velocity is added.
      super(world, x, y, z, 0.0, 0.0, 0.0);
      this.motionX *= 0.10000000149011612;
      this.motionY *= 0.10000000149011612;
      this.motionZ *= 0.10000000149011612;
      this.motionX += velX;
      this.motionY += velY;
      this.motionZ += velZ;
      // Equal red, green and blue give a grey between 0 and 0.3.
      this.red = this.green = this.blue = (float)(Math.random() * (double)0.3F);
      this.scale *= 0.75F;
      this.scale *= scaleFactor;
      this.baseScale = this.scale;
      // Lifetime is 8 divided by a value in [0.2, 1.0), so between 8 and 40 ticks; for example, a
      // random 0.3 gives 8 / 0.44 ≈ 18.
      this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
      this.lifetime = (int)((float)this.lifetime * scaleFactor);
      this.noClip = true;
   }

   @Override
   public void renderParticle(VertexBatch tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      // Grows to full size over the first part of its life
      float progress = ((float)this.age + partialTicks) / (float)this.lifetime * 32.0F;
      // Clamps progress to [0, 1]; with a lifetime of 16, age 0 and partial 0.25 give 0.25 / 16 ×
      // 32 = 0.5.
      if (progress < 0.0F) {
         progress = 0.0F;
      }

      if (progress > 1.0F) {
         progress = 1.0F;
      }

      this.scale = this.baseScale * progress;
      super.renderParticle(tessellator, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
   }

   @Override
   public void tick() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      if (this.age++ >= this.lifetime) {
         this.setDead();
      }

      // Frames count down from 7 across the life; for example, age 8 of 16 gives 7 − 4 = 3.
      this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
      this.motionY += 0.004;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      // When vertical movement was blocked, horizontal speed grows by 10%.
      if (this.posY == this.prevPosY) {
         this.motionX *= 1.1;
         this.motionZ *= 1.1;
      }

      // 4% drag per tick on every axis, plus a 30% horizontal cut after a collision.
      this.motionX *= (double)0.96F;
      this.motionY *= (double)0.96F;
      this.motionZ *= (double)0.96F;
      if (this.isCollided) {
         this.motionX *= (double)0.7F;
         this.motionZ *= (double)0.7F;
      }

   }

   static {
      // Decoded once at class load with key 71.
      lookupKey = xorDecode(71, toXorChars(""));
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 108);
      }

      return chars;
   }

   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      char[] buffer = chars;
      int mask = key;

      for(int pos = 0; length > pos; ++pos) {
         int salt;
         switch(pos % 7) {
         case 0:
            salt = 22;
            break;
         case 1:
            salt = 55;
            break;
         case 2:
            salt = 90;
            break;
         case 3:
            salt = 6;
            break;
         case 4:
            salt = 3;
            break;
         case 5:
            salt = 74;
            break;
         default:
            salt = 108;
         }

         buffer[pos] = (char)(buffer[pos] ^ mask ^ salt);
      }

      return (new String(buffer)).intern();
   }
}
