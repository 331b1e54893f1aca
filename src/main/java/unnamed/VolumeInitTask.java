package unnamed;

class VolumeInitTask implements Runnable {
   final SoundManager audio;
   private static final String[] messages;
   private static final String infoTag;

   // Unpacks the encoded string table; every chunk after the first is prefixed by its length
   static {
      String[] table = new String[2];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int pos = -1;

      while (true) {
         pos++;
         table[count++] = xorDecode(41, toXorChars(packed.substring(pos, pos + chunkLength)));
         if ((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      messages = table;
      infoTag = messages[0];
   }

   VolumeInitTask(SoundManager audio) {
      this.audio = audio;
   }

   @Override
   public void run() {
      SoundManager.setSoundSystem(this.audio, new ThreadSafeSoundSystem(this.audio, null));
      SoundManager.setInitialized(this.audio, true);
      SoundManager.getSoundSystem(this.audio).setMasterVolume(SoundManager.getVolumeControl(this.audio).getVolume(OptionCategory.MASTER));
      SoundManager.getLogger().info(SoundManager.getMarker(), messages[1]);
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x3B;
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
            case 0: xor = 2; break;
            case 1: xor = 15; break;
            case 2: xor = 68; break;
            case 3: xor = 81; break;
            case 4: xor = 79; break;
            case 5: xor = 46; break;
            default: xor = 59;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
