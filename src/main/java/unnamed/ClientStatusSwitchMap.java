/*
 * Maps the ordinals of three StatType constants to the numbers 1, 2 and 3, leaving every other
 * ordinal at 0.
 */
package unnamed;

final class ClientStatusSwitchMap {

   static final int[] actionOrdinals;
   private static final String label = decodeString(78, xorChars(""));


   static {
      // Sized from values().length so every ordinal present at run time has an entry, and any
      // constant not set below reads as 0.
      actionOrdinals = new int[StatType.values().length];

      try {
         // Each assignment has its own try, so a constant missing at run time raises
         // NoSuchFieldError and skips only its own entry instead of failing class initialisation.
         actionOrdinals[StatType.PERFORM_RESPAWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         actionOrdinals[StatType.REQUEST_STATS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         actionOrdinals[StatType.OPEN_INVENTORY_ACHIEVEMENT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }

   private static char[] xorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 89);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] decoded = chars;

      int keyIndex;
      for(keyIndex = 0; chars.length > keyIndex; ++keyIndex) {
         char offsetIndex;
         switch(keyIndex % 7) {
         case 0:
            offsetIndex = 90;
            break;
         case 1:
            offsetIndex = 55;
            break;
         case 2:
            offsetIndex = 22;
            break;
         case 3:
            offsetIndex = 75;
            break;
         case 4:
            offsetIndex = 31;
            break;
         case 5:
            offsetIndex = 122;
            break;
         default:
            offsetIndex = 89;
         }

         // Each char is XORed with the key and with one of seven values chosen by its position
         // modulo 7, so position 8 uses the case 1 value; the result is interned.
         decoded[keyIndex] = (char)(decoded[keyIndex] ^ key ^ offsetIndex);
      }

      return (new String(decoded)).intern();
   }
}
