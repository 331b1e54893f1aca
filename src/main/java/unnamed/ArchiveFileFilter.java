package unnamed;

import java.io.File;
import java.io.FileFilter;

class ArchiveFileFilter implements FileFilter {
   private static final String[] decodedTable;
   private static final String decodedLabel;

   // Unpacks the encoded string table; every chunk after the first is prefixed by its length
   static {
      String[] table = new String[3];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(60, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      decodedTable = table;
      decodedLabel = decodedTable[1];
   }

   @Override
   public boolean accept(File file) {
      boolean isMatchingFile = file.isFile() && file.getName().endsWith(decodedTable[2]);
      boolean isMatchingDirectory = file.isDirectory() && (new File(file, decodedTable[0])).isFile();
      return isMatchingFile || isMatchingDirectory;
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 20;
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
            case 0: xor = 34; break;
            case 1: xor = 11; break;
            case 2: xor = 57; break;
            case 3: xor = 48; break;
            case 4: xor = 103; break;
            case 5: xor = 100; break;
            default: xor = 20;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
