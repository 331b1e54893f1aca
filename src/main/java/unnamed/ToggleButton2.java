/*
 * ToggleButton2 is a labelled check box whose ticked state is the toggled flag. The constructor
 * adds a ToggleAction3 child bound to this button, and static read/write helpers open the flag to
 * other classes in the package. render draws the box, an X when the flag is set and the label to
 * the right, then hands over to AbstractWidget's render.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ToggleButton2 extends AbstractWidget
{
  private boolean toggled;
  
  /**
   * Static accessors let package code read or set toggled through a given button reference.
   */
  static boolean readToggled(ToggleButton2 button)
  {
    return button.toggled;
  }

  static void writeToggled(ToggleButton2 button, boolean toggled)
  {
    button.toggled = toggled;
  }

  public ToggleButton2(String text, int x, int y, int width, int height, boolean toggled)
  {
    super(text, x, y, width, height);
    this.toggled = toggled;
    addChild(new ToggleAction3(this));
  }
  
  @Override
  public void render()
  {
    GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, isHovered() ? Integer.MAX_VALUE : Integer.MIN_VALUE);
    if (this.toggled)
    {
      GL11.glPushMatrix();
      // The origin moves to the box centre so each bar turns about the centre; width/2 is integer
      // division.
      GL11.glTranslated(this.x + this.width / 2, this.y + this.height / 2, 0.0D);
      GL11.glRotatef(45.0F, 0.0F, 0.0F, 1.0F);
      // A bar as wide as the box and 2 pixels thick, turned +45° here and -45° below, so the two
      // bars cross as an X.
      GuiDrawUtils.drawRectColor(-this.width / 2, -1, this.width / 2, 1, ChatColor.WHITE.toColor().getRGB());
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      GL11.glTranslated(this.x + this.width / 2, this.y + this.height / 2, 0.0D);
      GL11.glRotatef(-45.0F, 0.0F, 0.0F, 1.0F);
      GuiDrawUtils.drawRectColor(-this.width / 2, -1, this.width / 2, 1, ChatColor.WHITE.toColor().getRGB());
      GL11.glPopMatrix();
    }
    // The label is skipped while there is no current screen to draw on; it sits 2 pixels right of
    // the box at a fifth of its height, scaled to 0.75.
    if (state.currentScreen != null) {
      state.currentScreen.drawScaledShadowString(state.fontRenderer, this.text, this.x + this.width + 2, this.y + this.height / 5, -1, 0.75D);
    }
    super.render();
  }
  
  public boolean isToggled()
  {
    return this.toggled;
  }
  
  public void setToggled(boolean toggled)
  {
    this.toggled = toggled;
  }
}
