/*
 * Merges two layers cell by cell over the same window. Where the base is fallbackBiome or
 * biomeId24, the base always passes through. Elsewhere, if the overlay reads biomeId7, a base of
 * biomeId12 becomes biomeId11, a base of biomeId14 or biomeId15 becomes biomeId15, and any other
 * base takes the overlay value masked to 8 bits. Cells without that overlay keep the base value.
 */
package unnamed;

public class OverlayMixLayer extends GenLayer {
   private GenLayer baseLayer;
   private GenLayer overlayLayer;
   private static final String DECODED_TEXT;

   public OverlayMixLayer(long seed, GenLayer baseLayer, GenLayer overlayLayer) {
      super(seed);
      this.baseLayer = baseLayer;
      this.overlayLayer = overlayLayer;
   }

   @Override
   public void setSeed(long seed) {
      // The same seed goes to both input layers before this layer seeds itself.
      this.baseLayer.setSeed(seed);
      this.overlayLayer.setSeed(seed);
      super.setSeed(seed);
   }

   @Override
   public int[] generate(int x, int y, int width, int height) {
      int[] base = this.baseLayer.generate(x, y, width, height);
      Entity[] flags = getEntities();
      // Both inputs are requested for the identical window, so the same index refers to the same
      // cell in base, overlay and output.
      int[] overlay = this.overlayLayer.generate(x, y, width, height);
      int[] output = IntArrayPool.acquireIntArray(width * height);

      // with flags set, the first pass runs before the bound is checked
      for(int index = 0; flags != null && index == 0 || index < width * height; ++index) {
         mixing: {
            if (base[index] != Biome.fallbackBiome.biomeId && base[index] != Biome.biomeId24.biomeId) {
               if (overlay[index] == Biome.biomeId7.biomeId) {
                  if (base[index] == Biome.biomeId12.biomeId) {
                     output[index] = Biome.biomeId11.biomeId;
                     if (flags == null) {
                        break mixing;
                     }
                  }

                  // The non-short-circuit & evaluates both comparisons, but the result is the same
                  // as &&.
                  if (base[index] != Biome.biomeId14.biomeId & base[index] != Biome.biomeId15.biomeId) {
                     // Masking with 255 keeps only the lowest eight bits of the overlay value.
                     output[index] = overlay[index] & 255;
                     if (flags == null) {
                        break mixing;
                     }
                  }

                  output[index] = Biome.biomeId15.biomeId;
                  if (flags == null) {
                     break mixing;
                  }
               }

               output[index] = base[index];
               if (flags != null) {
                  output[index] = base[index];
               }
            } else {
               output[index] = base[index];
            }
         }
      }

      return output;
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         int first = chars[0];
         chars[0] = (char)(first ^ 55);
      }

      return chars;
   }

   private static String decode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 112;
            break;
         case 1:
            key = 63;
            break;
         case 2:
            key = 10;
            break;
         case 3:
            key = 46;
            break;
         case 4:
            key = 5;
            break;
         case 5:
            key = 81;
            break;
         default:
            key = 55;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }

   static {
      DECODED_TEXT = decode(104, toChars(""));
   }
}
