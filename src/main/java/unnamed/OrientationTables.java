/*
 * Holds fixed lookup tables over four-entry and six-entry index sets, plus compareSigns, which
 * picks one of four indices from two components. The static block first decodes five strings, then
 * fills every table. KEY and NAMES take their values from those strings.
 */
package unnamed;

public class OrientationTables
{
   public static final int[] ROTATE_LEFT;

   public static final int[] ROTATE_RIGHT;

   public static final String[] NAMES;

   public static final int[] EMPTY;

   public static final int[] FLIP_MAP;

   public static final int[] FACE_MAP;
   public static final int[] AXIS_A;
   public static final int[] AXIS_B;
   public static final int[][] ROTATION_TABLE;
   private static final String KEY;

   /**
    * Magnitudes are compared as floats. If |d1| is strictly larger, the result is 1 for positive
    * d1, else 3; otherwise d2 decides, 2 for positive, else 0. For example (-5, 2) gives 3, and
    * the tie (1, 1) falls to d2 and gives 2.
    */
   public static int compareSigns(double d1, double d2)
   {
      return MathHelper2.absFloat((float)d1) > MathHelper2.absFloat((float)d2) ? (d1 > 0.0D ? 1 : 3) : (d2 > 0.0D ? 2 : 0);
   }
   static
   {
      String[] key = new String[5];
      int delta = 0;
      int offset = -1;
      String encoded = "";
      int encodedLength = "".length();
      char keyLength = 11;

      // two encoded blocks, each a run of length-prefixed parts with its own key
      decoding:
      while (true)
      {
         // Parts of the first block use xorKey 116. Once that block runs out, offset resets to -1
         // and the second block's parts use key 20 with state 0.
         int xorKey = 116;
         ++offset;
         // The pre-increment steps past the length char, or from -1 to 0 at a block start, so part
         // spans exactly keyLength chars. Afterwards offset += keyLength lands on the next length
         // char.
         String part = encoded.substring(offset, offset + keyLength);
         int state = -1;

         while (true)
         {
            String name = decodeString(xorKey, toChars(part));
            switch (state)
            {
            case 0:
               key[delta++] = name;
               if ((offset += keyLength) < encodedLength)
               {
                  keyLength = encoded.charAt(offset);
                  break;
               }

               break decoding;
            default:
               key[delta++] = name;
               if ((offset += keyLength) < encodedLength)
               {
                  keyLength = encoded.charAt(offset);
                  continue decoding;
               }

               // This switches input to the second block with starting length 4; the code below
               // then sets state to 0, so later parts land in case 0.
               encoded = "";
               encodedLength = "".length();
               keyLength = 4;
               offset = -1;
               break;
            }

            xorKey = 20;
            ++offset;
            part = encoded.substring(offset, offset + keyLength);
            state = 0;
         }
      }

      // Slot 0 goes to KEY, and NAMES takes slots 1, 3, 4, 2 in that order.
      KEY = key[0];

      // Read together per index, ROTATE_LEFT[i] and ROTATE_RIGHT[i] give the unit pairs (0,1),
      // (-1,0), (0,-1), (1,0) for i = 0..3.
      ROTATE_LEFT = new int[] {0, -1, 0, 1};

      ROTATE_RIGHT = new int[] {1, 0, -1, 0};

      NAMES = new String[] {key[1], key[3], key[4], key[2]};
      EMPTY = new int[] {};

      // Maps six indices to four: the first two map to -1, and the rest map to 2, 0, 1, 3.
      FLIP_MAP = new int[] {-1, -1, 2, 0, 1, 3};

      // FACE_MAP adds two mod 4, AXIS_A adds one mod 4 and AXIS_B subtracts one mod 4, so AXIS_A
      // and AXIS_B undo each other.
      FACE_MAP = new int[] {2, 3, 0, 1};
      AXIS_A = new int[] {1, 2, 3, 0};
      AXIS_B = new int[] {3, 0, 1, 2};
      // Each of the four rows is a permutation of 0..5 that starts with 1, 0.
      ROTATION_TABLE = new int[][] {{1, 0, 3, 2, 5, 4}, {1, 0, 5, 4, 2, 3}, {1, 0, 2, 3, 4, 5}, {1, 0, 4, 5, 3, 2}};
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^='X';
      }

      return chars;
   }

   /**
    * The same XOR scheme as in the other classes, with this class's own seven offsets cycling by
    * index mod 7.
    */
   private static String decodeString(int key, char[] chars) {
      int k = key;
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         byte offset;
         switch(index % 7) {
         case 0:
            offset = 34;
            break;
         case 1:
            offset = 102;
            break;
         case 2:
            offset = 85;
            break;
         case 3:
            offset = 108;
            break;
         case 4:
            offset = 57;
            break;
         case 5:
            offset = 28;
            break;
         default:
            offset = 88;
         }

         chars[index] = (char)(c ^ k ^ offset);
      }

      return (new String(chars)).intern();
   }
}
