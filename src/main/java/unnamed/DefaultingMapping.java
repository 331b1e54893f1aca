/*
 * Map registry whose lookups fall back to a fixed object, given at construction, whenever the
 * parent lookup yields null. A static initializer also decodes a name constant.
 */
package unnamed;

public class DefaultingMapping extends MapRegistry {
   private static final String NAME;
   private final Object fallback;

   public DefaultingMapping(Object fallback) {
      this.fallback = fallback;
   }

   static {
      char[] chars = "".toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 80);
      }

      for (int pos = 0; pos < chars.length; ++pos) {
         int salt;
         switch (pos % 7) {
         case 0:
            salt = 50;
            break;
         case 1:
            salt = 16;
            break;
         case 2:
            salt = 57;
            break;
         case 3:
            salt = 89;
            break;
         case 4:
            salt = 33;
            break;
         case 5:
            salt = 44;
            break;
         default:
            salt = 80;
         }

         chars[pos] = (char)(chars[pos] ^ 113 ^ salt);
      }

      NAME = new String(chars).intern();
   }

   @Override
   public Object get(Object key) {
      Object value = super.get(key);
      // Only the looked-up value is tested, so a key stored with a null value also yields the
      // fallback, just like an absent key.
      return value == null ? this.fallback : value;
   }
}
