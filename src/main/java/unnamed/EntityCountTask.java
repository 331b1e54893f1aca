/*
 * A Callable that reports the world's loaded entities as text: the list size, a fixed separator
 * from the string table, then the list's own toString. The table is built once in the static
 * block, and its second entry is kept as TAG.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityCountTask implements Callable
{
   private static final String TAG;
    final World2 world;
   private static final String[] STRINGS;

   // Decodes the obfuscated string table.
   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\b';
      int offset = -1;

      // Each pass reads one entry at offset using the current length. The character right after
      // that entry supplies the next entry's length, and the leading offset++ steps past it. The
      // first entry uses the preset length 8.
      while(true) {
         offset++;
         String value = decryptString(59, toXorChars(data.substring(offset, offset + chunkLength)));
         decoded[count++] = value;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      STRINGS = decoded;
      TAG = STRINGS[1];
   }

   EntityCountTask(World2 world) {
      super();
      this.world = world;
   }

   public String describeEntities() {
      return (new StringBuilder(String.valueOf(this.world.loadedEntities.size()))).append(STRINGS[0]).append(this.world.loadedEntities.toString()).toString();
   }

   /**
    * Delegates, so the text is built only at the moment the caller invokes the Callable.
    */
   @Override
   public Object call() throws Exception {
      return this.describeEntities();
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 61);
      }

      return chars;
   }

   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 59;
            break;
         case 1:
            key = 82;
            break;
         case 2:
            key = 47;
            break;
         case 3:
            key = 9;
            break;
         case 4:
            key = 123;
            break;
         case 5:
            key = 52;
            break;
         default:
            key = 61;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
