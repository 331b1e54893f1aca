/*
 * Draws textured rectangles as single quads through the shared VertexBatch, rounds decimals, and
 * keeps a static enabled flag. Both draw methods push the matrix, set opaque white colour and
 * alpha blending, and bind the texture. They then emit four corners with texture coordinates in
 * pixels divided by the texture size, flush, and pop the matrix so the caller's transform is
 * restored.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderUtil2 {
	
	static {
		// The flag starts false, so loading the class always leaves it enabled.
		if(isDisabled()) {
			setEnabled(true);
		}
	}
	
	/**
	 * length and height2 are the full texture size in pixels. For example, textureX 16, width 16
	 * and length 256 give u from 0.0625 to 0.125.
	 */
	public static void drawTexturedRect(ResourceLocation resourceLocation, int x, int y, int textureX, int textureY, int width, int height, int length, int height2)
    {
        GL11.glPushMatrix();
        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Minecraft.getInstance().textureManager.bindTexture(resourceLocation);
        // The quad's depth comes from the open screen's zLevel, so nothing is drawn while no
        // screen is open, and the matrix is still popped to keep push and pop balanced.
        if(Minecraft.getInstance().currentScreen == null) {
        	GL11.glPopMatrix();
        	return;
        }
        float scaleX = 1f/length;
        float scaleY = 1f/height2;
        VertexBatch vertices = VertexBatch.instance;
        vertices.beginQuads();
        vertices.addVertexUV(0+x, height+y, Minecraft.getInstance().currentScreen.zLevel, (textureX +0)*scaleX, (textureY+height)*scaleY);
        vertices.addVertexUV(width + x, height+y, Minecraft.getInstance().currentScreen.zLevel, (textureX+width)*scaleX, (textureY+height)*scaleY);
        vertices.addVertexUV(width + x, 0+y, Minecraft.getInstance().currentScreen.zLevel, (textureX+width)*scaleX, (textureY+0)*scaleY);
        vertices.addVertexUV( 0+x, 0+y, Minecraft.getInstance().currentScreen.zLevel, (textureX+0)*scaleX, (textureY+0)*scaleY);
        vertices.flush();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

	/**
	 * Works the same as drawTexturedRect but takes its depth from gui.zLevel, so it needs no open
	 * screen.
	 */
	public static void drawSpriteRect(HudRenderer gui, ResourceLocation resourceLocation, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        GL11.glPushMatrix();
        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Minecraft.getInstance().textureManager.bindTexture(resourceLocation);
        float scaleX = 1F/ (float)textureWidth;
        float scaleY = 1F/ (float)textureHeight;
        VertexBatch vertices = VertexBatch.instance;
        vertices.beginQuads();
        vertices.addVertexUV(0+x, height+y, gui.zLevel, (u +0) *scaleX, (v+height)*scaleY);
        vertices.addVertexUV(width + x, height+y, gui.zLevel, (u+width)*scaleX, (v+height)*scaleY);
        vertices.addVertexUV(width + x, 0+y, gui.zLevel, (u+width)*scaleX, (v+0)*scaleY);
        vertices.addVertexUV( 0+x, 0+y, gui.zLevel, (u+0)*scaleX, (v+0)*scaleY);
        vertices.flush();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
	}
	
	/**
	 * Scales by 10^place, adds 0.5 and truncates to int. For example, roundTo(3.14159, 2) gives
	 * 314.159 + 0.5, truncated to 314, then 3.14.
	 */
	public static double roundTo(double value, double place) {
		return (int) ((value *Math.pow(10, place)) + 0.5)/Math.pow(10, place);
	}

	private static boolean enabled;
	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isDisabled() {
		return !isEnabled();
	}
	
}
