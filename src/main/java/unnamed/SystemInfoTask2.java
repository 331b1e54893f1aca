package unnamed;

import java.util.concurrent.Callable;

class SystemInfoTask2 implements Callable {
   final CrashReport provider;
   private static final String[] decodedTable;
   private static final String decodedLabel;

   // Unpacks two encoded string tables into one; every chunk after the first is prefixed by its length
   static {
      String[] table = new String[4];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(126, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      packed = "";
      length = "".length();
      chunkLength = '\f';
      pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(46, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      decodedTable = table;
      decodedLabel = decodedTable[0];
   }

   SystemInfoTask2(CrashReport provider) {
      this.provider = provider;
   }

   public String describeSystem() {
      return (new StringBuilder(String.valueOf(System.getProperty(decodedTable[2])))).append(decodedTable[1]).append(System.getProperty(decodedTable[3])).toString();
   }

   @Override
   public Object call() throws Exception {
      return this.describeSystem();
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 18;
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
            case 0: xor = 21; break;
            case 1: xor = 99; break;
            case 2: xor = 39; break;
            case 3: xor = 123; break;
            case 4: xor = 108; break;
            case 5: xor = 16; break;
            default: xor = 18;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
