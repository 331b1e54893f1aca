/*
 * A 150-by-20 slider bound to one GameOption, with its position kept as a fraction from 0 to 1.
 * Pressing inside the button sets the option from the click and starts dragging. renderExtra,
 * which ButtonWidget2.drawButton calls each frame, then follows the mouse until mouseReleased
 * stops it. Every change rewrites the label from the option's display string.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SliderButton extends ButtonWidget2 {
   private float sliderValue;
   public boolean dragging;
   private GameOption option;
   private Color handleColor;
   private final float minValue;
   private final float maxValue;
   private static final String SLIDER_TAG = decryptString(106, toXorChars(""));

   static {
      String tag = SLIDER_TAG;
   }

   public SliderButton(int id, int x, int y, GameOption option) {
      this(id, x, y, option, 0.0F, 1.0F);
   }

   public SliderButton(int id, int x, int y, GameOption option, float minValue, float maxValue) {
      super(id, x, y, 150, 20, "");
      this.handleColor = new Color(243, 156, 18, 127);
      this.sliderValue = 1.0F;
      this.option = option;
      this.minValue = minValue;
      this.maxValue = maxValue;
      Minecraft minecraft = Minecraft.getInstance();
      // Starts the handle at the option's current setting, converted to the 0–1 scale.
      this.sliderValue = option.toNormalized(minecraft.gameSettings.getOptionFloatValue(option));
      this.label = minecraft.gameSettings.getOptionDisplayString(option);
   }

   @Override
   public int getHoverState(boolean mouseOver) {
      // Always reports state 0, whatever the mouse position or enabled flag.
      return 0;
   }

   @Override
   protected void renderExtra(Minecraft minecraft, int mouseX, int mouseY) {
      if(this.visible) {
         if(this.dragging) {
            // The usable track is width minus 8, offset 4 from the left, so the handle centre
            // follows the cursor: x 100, width 150 and mouseX 175 give 71 / 142 = 0.5.
            this.sliderValue = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
            if(this.sliderValue < 0.0F) {
               this.sliderValue = 0.0F;
            }

            if(this.sliderValue > 1.0F) {
               this.sliderValue = 1.0F;
            }

            float value = this.option.fromNormalized(this.sliderValue);
            minecraft.gameSettings.setOptionFloatValue(this.option, value);
            // Converts back from the stored option value, so the handle sits where the option's
            // value maps rather than exactly where the mouse is.
            this.sliderValue = this.option.toNormalized(value);
            this.label = minecraft.gameSettings.getOptionDisplayString(this.option);
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // Draws the 8-pixel handle at x + fraction * (width - 8); at 0.5 on a 150-wide slider it
         // spans x+71 to x+79.
         this.drawRectColor(this.x + (int)(this.sliderValue * (float)(this.width - 8)), this.y, this.x + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.y + this.height, this.handleColor.getRGB());
      }

   }

   @Override
   public boolean mousePressed(Minecraft minecraft, int mouseX, int mouseY) {
      // The parent check enforces enabled, visible and inside-bounds; only then is the value set
      // and dragging begun.
      if(super.mousePressed(minecraft, mouseX, mouseY)) {
         this.sliderValue = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
         if(this.sliderValue < 0.0F) {
            this.sliderValue = 0.0F;
         }

         if(this.sliderValue > 1.0F) {
            this.sliderValue = 1.0F;
         }

         minecraft.gameSettings.setOptionFloatValue(this.option, this.option.fromNormalized(this.sliderValue));
         this.label = minecraft.gameSettings.getOptionDisplayString(this.option);
         this.dragging = true;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY) {
      // Clearing the flag stops renderExtra from moving the value; the release position itself is
      // ignored.
      this.dragging = false;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 68);
      }

      return chars;
   }

   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 12;
            break;
         case 1:
            key = 8;
            break;
         case 2:
            key = 71;
            break;
         case 3:
            key = 16;
            break;
         case 4:
            key = 55;
            break;
         case 5:
            key = 15;
            break;
         default:
            key = 68;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
