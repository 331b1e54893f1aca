/*
 * Builds a hat from three parts, a brim, a buckle and a crown, on a 64 by 64 texture and draws
 * them at one-sixteenth scale. The constructor sizes and places each part. renderParts copies the
 * brim's pitch to the buckle before drawing, so the two tilt together. A static label is built by
 * XOR-ing characters with a key and a mask chosen by position.
 */
package unnamed;

public class HatModel extends ModelBase {

   /**
    * The part fields are public and not final, so a subclass constructor can replace them after
    * this constructor has run.
    */
   public ModelPart brim = new ModelPart(this, 0, 0).setTextureSize(64, 64);
   public ModelPart crown;
   public ModelPart buckle;
   private static final String labelText = decode(28, toKeyedChars(""));


   public HatModel() {
      this.brim.addInflatedCube(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
      this.brim.offsetX = 1.0F;
      this.brim.offsetY = 7.0F;
      this.brim.offsetZ = 15.0F;
      // The buckle is 2 wide and sits at x 8, the middle of the brim, which spans x 1 to 15 after
      // its offset.
      this.buckle = new ModelPart(this, 0, 0).setTextureSize(64, 64);
      this.buckle.addInflatedCube(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      this.buckle.offsetX = 8.0F;
      this.buckle.offsetY = 7.0F;
      this.buckle.offsetZ = 15.0F;
      this.crown = new ModelPart(this, 0, 19).setTextureSize(64, 64);
      this.crown.addInflatedCube(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
      this.crown.offsetX = 1.0F;
      this.crown.offsetY = 6.0F;
      this.crown.offsetZ = 1.0F;
   }

   public void renderParts() {
      this.buckle.rotateAngleX = this.brim.rotateAngleX;
      // 0.0625 is 1/16, so each model unit draws as one-sixteenth of a block.
      this.brim.render(0.0625F);
      this.buckle.render(0.0625F);
      this.crown.render(0.0625F);
   }

   /**
    * When the text has fewer than two characters, its first character is XOR-ed with 29; longer
    * text comes back unchanged.
    */
   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 29;
      }

      return chars;
   }

   /**
    * Each character is XOR-ed with the key and with a mask picked by index mod 7, so the mask
    * pattern repeats every 7 characters; the result is interned.
    */
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 73;
            break;
         case 1:
            mask = 63;
            break;
         case 2:
            mask = 75;
            break;
         case 3:
            mask = 90;
            break;
         case 4:
            mask = 51;
            break;
         case 5:
            mask = 114;
            break;
         default:
            mask = 29;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}
