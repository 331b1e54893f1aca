/*
 * Renders a living entity with a ModelSkeleton and a 0.5 shadow size, returning one texture for
 * every entity; the texture path is decoded once when the class loads.
 */
package unnamed;

public class SimpleTextureRenderer extends RenderLiving {

   private static final ResourceLocation texture;

   public SimpleTextureRenderer() {
      super(new ModelSkeleton(), 0.5F);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }

   static {
      // Key 44 is combined with a seven-value mask table in decodeXorString to recover the path.
      String path = decodeXorString(44, xorStringToChars(""));
      texture = new ResourceLocation(path);
   }

   private static char[] xorStringToChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         // A value shorter than two characters gets its first character flipped with 123 first.
         chars[0] = (char)(chars[0] ^ 123);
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
            mask = 60;
            break;
         case 1:
            mask = 58;
            break;
         case 2:
            mask = 125;
            break;
         case 3:
            mask = 79;
            break;
         case 4:
            mask = 65;
            break;
         case 5:
            mask = 12;
            break;
         default:
            mask = 123;
         }

         // Each character is XORed with key ^ mask, the mask chosen by index % 7, so the pattern
         // repeats every seven characters.
         chars[index] = (char)(current ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
