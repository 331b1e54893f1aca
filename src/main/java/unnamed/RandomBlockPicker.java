/*
 * Feature generator whose generate call chooses which block state later generation will use, based
 * on a random draw. A text constant is decoded when the class loads.
 */
package unnamed;

import java.util.Random;

class RandomBlockPicker extends FeatureGenerator {
   private RandomBlockPicker() {
      super();
   }

   /**
    * The argument is ignored; this only gives package code a way to reach the private constructor.
    */
   RandomBlockPicker(Object o) {
      this();
   }

   @Override
   public void generate(Random random, int i, int j, int k, boolean flag) {
      String[] ar = StructurePiece.getStrings();
      // The alternate block is set 40% of the time but is kept only when
      // StructurePiece.getStrings() is non-null; otherwise control falls through to the default
      // assignment.
      if(random.nextFloat() < 0.4F) {
         this.defaultState = Blocks.ALTERNATE_BLOCK;
         if(ar != null) {
            return;
         }
      }

      this.defaultState = Blocks.DEFAULT_BLOCK;

   }

   private static char[] toScrambleChars(String escaped) {
     char[] chars = escaped.toCharArray();
     if (chars.length < 2)
       chars[0] =
         (char)((chars[0] ^ 'v') & 0xFFFF);
     return chars;
   }

   private static String decodeString(int prefix, char[] escapedChars) {
     char[] chars = escapedChars;
     for (int i = prefix, j = 0, s; chars.length > j; j++)
       chars[j] = (char)((chars[j] ^ (i ^ ((s = j % 7) != 0 ? s != 1 ? s != 2 ? s != 3 ? s != 4 ? s != 5 ? 'v' : 'v' : '+' : '~' : 'i' : '9' : '^'))) & 0xFFFF);
     return new String(chars).intern();
   }


   /**
    * Decoded once at class initialisation with prefix 27, using this class's own XOR constants.
    */
   private static final String description = decodeString(27, toScrambleChars(""));
}
