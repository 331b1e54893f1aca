/*
 * Acts as a PostProcessor tied to a MainMenuScreen2: when handled, it sends a PLAYER_INFO packet,
 * a chat message or both, depending on the client's mode, then closes the screen. Both texts are
 * decoded once in the static block into MESSAGES.
 */
package unnamed;

class PlayerInfoHandler implements PostProcessor {
   final MainMenuScreen2 owner;
   private static final String[] MESSAGES;

   PlayerInfoHandler(MainMenuScreen2 menuScreen) {
      this.owner = menuScreen;
   }

   @Override
   public void handle(Stateful event) {
      // slots is read before the mode check but is used only in the isHardcore/HCF branch.
      int[] slots = CreativeListener.getSlots();
      // In isHardcore or HCF mode the chat message MESSAGES[1] always goes out, and the packet is
      // sent only when getSlots returned null. In every other mode only the packet is sent.
      if(Client.getInstance().getMode().isHardcore() || Client.getInstance().getMode() == ProfileLookup.HCF) {
         MainMenuScreen2.getServer(this.owner).player.sendChatMessage(MESSAGES[1]);
         if(slots == null) {
            PacketType.PLAYER_INFO.send(MESSAGES[0], 5);
         }
      } else {
         PacketType.PLAYER_INFO.send(MESSAGES[0], 5);
      }

      // The screen closes in both branches, after any sends.
      MainMenuScreen2.getServer(this.owner).closeScreen();
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^='@';
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int k = key;
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         byte offset;
         switch(index % 7) {
         case 0:
            offset = 117;
            break;
         case 1:
            offset = 82;
            break;
         case 2:
            offset = 13;
            break;
         case 3:
            offset = 86;
            break;
         case 4:
            offset = 81;
            break;
         case 5:
            offset = 43;
            break;
         default:
            offset = 64;
         }

         chars[index] = (char)(c ^ k ^ offset);
      }

      return (new String(chars)).intern();
   }

   static {
      // The array has room for two parts, all decoded with key 40. The first length is 59; each
      // later length is the char at offset, which the next ++offset skips.
      String[] strings = new String[2];
      int id = 0;
      int offset = -1;
      String encoded = "";
      int encodedLength = "".length();
      char keyLength = 59;

      // each part is prefixed by its length
      while(true) {
         ++offset;
         String part = decodeString(40, toChars(encoded.substring(offset, offset + keyLength)));
         strings[id++] = part;
         offset += keyLength;
         if(offset >= encodedLength) {
            break;
         }

         keyLength = encoded.charAt(offset);
      }

      MESSAGES = strings;
   }
}
