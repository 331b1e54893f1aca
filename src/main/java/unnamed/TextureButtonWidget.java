/*
 * Renders a button as a textured quad, using the hover texture while the widget is hovered and the
 * normal one otherwise. A disabled widget draws nothing, not even the base widget. drawTexture
 * maps a sub-rectangle of a texture onto screen space, and render calls it with the whole texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TextureButtonWidget
extends AbstractWidget {
    private ResourceLocation normalTexture;
    private ResourceLocation hoverTexture;

    public TextureButtonWidget(int x, int y, int width, int height, ResourceLocation normalTexture, ResourceLocation hoverTexture) {
        super("", x, y, width, height);
        this.normalTexture = normalTexture;
        this.hoverTexture = hoverTexture;
    }

    @Override
    public void render() {
        if (!this.enabled) {
            return;
        }
        super.render();
        GL11.glPushMatrix();
        // White colour leaves the texture untinted, and source-alpha blending lets transparent
        // texels show what lies beneath.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        this.client.getTextureManager().bindTexture(this.isHovered() ? this.hoverTexture : this.normalTexture);
        // Passing the widget size as both quad and texture size, with u and v at 0, spans the full
        // texture: for width 20, f is 0.05 and (0 + 20) * 0.05 = 1.
        this.drawTexture(this.x, this.y, 0, 0, this.width, this.height, this.width, this.height);
        GL11.glPopMatrix();
    }

    public void drawTexture(int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        // The reciprocals turn pixel offsets into 0..1 texture coordinates; a zero textureWidth or
        // textureHeight gives infinity.
        float f = 1.0f / textureWidth;
        float f1 = 1.0f / textureHeight;
        VertexBatch tessellator = VertexBatch.instance;
        tessellator.beginQuads();
        // Corners go bottom-left, bottom-right, top-right, top-left, all at the in-game GUI's z
        // level.
        tessellator.addVertexUV(x + 0, y + height, this.client.ingameGui.zLevel, (u + 0) * f, (v + height) * f1);
        tessellator.addVertexUV(x + width, y + height, this.client.ingameGui.zLevel, (u + width) * f, (v + height) * f1);
        tessellator.addVertexUV(x + width, y + 0, this.client.ingameGui.zLevel, (u + width) * f, (v + 0) * f1);
        tessellator.addVertexUV(x + 0, y + 0, this.client.ingameGui.zLevel, (u + 0) * f, (v + 0) * f1);
        tessellator.flush();
    }

    public ResourceLocation getNormalTexture() {
        return this.normalTexture;
    }

    public ResourceLocation getHoverTexture() {
        return this.hoverTexture;
    }
}
