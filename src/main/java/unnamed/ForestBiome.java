/*
 * Defines a biome with sand for both surface layers, no creature spawns, and decorator counts of
 * -999 trees, 2 iron attempts, 50 sugar cane and 10 cactus; decorate adds a rare PatternFeature on
 * top of the standard decoration.
 */
package unnamed;

import java.util.Random;

public class ForestBiome extends Biome {

   private static final String tag = xorDecode(94, toXorChars(""));

   static {
      String tagCopy = tag;
   }

   public ForestBiome(int id) {
      super(id);
      this.creatureSpawns.clear();
      this.topBlock = Blocks.sand;
      this.fillerBlock = Blocks.sand;
      this.decorator.treesPerChunk = -999;
      this.decorator.ironAttempts = 2;
      this.decorator.sugarCaneCount = 50;
      this.decorator.cactusCount = 10;
      this.creatureSpawns.clear();
   }

   @Override
   public void decorate(World2 world, Random random, int chunkX, int chunkZ) {
      // The parent decoration runs first, so the extra feature is placed over whatever it
      // generated.
      super.decorate(world, random, chunkX, chunkZ);
      // One chunk in a thousand gets an extra feature on its surface.
      if(random.nextInt(1000) == 0) {
         // nextInt(16) + 8 puts x and z 8 to 23 blocks past the chunk origin, and the feature
         // starts one block above the height that getHeight returns there.
         int x = chunkX + random.nextInt(16) + 8;
         int z = chunkZ + random.nextInt(16) + 8;
         new PatternFeature().generate(world, random, x, world.getHeight(x, z) + 1, z);
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 120);
      }

      return chars;
   }

   // XORs each character with the key and a mask that repeats every seven characters.
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 38;
            break;
         case 1:
            mask = 103;
            break;
         case 2:
            mask = 55;
            break;
         case 3:
            mask = 28;
            break;
         case 4:
            mask = 45;
            break;
         case 5:
            mask = 122;
            break;
         default:
            mask = 120;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
