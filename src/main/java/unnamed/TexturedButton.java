/*
 * TexturedButton draws a hover-sensitive background, an optional one-pixel highlight strip along
 * its top edge and a texture stretched over its inside. render binds the texture and passes the
 * inner size as both the drawn size and the texture size to drawTexturedRect, which builds one
 * quad through the shared VertexBatch.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class TexturedButton extends GuiButton
{
  private ResourceLocation texture;
  
  public TexturedButton(int x, int y, int width, int height, Color color, ResourceLocation texture)
  {
    super("", x, y, width, height, color);
    this.texture = texture;
  }
  
  @Override
  public void render()
  {
    GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, isHovered() ? new Color(255, 255, 255, 255).getRGB() : Integer.MIN_VALUE);
    if (this.highlightColor != null)
    {
      // The strip is drawn in the row just above y, outside the button's own rectangle.
      GuiDrawUtils.drawRectColor(this.x, this.y - 1, this.x + this.width, this.y, this.highlightColor.getRGB());
    }
    GL11.glPushMatrix();
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    GL11.glEnable(3042);
    GL11.glBlendFunc(770, 771);
    mc.getTextureManager().bindTexture(this.texture);
    // Inset by one pixel on every side: a 22x22 button draws its texture over 20x20 starting at
    // (x+1, y+1).
    drawTexturedRect(this.x + 1, this.y + 1, 0, 0, this.width - 2, this.height - 2, this.width - 2, this.height - 2);
    GL11.glPopMatrix();
  }
  
  public void drawTexturedRect(int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight)
  {
    // UVs are pixel positions scaled by 1/texture size; with u=v=0 and width equal to
    // textureWidth, u runs from 0 to 1, so the whole texture is mapped once.
    float f = 1.0F / textureWidth;
    getItems();float f1 = 1.0F / textureHeight;
    VertexBatch batch = VertexBatch.instance;
    batch.beginQuads();
    // The four corners go bottom-left, bottom-right, top-right, top-left, all at the screen's
    // current zLevel.
    batch.addVertexUV(x + 0, y + height, mc.screen.zLevel, (u + 0) * f, (v + height) * f1);
    batch.addVertexUV(x + width, y + height, mc.screen.zLevel, (u + width) * f, (v + height) * f1);
    batch.addVertexUV(x + width, y + 0, mc.screen.zLevel, (u + width) * f, (v + 0) * f1);
    batch.addVertexUV(x + 0, y + 0, mc.screen.zLevel, (u + 0) * f, (v + 0) * f1);
    batch.flush();
    if (Entity.getCount() != 0) {
      setItems(new Entity[1]);
    }
  }
}
