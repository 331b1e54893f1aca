/*
 * Smooths cells using two opposite neighbour pairs from a parent grid padded by one cell on each
 * side. If left equals right and top equals bottom, a per-cell random draw picks one pair's value.
 * If only one pair agrees, the cell takes that pair's value. If neither agrees, the centre is
 * kept.
 */
package unnamed;

public class EdgeSmoothLayer extends GenLayer {
   private static final String DECODED_TEXT;

   public EdgeSmoothLayer(long seed, GenLayer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] generate(int x, int y, int width, int height) {
      Entity[] flags = getEntities();
      int parentX = x - 1;
      int parentY = y - 1;
      int parentWidth = width + 2;
      int parentHeight = height + 2;
      // For a 4x4 request the parent yields 6x6, and parentWidth (6) is the row stride for every
      // lookup below.
      int[] input = this.parent.generate(parentX, parentY, parentWidth, parentHeight);
      int[] output = IntArrayPool.acquireIntArray(width * height);

      // with flags set, the first pass of each loop runs before its bound is checked
      for(int row = 0; flags != null && row == 0 || row < height; ++row) {
         for(int col = 0; flags != null && col == 0 || col < width; ++col) {
            int left = input[col + 0 + (row + 1) * parentWidth];
            int right = input[col + 2 + (row + 1) * parentWidth];
            int top = input[col + 1 + (row + 0) * parentWidth];
            int bottom = input[col + 1 + (row + 2) * parentWidth];
            int center = input[col + 1 + (row + 1) * parentWidth];
            smoothing: {
               if (left == right && top == bottom) {
                  // The cell is only seeded on the branch that draws a random number, keyed by its
                  // world coordinates.
                  this.initChunkSeed((long)(col + x), (long)(row + y));
                  // nextInt(2) gives an even choice between the horizontal value and the vertical
                  // value.
                  if (this.nextInt(2) == 0) {
                     center = left;
                     if (flags == null) {
                        break smoothing;
                     }
                  }

                  center = top;
                  if (flags == null) {
                     break smoothing;
                  }
               }

               // Worked case: left=right=5, top=3 and bottom=7 give 5. With top=bottom=3 instead,
               // the first branch would have applied.
               if (left == right) {
                  center = left;
               }

               if (top == bottom) {
                  center = top;
               }
            }

            output[col + row * width] = center;
         }
      }

      return output;
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         int first = chars[0];
         chars[0] = (char)(first ^ 127);
      }

      return chars;
   }

   private static String decode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 37;
            break;
         case 1:
            key = 31;
            break;
         case 2:
            key = 82;
            break;
         case 3:
            key = 119;
            break;
         case 4:
            key = 17;
            break;
         case 5:
            key = 20;
            break;
         default:
            key = 127;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }

   static {
      DECODED_TEXT = decode(78, toChars(""));
   }
}
