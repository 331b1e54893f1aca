/*
 * Fills a parent SettingsScreen with six two-state selectors when an event arrives, and builds
 * their label table once at class load. handle applies the parent's current settings first, then
 * queues one selector per game or client setting, each starting at the state read from that
 * setting and carrying a pair of tasks built with this object.
 */
package unnamed;

class OptionsScreen implements Listener, Screen {

   final SettingsScreen parent;
   /**
    * Six entries filled by the static block below; handle uses them in the order 3, 1, 0, 4, 5, 2
    * from top to bottom.
    */
   private static final String[] labels;

   OptionsScreen(SettingsScreen parent) {
      this.parent = parent;
   }

   @Override
   public void handle(Stateful event) {
      this.parent.applySettings();
      boolean imagesEnabled = RenderUtil2.isEnabled();
      // Selectors sit in one column at width/2 - 40, each 150 by 18, from height/2 - 60 down to
      // height/2 + 40 in 20-pixel steps; the initial index is 0 when the setting is on and 1 when
      // it is off.
      this.parent.addPendingEntry(new LabeledSelector(labels[3], this.parent.width / 2 - 40, this.parent.height / 2 - 60, 150, 18, Game.getInstance().getSettings().updateFlag?0:1, new Task[]{new UpdateFlagAction(this), new SettingDisabler(this)}));
      this.parent.addPendingEntry(new LabeledSelector(labels[1], this.parent.width / 2 - 40, this.parent.height / 2 - 40, 150, 18, Client.getInstance().isCloudsEnabled()?0:1, new Task[]{new ToggleAction(this), new CloudsOption(this)}));
      this.parent.addPendingEntry(new LabeledSelector(labels[0], this.parent.width / 2 - 40, this.parent.height / 2 - 20, 150, 18, Client.getInstance().isGuiEnabled()?0:1, new Task[]{new EnableAction(this), new GuiCallback(this)}));
      this.parent.addPendingEntry(new LabeledSelector(labels[4], this.parent.width / 2 - 40, this.parent.height / 2, 150, 18, Client.getInstance().isToggleEnabled()?0:1, new Task[]{new EnableOptionAction(this), new OptionToggle(this)}));
      this.parent.addPendingEntry(new LabeledSelector(labels[5], this.parent.width / 2 - 40, this.parent.height / 2 + 20, 150, 18, Client.getInstance().isParticlesEnabled()?0:1, new Task[]{new ToggleAction2(this), new ParticlesOption(this)}));
      this.parent.addPendingEntry(new LabeledSelector(labels[2], this.parent.width / 2 - 40, this.parent.height / 2 + 40, 150, 18, Client.getInstance().isSettingEnabled()?0:1, new Task[]{new SettingsToggleAction(this), new SettingToggleAction(this)}));
      // When RenderUtil2 reports disabled, a value read through Entity.getAltCounter is written
      // back one higher through Entity.setCounter.
      if(!imagesEnabled) {
         int counter = Entity.getAltCounter();
         ++counter;
         Entity.setCounter(counter);
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 37);
      }

      return chars;
   }

   // XORs each character with the key and a mask that repeats every seven characters.
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 80;
            break;
         case 1:
            mask = 74;
            break;
         case 2:
            mask = 70;
            break;
         case 3:
            mask = 20;
            break;
         case 4:
            mask = 30;
            break;
         case 5:
            mask = 84;
            break;
         default:
            mask = 37;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   // Unpacks the length-prefixed string table.
   static {
      String[] decoded = new String[6];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Only the first chunk length is given here; each later length is the character just after
      // the previous chunk, and offset starts at -1 because every pass increments it before
      // reading.
      char chunkLength = '\u0010';
      int offset = -1;

      outer:
      while(true) {
         int key = 13;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int mode = -1;

         while(true) {
            String value = xorDecode(key, toXorChars(chunk));
            switch(mode) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               // Once the first packed string is used up, decoding restarts on a second one with
               // its own first length, then key 78 and mode 0 below, and stops when that one is
               // used up too.
               packed = "";
               packedLength = "".length();
               chunkLength = '\u0015';
               offset = -1;
               break;
            }

            key = 78;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            mode = 0;
         }
      }

      labels = decoded;
   }
}
