/*
 * Builds a four-legged body on the QuadrupedModel5 base. The constructor replaces the head and
 * body with larger parts that carry extra cubes, then moves the inherited legs and the child
 * offset. A static label is decoded by XOR-ing characters with a key and a mask chosen by
 * position.
 */
package unnamed;

public class HeadBodyModel extends QuadrupedModel5 {

   private static final String labelText = decode(57, toKeyedChars(""));


   public HeadBodyModel() {
      // The base constructor runs first and creates the legs, which are shifted below. The head
      // and body it sets are replaced here.
      super(12, 0.0F);
      this.head = new ModelPart(this, 0, 0);
      this.head.addInflatedCube(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
      this.head.setOffset(0.0F, 4.0F, -8.0F);
      // Two 1x3x1 cubes share texture offset (22, 0) and sit at x -5 and x 4, one on each side of
      // the head's top edge.
      this.head.setTextureOffset(22, 0).addInflatedCube(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
      this.head.setTextureOffset(22, 0).addInflatedCube(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
      this.body = new ModelPart(this, 18, 4);
      this.body.addInflatedCube(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
      this.body.setOffset(0.0F, 5.0F, 2.0F);
      // An extra 4x6x1 cube from texture offset (52, 0), placed at z -8, one unit in front of the
      // body's -7 face.
      this.body.setTextureOffset(52, 0).addCube(-2.0F, 2.0F, -8.0F, 4, 6, 1);
      // Front legs move 1 unit outward on each side; the z changes of 0 leave their depth as it
      // was.
      this.rightFrontLeg.offsetX -= 1.0F;
      this.leftFrontLeg.offsetX += 1.0F;
      this.rightFrontLeg.offsetZ += 0.0F;
      this.leftFrontLeg.offsetZ += 0.0F;
      // Back legs also move 1 unit outward and 1 unit toward negative z.
      this.rightBackLeg.offsetX -= 1.0F;
      this.leftBackLeg.offsetX += 1.0F;
      this.rightBackLeg.offsetZ -= 1.0F;
      this.leftBackLeg.offsetZ -= 1.0F;
      this.childZOffset += 2.0F;
   }

   /**
    * Only text shorter than two characters is changed: its first character is XOR-ed with 28.
    */
   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 28;
      }

      return chars;
   }

   /**
    * XOR-s each character with the key and a mask picked by index mod 7, then interns the result
    * so equal labels share one String.
    */
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 71;
            break;
         case 1:
            mask = 119;
            break;
         case 2:
            mask = 90;
            break;
         case 3:
            mask = 111;
            break;
         case 4:
            mask = 3;
            break;
         case 5:
            mask = 50;
            break;
         default:
            mask = 28;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}
