/*
 * A Callable that describes, as a string, the block metadata at the source tile entity's
 * coordinates; call only delegates to format. The format strings are decoded once in the static
 * block from two runs of length-prefixed parts, each run with its own key, and FORMAT_PREFIX is
 * taken from slot 2.
 */
package unnamed;

import java.util.concurrent.Callable;

class ResultFormatter implements Callable {
   final TileEntity source;
   private static final String FORMAT_PREFIX;
   private static final String[] FORMAT_STRINGS;

   ResultFormatter(TileEntity tileEntityIn) {
      this.source = tileEntityIn;
   }

   public String format() {
      int result = this.source.world.getBlockMetadata(this.source.x, this.source.y, this.source.z);
      // A negative value is appended as a plain number after FORMAT_STRINGS[1]. Otherwise
      // FORMAT_STRINGS[3] gets the value and its binary digits, passed through FORMAT_STRINGS[0]
      // with every space then removed; for 5 that second argument starts from "101".
      return result < 0?(new StringBuilder(FORMAT_STRINGS[1])).append(result).append("").toString():String.format(FORMAT_STRINGS[3], new Object[]{Integer.valueOf(result), String.format(FORMAT_STRINGS[0], new Object[]{Integer.toBinaryString(result)}).replace(" ", "")});
   }

   @Override
   public Object call() throws Exception {
      return this.format();
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^='Y';
      }

      return chars;
   }

   /**
    * Each char is XORed with key and with an offset chosen by index mod 7; the input array is
    * overwritten and the result interned.
    */
   private static String decodeString(int key, char[] chars) {
      int k = key;
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         byte offset;
         switch(index % 7) {
         case 0:
            offset = 75;
            break;
         case 1:
            offset = 79;
            break;
         case 2:
            offset = 106;
            break;
         case 3:
            offset = 12;
            break;
         case 4:
            offset = 75;
            break;
         case 5:
            offset = 18;
            break;
         default:
            offset = 89;
         }

         chars[index] = (char)(c ^ k ^ offset);
      }

      return (new String(chars)).intern();
   }

   static {
      String[] strings = new String[4];
      int id = 0;
      int offset = -1;
      String encoded = "";
      int encodedLength = "".length();
      char keyLength = 3;

      // two encoded blocks, each a run of length-prefixed parts with its own key
      decoding:
      while(true) {
         // The first block uses key 95 and starting length 3. After it, offset resets to -1, the
         // length becomes 11 and key 4 applies with state 0.
         int key = 95;
         ++offset;
         String part = encoded.substring(offset, offset + keyLength);
         int state = -1;

         while(true) {
            String decoded = decodeString(key, toChars(part));
            switch(state) {
            case 0:
               strings[id++] = decoded;
               if((offset += keyLength) < encodedLength) {
                  keyLength = encoded.charAt(offset);
                  break;
               }

               // Leaves the loop after the last part of the second block; strings has room for
               // four parts across both blocks.
               break decoding;
            default:
               strings[id++] = decoded;
               if((offset += keyLength) < encodedLength) {
                  keyLength = encoded.charAt(offset);
                  continue decoding;
               }

               encoded = "";
               encodedLength = "".length();
               keyLength = 11;
               offset = -1;
               break;
            }

            key = 4;
            ++offset;
            part = encoded.substring(offset, offset + keyLength);
            state = 0;
         }
      }

      FORMAT_STRINGS = strings;
      // FORMAT_PREFIX is copied from the finished array, so it is set only after both blocks are
      // decoded.
      FORMAT_PREFIX = FORMAT_STRINGS[2];
   }
}
