package unnamed;

import java.awt.Color;

public class MoveAction extends BaseScreen {
   private int minutes;
   private int seconds;
   private int tick;
   private IntTextField inputField;
   private static final String[] labels;

   // Unpacks the encoded string table in two passes with different keys.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0016';
      int position = -1;
      outer:
      while(true) {
         int key = 58;
         ++position;
         String chunk = packed.substring(position, position + chunkLength);
         int stage = -1;
         while(true) {
            String value = decode(key, toKeyChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }
               labels = decoded;
               break outer;
            default:
               decoded[count++] = value;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }
               packed = "";
               packedLength = "".length();
               chunkLength = '\u0004';
               position = -1;
            }

            key = 89;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }

   public MoveAction(int minutes, int seconds) {
      this.minutes = minutes;
      this.seconds = seconds;
      this.tick = 20;
   }

   @Override
   public void initGui() {
      this.addWidget(this.inputField = new IntTextField(this.width / 2 - 100, this.height / 2 + 1, 200, 20, true, new Color(0, 0, 0, 125)));
      int[] flowState = IntCache.getCachedInts();
      this.inputField.getTextField().setFocused(true);
      this.addWidget((new GuiButton("", this.width / 2 - 100, this.height / 2 + 22, 66, 10, new Color(0, 0, 0))).setSelected(true).setAction(new ClientEventHandler(this)));
      this.addWidget((new GuiButton("", this.width / 2 - 33, this.height / 2 + 22, 66, 10, new Color(46, 204, 113))).setSelected(true).setAction(new ActionHandler2(this)));
      this.addWidget((new GuiButton("", this.width / 2 + 34, this.height / 2 + 22, 66, 10, new Color(192, 57, 43))).setSelected(true).setAction(new CancelActionHandler(this)));
      super.initGui();
      if(flowState != null) {
         Entity.setCounter(Entity.getTicks() + 1);
      }

   }

   @Override
   public void updateScreen() {
      --this.tick;
      if(this.tick <= 0) {
         this.tick = 20;
         if(--this.seconds < 0 && this.minutes > 0) {
            this.seconds = 59;
            --this.minutes;
         }
      }

      if(this.inputField != null) {
         this.inputField.update();
      }

      super.updateScreen();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawRectColor(this.width / 2 - 100, this.height / 2 - 41, this.width / 2 + 100, this.height / 2 - 40, ChatColor.RED.getColor().getRGB());
      IntCache.getCachedInts();
      this.drawRectColor(this.width / 2 - 100, this.height / 2 - 40, this.width / 2 + 100, this.height / 2, Integer.MIN_VALUE);
      this.drawCenteredScaledString(this.fontRenderer, labels[0], this.width / 2, this.height / 2 - 30, -1, 1.5D);
      this.drawCenteredScaledString(this.fontRenderer, labels[2] + this.minutes + labels[4] + (this.minutes > 1 ? "" : "") + labels[1] + this.seconds + labels[3], this.width / 2, this.height / 2 - 15, -1, 0.75D);
      super.renderWidgets();
      super.drawOverlay(mouseX, mouseY);
      super.drawScreen(mouseX, mouseY, partialTicks);
      if(Entity.getFlagValue() == 0) {
         IntCache.setCachedInts(new int[2]);
      }

   }

   static Minecraft getGame(MoveAction screen) {
      return screen.game;
   }

   static IntTextField getInputField(MoveAction screen) {
      return screen.inputField;
   }

   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 118);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      StringBuilder builder = new StringBuilder();
      int length = chars.length;
      char[] source = chars;

      int index = 0;
      for(int seed = key; length > index; ++index) {
         char current = source[index];
         char mask;
         switch(index % 7) {
         case 0:
            mask = 110;
            break;
         case 1:
            mask = 'I';
            break;
         case 2:
            mask = 'A';
            break;
         case 3:
            mask = '>';
            break;
         case 4:
            mask = '4';
            break;
         case 5:
            mask = 'E';
            break;
         default:
            mask = 118;
         }

         builder.append((char)(current ^ seed ^ mask));
      }

      return builder.toString().intern();
   }
}
