/*
 * A Callable that, when run, looks up a biome by the stored id and turns it into text.
 */
package unnamed;

import java.util.concurrent.Callable;

class IntToStringTask implements Callable {
   private final int value;
   private static final String decodedKey = decodeString(103, toXorChars(""));

   IntToStringTask(int value) {
      this.value = value;
   }

   public String formatValue() {
      // String.valueOf(Object) gives "null" when the lookup returns null, so this method never
      // returns null.
      return String.valueOf(Biome.getBiomeById(value));
   }

   @Override
   public Object call() throws Exception {
      return formatValue();
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         // A one-char input gets an extra XOR with 76.
         chars[0] = (char)(chars[0] ^ 76);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] result = chars;
      int baseKey = key;

      // XORs every char with the base key and a key picked by position modulo 7
      for(int index = 0; index < chars.length; ++index) {
         result[index] = (char)(result[index] ^ baseKey ^ (index % 7 == 0?52:(index % 7 == 1?116:(index % 7 == 2?86:(index % 7 == 3?92:(index % 7 == 4?36:(index % 7 == 5?119:76)))))));
      }

      return new String(result).intern();
   }
}
