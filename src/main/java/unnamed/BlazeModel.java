/*
 * Builds a tall central block ringed by eight vertical rods and draws them. The constructor places
 * each rod on a circle of radius 5 around the block and faces it with a matching Y turn. setAngles
 * gives every rod the same X tilt of ageInTicks, and render applies those angles before drawing
 * the block and then each rod. Both loops read ModelBase's state only to choose whether the bound
 * test comes before or after the first rod, and either way they visit all eight.
 */
package unnamed;

public class BlazeModel extends ModelBase {

   ModelPart core;
   /**
    * Fixed at eight; the spacing below divides by this length, so changing it respaces the whole
    * ring.
    */
   ModelPart[] orbitRods = new ModelPart[8];
   private static final String lookupName = decode(100, prepare(""));

   static {
      String name = lookupName;
   }


   public BlazeModel() {
      byte pivotShift = -16;
      this.core = new ModelPart(this, 0, 0);
      this.core.addCube(-6.0F, -8.0F, -6.0F, 12, 16, 12);
      ModelPart corePart = this.core;
      // Raises the block's Y offset by 24 - 16 = 8 on top of whatever value the part started with.
      corePart.offsetY += (float)(24 + pivotShift);

      for(int index = 0; index < this.orbitRods.length; ++index) {
         this.orbitRods[index] = new ModelPart(this, 48, 0);
         // Steps of 2π/8 = 45°: rod 0 lands at (5, 0), rod 2 at about (0, 5) and rod 4 at about
         // (-5, 0).
         double angle = (double)index * 3.141592653589793D * 2.0D / (double)this.orbitRods.length;
         float offsetX = (float)Math.cos(angle) * 5.0F;
         float offsetZ = (float)Math.sin(angle) * 5.0F;
         this.orbitRods[index].addCube(-1.0F, 0.0F, -1.0F, 2, 18, 2);
         this.orbitRods[index].offsetX = offsetX;
         this.orbitRods[index].offsetZ = offsetZ;
         this.orbitRods[index].offsetY = (float)(31 + pivotShift);
         // Turns each rod by π/2 minus its ring angle, so rod 0 turns 90° and rod 2 turns 0°.
         angle = 1.5707963267948966D + (double)index * -3.141592653589793D * 2.0D / (double)this.orbitRods.length;
         this.orbitRods[index].rotateAngleY = (float)angle;
      }

   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale, Entity entity) {
      ModelPart[] rods = this.orbitRods;
      int state = ModelBase.getState();
      int count = rods.length;
      boolean nextCheck = state != 0;
      boolean checkBound = nextCheck;
      int index = 0;
      int limit = count;
      ModelPart[] parts = rods;

      // With a nonzero state, the first pass tests index against limit before touching the array;
      // with a zero state, rod 0 is handled first and the test follows, which holds because the
      // array is never empty.
      while(true) {
         if(!checkBound) {
            parts[index].rotateAngleX = ageInTicks;
            ++index;
            nextCheck = true;
         } else {
            if(index >= limit) {
               break;
            }

            nextCheck = false;
         }

         checkBound = nextCheck;
      }

   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale) {
      boolean checkFirst = ModelBase.getState() != 0;
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
      boolean nextCheck = checkFirst;
      this.core.render(scale);
      int index = 0;
      boolean checkBound = nextCheck;

      // Same two-phase loop as in setAngles: each rod is drawn once, and the loop stops when index
      // reaches the array length.
      while(true) {
         if(!checkBound) {
            this.orbitRods[index].render(scale);
            ++index;
            nextCheck = true;
         } else {
            if(index >= this.orbitRods.length) {
               break;
            }

            nextCheck = false;
         }

         checkBound = nextCheck;
      }

   }

   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x5d;
      }
      return chars;
   }

   // XORs every char with the key and a mask chosen by its position.
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 2;
            break;
         case 1:
            mask = 96;
            break;
         case 2:
            mask = 87;
            break;
         case 3:
            mask = 93;
            break;
         case 4:
            mask = 25;
            break;
         case 5:
            mask = 108;
            break;
         default:
            mask = 93;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
