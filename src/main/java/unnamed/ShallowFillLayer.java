/*
 * Replaces a zero cell with biomeId24 when all four direct neighbours are also zero, and copies
 * every other cell. The parent grid is padded by one cell on each side so that edge cells have
 * neighbours.
 */
package unnamed;

public class ShallowFillLayer extends GenLayer {
   private static final String DECODED_TEXT;

   public ShallowFillLayer(long seed, GenLayer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] generate(int x, int y, int width, int height) {
      int parentX = x - 1;
      int parentY = y - 1;
      int parentWidth = width + 2;
      Entity[] flags = getEntities();
      int parentHeight = height + 2;
      int[] input = this.parent.generate(parentX, parentY, parentWidth, parentHeight);
      int[] output = IntArrayPool.acquireIntArray(width * height);

      // with flags set, the first pass of each loop runs before its bound is checked
      for(int row = 0; flags != null && row == 0 || row < height; ++row) {
         for(int col = 0; flags != null && col == 0 || col < width; ++col) {
            int top = input[col + 1 + (row + 1 - 1) * (width + 2)];
            int right = input[col + 1 + 1 + (row + 1) * (width + 2)];
            int left = input[col + 1 - 1 + (row + 1) * (width + 2)];
            int bottom = input[col + 1 + (row + 1 + 1) * (width + 2)];
            // parentWidth equals width+2, so this uses the same row stride as the four neighbour
            // reads above.
            int center = input[col + 1 + (row + 1) * parentWidth];
            // Counts how many of the four direct neighbours hold 0, from 0 to 4.
            int zeroNeighbors = 0;
            if (top == 0) {
               ++zeroNeighbors;
            }

            if (right == 0) {
               ++zeroNeighbors;
            }

            if (left == 0) {
               ++zeroNeighbors;
            }

            if (bottom == 0) {
               ++zeroNeighbors;
            }

            // zeroNeighbors > 3 requires all four neighbours to be zero. A zero centre with three
            // zero neighbours is copied unchanged.
            if (center == 0 && zeroNeighbors > 3) {
               output[col + row * width] = Biome.biomeId24.biomeId;
               if (flags != null) {
                  output[col + row * width] = center;
               }
            } else {
               output[col + row * width] = center;
            }
         }
      }

      return output;
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         int first = chars[0];
         chars[0] = (char)(first ^ 9);
      }

      return chars;
   }

   /**
    * XORs each character in place with seed ^ key, with the key cycling through seven constants by
    * index modulo 7, and interns the result.
    */
   private static String decode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 114;
            break;
         case 1:
            key = 14;
            break;
         case 2:
            key = 72;
            break;
         case 3:
            key = 28;
            break;
         case 4:
            key = 71;
            break;
         case 5:
            key = 125;
            break;
         default:
            key = 9;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }

   static {
      DECODED_TEXT = decode(47, toChars(""));
   }
}
