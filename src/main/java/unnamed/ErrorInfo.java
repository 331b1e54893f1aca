package unnamed;

class ErrorInfo {
   private final String key;
   private final String message;

   public ErrorInfo(String key, Object value) {
      this.key = key;
      if (value == null) {
         this.message = strings[1];
      } else if (value instanceof Throwable) {
         Throwable throwable = (Throwable)value;
         this.message = strings[0] + throwable.getClass().getSimpleName() + strings[2] + throwable.getMessage();
      } else {
         this.message = value.toString();
      }
   }

   public String getKey() {
      return this.key;
   }

   public String getMessage() {
      return this.message;
   }

   private static final String[] strings;
   private static final String label;

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x4c;
      }
      return chars;
   }

   private static String decodeChars(int key, char[] chars) {
      int len = chars.length;

      for (int idx = 0; idx < len; idx++) {
         chars[idx] = (char)(chars[idx] ^ key ^ (idx % 7 == 0 ? 70 : (idx % 7 == 1 ? 63 : (idx % 7 == 2 ? 4 : (idx % 7 == 3 ? 17 : (idx % 7 == 4 ? 117 : (idx % 7 == 5 ? 99 : 76)))))));
      }

      return new String(chars).intern();
   }

   // Decodes the packed string table in two segments.
   static {
      String[] decoded = new String[4];
      int strIndex = 0;
      String packed = "";
      int length = packed.length();
      char c = '\n';
      int i = -1;

      outer:
      while (true) {
         int key = 40;
         ++i;
         String tmp = packed.substring(i, i + c);
         int phase = -1;

         while (true) {
            String value = decodeChars(key, toXorChars(tmp));
            switch (phase) {
            case 0:
               decoded[strIndex++] = value;
               if ((i += c) < length) {
                  c = packed.charAt(i);
                  break;
               }
               strings = decoded;
               label = strings[3];
               break outer;
            default:
               decoded[strIndex++] = value;
               if ((i += c) < length) {
                  c = packed.charAt(i);
                  continue outer;
               }
               packed = "";
               length = "".length();
               c = '\u0002';
               i = -1;
               break;
            }

            key = 123;
            ++i;
            tmp = packed.substring(i, i + c);
            phase = 0;
         }
      }
   }
}
