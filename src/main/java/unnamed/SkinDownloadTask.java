package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

class SkinDownloadTask implements Runnable {
   private static final String[] strings;

   // Decodes the string table.
   static {
      String[] decoded = new String[3];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u000b';
      int pos = -1;
      while (true) {
         pos++;
         String value = decodeString(80, decodeChars(data.substring(pos, pos + chunkLength)));
         decoded[count++] = value;
         if ((pos += chunkLength) >= dataLength) {
            break;
         }
         chunkLength = data.charAt(pos);
      }
      strings = decoded;
   }

   final SkinLoadTask owner;
   private final String skinName;
   private final TextureCallback callback;
   private static final String textureKey = strings[0];
 
   SkinDownloadTask(SkinLoadTask owner, String skinName, TextureCallback callback) {
     this.owner = owner;
     this.skinName = skinName;
     this.callback = callback;
   }
 
   @Override
   public void run() {
     SkinLoadTask.getOwner(this.owner).loadSkin(strings[2] + this.skinName + strings[1], this.skinName, Type.SKIN, this.callback);
   }

   private static char[] decodeChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 99);
      }

      return chars;
   }
 
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while (length > index) {
         char current = chars[index];
         int mask;
         switch (index % 7) {
         case 0:
            mask = 23;
            break;
         case 1:
            mask = 38;
            break;
         case 2:
            mask = 10;
            break;
         case 3:
            mask = 77;
            break;
         case 4:
            mask = 32;
            break;
         case 5:
            mask = 39;
            break;
         default:
            mask = 99;
         }

         chars[index] = (char)(current ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
