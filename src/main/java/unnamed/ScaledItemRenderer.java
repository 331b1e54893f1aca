/*
 * Renders a TamableAnimal whose size and texture depend on its type, or whose texture is built
 * from its description when it is suitable for breeding. preRenderCallback scales the model before
 * drawing, renderModel either only poses an invisible entity or binds a texture and draws it, and
 * getEntityTexture picks a fixed texture or a generated, cached one. Five fixed texture paths and
 * a key come from strings decoded in the static initializer.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public class ScaledItemRenderer extends RenderLivingBase {

   /**
    * Maps description strings to the ResourceLocation registered for them; nothing here removes
    * entries, so each distinct description is registered once for the life of the class.
    */
   private static final Map textureCache;
   private static final ResourceLocation defaultTexture;
   private static final ResourceLocation typeTwoTexture;
   private static final ResourceLocation typeOneTexture;
   private static final ResourceLocation typeThreeTexture;
   private static final ResourceLocation typeFourTexture;
   private static final String stringKey;

   public ScaledItemRenderer(ModelBase model, float shadowSize) {
      super(model, shadowSize);
   }

   protected void scaleItem(TamableAnimal entity, float partialTicks) {
      float scale = 1.0F;
      int[] renderState = RenderState.getRenderStateArray();
      int type = entity.getType();
      // Type 1 shrinks to 0.87 and type 2 to 0.92, and any other type keeps 1.0. For type 1 the
      // early return and the fall-through both apply 0.87 exactly once, since type 1 never matches
      // the type 2 test.
      if(type == 1) {
         scale *= 0.87F;
         if(renderState == null) {
            GL11.glScalef(scale, scale, scale);
            super.preRenderCallback(entity, partialTicks);
            return;
         }
      }

      if(type == 2) {
         scale *= 0.92F;
      }

      GL11.glScalef(scale, scale, scale);
      super.preRenderCallback(entity, partialTicks);
   }

   protected void renderItem(TamableAnimal entity, float swing, float swingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      int[] renderState = RenderState.getRenderStateArray();
      // An invisible entity is still posed so its angles stay current, but it is drawn only when
      // RenderState returns a non-null array.
      if(entity.isInvisible()) {
         this.mainModel.setAngles(swing, swingAmount, ageInTicks, headYaw, headPitch, scale, entity);
         if(renderState == null) {
            return;
         }
      }

      this.renderEntityTexture(entity);
      this.mainModel.render(entity, swing, swingAmount, ageInTicks, headYaw, headPitch, scale);
   }

   protected ResourceLocation getItemTexture(TamableAnimal entity) {
      // Only entities not suitable for breeding use the fixed per-type textures; types outside 1
      // to 4, such as 0, fall to defaultTexture.
      if(!entity.isSuitableForBreeding()) {
         switch(entity.getType()) {
         case 1:
            return typeOneTexture;
         case 2:
            return typeTwoTexture;
         case 3:
            return typeThreeTexture;
         case 4:
            return typeFourTexture;
         default:
            return defaultTexture;
         }
      } else {
         return this.loadItemTexture(entity);
      }
   }

   private ResourceLocation loadItemTexture(TamableAnimal entity) {
      String description = entity.getDescription();
      // The description is both cache key and resource path; on a miss, a texture built from the
      // description parts is registered with the texture manager before caching, so later lookups
      // skip registration.
      ResourceLocation texture = (ResourceLocation)textureCache.get(description);
      if(texture == null) {
         texture = new ResourceLocation(description);
         Minecraft.getInstance().getTextureManager().register(texture, new ImageStack(entity.getDescriptionParts()));
         textureCache.put(description, texture);
      }

      return texture;
   }

   @Override
   protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
      this.scaleItem((TamableAnimal)entity, partialTicks);
   }

   @Override
   protected void renderModel(CreatureEntity entity, float swing, float swingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      this.renderItem((TamableAnimal)entity, swing, swingAmount, ageInTicks, headYaw, headPitch, scale);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getItemTexture((TamableAnimal)entity);
   }

   static {
      // decodes the packed string table in two passes
      String[] decoded = new String[6];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first entry's length is given here; every later entry is preceded by its own length
      // character, which the pre-incremented offset steps past.
      char chunkLength = '\u001e';
      int offset = -1;

      outer:
      while(true) {
         // First-table entries use key 13; once that table is exhausted, the reset below switches
         // to key 18 for the second table.
         int key = 13;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeXorString(key, xorStringToChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               // Source, length and offset are reset for the second table, then the switch is left
               // so the key-18 stage runs.
               packed = "";
               packedLength = "".length();
               chunkLength = '&';
               offset = -1;
               break;
            }

            key = 18;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }

      // Decoded entries map to fields out of order: 0 type two, 1 default, 2 type four, 3 type
      // one, 4 type three, 5 the key.
      stringKey = decoded[5];
      textureCache = Maps.newHashMap();
      defaultTexture = new ResourceLocation(decoded[1]);
      typeTwoTexture = new ResourceLocation(decoded[0]);
      typeOneTexture = new ResourceLocation(decoded[3]);
      typeThreeTexture = new ResourceLocation(decoded[4]);
      typeFourTexture = new ResourceLocation(decoded[2]);
   }

   private static char[] xorStringToChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         // A value shorter than two characters has its first character flipped with 122 first.
         chars[0] = (char)(chars[0] ^ 122);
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
            mask = 36;
            break;
         case 1:
            mask = 47;
            break;
         case 2:
            mask = 44;
            break;
         case 3:
            mask = 22;
            break;
         case 4:
            mask = 77;
            break;
         case 5:
            mask = 120;
            break;
         default:
            mask = 122;
         }

         // The mask cycles every seven characters and is combined with the key before the XOR.
         chars[index] = (char)(current ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
