/*
 * Turns a coarse category grid into concrete biome IDs. Each input value holds a category in its
 * low bits and a variant in bits 8 to 11 (mask 3840, 0xF00), and generate splits the two. Ocean
 * cells and biomeId14 pass through unchanged. Categories 1 to 4 draw from their table with
 * nextInt, or take a fixed special biome when the variant is non-zero; any other category becomes
 * biomeId14. The constructor replaces the category-1 table when state is NONE.
 */
package unnamed;

public class BiomeSelectLayer extends GenLayer {
   /**
    * Repeated entries weight the draw: biomeId2 is picked 3 times in 6, biomeId35 2 in 6 and
    * biomeId1 1 in 6.
    */
   private Biome[] typeOneBiomes = new Biome[]{Biome.biomeId2, Biome.biomeId2, Biome.biomeId2, Biome.biomeId35, Biome.biomeId35, Biome.biomeId1};
   private Biome[] typeTwoBiomes = new Biome[]{Biome.biomeId4, Biome.biomeId29, Biome.biomeId3, Biome.biomeId1, Biome.biomeId27, Biome.biomeId6};
   private Biome[] typeThreeBiomes = new Biome[]{Biome.biomeId4, Biome.biomeId3, Biome.biomeId5, Biome.biomeId1};
   /**
    * biomeId12 is picked 3 times in 4 and biomeId30 once in 4.
    */
   private Biome[] typeFourBiomes = new Biome[]{Biome.biomeId12, Biome.biomeId12, Biome.biomeId12, Biome.biomeId30};
   private static final String DECODED_TEXT;

   public BiomeSelectLayer(long seed, GenLayer parent, EnumState state) {
      super(seed);
      Entity[] flags = getEntities();
      this.parent = parent;
      // With NONE, category 1 draws evenly from six distinct biomes instead of the weighted
      // default.
      if (state == EnumState.NONE) {
         this.typeOneBiomes = new Biome[]{Biome.biomeId2, Biome.biomeId4, Biome.biomeId3, Biome.biomeId6, Biome.biomeId1, Biome.biomeId5};
      }

      if (Entity.getFlagValue() == 0) {
         setEntities(new Entity[3]);
      }

   }

   @Override
   public int[] generate(int x, int y, int width, int height) {
      Entity[] flags = getEntities();
      // The input is not padded because only the cell itself is read.
      int[] input = this.parent.generate(x, y, width, height);
      int[] output = IntArrayPool.acquireIntArray(width * height);

      // with flags set, the first pass of each loop runs before its bound is checked
      for(int row = 0; flags != null && row == 0 || row < height; ++row) {
         for(int col = 0; flags != null && col == 0 || col < width; ++col) {
            this.initChunkSeed((long)(col + x), (long)(row + y));
            int value = input[col + row * width];
            // Worked split: a value of 513 (0x201) gives variant (0x200)>>8 = 2, and masking with
            // -3841 (~0xF00) leaves category 1.
            int variant = (value & 3840) >> 8;
            value &= -3841;
            selection: {
               // The ocean test runs on the value after the variant bits are cleared.
               if (isOcean(value)) {
                  output[col + row * width] = value;
                  if (flags == null) {
                     break selection;
                  }
               }

               if (value == Biome.biomeId14.biomeId) {
                  output[col + row * width] = value;
                  if (flags == null) {
                     break selection;
                  }
               }

               if (value == 1) {
                  // When the variant is non-zero, one draw in three (nextInt(3)==0) gives
                  // biomeId39 and the rest give biomeId38. The table is not used in that case.
                  if (variant > 0) {
                     if (this.nextInt(3) == 0) {
                        output[col + row * width] = Biome.biomeId39.biomeId;
                        if (flags == null) {
                           break selection;
                        }
                     }

                     output[col + row * width] = Biome.biomeId38.biomeId;
                     if (flags == null) {
                        break selection;
                     }
                  }

                  output[col + row * width] = this.typeOneBiomes[this.nextInt(this.typeOneBiomes.length)].biomeId;
                  if (flags == null) {
                     break selection;
                  }
               }

               if (value == 2) {
                  if (variant > 0) {
                     // When the variant is non-zero, category 2 always becomes biomeId21.
                     output[col + row * width] = Biome.biomeId21.biomeId;
                     if (flags == null) {
                        break selection;
                     }
                  }

                  output[col + row * width] = this.typeTwoBiomes[this.nextInt(this.typeTwoBiomes.length)].biomeId;
                  if (flags == null) {
                     break selection;
                  }
               }

               if (value == 3) {
                  if (variant > 0) {
                     // When the variant is non-zero, category 3 always becomes biomeId32.
                     output[col + row * width] = Biome.biomeId32.biomeId;
                     if (flags == null) {
                        break selection;
                     }
                  }

                  output[col + row * width] = this.typeThreeBiomes[this.nextInt(this.typeThreeBiomes.length)].biomeId;
                  if (flags == null) {
                     break selection;
                  }
               }

               if (value == 4) {
                  // Category 4 ignores the variant and always draws from its table.
                  output[col + row * width] = this.typeFourBiomes[this.nextInt(this.typeFourBiomes.length)].biomeId;
                  if (flags != null) {
                     output[col + row * width] = Biome.biomeId14.biomeId;
                  }
               } else {
                  // Any category other than 1 to 4 falls back to biomeId14.
                  output[col + row * width] = Biome.biomeId14.biomeId;
               }
            }

         }
      }

      return output;
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         int first = chars[0];
         chars[0] = (char)(first ^ 46);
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
            key = 86;
            break;
         case 1:
            key = 76;
            break;
         case 2:
            key = 95;
            break;
         case 3:
            key = 84;
            break;
         case 4:
            key = 32;
            break;
         case 5:
            key = 97;
            break;
         default:
            key = 46;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }

   static {
      DECODED_TEXT = decode(6, toChars(""));
   }
}
