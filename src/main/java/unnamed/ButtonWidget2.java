package unnamed;

import java.awt.Color;

public class ButtonWidget2 extends GuiDrawUtils {
   protected static final ResourceLocation TEXTURE;
   protected int width;
   protected int height;
   public int x;
   public int y;
   public String label;
   public int id;
   private Color borderColor;
   public boolean enabled;
   public boolean visible;
   protected boolean hovered;
   private static final String KEY_PREFIX;
   private static boolean soundsMuted;
   private static final String[] STRINGS;

   // Decodes the obfuscated string table in two passes.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u0002';
      setSoundsMuted(true);
      int offset = -1;

      outer:
      while(true) {
         int seed = 104;
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            String value = decryptString(seed, toXorChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = data.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = data.charAt(offset);
                  continue outer;
               }

               data = "";
               length = "".length();
               chunkLength = '\u0002';
               offset = -1;
               break;
            }

            seed = 94;
            offset++;
            chunk = data.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }

      STRINGS = decoded;
      KEY_PREFIX = STRINGS[2];
      TEXTURE = new ResourceLocation(STRINGS[1]);
   }

   public ButtonWidget2(int id, int x, int y, String label) {
      this(id, x, y, 200, 20, label);
   }

   public ButtonWidget2(int id, int x, int y, int width, int height, String label) {
      super();
      this.borderColor = new Color(243, 156, 18);
      this.width = 200;
      this.height = 20;
      this.enabled = true;
      this.visible = true;
      this.id = id;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.label = label;
   }

   public int getHoverState(boolean mouseOver) {
      int textOffset = GuiDrawUtils.getTextOffset();
      int state = 1;
      int offset = textOffset;
      if(!this.enabled) {
         state = 0;
         if(offset != 0) {
            return state;
         }
      }

      if(mouseOver) {
         state = 2;
      }

      return state;
   }

   public void drawButton(Minecraft minecraft, int mouseX, int mouseY) {
      if(this.visible) {
         GlyphTextRenderer fontRenderer = minecraft.fontRenderer;
         this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         this.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, this.isHovered()?(new Color(220, 221, 225)).getRGB():Integer.MIN_VALUE);
         if(this.isHovered()) {
            this.drawRectColor(this.x - 2, this.y, this.x, this.y + this.height, this.borderColor.getRGB());
         }

         fontRenderer.drawStringIfEnabled((new StringBuilder(String.valueOf(this.isHovered()?STRINGS[0]:STRINGS[3]))).append(this.label).toString(), this.x + 4, this.y + this.height / 2 / 2 + 1, -1);
         this.renderExtra(minecraft, mouseX, mouseY);
      }

   }

   public boolean isHovered() {
      return this.hovered;
   }

   protected void renderExtra(Minecraft minecraft, int mouseX, int mouseY) {
   }

   public void mouseReleased(int mouseX, int mouseY) {
   }

   public boolean mousePressed(Minecraft minecraft, int mouseX, int mouseY) {
      if(this.enabled && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height) {
         return true;
      }

      return false;
   }

   public boolean isHoverActive() {
      return this.hovered;
   }

   public void mouseDragged(int mouseX, int mouseY) {
   }

   public void applyIcon(ModelLoader loader) {
      loader.playSound(ScreenSound.create(new ResourceLocation(STRINGS[4]), 1.0F));
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public static void setSoundsMuted(boolean muted) {
      soundsMuted = muted;
   }

   public static boolean areSoundsMuted() {
      return soundsMuted;
   }

   public static boolean isSoundEnabled() {
      if(!areSoundsMuted()) {
         return true;
      }

      return false;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 115);
      }

      return chars;
   }

   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 14;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 64;
            break;
         case 3:
            key = 21;
            break;
         case 4:
            key = 53;
            break;
         case 5:
            key = 81;
            break;
         default:
            key = 115;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
