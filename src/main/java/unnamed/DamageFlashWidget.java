/*
 * Draws a textured widget that, while hovered, tints red and slides right by up to 5 units as its
 * alpha rises over 250 ms. update sets the deadline flashEnd when hovering starts and refreshes
 * the flashing flag; render turns the time left before flashEnd into progress from 0 to 1.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class DamageFlashWidget extends AbstractWidget {
    private ResourceLocation owner;
    private long flashEnd;
    /**
     * Mirrors the hover state from the last update call.
     */
    private boolean flashing;

    public DamageFlashWidget(int x, int y, int width, int height, ResourceLocation owner) {
        super("", x, y, width, height);
        this.owner = owner;
        this.owner = owner;
        this.enabled = true;
        this.flashing = false;
    }

    @Override
    public void render() {
        if (this.enabled) {
            super.render();
            Color color = ChatColor.RED.getAwtColor();
            // The push and pop confine the hover translation to this widget's quad.
            GL11.glPushMatrix();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Enables GL_BLEND with source alpha and one-minus-source-alpha so the tint alpha
            // fades the texture.
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
            // Progress is 1 minus time left over 250 ms: 100 ms into a hover, 150 ms remain,
            // giving 0.4, a shift of 2 units and alpha 0.4; it is clamped at 1 after the deadline.
            float f = 1.0F - (float)(this.flashEnd - System.currentTimeMillis()) / 250.0F;
            if (f > 1.0F) {
                f = 1.0F;
            }

            float f1 = this.flashing ? f : 0.0F;
            GL11.glTranslatef(5.0F * f1, 0.0F, 0.0F);
            if (this.flashing) {
                GL11.glColor4f(
                        (float)color.getRed() / 255.0F,
                        (float)color.getGreen() / 255.0F,
                        (float)color.getBlue() / 255.0F,
                        f1
                );
            }

            this.client.getTextureManager().bindTexture(this.owner);
            this.drawTexturedRect(this.x, this.y, 0, 0, this.width, this.height, this.width, this.height);
            GL11.glPopMatrix();
        }
    }

    @Override
    public void update() {
        // The deadline is reset only on the transition into hover, so staying hovered lets the
        // animation run to its end.
        if (!this.flashing && this.isHovered()) {
            this.flashEnd = System.currentTimeMillis() + 250L;
        }

        this.flashing = this.isHovered();
        super.update();
    }

    /**
     * Texture coordinates are texel positions divided by widthmul and heightmul; render passes the
     * widget size for both, so the texture spans 0 to 1. Vertices sit at the in-game GUI's zLevel.
     */
    public void drawTexturedRect(int x, int y, int u, int v, int width, int height, int widthmul, int heightmul) {
        float f = 1.0F / (float)widthmul;
        float f1 = 1.0F / (float)heightmul;
        VertexBatch vb = VertexBatch.instance;
        vb.beginQuads();
        vb.addVertexUV(x + 0, y + height, this.client.ingameGui.zLevel, (u + 0) * f, (v + height) * f1);
        vb.addVertexUV(x + width, y + height, this.client.ingameGui.zLevel, (u + width) * f, (v + height) * f1);
        vb.addVertexUV(x + width, y + 0, this.client.ingameGui.zLevel, (u + width) * f, (v + 0) * f1);
        vb.addVertexUV(x + 0, y + 0, this.client.ingameGui.zLevel, (u + 0) * f, (v + 0) * f1);
        vb.flush();
    }

    public ResourceLocation getOwner() {
        return this.owner;
    }
}
