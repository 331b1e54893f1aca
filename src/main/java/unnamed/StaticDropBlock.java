/*
 * Defines a variant of RedstoneTorch, constructed with false, that replaces the inherited icon
 * lookup. Every side and metadata value gets icon 1 from Blocks.iconSource, while all other
 * behaviour is inherited.
 */
package unnamed;

public class StaticDropBlock extends RedstoneTorch {
   protected StaticDropBlock() {
      super(false);
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      // side and meta are ignored, so the block looks the same from every side and in every state.
      return Blocks.iconSource.getIcon(1);
   }

   private static final String label = decode(46, keyChars(""));


   static {
      String value = label;
   }

   private static char[] keyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 1;
      }

      return chars;
   }

   // XOR-decodes the characters in place with a key that cycles every seven positions.
   private static String decode(int seed, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 7) {
         case 0:
            chars[index] = (char)(chars[index] ^ seed ^ 46);
            break;
         case 1:
            chars[index] = (char)(chars[index] ^ seed ^ 9);
            break;
         case 2:
            chars[index] = (char)(chars[index] ^ seed ^ 84);
            break;
         case 3:
            chars[index] = (char)(chars[index] ^ seed ^ 12);
            break;
         case 4:
            chars[index] = (char)(chars[index] ^ seed ^ 63);
            break;
         case 5:
            chars[index] = (char)(chars[index] ^ seed ^ 5);
            break;
         default:
            chars[index] = (char)(chars[index] ^ seed ^ 1);
         }
      }

      // Interning makes equal decoded strings share one instance.
      return (new String(chars)).intern();
   }
}
