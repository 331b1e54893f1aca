/*
 * A Task that, when run, sets the enabled flag in the game settings to false. Its name is a
 * constant decoded once at class load by XORing each char with a seed combined with a key that
 * repeats every seven positions.
 */
package unnamed;

class ResettableOption implements Task {
   final MainMenuListener owner;
   private static final String title = xorDecode(100, toXorChars(""));

   ResettableOption(MainMenuListener owner) {
      this.owner = owner;
   }

   @Override
   public String getName() {
      return title;
   }

   @Override
   public void run() {
      // This only clears the flag, so running the task again leaves the setting unchanged.
      Game.getInstance().getSettings().enabled = false;
   }

   // Prepares the encoded string for decoding.
   private static char[] toXorChars(String string) {
      char[] result = string.toCharArray();
      if(result.length < 2) {
         result[0] ^= 31;
      }

      return result;
   }

   // Decodes the encoded string with a rotating key.
   private static String xorDecode(int seed, char[] strTableChunk) {
      for(int logTagInputPosition = 0; logTagInputPosition < strTableChunk.length; logTagInputPosition++) {
         int stringByteValue;
         switch(logTagInputPosition % 7) {
         case 0:
            stringByteValue = 41;
            break;
         case 1:
            stringByteValue = 9;
            break;
         case 2:
            stringByteValue = 39;
            break;
         case 3:
            stringByteValue = 76;
            break;
         case 4:
            stringByteValue = 117;
            break;
         case 5:
            stringByteValue = 113;
            break;
         default:
            stringByteValue = 31;
         }

         // Each char is XORed with seed ^ key, where the key is picked by position modulo 7.
         strTableChunk[logTagInputPosition] = (char)(strTableChunk[logTagInputPosition] ^ (seed ^ stringByteValue));
      }

      return (new String(strTableChunk)).intern();
   }
}
