package unnamed;

class TextFormatter implements Formatter {
   final Minecraft context;
   private static final String[] messages;
   private static final String label;

   TextFormatter(Minecraft context) {
      this.context = context;
   }

   @Override
   public String format(String pattern) {
      try {
         return String.format(pattern, GameSettings.getDisplayName(this.context.settings.keyBindInventory.getKeyCode()));
      } catch (Exception e) {
         return (new StringBuilder(messages[1])).append(e.getLocalizedMessage()).toString();
      }
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 12);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 19;
            break;
         case 1:
            mask = 1;
            break;
         case 2:
            mask = 23;
            break;
         case 3:
            mask = 56;
            break;
         case 4:
            mask = 120;
            break;
         case 5:
            mask = 4;
            break;
         case 6:
         default:
            mask = 12;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int length = "".length();
      char partLength = '\u000b';
      int offset = -1;

      // the packed text holds length-prefixed parts, each decoded on its own
      while(true) {
         ++offset;
         String part = decodeString(120, decodeChars(packed.substring(offset, offset + partLength)));
         decoded[count++] = part;
         if ((offset += partLength) >= length) {
            break;
         }

         partLength = packed.charAt(offset);
      }

      messages = decoded;
      label = messages[0];
   }
}
