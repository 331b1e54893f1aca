/*
 * Defines a rideable minecart: interactFirst decides whether the clicking player may mount it, and
 * getMinecartType reports type 0. Mounting happens through rider.mountEntity. It is skipped when
 * another entity already rides the cart and also on the side where world.isRemote is true.
 */
package unnamed;

public class MinecartBase extends EntityMinecart {

   private static final String DECODED_STRING = decodeString(107, toXorChars50(""));


   public MinecartBase(World2 world) {
      super(world);
   }

   public MinecartBase(World2 world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public boolean interactFirst(AbstractPlayer rider) {
      // Another player already riding means the click returns true without mounting. Any other
      // rider that is not the clicker makes it return false.
      if(this.riddenByEntity != null && this.riddenByEntity instanceof AbstractPlayer && this.riddenByEntity != rider) {
         return true;
      } else if(this.riddenByEntity != null && this.riddenByEntity != rider) {
         return false;
      } else {
         // Only the side where world.isRemote is false mounts the rider; true is returned on both
         // sides.
         if(!this.world.isRemote) {
            rider.mountEntity(this);
         }

         return true;
      }
   }

   @Override
   public int getMinecartType() {
      return 0;
   }

   static {
      String unusedCopy = DECODED_STRING;
   }

   /**
    * Single-character input gets one extra XOR on its only char; longer input is returned
    * unchanged.
    */
   private static char[] toXorChars50(String text) {
      char[] chars;
      int length = (chars = text.toCharArray()).length;
      if(length < 2) {
         chars[0] = (char)(chars[0] ^ 96);
      }

      return chars;
   }

   /**
    * XORs each char with the key combined with a mask that repeats every 7 positions, then interns
    * the result.
    */
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;

      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 98;
            break;
         case 1:
            mask = 19;
            break;
         case 2:
            mask = 58;
            break;
         case 3:
            mask = 37;
            break;
         case 4:
            mask = 6;
            break;
         case 5:
            mask = 51;
            break;
         default:
            mask = 96;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
