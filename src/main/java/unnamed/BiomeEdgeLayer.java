/*
 * Rewrites biome IDs along borders between a cell and its four direct neighbours. generate asks
 * the parent for a grid padded by one cell on every side. Each output cell (col,row) therefore
 * reads its centre at padded index col+1+(row+1)*(width+2) and its neighbours one step away in
 * each direction. For each cell a fixed chain runs in order: the first helper that claims the
 * centre writes the output and ends the chain. Otherwise two centre biomes get their own neighbour
 * checks, and any other value is copied. The helpers share generate's input and output arrays and
 * its index arithmetic.
 */
package unnamed;

public class BiomeEdgeLayer extends GenLayer {
   private static final String DECODED_TEXT;

   public BiomeEdgeLayer(long seed, GenLayer parent) {
      super(seed);
      this.parent = parent;
   }

   @Override
   public int[] generate(int x, int y, int width, int height) {
      // The padded window lets edge cells have neighbours: a 3x2 request at (10,20) becomes a 5x4
      // request at (9,19), which is 20 values.
      int[] input = this.parent.generate(x - 1, y - 1, width + 2, height + 2);
      int[] output = IntArrayPool.acquireIntArray(width * height);
      Entity[] flags = getEntities();

      // with flags set, the first pass of each loop runs before its bound is checked
      for(int row = 0; flags != null && row == 0 || row < height; ++row) {
         for(int col = 0; flags != null && col == 0 || col < width; ++col) {
            // The seed comes from the cell's world coordinates (col+x, row+y), not from its
            // position in this window.
            this.initChunkSeed((long)(col + x), (long)(row + y));
            // Worked index: col 0, row 0, width 3 gives 0+1+1*5 = 6, which is the second value of
            // the second padded row.
            int center = input[col + 1 + (row + 1) * (width + 2)];
            edge: {
               // Order matters because each helper that returns true has already written the
               // output cell. For a biomeId3 centre, the first check keeps it only if all
               // neighbours are temperature-compatible and otherwise writes biomeId20. The next
               // three checks swap biomeId38, biomeId39 and biomeId32 to their edge biome unless
               // every neighbour matches.
               if (!this.replaceEdgeIfIncompatible(input, output, col, row, width, center, Biome.biomeId3.biomeId, Biome.biomeId20.biomeId) && !this.replaceEdgeIfMismatched(input, output, col, row, width, center, Biome.biomeId38.biomeId, Biome.biomeId37.biomeId) && !this.replaceEdgeIfMismatched(input, output, col, row, width, center, Biome.biomeId39.biomeId, Biome.biomeId37.biomeId) && !this.replaceEdgeIfMismatched(input, output, col, row, width, center, Biome.biomeId32.biomeId, Biome.biomeId5.biomeId)) {
                  // A biomeId2 cell that touches biomeId12 on any side becomes biomeId34.
                  // Otherwise it keeps its value.
                  if (center == Biome.biomeId2.biomeId) {
                     int top = input[col + 1 + (row + 1 - 1) * (width + 2)];
                     int right = input[col + 1 + 1 + (row + 1) * (width + 2)];
                     int left = input[col + 1 - 1 + (row + 1) * (width + 2)];
                     int bottom = input[col + 1 + (row + 1 + 1) * (width + 2)];
                     if (top != Biome.biomeId12.biomeId && right != Biome.biomeId12.biomeId && left != Biome.biomeId12.biomeId && bottom != Biome.biomeId12.biomeId) {
                        output[col + row * width] = center;
                        if (flags == null) {
                           break edge;
                        }
                     }

                     output[col + row * width] = Biome.biomeId34.biomeId;
                     if (flags == null) {
                        break edge;
                     }
                  }

                  // For a biomeId6 centre, a neighbour of biomeId2, biomeId30 or biomeId12 on any
                  // side turns it into biomeId1. Failing that, a biomeId21 neighbour makes it
                  // biomeId23. With neither, it stays unchanged.
                  if (center == Biome.biomeId6.biomeId) {
                     int top = input[col + 1 + (row + 1 - 1) * (width + 2)];
                     int right = input[col + 1 + 1 + (row + 1) * (width + 2)];
                     int left = input[col + 1 - 1 + (row + 1) * (width + 2)];
                     int bottom = input[col + 1 + (row + 1 + 1) * (width + 2)];
                     if (top != Biome.biomeId2.biomeId && right != Biome.biomeId2.biomeId && left != Biome.biomeId2.biomeId && bottom != Biome.biomeId2.biomeId && top != Biome.biomeId30.biomeId && right != Biome.biomeId30.biomeId && left != Biome.biomeId30.biomeId && bottom != Biome.biomeId30.biomeId && top != Biome.biomeId12.biomeId && right != Biome.biomeId12.biomeId && left != Biome.biomeId12.biomeId && bottom != Biome.biomeId12.biomeId) {
                        if (top != Biome.biomeId21.biomeId && bottom != Biome.biomeId21.biomeId && right != Biome.biomeId21.biomeId && left != Biome.biomeId21.biomeId) {
                           output[col + row * width] = center;
                           if (flags == null) {
                              break edge;
                           }
                        }

                        output[col + row * width] = Biome.biomeId23.biomeId;
                        if (flags == null) {
                           break edge;
                        }
                     }

                     output[col + row * width] = Biome.biomeId1.biomeId;
                     if (flags != null) {
                        output[col + row * width] = center;
                     }
                  } else {
                     // Any centre not handled above passes through unchanged.
                     output[col + row * width] = center;
                  }
               }
            }

         }
      }

      return output;
   }

