/*
 * Holds a position tied to a ResourceLocation together with a lock flag; only the X and Y
 * coordinates can change after construction, since the location and flag are final.
 */
package unnamed;

public class TargetPoint {

   private final ResourceLocation target;
   /**
    * Fixed at construction; this class only reports it and does not consult it in the position
    * setters.
    */
   private final boolean locked;
   private double posX;
   private double posY;
   private static final String tag = xorDecode(127, toXorChars(""));

   static {
      String tagCopy = tag;
   }

   public TargetPoint(ResourceLocation target, double posX, double posY, boolean locked) {
      this.target = target;
      this.posX = posX;
      this.posY = posY;
      this.locked = locked;
   }

   /**
    * Copies the fields of another point; the ResourceLocation reference is shared rather than
    * duplicated, while later position changes affect only the point they are made on.
    */
   public TargetPoint(TargetPoint other) {
      this.target = other.target;
      this.posX = other.posX;
      this.posY = other.posY;
      this.locked = other.locked;
   }

   public ResourceLocation getTarget() {
      return this.target;
   }

   public double getPosX() {
      return this.posX;
   }

   /**
    * Accepts any value, with no range or lock check.
    */
   public void setPosX(double posX) {
      this.posX = posX;
   }

   public double getPosY() {
      return this.posY;
   }

   public void setPosY(double posY) {
      this.posY = posY;
   }

   public boolean isLocked() {
      return this.locked;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 9);
      }

      return chars;
   }

   // XORs each character with the key and a mask that repeats every seven characters.
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 9;
            break;
         case 1:
            mask = 109;
            break;
         case 2:
            mask = 58;
            break;
         case 3:
            mask = 40;
            break;
         case 4:
            mask = 25;
            break;
         case 5:
            mask = 22;
            break;
         default:
            mask = 9;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
