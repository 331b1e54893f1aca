/*
 * Recovers a string by XORing each char with an integer key and with one of seven constants picked
 * by its position; toXorChars first XORs a lone char with 100, and decrypt returns the interned
 * result.
 */
package unnamed;

public abstract class StringDecryptor {
   private static final String decoded = decrypt(40, toXorChars(""));

   private static char[] toXorChars(String encryptedString) {
      char[] chars = encryptedString.toCharArray();
      if (chars.length < 2) {
         // A one-char array gets this extra XOR with 100 before decrypt applies its own XORs.
         chars[0] = (char)(chars[0] ^ 100);
      }

      return chars;
   }

   // XORs each char with the key and a constant chosen by its position modulo 7.
   private static String decrypt(int number, char[] chars) {
      int i = chars.length;

      for(int j = 0; i > j; ++j) {
         char c = chars[j];
         // Positions cycle through the constants, so position 8 gives 8 % 7 = 1 and uses 85.
         switch(j % 7) {
            case 0:
               chars[j] = (char)(c ^ number ^ 89);
               break;
            case 1:
               chars[j] = (char)(c ^ number ^ 85);
               break;
            case 2:
               chars[j] = (char)(c ^ number ^ 74);
               break;
            case 3:
               chars[j] = (char)(c ^ number ^ 5);
               break;
            case 4:
               chars[j] = (char)(c ^ number ^ 29);
               break;
            case 5:
               chars[j] = (char)(c ^ number ^ 125);
               break;
            default:
               chars[j] = (char)(c ^ number ^ 100);
         }
      }

      // Interning makes equal results share one pooled instance.
      return new String(chars).intern();
   }
}
