/*
 * Visits every chunk within radius of the target chunk and passes each to populateChunk. That
 * method is empty here, so only an overriding subclass writes into the block array. Before each
 * call the shared Random is reseeded from the neighbour's coordinates, the world seed and two
 * longs drawn from it. A given neighbour therefore gets the same random sequence whatever target
 * chunk is being generated.
 */
package unnamed;

import java.util.Random;

public class WorldGenerator {
   /**
    * Set to 105 when the class loads; any nonzero mode makes the loops check their bounds before
    * the first pass.
    */
   private static int mode;
   /**
    * With radius 8 each generate call visits 17 × 17 = 289 chunks.
    */
   protected int radius = 8;
   protected Random random = new Random();
   protected World2 world;
   private static final String label;

   static {
      setMode(105);
      label = decodeString(72, toCharsForDecode(""));
   }

   public void generate(WorldAccess2 generator, World2 w, int chunkX, int chunkZ, Block[] map) {
      int maxRange = this.radius;
      int i = getMode();
      this.world = w;
      this.random.setSeed(this.world.getSeed());
      // These two longs depend only on the world seed, because the generator was reseeded with it
      // just before.
      long l0 = this.random.nextLong();
      long l1 = this.random.nextLong();
      // in mode 0 the first pass of each loop runs before its bound is checked
      boolean firstX = i == 0;
      for(int cX = chunkX - maxRange; firstX || cX <= chunkX + maxRange; ++cX) {
         firstX = false;
         boolean firstZ = i == 0;
         for(int cZ = chunkZ - maxRange; firstZ || cZ <= chunkZ + maxRange; ++cZ) {
            firstZ = false;
            // For chunk (0, 0) both products are zero, so the seed is the world seed itself.
            this.random.setSeed((long)cX * l0 ^ (long)cZ * l1 ^ this.world.getSeed());
            this.populateChunk(this.world, cX, cZ, chunkX, chunkZ, map);
         }
      }
   }

   protected void populateChunk(World2 world2, int chunkX, int chunkZ, int originX, int originZ, Block[] blocks) {
   }

   public static void setMode(int modeIn) {
      mode = modeIn;
   }

   public static int getMode() {
      return mode;
   }

   /**
    * Returns 109 only in mode 0 and 0 otherwise, so with the load-time mode of 105 it returns 0.
    */
   public static int computeCode() {
      return getMode() == 0?109:0;
   }

   private static char[] toCharsForDecode(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 82);
      }

      return chars;
   }

   /**
    * Each char is XORed in place with the key and a mask chosen by its position mod 7: position 2
    * uses mask 6.
    */
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      char[] chrs = chars;
      int i = 0;

      while(length > i) {
         char c = chrs[i];
         byte mask = 82;
         switch(i % 7) {
         case 0:
            mask = 112;
            break;
         case 1:
            mask = 50;
            break;
         case 2:
            mask = 6;
            break;
         case 3:
            mask = 104;
            break;
         case 4:
            mask = 25;
            break;
         case 5:
            mask = 3;
            break;
         case 6:
            mask = 82;
         }

         chrs[i] = (char)(c ^ key ^ mask);
         ++i;
      }

      return (new String(chrs)).intern();
   }
}
