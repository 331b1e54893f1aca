/*
 * Holds an int id and, when called as a Callable, looks it up with Biome.getBiomeById and returns
 * the result as a string; a static label is decoded at class load by toXorChars followed by
 * xorDecode.
 */
package unnamed;

import java.util.concurrent.Callable;

class FormattedValueTask implements Callable {
   private final int value;
   /**
    * Computed once during class initialization, with seed 104 passed to xorDecode.
    */
   private static final String decodedLabel = xorDecode(104, toXorChars(""));

   FormattedValueTask(int value) {
      this.value = value;
   }

   public String formatValue() {
      return String.valueOf(Biome.getBiomeById(this.value));
   }

   @Override
   public Object call() throws Exception {
      return this.formatValue();
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) chars[0] ^= 0x15;
      return chars;
   }

   // XORs each char with the seed and a key that repeats every seven chars
   private static String xorDecode(int seed, char[] chars) {
      int len = chars.length;
      int i = 0;
      // arr refers to the same array as chars, so the XORs land in the array that becomes the
      // returned String.
      for (char[] arr = chars; len > i; i++) {
         int localSeed = seed;
         char c = arr[i];
         int xor;
         switch (i % 7) {
            case 0: xor = 58; break;
            case 1: xor = 55; break;
            case 2: xor = 69; break;
            case 3: xor = 48; break;
            case 4: xor = 104; break;
            case 5: xor = 34; break;
            default: xor = 21;
         }
         arr[i] = (char)(c ^ (localSeed ^ xor));
      }
      return new String(chars).intern();
   }
}
