/*
 * A fixed 100 by 18 button that fills its box, draws its own text, and is built with a TextHandler
 * child made from the given options and text.
 */
package unnamed;

public class TextButton extends AbstractWidget {
   private String text2;
   private boolean highlighted = false;


   public TextButton(int x, int y, String text2, OptionSet options) {
      super("", x, y, 100, 18);
      this.text2 = text2;
      this.children.add(new TextHandler(this, options, text2));
   }

   @Override
   public void render() {
      // Fill colour is Integer.MAX_VALUE when hovered, green when highlighted and
      // Integer.MIN_VALUE otherwise.
      GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, this.isMouseOver()?Integer.MAX_VALUE:(this.highlighted?ChatColor.GREEN.getColor().getRGB():Integer.MIN_VALUE));
      this.state.fontRenderer.drawString(this.text2, this.x + 2, this.y + this.height / 3, -1);
      // Runs after drawing, so hovered is updated for this frame.
      super.render();
   }

   static boolean isHighlighted(TextButton button) {
      return button.highlighted;
   }

   static void setHighlighted(TextButton button, boolean highlighted) {
      button.highlighted = highlighted;
   }

}
