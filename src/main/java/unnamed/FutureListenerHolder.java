/*
 * Carries a Packet2 together with the netty future listeners meant for it, so both travel as one
 * object. The static accessors read the two fields from a given holder.
 */
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

class FutureListenerHolder
{
    private final Packet2 future;
    private final GenericFutureListener[] listeners;
   private static final String TAG = decryptString(79, toXorChars(""));

    static
    {
        String tag = TAG;
    }

    public FutureListenerHolder(Packet2 future, GenericFutureListener[] listeners)
    {
        this.future = future;
        // Both references are stored as passed, without copying, so changes the caller makes to
        // the listener array afterwards show through getListeners.
        this.listeners = listeners;
    }

    static Packet2 getFuture(FutureListenerHolder holder)
    {
        return holder.future;
    }

    static GenericFutureListener[] getListeners(FutureListenerHolder holder)
    {
        return holder.listeners;
    }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 123);
      }

      return chars;
   }

   /**
    * Each character is XORed with seed ^ key, with the key cycling through seven values by index
    * mod 7, and the result is interned.
    */
   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 27;
            break;
         case 1:
            key = 104;
            break;
         case 2:
            key = 69;
            break;
         case 3:
            key = 15;
            break;
         case 4:
            key = 59;
            break;
         case 5:
            key = 12;
            break;
         default:
            key = 123;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
