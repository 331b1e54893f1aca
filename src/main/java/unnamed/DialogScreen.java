/*
 * A three-button confirmation dialog on top of SelectionScreen. Its title and button texts are
 * translation keys looked up in a static string table. The middle button opens the named world and
 * then reports back. Every button press ends in one call to the shared callback, which gets a
 * yes/no flag and the action id. A subtitle is drawn below the inherited screen until hideSubtitle
 * turns it off.
 */
package unnamed;

public class DialogScreen extends SelectionScreen {
   private final String subtitle;
   private final String middleLabel;
   private final String worldName;
   private boolean showSubtitle = true;
   private static final String titleKey;
   private static final String[] strings;

   public DialogScreen(ConfirmCallback callback, String worldName, int actionId, boolean variant) {
      // The variant flag swaps the keys for the title, the yes text and the no text. The middle
      // label and the subtitle keys are the same in both variants.
      super(callback, Translations.translate(variant?strings[5]:strings[1], new Object[0]), worldName, actionId);
      this.yesText = Translations.translate(variant?strings[8]:strings[0], new Object[0]);
      this.noText = Translations.translate(variant?strings[3]:strings[2], new Object[0]);
      this.middleLabel = Translations.translate(strings[6], new Object[0]);
      this.subtitle = Translations.translate(strings[4], new Object[0]);
      this.worldName = worldName;
   }

   @Override
   public void setupButtons() {
      // The buttons are 100 wide, start at width/3 - 83 and sit 105 apart, all at height/6 + 96.
      // For example, a width of 320 gives x = 23, 128 and 233. The ids run 0, 2, 1 from left to
      // right, so the middle button has id 2.
      this.buttons.add(new ButtonWidget2(0, this.width / 3 - 83 + 0, this.height / 6 + 96, 100, 20, this.yesText));
      this.buttons.add(new ButtonWidget2(2, this.width / 3 - 83 + 105, this.height / 6 + 96, 100, 20, this.middleLabel));
      this.buttons.add(new ButtonWidget2(1, this.width / 3 - 83 + 210, this.height / 6 + 96, 100, 20, this.noText));
   }

   @Override
   protected void onFocusChanged(ButtonWidget2 button) {
      // Id 2 loads the world first and then still reaches the callback, with false. Only id 0 ever
      // reports true.
      if(button.id == 2) {
         this.openWorld();
      }
      this.callback.onStateChanged(button.id == 0, this.actionId);
   }

   public void openWorld() {
      // Uses the world name saved by the constructor, not the one passed to the superclass.
      this.loadWorld(this.worldName);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Nothing sets the flag back to true, so once hideSubtitle runs, the subtitle stays hidden
      // for the life of this screen.
      if(this.showSubtitle) {
         this.drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, 110, 16764108);
      }

   }

   public void hideSubtitle() {
      this.showSubtitle = false;
   }

   // First step of the string table decoding: single-character chunks get an extra xor.
   private static char[] xorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         // Only a one-character chunk is changed here. Longer chunks come back as a fresh array,
         // which decodeString then changes in place.
         chars[0] ^= 0x20;
      }
      return chars;
   }

   // Second step of the string table decoding: xor every character with the key and a rotating mask.
   private static String decodeString(int key, char[] chars) {
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 115;
               break;
            case 1:
               mask = 29;
               break;
            case 2:
               mask = 4;
               break;
            case 3:
               mask = 62;
               break;
            case 4:
               mask = 104;
               break;
            case 5:
               mask = 45;
               break;
            default:
               mask = 32;
               break;
         }

         // The mask repeats every seven characters, so character 7 uses the same mask as character
         // 0. The key and the mask are combined before the xor.
         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }

      // Interning means equal decoded strings share one instance.
      return new String(chars).intern();
   }

   static {
      // Each chunk is read with the current length, then the character just after it gives the
      // next chunk's length. The first pass uses key 118. The second pass resets the input and
      // uses key 80 in mode 0, and running past its end leaves both loops. The nine entries fill
      // the table in order, and entry 7 becomes titleKey.
      String[] table = new String[9];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char delimiter = 7;
      int i = -1;

      outer:
      while(true) {
         int key = 118;
         ++i;
         String substring = encoded.substring(i, i + delimiter);
         int mode = -1;

         while(true) {
            String decoded = decodeString(key, xorChars(substring));
            switch(mode) {
               case 0:
                  table[index++] = decoded;
                  if((i += delimiter) < length) {
                     delimiter = encoded.charAt(i);
                     break;
                  }

                  break outer;
               default:
                  table[index++] = decoded;
                  if((i += delimiter) < length) {
                     delimiter = encoded.charAt(i);
                     continue outer;
                  }

                  encoded = "";
                  length = "".length();
                  delimiter = 11;
                  i = -1;
                  break;
            }

            key = 80;
            ++i;
            substring = encoded.substring(i, i + delimiter);
            mode = 0;
         }
      }

      strings = table;
      titleKey = strings[7];
   }
}
