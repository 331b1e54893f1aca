/*
 * Potion effect that reports itself as ongoing and asks to apply on every tick from 1 upward,
 * whatever the amplifier.
 */
package unnamed;

public class SimpleLimiter extends Potion {
   private static final String label = decodeString(1, decodeChars(""));

   public SimpleLimiter(int id, boolean beneficial, int color) {
      super(id, beneficial, color);
   }

   @Override
   public boolean isOngoing() {
      return true;
   }

   /**
    * Tick 0 and negative ticks are the only ones skipped.
    */
   @Override
   public boolean shouldApply(int tick, int amplifier) {
      return tick >= 1;
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 30);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int count = chars.length;

      for (int i = 0; count > i; ++i) {
         chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
            case 0 -> 115;
            case 1 -> 72;
            case 2 -> 59;
            case 3 -> 111;
            case 4 -> 122;
            case 5 -> 91;
            default -> 30;
         }));
      }

      return new String(chars).intern();
   }
}
