/*
 * Chooses the structure piece for one chunk from the biome at the chunk's centre block, adds it as
 * this start's component, then computes the bounding box from the pieces added. Each piece is
 * placed at the chunk's minimum block corner. The helper pair below builds a string by XORing each
 * character with a repeating seven-key pattern.
 */
package unnamed;

import java.util.Random;

public class BiomeChunkGenerator extends StructureStart2 {
   private static final String TAG = decryptString(95, toXorChars(""));

   static {
      String tag = TAG;
   }

   public BiomeChunkGenerator() {
   }

   /**
    * Example: chunkX 3 and chunkZ -2 sample the biome at block (56, -24) and place the piece at
    * (48, -32).
    */
   public BiomeChunkGenerator(World2 world, Random random, int chunkX, int chunkZ) {
      super(chunkX, chunkZ);
      String[] flags = StructurePiece.getStrings();
      Biome biome = world.getBiome(chunkX * 16 + 8, chunkZ * 16 + 8);
      // Biomes other than biomeId21 and biomeId22 get a hut (biomeId6) or a sandstone piece, while
      // those two get the temple piece. When getStrings returns null, each early return is skipped
      // and the later pieces are added as well.
      if(biome != Biome.biomeId21 && biome != Biome.biomeId22) {
         if(biome == Biome.biomeId6) {
            HutPiece hutPiece = new HutPiece(random, chunkX * 16, chunkZ * 16);
            this.components.add(hutPiece);
            if(flags != null) {
               this.calculateBoundingBox();
               return;
            }
         }

         SandstoneTemplePiece sandstonePiece = new SandstoneTemplePiece(random, chunkX * 16, chunkZ * 16);
         this.components.add(sandstonePiece);
         if(flags != null) {
            this.calculateBoundingBox();
            return;
         }
      }

      TempleStructurePiece templePiece = new TempleStructurePiece(random, chunkX * 16, chunkZ * 16);
      this.components.add(templePiece);
      this.calculateBoundingBox();
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 61);
      }

      return chars;
   }

   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 118;
            break;
         case 1:
            key = 12;
            break;
         case 2:
            key = 64;
            break;
         case 3:
            key = 120;
            break;
         case 4:
            key = 74;
            break;
         case 5:
            key = 10;
            break;
         default:
            key = 61;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
