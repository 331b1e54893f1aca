/*
 * Draws a 300-pixel progress bar near the top centre of the screen, using the shared
 * PercentageState instance and only while it reports itself enabled.
 */
package unnamed;

import java.awt.Color;

public class ProgressBarHud extends OverlayBase {

   private final Color barColor = new Color(192, 57, 43);

   public ProgressBarHud() {
      new PercentageState();
   }

   @Override
   public boolean isHidden() {
      return true;
   }

   @Override
   public boolean isInteractive() {
      return true;
   }

   @Override
   public void render(HudRenderer renderer) {
      int top = 15;
      ScaledResolution resolution = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);
      if(PercentageState.getInstance().isEnabled()) {
         // Maps a 0 to 100 percentage onto the 300-pixel width, so 50 gives 150 pixels.
         int barWidth = (int)(PercentageState.getInstance().getPercent() / 100.0D * 300.0D);
         GuiDrawUtils.drawRectColor(resolution.getWidth() / 2 - 150, top + 8, resolution.getWidth() / 2 + 150, top + 26, Integer.MIN_VALUE);
         GuiDrawUtils.drawRectColor(resolution.getWidth() / 2 - 150, top + 6, resolution.getWidth() / 2 - 150 + barWidth, top + 8, this.barColor.getRGB());
         // Shrinks the label to fit the bar's width but never enlarges it: a 600-pixel label gets
         // a scale of 0.5.
         double scale = (double)300 / (double)this.context.fontRenderer.getStringWidth(PercentageState.getInstance().getLabel());
         if(scale > 1.0D) {
            scale = 1.0D;
         }

         // A shrunk label is drawn one pixel lower.
         this.context.ingameGui.drawCenteredScaledString(this.context.fontRenderer, PercentageState.getInstance().getLabel(), resolution.getWidth() / 2 + 11, top + (scale >= 1.0D?13:14), -1, scale);
      }

   }
}
