/*
 * Wraps three integer coordinates so they can be passed where a Callable is expected; call returns
 * CrashReportSection's block-position text for them, built by describe. A class-wide string is
 * produced once at class initialization by XOR-transforming a character array.
 */
package unnamed;

import java.util.concurrent.Callable;

class TextCallable implements Callable {
   /**
    * Computed during class initialization with key 34, before any instance exists.
    */
   private static final String PREFIX = decrypt(34, decodeChars(""));
   private final int valueA;
   private final int valueB;
   private final int valueC;

   TextCallable(final int valueA, final int valueB, final int valueC) {
      this.valueA = valueA;
      this.valueB = valueB;
      this.valueC = valueC;
   }

   /**
    * The text is formatted again on every call and is not cached.
    */
   public String describe() {
      return CrashReportSection.formatBlockPosition(this.valueA, this.valueB, this.valueC);
   }

   @Override
   public Object call() throws Exception {
      return this.describe();
   }

   private static char[] decodeChars(String input) {
      char[] chars = input.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= '-';
      }
      return chars;
   }

   // XORs the characters in place with a rotating seven-value key combined with the given key
   private static String decrypt(int key, char[] data) {
      int len = data.length;
      int idx = 0;

      while(len > idx) {
         char c = data[idx];
         byte kb;
         // The position-based value repeats every seven characters; index 9, for example, gives 9
         // % 7 = 2 and uses 96 before the caller's key is also applied.
         switch(idx % 7) {
         case 0:
            kb = 95;
            break;
         case 1:
            kb = 39;
            break;
         case 2:
            kb = 96;
            break;
         case 3:
            kb = 25;
            break;
         case 4:
            kb = 122;
            break;
         case 5:
            kb = 103;
            break;
         default:
            kb = 45;
         }

         data[idx] = (char)(c ^ kb ^ key);
         ++idx;
      }

      return (new String(data)).intern();
   }

   static {
      String prefix = PREFIX;
   }
}
