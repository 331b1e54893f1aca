/*
 * Holds two build numbers as compile-time constants and fills two string constants in a static
 * initializer that decodes an embedded character table. The decoded strings are stored in order,
 * and FIRST_STRING and SECOND_STRING take the first and second entries.
 */
package unnamed;

public class BuildConstants {
   public static final String SECOND_STRING;
   public static final String FIRST_STRING;
   public static final int BUILD_NUMBER = 132108;
   public static final int REVISION = 83;

   static {
      String[] strings = new String[2];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      int segmentLength = 6;
      int index = -1;

      // Decodes the string table; segments are followed by the length of the next one
      while (true) {
         // Steps past the length character, so the first pass moves index from -1 to 0.
         ++index;
         char[] chars = blob.substring(index, index + segmentLength).toCharArray();
         // A one-character segment gets one extra XOR with 115, the same value as the salt for
         // position 6.
         if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 115);
         }

         for (int pos = 0; pos < chars.length; ++pos) {
            int salt;
            switch (pos % 7) {
            case 0:
               salt = 28;
               break;
            case 1:
               salt = 3;
               break;
            case 2:
               salt = 116;
               break;
            case 3:
               salt = 113;
               break;
            case 4:
               salt = 8;
               break;
            case 5:
               salt = 108;
               break;
            default:
               salt = 115;
            }

            // Each char is XORed with 102 and with a salt picked by its position mod 7, so
            // positions 0 and 7 share salt 28.
            chars[pos] = (char)(chars[pos] ^ 102 ^ salt);
         }

         strings[count++] = new String(chars).intern();
         if ((index += segmentLength) >= blobLength) {
            break;
         }

         segmentLength = blob.charAt(index);
      }

      FIRST_STRING = strings[0];
      SECOND_STRING = strings[1];
   }
}
