/*
 * Exception that passes its message and arguments to BaseException and decodes one static string
 * when the class loads.
 */
package unnamed;

public class DetailedException extends BaseException {
   private static final String message = decodeString(33, toXorChars(""));

   static {
      String f = message;
   }

   public DetailedException(String var1, Object... var2) {
      super(var1, var2);
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) chars[0] ^= 0x75;
      return chars;
   }

   /**
    * Rewrites chars in place, XORing each with key ^ mask; the mask repeats every seven positions,
    * so index 7 reuses the mask of index 0.
    */
   private static String decodeString(int key, char[] chars) {
      for (int i = 0; chars.length > i; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 85;
               break;
            case 1:
               mask = 51;
               break;
            case 2:
               mask = 5;
               break;
            case 3:
               mask = 42;
               break;
            case 4:
               mask = 50;
               break;
            case 5:
               mask = 48;
               break;
            default:
               mask = 117;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
