/*
 * Gives entity subclasses one static Entity array that every subclass and instance shares, read
 * through getCache and replaced through setCache. The class initializer sets it to a new
 * five-element array, so getCache returns non-null unless something later stores null.
 */
package unnamed;

public abstract class CachedEntityBase extends Entity {

   /**
    * Shared by all instances; BlockBurstSpawner replaces it with a two-element array whenever the
    * flow counter is non-zero.
    */
   private static Entity[] cache;

   public CachedEntityBase(World2 world) {
      super(world);
   }

   public static void setCache(Entity[] newCache) {
      cache = newCache;
   }

   public static Entity[] getCache() {
      return cache;
   }

   private static final String decodedKey;

   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 35);
      }

      return chars;
   }

   /**
    * XORs each char with the key and a mask chosen by index modulo 7, then interns the result.
    */
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         char value = chars[index];
         byte mask = 35;
         switch(index % 7) {
         case 0:
            mask = 33;
            break;
         case 1:
            mask = 25;
            break;
         case 2:
            mask = 26;
            break;
         case 3:
            mask = 16;
            break;
         case 4:
            mask = 94;
            break;
         case 5:
            mask = 50;
         }

         chars[index] = (char)(value ^ key ^ mask);
      }

      String result = new String(chars);
      return result.intern();
   }

   static {
      setCache(new Entity[5]);
      decodedKey = decodeString(34, xorChars(""));
      String copy = decodedKey;
   }
}
