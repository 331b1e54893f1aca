/*
 * Builds a table from each MovingObjectType ordinal to a small case number: 1 for ENTITY, 2 for
 * BLOCK, and 0 for every other constant. This turns a hit type into a fixed int. The string
 * helpers XOR each character with a key combined with a mask that cycles over seven positions.
 */
package unnamed;

final class EntityTypeMap {
   static final int[] ordinalMap;
   private static final String embeddedString = decryptString(81, unmaskChars(""));

   // Switch lookup table indexed by hit type ordinal.
   static {
      String copy = embeddedString;
      ordinalMap = new int[MovingObjectType.values().length];

      // If the constant is absent from the runtime enum, the NoSuchFieldError is caught and its
      // slot stays 0 instead of failing class initialization.
      try {
         ordinalMap[MovingObjectType.ENTITY.ordinal()] = 1;
      } catch(NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[MovingObjectType.BLOCK.ordinal()] = 2;
      } catch(NoSuchFieldError ignored) {
      }
   }

   private static char[] unmaskChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x18;
      }

      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      int length = chars.length;

      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 54;
            break;
         case 1:
            mask = 73;
            break;
         case 2:
            mask = 102;
            break;
         case 3:
            mask = 26;
            break;
         case 4:
            mask = 11;
            break;
         case 5:
            mask = 68;
            break;
         default:
            mask = 24;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
