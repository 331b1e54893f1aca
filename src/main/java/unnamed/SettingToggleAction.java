/*
 * A named Task linked to an OptionsScreen: getName returns a label decoded once at class load, and
 * run switches the client setting off through Client.getInstance().setSettingEnabled(false).
 */
package unnamed;

class SettingToggleAction implements Task {
   final OptionsScreen owner;
   /**
    * Decoded with seed 54 during class initialization, before any instance can return it from
    * getName.
    */
   private static final String decodedLabel = xorDecode(54, toXorChars(""));

   SettingToggleAction(OptionsScreen owner) {
      this.owner = owner;
   }

   @Override
   public String getName() {
      return decodedLabel;
   }

   @Override
   public void run() {
      // The argument is always false, so running the task any number of times leaves the setting
      // disabled.
      Client.getInstance().setSettingEnabled(false);
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 'R';
      }

      return chars;
   }

   // XORs each char with the seed and a key that repeats every seven chars
   private static String xorDecode(int seed, char[] chars) {
      int len = chars.length;
      int i = 0;

      for (char[] arr = chars; len > i; i++) {
         int localSeed = seed;
         char c = arr[i];
         int xor;
         switch (i % 7) {
            case 0: xor = 67; break;
            case 1: xor = 70; break;
            case 2: xor = 31; break;
            case 3: xor = 51; break;
            case 4: xor = 40; break;
            case 5: xor = 9; break;
            default: xor = 82;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
