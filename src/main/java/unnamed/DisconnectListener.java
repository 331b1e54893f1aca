/*
 * Acts as a PostProcessor callback tied to a MenuScreen: when handled, it has the screen's game
 * player send one fixed chat message and then closes the screen. The message is built once at
 * class load by decodeString.
 */
package unnamed;

class DisconnectListener implements PostProcessor {
   final MenuScreen owner;
   private static final String message = decodeString(32, toChars(""));

   DisconnectListener(MenuScreen menuScreen) {
      this.owner = menuScreen;
   }

   @Override
   public void handle(Stateful event) {
      // Each step looks the game up again through MenuScreen.getGame on the stored owner, so both
      // use whatever the screen returns at that moment.
      MenuScreen.getGame(this.owner).player.sendChatMessage(message);
      MenuScreen.getGame(this.owner).closeScreen();
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^='f';
      }

      return chars;
   }

   /**
    * Each char is XORed with the key and with one of seven offsets picked by index mod 7, so index
    * 7 reuses the offset of index 0. The passed array is overwritten in place, and the interned
    * result is returned.
    */
   private static String decodeString(int key, char[] chars) {
      int k = key;
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         byte offset;
         switch(index % 7) {
         case 0:
            offset = 71;
            break;
         case 1:
            offset = 108;
            break;
         case 2:
            offset = 35;
            break;
         case 3:
            offset = 40;
            break;
         case 4:
            offset = 95;
            break;
         case 5:
            offset = 10;
            break;
         default:
            offset = 102;
         }

         chars[index] = (char)(c ^ k ^ offset);
      }

      return (new String(chars)).intern();
   }
}
