/*
 * Renders a living entity with a FlatModel and a 0.5 shadow size, returning one texture for every
 * entity; the texture path is decoded once when the class loads.
 */
package unnamed;

public class FixedTextureRenderer extends RenderLiving {

   private static final ResourceLocation texture;

   public FixedTextureRenderer() {
      super(new FlatModel(), 0.5F);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }

   static {
      // The path is recovered by XOR-decoding an embedded character sequence with key 4, once, at
      // class load.
      String path = decodeXorString(4, xorStringToChars(""));
      texture = new ResourceLocation(path);
   }

   /**
    * For a value shorter than two characters the first character is also flipped with 73 before
    * the main decode.
    */
   private static char[] xorStringToChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 73);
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
            mask = 122;
            break;
         case 1:
            mask = 85;
            break;
         case 2:
            mask = 121;
            break;
         case 3:
            mask = 35;
            break;
         case 4:
            mask = 125;
            break;
         case 5:
            mask = 61;
            break;
         default:
            mask = 73;
         }

         // Each character is XORed with key ^ mask, the mask chosen by index % 7, so index 7
         // reuses the mask of index 0.
         chars[index] = (char)(current ^ (key ^ mask));
      }

      // Interning lets equal decoded strings share one instance.
      return (new String(chars)).intern();
   }
}
