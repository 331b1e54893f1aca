/*
 * A short-lived particle whose starting speed is mostly the requested velocity scaled by 0.4, with
 * a faint random jitter. It starts as a random grey whose green and blue fade each tick, which
 * tints it toward red. Each tick it slows and falls under its own drag and gravity. While drawing,
 * its size ramps up from zero over the first thirty-second of its lifetime.
 */
package unnamed;

public class FadingParticle extends Particle
{
   /**
    * Full size after construction; renderParticle overwrites scale every frame and rebuilds it
    * from this value.
    */
   float baseScale;
   private static final String tag = decryptString9(5, toCharArrayXor4(""));

   public FadingParticle(final World2 world2, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
      this(world2, x, y, z, xSpeed, ySpeed, zSpeed, 1.0f);
   }
   
   public FadingParticle(final World2 world2, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final float size) {
      super(world2, x, y, z, 0.0, 0.0, 0.0);
      // The parent constructor gets zero speed, so motion here is only its random spread plus 0.1
      // upward; cutting it to a tenth leaves mostly the requested speed.
      this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;
        this.motionX += xSpeed * 0.4;
        this.motionY += ySpeed * 0.4;
        this.motionZ += zSpeed * 0.4;
        final float f = (float)(Math.random() * 0.30000001192092896 + 0.6000000238418579);
        this.blue = f;
        this.green = f;
        this.red = f;
        this.scale *= 0.75f;
        this.scale *= size;
        this.baseScale = this.scale;
        // The divisor lies in [0.6, 1.4), so the lifetime falls between 4 and 10 ticks before the
        // size factor is applied.
        this.lifetime = (int)(6.0 / (Math.random() * 0.8 + 0.6));
        this.lifetime = (int)(this.lifetime * size);
        this.noClip = false;
        this.setSpriteIndex(65);
        // One tick runs at once, so the particle appears already moved, with age 1.
        this.onUpdate();
   }
   
   @Override
   public void renderParticle(final VertexBatch vertexBatchIn, final float partialTicks, final float rotationXIn, final float rotationZIn, final float rotationYZIn, final float rotationXYIn, final float rotationXZIn) {
        // Reaches full size once age plus partialTicks is at least lifetime/32; with a lifetime of
        // 8 that is after a quarter tick.
        float f = (this.age + partialTicks) / this.lifetime * 32.0f;
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        this.scale = this.baseScale * f;
        super.renderParticle(vertexBatchIn, partialTicks, rotationXIn, rotationZIn, rotationYZIn, rotationXYIn, rotationXZIn);
    }
   
   @Override
   public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Age is compared before it is incremented, and a dead particle still moves for the rest
        // of this tick.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.green = (float)(this.green * 0.96);
        this.blue = (float)(this.blue * 0.9);
        this.motionX *= 0.699999988079071;
        this.motionY *= 0.699999988079071;
        this.motionZ *= 0.699999988079071;
        this.motionY -= 0.019999999552965164;
        // On the ground, horizontal speed is damped a second time, to 0.49 of its value per tick.
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }
   
   private static char[] toCharArrayXor4(final String s) {
      final char[] charArray = s.toCharArray();
      if (charArray.length < 2) {
         charArray[0] ^= 0x70;
      }
      return charArray;
   }
   
   /**
    * Each char is XORed with n XOR a mask chosen by its index mod 7, and the result is interned.
    */
   private static String decryptString9(final int n, final char[] array) {
      for (int i = 0; i < array.length; ++i) {
         int int2;
         switch (i % 7) {
            case 0: {
               int2 = 121;
               break;
            }
            case 1: {
               int2 = 65;
               break;
            }
            case 2: {
               int2 = 23;
               break;
            }
            case 3: {
               int2 = 118;
               break;
            }
            case 4: {
               int2 = 11;
               break;
            }
            case 5: {
               int2 = 61;
               break;
            }
            default: {
               int2 = 112;
               break;
            }
         }
         array[i] = (char)(array[i] ^ (n ^ int2));
      }
      return new String(array).intern();
   }
}
