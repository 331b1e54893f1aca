/*
 * Orders render chunks relative to one creature: by visibility first, then squared distance, then
 * pending count.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
   private CreatureEntity context;
   private static final String label = decodeString(91, decodeChars(""));

   static {
      String labelCopy = label;
   }


   public ScoreComparator(CreatureEntity entity) {
      this.context = entity;
   }

   /**
    * A visible chunk compares greater than a hidden one, so an ascending sort puts hidden chunks
    * first. Between chunks of equal visibility the nearer is greater: distances 4 and 9 return 1,
    * placing the nearer chunk later. Equal distances fall back to pendingCount, where the smaller
    * count compares greater.
    */
   public int compareByScore(RenderChunk first, RenderChunk second) {
      if(first.visible && !second.visible) {
         return 1;
      } else if(second.visible && !first.visible) {
         return -1;
      } else {
         double firstDistance = first.distanceSquaredTo((Entity)this.context);
         double secondDistance = second.distanceSquaredTo((Entity)this.context);
         return firstDistance < secondDistance?1:(firstDistance > secondDistance?-1:(first.pendingCount < second.pendingCount?1:-1));
      }
   }

   @Override
   public int compare(Object first, Object second) {
      // Both arguments are cast, so the sorted collection must hold only RenderChunk objects.
      return this.compareByScore((RenderChunk)first, (RenderChunk)second);
   }

   /**
    * Arrays shorter than two chars have their first char XORed with 81.
    */
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 81);
      }

      return chars;
   }

   /**
    * XORs each char with key and a mask chosen by index modulo 7, then interns.
    */
   private static String decodeString(int key, char[] chars) {
      int i = 0;

      for(; chars.length > i; ++i) {
         int value = chars[i];
         byte mask;
         switch(i % 7) {
         case 0:
            mask = 80;
            break;
         case 1:
            mask = 96;
            break;
         case 2:
            mask = 84;
            break;
         case 3:
            mask = 8;
            break;
         case 4:
            mask = 48;
            break;
         case 5:
            mask = 22;
            break;
         default:
            mask = 81;
         }

         value ^= key ^ mask;
         chars[i] = (char)value;
      }

      String result = (new String(chars)).intern();
      return result;
   }
}
