/*
 * Binds one texture for a player model and then applies each bone binding in its own OpenGL matrix
 * scope. The texture is the player's skin, a custom location whose DynamicTexture is built lazily
 * from image, or the default texture made from texturePath. The static getTextureFor maps slot
 * numbers to model parts, and the SLOT constants name those numbers. RenderGroupList keeps these
 * groups and calls renderItems on each of them.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

public class RenderGroup {
   public Dimension size = null;
   public boolean visible = false;
   public BoneBinding[] children = new BoneBinding[0];
   public ResourceLocation textureLocation = null;
   public BufferedImage image = null;
   public DynamicTexture cachedTexture = null;
   public ResourceLocation defaultTexture;
   public static final int SLOT_0 = 0;
   public static final int SLOT_1 = 1;
   public static final int SLOT_2 = 2;
   public static final int SLOT_3 = 3;
   public static final int SLOT_4 = 4;
   public static final int SLOT_5 = 5;
   public static final int SLOT_6 = 6;
   private static final String texturePath = decodeString(47, toXorChars(""));

   public RenderGroup(Dimension size, boolean visible, BoneBinding[] children) {
      // Each instance builds its own default ResourceLocation from the shared path.
      this.defaultTexture = new ResourceLocation(texturePath);
      this.size = size;
      this.visible = visible;
      this.children = children;
   }

   public void renderItems(BipedModel model, AbstractClientPlayer player, float partialTicks, float scale) {
      ObjectCache cache = ArrayUtils2.getCache();
      // flags decides both where texture binding stops and whether the child loop checks bounds
      // before its first child.
      int[] flags = ClassRef.getFlags();
      textureBinding: {
         // With flags set, a visible group binds only the skin; with flags null, the code goes on
         // into the branch below, whose later bind replaces the skin.
         if(this.visible) {
            cache.bindTexture(player.getSkinTexture());
            if(flags != null) {
               break textureBinding;
            }
         }

         if(this.textureLocation != null) {
            // The DynamicTexture is created and registered on the first render that has an image,
            // and later calls reuse cachedTexture.
            if(this.cachedTexture == null && this.image != null) {
               this.cachedTexture = new DynamicTexture(this.image);
               Minecraft.getInstance().getTextureManager().register(this.textureLocation, this.cachedTexture);
            }

            cache.bindTexture(this.textureLocation);
            // With flags null, the default texture is bound after the custom one, so the default
            // is the one left bound.
            if(flags == null) {
               cache.bindTexture(this.defaultTexture);
            }
         } else {
            cache.bindTexture(this.defaultTexture);
         }
      }

      int index = 0;
      // when set, the bounds check runs before the next child is rendered
      int checkBounds = flags == null ? 0 : 1;
      while(true) {
         if(checkBounds != 0) {
            if(index >= this.children.length) {
               return;
            }

            checkBounds = 0;
            continue;
         }

         BoneBinding child = this.children[index];
         // The push and pop keep the sneak offset from carrying over to the next child.
         GL11.glPushMatrix();
         // While the player sneaks, each child is shifted by 0.2 along Y.
         if(player.isSneaking()) {
            GL11.glTranslatef(0.0F, 0.2F, 0.0F);
         }

         child.apply(model, partialTicks);
         GL11.glPopMatrix();
         ++index;
         checkBounds = 1;
      }

   }

   public static ModelPart getTextureFor(BipedModel model, int slot) {
      // Slots 0 to 5 map to body, head, left arm, right arm, left leg and right leg; slot 6 and
      // any other value give null.
      switch(slot) {
      case 0:
         return model.body;
      case 1:
         return model.head;
      case 2:
         return model.leftArm;
      case 3:
         return model.rightArm;
      case 4:
         return model.leftLeg;
      case 5:
         return model.rightLeg;
      default:
         return null;
      }
   }

   public BufferedImage getImage() {
      return this.image;
   }

   public void setImage(BufferedImage image) {
      this.image = image;
   }

   public DynamicTexture getCachedTexture() {
      return this.cachedTexture;
   }

   public ResourceLocation getTextureLocation() {
      return this.textureLocation;
   }

   public void setTextureLocation(ResourceLocation textureLocation) {
      this.textureLocation = textureLocation;
   }

   public boolean isVisible() {
      return this.visible;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 124);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] result = chars;
      int baseKey = key;

      // XORs every char with the base key and a key picked by position modulo 7
      for(int index = 0; index < chars.length; ++index) {
         result[index] = (char)(result[index] ^ baseKey ^ (index % 7 == 0?11:(index % 7 == 1?63:(index % 7 == 2?80:(index % 7 == 3?43:(index % 7 == 4?107:(index % 7 == 5?107:124)))))));
      }

      return new String(result).intern();
   }
}
