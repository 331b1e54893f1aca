package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.input.Mouse;

class MouseInfoCallable implements Callable {
   public static final String title;
   final EntityRenderer owner;
   private final int frameWidth;
   private final int frameHeight;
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
         String part = decodeString(96, toXorChars(packed.substring(pos, pos + chunk)));
         decoded[count++] = part;
         if ((pos += chunk) >= length) {
            break;
         }
         chunk = packed.charAt(pos);
      }
      messages = decoded;
      title = messages[0];
   }

   MouseInfoCallable(EntityRenderer owner, int frameWidth, int frameHeight) {
      this.owner = owner;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
   }

   public String describe() {
      return String.format(messages[1], Integer.valueOf(frameWidth), Integer.valueOf(frameHeight), Integer.valueOf(Mouse.getX()), Integer.valueOf(Mouse.getY()));
   }

   @Override
   public Object call() throws Exception {
      return this.describe();
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) chars[0] ^= 0x10;
      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for (int i = 0; chars.length > i; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 33;
               break;
            case 1:
               mask = 83;
               break;
            case 2:
               mask = 15;
               break;
            case 3:
               mask = 34;
               break;
            case 4:
               mask = 13;
               break;
            case 5:
               mask = 4;
               break;
            default:
               mask = 16;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
