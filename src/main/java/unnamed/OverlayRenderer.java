/*
 * Renders a Creeper2 entity, scaling it up as its flash intensity rises, tinting it white on
 * alternating intensity steps, and drawing a scrolling additive overlay while it is powered. The
 * CreatureEntity overrides cast to Creeper2 and forward to the typed methods. getRenderPasses
 * drives the overlay: pass 1 sets GL state up and pass 2 restores it, so they must run in that
 * order. Texture paths and a key come from strings decoded in the static initializer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class OverlayRenderer extends RenderLivingBase {

   private static final ResourceLocation overlayTextureA;
   private static final ResourceLocation overlayTexture;
   private ModelBase overlayModel;
   private static final String lookupKey;

   public OverlayRenderer() {
      super(new ModelQuadruped3(), 0.5F);
      // A second model inflated by 2.0 serves as the overlay shell drawn in pass 1.
      this.overlayModel = new ModelQuadruped3(2.0F);
   }

   protected void scaleOverlay(Creeper2 entity, float partialTicks) {
      float intensity = entity.getFlashIntensity(partialTicks);
      // The wobble uses the unclamped intensity, since it is computed before the clamping below.
      float wobble = 1.0F + MathHelper.sinFast(intensity * 100.0F) * intensity * 0.01F;
      if(intensity < 0.0F) {
         intensity = 0.0F;
      }

      if(intensity > 1.0F) {
         intensity = 1.0F;
      }

      // Growth follows intensity to the fourth power: intensity 0.5 gives 0.0625, so width grows
      // by 1.025 and height by 1.00625 before the wobble is applied.
      float squared = intensity * intensity;
      float fourth = squared * squared;
      float horizontal = (1.0F + fourth * 0.4F) * wobble;
      // Width and depth are multiplied by the wobble while height is divided by it, so sideways
      // bulging comes with less vertical stretch.
      GL11.glScalef(horizontal, (1.0F + fourth * 0.1F) / wobble, horizontal);
   }

   protected int computeAlpha(Creeper2 entity, float brightness, float partialTicks) {
      float intensity = entity.getFlashIntensity(partialTicks);
      // Only odd tenths give a tint: intensity 0.25 gives (int)2.5 = 2 and no tint, while 0.15
      // gives 1 and alpha (int)(0.15*0.2*255) = 7, returned as 0x07FFFFFF.
      if((int)(intensity * 10.0F) % 2 == 0) {
         return 0;
      } else {
         int alpha = (int)(intensity * 0.2F * 255.0F);
         if(alpha < 0) {
            alpha = 0;
         }

         if(alpha > 255) {
            alpha = 255;
         }

         // Packs alpha into the top byte, with full white in the three colour bytes.
         return alpha << 24 | 255 << 16 | 255 << 8 | 255;
      }
   }

   protected int renderOverlayPass(Creeper2 entity, int pass, float partialTicks) {
      int[] renderState = RenderState.getRenderStateArray();
      if(entity.isPowered()) {
         // An invisible powered entity turns depth writes off, unless RenderState returns a
         // non-null array.
         if(entity.isInvisible()) {
            GL11.glDepthMask(false);
            if(renderState != null) {
               GL11.glDepthMask(true);
            }
         } else {
            GL11.glDepthMask(true);
         }

         if(pass == 1) {
            float time = entity.ticksExisted + partialTicks;
            this.bindTexture(overlayTextureA);
            // Switching to the texture matrix makes the translation scroll the overlay texture
            // over time instead of moving the model; the modelview matrix is restored afterwards.
            GL11.glMatrixMode(5890);
            GL11.glLoadIdentity();
            GL11.glTranslatef(time * 0.01F, time * 0.01F, 0.0F);
            this.setRenderPassModel(this.overlayModel);
            GL11.glMatrixMode(5888);
            GL11.glEnable(3042);
            float color = 0.5F;
            GL11.glColor4f(color, color, color, 1.0F);
            GL11.glDisable(2896);
            // Additive blending (GL_ONE, GL_ONE) with lighting off makes the half-grey overlay
            // brighten what lies behind it; returning 1 tells the caller to draw the pass model.
            GL11.glBlendFunc(1, 1);
            return 1;
         }

         if(pass == 2) {
            // Pass 2 undoes pass 1: identity texture matrix, lighting back on, blending off.
            GL11.glMatrixMode(5890);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(5888);
            GL11.glEnable(2896);
            GL11.glDisable(3042);
         }
      }

      // -1 means no model for this pass, which covers every pass of an unpowered entity.
      return -1;
   }

   protected int skipPass(Creeper2 entity, int pass, float partialTicks) {
      return -1;
   }

   protected ResourceLocation getOverlayTexture(Creeper2 entity) {
      return overlayTexture;
   }

   @Override
   protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
      this.scaleOverlay((Creeper2)entity, partialTicks);
   }

   @Override
   protected int computeAlpha(CreatureEntity entity, float brightness, float partialTicks) {
      return this.computeAlpha((Creeper2)entity, brightness, partialTicks);
   }

   @Override
   protected int getRenderPasses(CreatureEntity entity, int pass, float partialTicks) {
      return this.renderOverlayPass((Creeper2)entity, pass, partialTicks);
   }

   protected int skipPass(CreatureEntity entity, int pass, float partialTicks) {
      return this.skipPass((Creeper2)entity, pass, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getOverlayTexture((Creeper2)entity);
   }

   static {
      // decodes the packed string table
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = ')';
      int offset = -1;

      while(true) {
         ++offset;
         // Each chunk is decoded with key 24; the next length character is then read, and the loop
         // stops once offset reaches the end.
         decoded[count++] = decodeXorString(24, xorStringToChars(packed.substring(offset, offset + chunkLength)));
         if((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      // Index 0 becomes the overlay texture and index 2 the entity texture.
      lookupKey = decoded[1];
      overlayTextureA = new ResourceLocation(decoded[0]);
      overlayTexture = new ResourceLocation(decoded[2]);
   }

   private static char[] xorStringToChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 67);
      }

      return chars;
   }

   private static String decodeXorString(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte mask;
         switch(index % 7) {
         case 0:
            mask = 10;
            break;
         case 1:
            mask = 86;
            break;
         case 2:
            mask = 17;
            break;
         case 3:
            mask = 3;
            break;
         case 4:
            mask = 21;
            break;
         case 5:
            mask = 62;
            break;
         default:
            mask = 67;
         }

         chars[index] = (char)(current ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
