/*
 * A wider hat: the brim and crown are 30 units across instead of 14, on a 128 by 64 texture. The
 * HatModel constructor runs first, and this constructor then replaces its three parts. Drawing
 * uses the inherited renderParts. A separate static label is decoded by XOR with a key and a mask
 * chosen by position.
 */
package unnamed;

public class WideHatModel extends HatModel {

   /**
    * Has its own name and decode method because the parent's versions are private.
    */
   private static final String labelText2 = decode(107, toKeyedChars(""));


   public WideHatModel() {
      this.brim = (new ModelPart(this, 0, 0)).setTextureSize(128, 64);
      this.brim.addInflatedCube(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
      this.brim.offsetX = 1.0F;
      this.brim.offsetY = 7.0F;
      this.brim.offsetZ = 15.0F;
      this.buckle = (new ModelPart(this, 0, 0)).setTextureSize(128, 64);
      this.buckle.addInflatedCube(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      // x 16 is the middle of the brim, which spans 1 to 31 after its offset, so the 2-wide buckle
      // stays centred.
      this.buckle.offsetX = 16.0F;
      this.buckle.offsetY = 7.0F;
      this.buckle.offsetZ = 15.0F;
      this.crown = (new ModelPart(this, 0, 19)).setTextureSize(128, 64);
      this.crown.addInflatedCube(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
      this.crown.offsetX = 1.0F;
      this.crown.offsetY = 6.0F;
      this.crown.offsetZ = 1.0F;
   }

   /**
    * Only text shorter than two characters changes: its first character is XOR-ed with 86.
    */
   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 86;
      }

      return chars;
   }

   /**
    * XOR-s each character with the key and a mask picked by index mod 7, then interns the result.
    */
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 76;
            break;
         case 1:
            mask = 67;
            break;
         case 2:
            mask = 1;
            break;
         case 3:
            mask = 28;
            break;
         case 4:
            mask = 109;
            break;
         case 5:
            mask = 19;
            break;
         default:
            mask = 86;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}
