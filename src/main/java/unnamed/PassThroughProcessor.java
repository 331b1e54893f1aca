/*
 * Implements LayerTransformer as an identity step: transform returns the given stack unchanged
 * whatever the region. Class initialization also runs an embedded string through the XOR helpers
 * below and keeps it only in a local.
 */
package unnamed;

class PassThroughProcessor implements LayerTransformer {
   private static final String embeddedString = decryptString(80, unmaskChars(""));

   static {
      String copy = embeddedString;
   }

   @Override
   public ItemStack transform(Region region, ItemStack stack) {
      return stack;
   }

   private static char[] unmaskChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x20;
      }

      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      int length = chars.length;

      // This uses the same positional XOR with key ^ mask as the other helpers, with its own seven
      // mask constants; the output is interned.
      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 90;
            break;
         case 1:
            mask = 94;
            break;
         case 2:
            mask = 73;
            break;
         case 3:
            mask = 93;
            break;
         case 4:
            mask = 88;
            break;
         case 5:
            mask = 111;
            break;
         default:
            mask = 32;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
