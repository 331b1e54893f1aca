/*
 * A button drawn as a solid swatch whose colour comes from a fixed table, starting at a random
 * entry. advanceColor steps through the table and wraps to the first entry.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ColorCycleButton extends ButtonWidget2 {
   private static final int[] COLORS = {};
   private int colorIndex;

   public ColorCycleButton(int id, int x, int y, int width, int height) {
      super(id, x, y, width, height, "");
      this.colorIndex = (new Random()).nextInt(COLORS.length);
   }

   @Override
   public void drawButton(Minecraft minecraft, int mouseX, int mouseY) {
      if(this.visible) {
         GlyphTextRenderer fontRenderer = minecraft.fontRenderer;
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         this.getHoverState(this.hovered);
         // Enables GL blending with source-alpha blending so translucent colours mix with what is
         // drawn behind.
         GL11.glEnable(3042);
         GlCompat.blendFunc(770, 771, 1, 0);
         GL11.glBlendFunc(770, 771);
         this.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, -6250336);
         // The inner rectangle is inset one pixel per side, which leaves a one-pixel frame of the
         // outer fill; a 20-wide button gets an 18-wide swatch.
         this.drawRectColor(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, this.currentColor());
         this.renderExtra(minecraft, mouseX, mouseY);
      }

   }

   public void advanceColor() {
      ++this.colorIndex;
      if(this.colorIndex == COLORS.length) {
         this.colorIndex = 0;
      }

   }

   public int currentColor() {
      return COLORS[this.colorIndex];
   }
}
