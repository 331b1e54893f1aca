/*
 * Defines a biome with sand for the top and filler layers, no creature spawns, a tree count of
 * -999, and iron, sugar cane and cactus counts taken from an empty string's length.
 */
package unnamed;

public class PlainsBiome extends Biome {
   private static final String tag = xorDecode(64, toXorChars(""));

   static {
      String tagCopy = tag;
   }

   public PlainsBiome(int id) {
      super(id);
      // The creature list is cleared after the parent constructor runs, so any spawns it added are
      // dropped.
      this.creatureSpawns.clear();
      this.topBlock = Blocks.sand;
      this.fillerBlock = Blocks.sand;
      this.decorator.treesPerChunk = -999;
      this.decorator.ironAttempts = "".length();
      this.decorator.sugarCaneCount = "".length();
      this.decorator.cactusCount = "".length();
   }

   /**
    * Changes only the first character, and only for texts under two characters, using the constant
    * that xorDecode also uses for its last mask slot.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 66);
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
            mask = 95;
            break;
         case 1:
            mask = 25;
            break;
         case 2:
            mask = 109;
            break;
         case 3:
            mask = 22;
            break;
         case 4:
            mask = 37;
            break;
         case 5:
            mask = 45;
            break;
         default:
            mask = 66;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