   /**
    * Returns false without writing when the centre does not match biome by biomesMatch, so the
    * caller tries the next rule. Otherwise it writes and returns true. The centre is kept when
    * each of the four neighbours passes canBeNeighbors against biome, and edgeBiome is written if
    * any neighbour fails.
    */
   private boolean replaceEdgeIfIncompatible(int[] input, int[] output, int col, int row, int width, int center, int biome, int edgeBiome) {
      Entity[] flags = getEntities();
      if (!this.biomesMatch(center, biome)) {
         return false;
      }

      int top = input[col + 1 + (row + 1 - 1) * (width + 2)];
      int right = input[col + 1 + 1 + (row + 1) * (width + 2)];
      int left = input[col + 1 - 1 + (row + 1) * (width + 2)];
      int bottom = input[col + 1 + (row + 1 + 1) * (width + 2)];
      if (this.canBeNeighbors(top, biome) && this.canBeNeighbors(right, biome) && this.canBeNeighbors(left, biome) && this.canBeNeighbors(bottom, biome)) {
         output[col + row * width] = center;
         if (flags == null) {
            return true;
         }
      }

      output[col + row * width] = edgeBiome;
      return true;
   }

   /**
    * Unlike replaceEdgeIfIncompatible, the centre must equal biome exactly, while the neighbours
    * only need to pass biomesMatch. Any neighbour that fails produces edgeBiome.
    */
   private boolean replaceEdgeIfMismatched(int[] input, int[] output, int col, int row, int width, int center, int biome, int edgeBiome) {
      Entity[] flags = getEntities();
      if (center != biome) {
         return false;
      }

      int top = input[col + 1 + (row + 1 - 1) * (width + 2)];
      int right = input[col + 1 + 1 + (row + 1) * (width + 2)];
      int left = input[col + 1 - 1 + (row + 1) * (width + 2)];
      int bottom = input[col + 1 + (row + 1 + 1) * (width + 2)];
      if (this.biomesMatch(top, biome) && this.biomesMatch(right, biome) && this.biomesMatch(left, biome) && this.biomesMatch(bottom, biome)) {
         output[col + row * width] = center;
         if (flags == null) {
            return true;
         }
      }

      output[col + row * width] = edgeBiome;
      return true;
   }

   /**
    * Two IDs are compatible when they match by biomesMatch. Failing that, both must resolve to a
    * Biome, and an unknown ID on either side gives false. Of two resolved biomes, only those whose
    * temperature categories differ with neither being MEDIUM are incompatible. For example, a
    * MEDIUM biome is compatible with any category.
    */
   private boolean canBeNeighbors(int first, int second) {
      if (this.biomesMatch(first, second)) {
         return true;
      }

      if (Biome.getBiomeById(first) != null && Biome.getBiomeById(second) != null) {
         TempCategory firstCategory = Biome.getBiomeById(first).getTemperatureCategory();
         TempCategory secondCategory = Biome.getBiomeById(second).getTemperatureCategory();
         if (firstCategory != secondCategory && firstCategory != TempCategory.MEDIUM && secondCategory != TempCategory.MEDIUM) {
            return false;
         }

         return true;
      }

      return false;
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         int first = chars[0];
         chars[0] = (char)(first ^ 59);
      }

      return chars;
   }

   /**
    * Each character is XORed in place with seed ^ key, where the key cycles through seven
    * constants by index modulo 7. The resulting string is then interned.
    */
   private static String decode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 106;
            break;
         case 1:
            key = 67;
            break;
         case 2:
            key = 2;
            break;
         case 3:
            key = 66;
            break;
         case 4:
            key = 118;
            break;
         case 5:
            key = 78;
            break;
         default:
            key = 59;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }

   static {
      DECODED_TEXT = decode(56, toChars(""));
   }
}
