/*
 * Supplies a text description of a block for a report. call() delegates to describe(), which fills
 * a pattern from the static string table with the block's state id, display name and canonical
 * class name. If building that text throws, it returns a shorter line made of another table entry
 * and the state id. The table is filled once in the static initializer, so it is ready before any
 * instance exists.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailCallable implements Callable {
   /**
    * Assigned from the third table entry once the table has been built.
    */
   private static final String label;
   final World2 context;
   private final Block target;

   CrashDetailCallable(World2 context, Block target) {
      this.context = context;
      this.target = target;
   }

   public String describe() {
      try {
         return String.format(strings[0], new Object[]{Integer.valueOf(Block.getStateId(this.target)), this.target.getDisplayName(), this.target.getClass().getCanonicalName()});
      } catch (Throwable e) {
         return new StringBuilder().append(strings[1]).append(Block.getStateId(this.target)).toString();
      }
   }

   @Override
   public Object call() throws Exception {
      return this.describe();
   }

   private static final String[] strings;

   // builds the string table from one encoded block
   static {
      String[] table = new String[3];
      int index = 0;
      String data = "";
      int length = "".length();
      char chunk = 17;
      int pos = -1;

      while(true) {
         ++pos;
         // The first chunk's length is the initial value of chunk. Each later length is read from
         // the char just after the previous chunk, and pos then steps past that char.
         String part = decrypt(8, decodeChars(data.substring(pos, pos + chunk)));
         table[index++] = part;
         pos += chunk;
         if(pos >= length) {
            break;
         }

         chunk = data.charAt(pos);
      }

      strings = table;
      label = strings[2];
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 51);
      }

      return chars;
   }

   private static String decrypt(int seed, char[] data) {
      int length = data.length;

      for(int i = 0; length > i; ++i) {
         int slot = i % 7;
         // The mask cycles through seven constants by index mod 7, each XORed with the seed, so
         // running the same step twice gives back the input.
         int mask = seed ^ (slot == 0?59:(slot == 1?40:(slot == 2?68:(slot == 3?24:(slot == 4?127:(slot == 5?55:51))))));
         data[i] = (char)(data[i] ^ mask);
      }

      // Interning makes equal table entries share one String instance.
      return (new String(data)).intern();
   }
}
