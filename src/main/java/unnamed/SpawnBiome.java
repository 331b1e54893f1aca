/*
 * Defines a biome whose only spawns are three monster entries: all four spawn lists are emptied
 * after the parent constructor, then FireballFlyingMob, BossMonster and MagmaCube are added to the
 * monster list.
 */
package unnamed;

public class SpawnBiome extends Biome {
   private static final String tag = xorDecode(46, toXorChars(""));

   static {
      String tagCopy = tag;
   }

   public SpawnBiome(int id) {
      super(id);
      this.monsterSpawns.clear();
      this.creatureSpawns.clear();
      this.waterSpawns.clear();
      this.ambientSpawns.clear();
      // The entries differ only in class and second argument (50, 100 and 1); the last two
      // arguments are 4 and 4 for each.
      this.monsterSpawns.add(new TypedIdKey(FireballFlyingMob.class, 50, 4, 4));
      this.monsterSpawns.add(new TypedIdKey(BossMonster.class, 100, 4, 4));
      this.monsterSpawns.add(new TypedIdKey(MagmaCube.class, 1, 4, 4));
   }

   /**
    * Changes only the first character of a text shorter than two characters, using the constant
    * that xorDecode also uses as its last mask.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 4);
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
            mask = 50;
            break;
         case 1:
            mask = 57;
            break;
         case 2:
            mask = 35;
            break;
         case 3:
            mask = 120;
            break;
         case 4:
            mask = 105;
            break;
         case 5:
            mask = 52;
            break;
         default:
            mask = 4;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
