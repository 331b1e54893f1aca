package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.Random;

public class RandomPickScreen extends OverlayScreen {
   private String title;
   private ItemStack result;
   private List candidates;
   private ItemStack shownItem = null;
   private boolean finished = false;
   private GuiButton actionButton;
   private final Color highlightColor = new Color(62, 105, 69, 125);
   private int tick;
   private int stepTarget;
   private int roundCount;
   private Random random;
   private static final String[] STRINGS;

   // Builds the string table from the encoded data.
   static {
      String[] table = new String[6];
      int index = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u001c';
      int offset = -1;
      outer:
      while (true) {
         int key = 72;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int state = -1;
         while (true) {
            String decoded = decodeString228(key, toKeyChars(chunk));
            switch (state) {
               case 0:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < length) {
                     chunkLength = data.charAt(offset);
                     break;
                  }
                  STRINGS = table;
                  break outer;
               default:
                  table[index++] = decoded;
                  if ((offset += chunkLength) < length) {
                     chunkLength = data.charAt(offset);
                     continue outer;
                  }
                  data = "";
                  length = "".length();
                  chunkLength = '\u0004';
                  offset = -1;
                  break;
            }
            key = 57;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            state = 0;
         }
      }
   }

   public RandomPickScreen(String title, ItemStack result, List candidates) {
      Block.getFlagArray();
      this.tick = 0;
      this.stepTarget = 1;
      this.roundCount = 0;
      this.random = new Random();
      this.candidates = candidates;
      this.title = title;
      this.result = result;
      if (Entity.getCounter() != 0) {
         Block.setFlagArray(new int[2]);
      }
   }

   @Override
   public void initGui() {
      this.addComponent(this.actionButton = new GuiButton(STRINGS[1], this.width / 2 - 100, this.height / 2 + 36, 200, 18, null).setNoLabel(true).setAction(new ActionForwarder(this)));
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      int[] flags = Block.getFlagArray();
      this.drawRect(this.width / 2 - 100, this.height / 2 - 21, this.width / 2 + 100, this.height / 2 + 35, Integer.MIN_VALUE);
      this.drawComponents(mouseX, mouseY);
      this.drawRect(this.width / 2 - 100, this.height / 2 - 42, this.width / 2 + 100, this.height / 2 - 22, Integer.MIN_VALUE);
      this.drawScaledCenteredString(this.fontRenderer, STRINGS[0] + this.title + STRINGS[4], this.width / 2, this.height / 2 - 35, -1, 1.25D);
      if(this.shownItem != null) {
         this.drawRect(this.width / 2 - 16, this.height / 2 - 10, this.width / 2 + 16, this.height / 2 + 32 - 10, this.finished?this.highlightColor.getRGB():Integer.MIN_VALUE);
         RenderUtil.b(this.width / 2 - 8, this.height / 2 - 2, this.shownItem, mouseX, mouseY);
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
      if(flags == null) {
         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
      }

   }

   @Override
   public void updateScreen() {
      int[] flags = Block.getFlagArray();
      ++this.tick;
      if(this.finished) {
         this.actionButton.setText(STRINGS[5]);
      }

      if(this.tick == this.stepTarget) {
         if(this.stepTarget == 9) {
            this.mc.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(STRINGS[2]), 1.0F));
            this.shownItem = this.result;
            this.finished = true;
            this.stepTarget = -1;
            this.tick = 0;
            return;
         }

         ItemStack picked = (ItemStack)this.candidates.get(this.random.nextInt(this.candidates.size()));
         if(this.candidates.size() > 1) {
            boolean checkPick;
            if(flags == null) {
               checkPick = false;
            } else {
               checkPick = true;
            }

            // Keep picking until the item differs from the one shown.
            while(true) {
               if(checkPick) {
                  if(!picked.equals(this.shownItem)) {
                     break;
                  }

                  checkPick = false;
               } else {
                  picked = (ItemStack)this.candidates.get(this.random.nextInt(this.candidates.size()));
                  checkPick = true;
               }
            }
         }

         this.shownItem = picked;
         this.mc.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(STRINGS[3]), 1.0F));
         ++this.roundCount;
         if(this.roundCount == 10) {
            this.roundCount = 0;
            this.stepTarget += 2;
         }

         this.tick = 0;
      }

      super.updateScreen();
   }

   @Override
   public void onClose() {
      super.onClose();
   }

   static Minecraft getMinecraft(RandomPickScreen screen) {
      return screen.mc;
   }

   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x49;
      }

      return chars;
   }

   private static String decodeString228(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 20;
               break;
            case 1:
               mask = 99;
               break;
            case 2:
               mask = 45;
               break;
            case 3:
               mask = 101;
               break;
            case 4:
               mask = 81;
               break;
            case 5:
               mask = 107;
               break;
            default:
               mask = 73;
               break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
