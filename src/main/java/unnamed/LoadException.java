/*
 * A checked exception that carries only the caller's message. At class load it also builds one
 * private string constant with its own XOR routine, and the static block reads it into a local.
 */
package unnamed;

public class LoadException extends Exception {
   /**
    * Built once at class initialization with seed 77. Unlike the string table in Bootstrap2, these
    * routines use their own mask and seven-key cycle.
    */
   private static final String text = decode(77, toChars(""));

   static {
      String value = text;
   }

   public LoadException(String str) {
      super(str);
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x3c;
      }
      return chars;
   }

   private static String decode(int seed, char[] chars) {
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 7) {
            case 0:
               key = 54;
               break;
            case 1:
               key = 16;
               break;
            case 2:
               key = 83;
               break;
            case 3:
               key = 96;
               break;
            case 4:
               key = 53;
               break;
            case 5:
               key = 92;
               break;
            default:
               key = 60;
               break;
         }
         chars[i] = (char)(chars[i] ^ (seed ^ key));
      }
      return new String(chars).intern();
   }
}
