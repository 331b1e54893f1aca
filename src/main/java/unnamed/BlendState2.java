package unnamed;

import org.lwjgl.opengl.GL11;

public class BlendState2 {
   public static final int MODE_DEFAULT = 0;
   public static final int MODE_ADDITIVE = 1;
   public static final int MODE_ALPHA = 2;
   public static final int MODE_MULTIPLY = 3;
   public static final int MODE_INVERT = 4;
   public static final int MODE_SCREEN = 5;
   public static final int MODE_SUBTRACT = 6;
   public static final int MODE_NONE = 7;
   public static final int MODE_LIGHT = 8;
   public static final int MODE_ADD_ALIAS = 1;
   private static final String[] STRINGS;

   // Decodes the class's obfuscated string table, stored as two blocks with separate keys.
   static {
      String[] decoded = new String[10];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\b';
      int index = -1;
      while (true) {
         index++;
         decoded[count++] = decrypt(127, toXorChars(data.substring(index, index + chunkLength)));
         if ((index += chunkLength) >= length) {
            break;
         }
         chunkLength = data.charAt(index);
      }

      data = "";
      length = "".length();
      chunkLength = '\u0005';
      index = -1;
      while (true) {
         index++;
         decoded[count++] = decrypt(43, toXorChars(data.substring(index, index + chunkLength)));
         if ((index += chunkLength) >= length) {
            break;
         }
         chunkLength = data.charAt(index);
      }

      STRINGS = decoded;
   }

   public static int parseMode(String blendMode) {
      if (blendMode == null) {
         return 1;
      } else {
         String mode = blendMode.toLowerCase().trim();
         if (mode.equals(STRINGS[2])) {
            return 0;
         } else if (mode.equals(STRINGS[4])) {
            return 1;
         } else if (mode.equals(STRINGS[9])) {
            return 2;
         } else if (mode.equals(STRINGS[0])) {
            return 3;
         } else if (mode.equals(STRINGS[8])) {
            return 4;
         } else if (mode.equals(STRINGS[5])) {
            return 5;
         } else if (mode.equals(STRINGS[1])) {
            return 6;
         } else if (mode.equals(STRINGS[6])) {
            return 7;
         } else if (mode.equals(STRINGS[3])) {
            return 8;
         } else {
            Config.warn(STRINGS[7] + mode);
            return 1;
         }
      }
   }

   public static void applyBlend(int blendMode, float factor) {
      switch(blendMode) {
      case 0:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(770, 771);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, factor);
         break;
      case 1:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(770, 1);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, factor);
         break;
      case 2:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(775, 0);
         GL11.glColor4f(factor, factor, factor, 1.0F);
         break;
      case 3:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(774, 771);
         GL11.glColor4f(factor, factor, factor, factor);
         break;
      case 4:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(1, 1);
         GL11.glColor4f(factor, factor, factor, 1.0F);
         break;
      case 5:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(0, 769);
         GL11.glColor4f(factor, factor, factor, 1.0F);
         break;
      case 6:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(1, 769);
         GL11.glColor4f(factor, factor, factor, 1.0F);
         break;
      case 7:
         GL11.glDisable(3008);
         GL11.glEnable(3042);
         GL11.glBlendFunc(774, 768);
         GL11.glColor4f(factor, factor, factor, 1.0F);
         break;
      case 8:
         GL11.glEnable(3008);
         GL11.glDisable(3042);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, factor);
      }

      GL11.glEnable(3553);
   }

   public static void applyDefaultBlend(float factor) {
      GL11.glDisable(3008);
      GL11.glEnable(3042);
      GL11.glBlendFunc(770, 1);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, factor);
   }

   private static char[] toXorChars(String string) {
      char[] chars = string.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 39);
      }

      return chars;
   }

   private static String decrypt(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 13;
            break;
         case 1:
            mask = 29;
            break;
         case 2:
            mask = 64;
            break;
         case 3:
            mask = 6;
            break;
         case 4:
            mask = 84;
            break;
         case 5:
            mask = 22;
            break;
         default:
            mask = 39;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
