package unnamed;

public class LocalizedException extends BaseException {
   private static final String message;
   private static final String[] messages;

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunk = '\u000b';
      int pos = -1;
      while (true) {
         pos++;
         String part = decodeString(111, toXorChars(packed.substring(pos, pos + chunk)));
         decoded[count++] = part;
         if ((pos += chunk) >= length) {
            break;
         }
         chunk = packed.charAt(pos);
      }
      messages = decoded;
      message = messages[0];
   }

   public LocalizedException() {
      this(messages[1], new Object[0]);
   }

   public LocalizedException(String var1, Object... var2) {
      super(var1, var2);
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) chars[0] ^= 0x4b;
      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for (int i = 0; chars.length > i; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 88;
               break;
            case 1:
               mask = 47;
               break;
            case 2:
               mask = 122;
               break;
            case 3:
               mask = 96;
               break;
            case 4:
               mask = 96;
               break;
            case 5:
               mask = 117;
               break;
            default:
               mask = 75;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
