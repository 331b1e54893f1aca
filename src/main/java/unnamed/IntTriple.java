/*
 * Holds three immutable ints and, while it is built, gets two StatBase entries from RegistryHolder
 * that are made from the new instance.
 */
package unnamed;

public class IntTriple {
   public final int x;
   public final int y;
   public final int z;
   public final StatBase horizontalShape;
   public final StatBase verticalShape;
   private static final String tag = decodeString(101, decodeChars(""));
 
   public IntTriple(int x, int y, int z) {
     this.x = x;
     this.y = y;
     // Coordinates are assigned before this is passed out, so both factory calls see x, y and z
     // set, but verticalShape is still unset during the first call.
     this.z = z;
     this.horizontalShape = RegistryHolder.createBlockEntry(this);
     this.verticalShape = RegistryHolder.createItemEntry(this);
   }
 
   private static char[] decodeChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 26);
      }

      return chars;
   }
 
   /**
    * Each char is XORed in place with key ^ mask, where the mask cycles through seven values by
    * index % 7; with key 101, index 0 uses 101 ^ 41 = 76.
    */
   private static String decodeString(int key, char[] chars) {
      int index = 0;
      int length = chars.length;

      while(length > index) {
         char current = chars[index];
         int mask;
         switch(index % 7) {
         case 0:
            mask = 41;
            break;
         case 1:
            mask = 66;
            break;
         case 2:
            mask = 73;
            break;
         case 3:
            mask = 13;
            break;
         case 4:
            mask = 10;
            break;
         case 5:
            mask = 88;
            break;
         default:
            mask = 26;
         }

         chars[index] = (char)(current ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
