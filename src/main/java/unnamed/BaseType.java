/*
 * Declares an abstract base whose subclasses supply a name, two boolean state queries and a text
 * translation, while the base adds only an identity comparison and a class-level label built once
 * when the class loads.
 */
package unnamed;

public abstract class BaseType {
   private static final String label = decodeString(77, decodeChars(""));

   static {
      String labelCopy = label;
   }

   public abstract String getName();

   public abstract boolean isEmpty();

   public abstract boolean isEnabled();

   public abstract String translate(String text);

   /**
    * Compares by reference only, so a distinct instance with equal state is not the same, and null
    * never is.
    */
   public boolean sameAs(BaseType other) {
      return other == null ? false : this == other;
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 52);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 9;
            break;
         case 1:
            mask = 67;
            break;
         case 2:
            mask = 86;
            break;
         case 3:
            mask = 80;
            break;
         case 4:
            mask = 106;
            break;
         case 5:
            mask = 62;
            break;
         case 6:
         default:
            mask = 52;
         }

         // Each char is XORed with key XOR a mask chosen by index mod 7, so index 8 reuses the
         // mask of index 1; interning makes equal results share one instance.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
