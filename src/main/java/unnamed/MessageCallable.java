/*
 * Wraps a CacheEntry so its name can be fetched through the Callable interface: call delegates to
 * describe, which returns CacheEntry.peekName for the held entry. A label is decoded once at class
 * initialization through the file's own XOR helpers.
 */
package unnamed;

import java.util.concurrent.Callable;

class MessageCallable implements Callable {
   private static final String label = decodeString(38, toXorChars(""));
   final CacheEntry holder;

   static {
      String labelCopy = label;
   }

   MessageCallable(CacheEntry holder) {
      this.holder = holder;
   }

   public String describe(){ return CacheEntry.peekName(holder); }

   @Override
   public Object call() throws Exception {
         return describe();
   }

   /**
    * A one-character input is XORed with 4, the index-6 key, before decoding. Longer inputs are
    * copied as they are.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length<2) {chars[0] ^= 4;}
      return chars;
   }

   // XOR-decodes an obfuscated string constant with the given shift and a 7-value key cycle.
   private static String decodeString(int shift, char[] chars) {
         int length;
         int index;
         int current;
         for(length = chars.length, index = 0; length > index; ++index) {
            current = chars[index];
            int key;
            switch(index % 7) {
            case 0:
               key = 9;
               break;
            case 1:
               key = 85;
               break;
            case 2:
               key = 66;
               break;
            case 3:
               key = 35;
               break;
            case 4:
               key = 10;
               break;
            case 5:
               key = 98;
               break;
            default:
               key = 4;
            }

            chars[index] = (char)(current ^ (shift ^ key));
         }

         return (new String(chars)).intern();
      }
}
