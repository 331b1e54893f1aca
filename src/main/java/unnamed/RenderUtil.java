/*
 * Static drawing helpers for the game client's GUI: item icons with optional tooltips, framed
 * rectangles, a scissor box, smooth 3D lines, textured quads, packed-colour conversion and
 * blending, and the mouse position in GUI units. The item calls draw through the client's current
 * screen between GlState2.begin and end, except the tooltip-only overload, which reverses that
 * pairing. Every packed colour here keeps red in the low byte and alpha in the high byte.
 */
package unnamed;

import java.awt.Color;
import java.awt.Point;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class RenderUtil
{
    /**
     * Fetched once in the static initializer and shared by the item and rectangle methods.
     */
    private static final Minecraft client;
    
    /**
     * Draws the glint, then the overlay, and adds a tooltip at the mouse when it lies in the
     * 16-pixel slot; the bounds are inclusive, so with x 10 a mouseX of 26 counts and 27 does not.
     */
    public static void b(final int x, final int y, final ItemStack itemStack, final int mouseX, final int mouseY) {
        GlState2.begin();
        RenderUtil.client.currentScreen.sharedState.renderInInventoryGlint(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        RenderUtil.client.currentScreen.sharedState.renderItemOverlay(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        if (mouseX >= x && mouseY >= y && mouseX <= x + 16 && mouseY <= y + 16) {
            RenderUtil.client.currentScreen.addTooltipLines(itemStack, mouseX, mouseY);
        }
        GlState2.end();
    }
    
    /**
     * Same mouse hit test, but the tooltip is placed at tooltipX and tooltipY instead of at the
     * mouse.
     */
    public static void a(final int x, final int y, final ItemStack itemStack, final int mouseX, final int mouseY, final int tooltipX, final int tooltipY) {
        GlState2.begin();
        RenderUtil.client.currentScreen.sharedState.renderInInventoryGlint(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        RenderUtil.client.currentScreen.sharedState.renderItemOverlay(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        if (mouseX >= x && mouseY >= y && mouseX <= x + 16 && mouseY <= y + 16) {
            RenderUtil.client.currentScreen.addTooltipLines(itemStack, tooltipX, tooltipY);
        }
        GlState2.end();
    }
    
    /**
     * Same as the five-int b except the tooltip comes from addTooltipWithDetails with itemInfo.
     */
    public static void a(final int x, final int y, final ItemStack itemStack, final ResourceEntry itemInfo, final int mouseX, final int mouseY) {
        GlState2.begin();
        RenderUtil.client.currentScreen.sharedState.renderInInventoryGlint(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        RenderUtil.client.currentScreen.sharedState.renderItemOverlay(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        if (mouseX >= x && mouseY >= y && mouseX <= x + 16 && mouseY <= y + 16) {
            RenderUtil.client.currentScreen.addTooltipWithDetails(itemStack, itemInfo, mouseX, mouseY);
        }
        GlState2.end();
    }
    
    /**
     * Draws only a tooltip; it ends GlState2 first and begins it again last, so a caller already
     * inside begin stays inside it.
     */
    public static void a(final int x, final int y, final ItemStack item, final int mouseX, final int mouseY) {
        GlState2.end();
        if (mouseX >= x && mouseY >= y && mouseX <= x + 16 && mouseY <= y + 16) {
            RenderUtil.client.currentScreen.addTooltipLines(item, mouseX, mouseY);
            // GL_LIGHTING and GL_DEPTH_TEST are enabled only when a tooltip was added.
            GL11.glEnable(2896);
            GL11.glEnable(2929);
        }
        GlState2.begin();
    }
    
    public static void a(final int x, final int y, final ItemStack itemStack) {
        GlState2.begin();
        RenderUtil.client.currentScreen.sharedState.renderInInventoryGlint(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        RenderUtil.client.currentScreen.sharedState.renderItemOverlay(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        GlState2.end();
    }
    
    /** An item with its effect and count, without a tooltip. */
    public static void drawEntry(final int x, final int y, final ItemStack itemStack) {
        a(x, y, itemStack);
    }

    /**
     * Differs from the three-argument a only by calling renderItemInInventory instead of
     * renderInInventoryGlint.
     */
    public static void b(final int x, final int y, final ItemStack itemStack) {
        GlState2.begin();
        RenderUtil.client.currentScreen.sharedState.renderItemInInventory(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        RenderUtil.client.currentScreen.sharedState.renderItemOverlay(RenderUtil.client.fontRenderer, RenderUtil.client.getTextureManager(), itemStack, x, y);
        GlState2.end();
    }
    
    /**
     * Fills a box 5 pixels larger on each side with borderColor, then the inner box with color
     * over it; x 10 and width 20 give 5..35 outside and 10..30 inside. Nothing is drawn without a
     * screen. The method c below does the same with a 2-pixel frame.
     */
    public static void b(final int x, final int y, final int width, final int height, final int color, final int borderColor) {
        if (RenderUtil.client.currentScreen != null) {
            RenderUtil.client.currentScreen.drawRect(x - 5, y - 5, x + width + 5, y + height + 5, borderColor);
            RenderUtil.client.currentScreen.drawRect(x, y, x + width, y + height, color);
        }
    }
    
    public static void c(final int x, final int y, final int width, final int height, final int color, final int borderColor) {
        if (RenderUtil.client.currentScreen != null) {
            RenderUtil.client.currentScreen.drawRect(x - 2, y - 2, x + width + 2, y + height + 2, borderColor);
            RenderUtil.client.currentScreen.drawRect(x, y, x + width, y + height, color);
        }
    }
    
    /**
     * Converts a GUI rectangle to framebuffer pixels; glScissor counts y from the bottom, so the
     * lower edge is measured up from the screen height. Scale 2, height 240 and the box 10,20 to
     * 110,70 give glScissor(20, 340, 200, 100). GL_SCISSOR_TEST is not enabled here.
     */
    public static void a(final int left, final int top, final int right, final int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        final int guiScale = new ScaledResolution(Minecraft.getInstance(), Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight).getScaleFactor();
        GL11.glScissor(left * guiScale, (Minecraft.getInstance().currentScreen.height - bottom) * guiScale, width * guiScale, height * guiScale);
    }
    
    /**
     * Sets up smooth untextured lines: GL_BLEND on with source-alpha blending, lighting and depth
     * test off, GL_LINE_SMOOTH on with the nicest hint, GL_TEXTURE_2D off, multisample and
     * sample-alpha-to-coverage on, and smooth shading.
     */
    public static void a() {
        GL11.glEnable(3042);
        GL11.glDisable(2896);
        GL11.glDisable(2929);
        GL11.glEnable(2848);
        GL11.glDisable(3553);
        GL11.glHint(3154, 4354);
        GL11.glBlendFunc(770, 771);
        GL11.glEnable(32925);
        GL11.glEnable(32926);
        GL11.glShadeModel(7425);
    }
    
    public static void a(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2, final float lineWidth) {
        GL11.glPushMatrix();
        a();
        GL11.glLineWidth(lineWidth);
        GL11.glBegin(1);
        GL11.glVertex3d(x1, y1, z1);
        GL11.glVertex3d(x2, y2, z2);
        GL11.glEnd();
        // Undoes most of a(): blending, line smoothing and both multisample settings off,
        // texturing, lighting and depth test on.
        GL11.glDisable(3042);
        GL11.glEnable(3553);
        GL11.glDisable(2848);
        GL11.glEnable(2896);
        GL11.glEnable(2929);
        GL11.glDisable(32925);
        GL11.glDisable(32926);
        GL11.glPopMatrix();
    }
    
    /**
     * Texture coordinates are pixel offsets times 1/256, so u 16 and width 32 map to
     * 0.0625..0.1875. Vertices run bottom-left, bottom-right, top-right, top-left.
     */
    public static void a(final int x, final int y, final int u, final int v, final int width, final int height) {
        final float uScale = 0.00390625f;
        final float vScale = 0.00390625f;
        final VertexBatch batch = VertexBatch.instance;
        batch.beginQuads();
        batch.addVertexUV(x + 0, y + height, 0.0, (u + 0) * uScale, (v + height) * vScale);
        batch.addVertexUV(x + width, y + height, 0.0, (u + width) * uScale, (v + height) * vScale);
        batch.addVertexUV(x + width, y + 0, 0.0, (u + width) * uScale, (v + 0) * vScale);
        batch.addVertexUV(x + 0, y + 0, 0.0, (u + 0) * uScale, (v + 0) * vScale);
        batch.flush();
    }
    
    public static void a(final int texture, final int x, final int y, final int width, final int height) {
        // Integer division happens before widening to double, so height 5 gives 2.0.
        final double halfHeight = height / 2;
        final double halfWidth = width / 2;
        // GL_CULL_FACE is turned off so the winding of the two triangles does not matter.
        GL11.glDisable(2884);
        GL11.glBindTexture(3553, texture);
        GL11.glPushMatrix();
        GL11.glTranslated(x + halfWidth, y + halfHeight, 0.0);
        GL11.glScalef(width, height, 0.0f);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glBegin(4);
        GL11.glNormal3f(0.0f, 0.0f, 1.0f);
        GL11.glTexCoord2f(1.0f, 1.0f);
        GL11.glVertex2d(1.0, 1.0);
        GL11.glTexCoord2f(0.0f, 1.0f);
        GL11.glVertex2d(-1.0, 1.0);
        GL11.glTexCoord2f(0.0f, 0.0f);
        GL11.glVertex2d(-1.0, -1.0);
        GL11.glTexCoord2f(0.0f, 0.0f);
        GL11.glVertex2d(-1.0, -1.0);
        GL11.glTexCoord2f(1.0f, 0.0f);
        GL11.glVertex2d(1.0, -1.0);
        GL11.glTexCoord2f(1.0f, 1.0f);
        GL11.glVertex2d(1.0, 1.0);
        GL11.glEnd();
        GL11.glDisable(3042);
        GL11.glBindTexture(3553, 0);
        GL11.glPopMatrix();
    }
    
    /**
     * Blends each 8-bit channel by progress and repacks; both ternary branches equal c1 + (c2 -
     * c1) * progress, truncated. Red 0 to 200 at 0.25 gives 50, and 200 to 0 gives 150.
     */
    public static int a(final int color1, final int color2, final float progress) {
        final int red1 = color1 & 0xFF;
        final int green1 = color1 >> 8 & 0xFF;
        final int blue1 = color1 >> 16 & 0xFF;
        final int alpha1 = color1 >> 24 & 0xFF;
        final int red2 = color2 & 0xFF;
        final int green2 = color2 >> 8 & 0xFF;
        final int blue2 = color2 >> 16 & 0xFF;
        final int alpha2 = color2 >> 24 & 0xFF;
        return (int)((red1 < red2) ? (red1 + (red2 - red1) * progress) : (red1 - (red1 - red2) * progress))
                | (int)((green1 < green2) ? (green1 + (green2 - green1) * progress) : (green1 - (green1 - green2) * progress)) << 8
                | (int)((blue1 < blue2) ? (blue1 + (blue2 - blue1) * progress) : (blue1 - (blue1 - blue2) * progress)) << 16
                | (int)((alpha1 < alpha2) ? (alpha1 + (alpha2 - alpha1) * progress) : (alpha1 - (alpha1 - alpha2) * progress)) << 24;
    }
    
    public static void b(final Color color) {
        GL11.glColor4f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f);
    }
    
    /**
     * Unpacks in the layout a(Color) packs, so a(b(c)) returns c for any int.
     */
    public static Color b(final int color) {
        return new Color(color & 0xFF, color >> 8 & 0xFF, color >> 16 & 0xFF, color >> 24 & 0xFF);
    }
    
    public static int a(final Color color) {
        return color.getRed() | color.getGreen() << 8 | color.getBlue() << 16 | color.getAlpha() << 24;
    }
    
    public static void a(final int color) {
        GL11.glColor4ub((byte)(color & 0xFF), (byte)(color >> 8 & 0xFF), (byte)(color >> 16 & 0xFF), (byte)(color >> 24 & 0xFF));
    }
    
    /**
     * Scale steps up until it reaches guiScale or one more step would leave the display under 320
     * by 240; the mouse is then divided by it.
     */
    public static Point b() {
        final Minecraft mc = Minecraft.getInstance();
        int guiScale = mc.gameSettings.guiScale;
        final String guard = GlStateManager.getGlVersionString();
        if (guiScale == 0) {
            // With guiScale 0, a bound of 1000 leaves the size test to end the loop on any display
            // under 320000 pixels wide.
            guiScale = 1000;
        }
        int scale = 0;
        boolean checkScale = guard == null;
        // Grows the scale while the scaled display stays at least 320x240.
        while (true) {
            if (checkScale) {
                // For 1920x1080 with no cap, scale climbs to 4 because 1080/4 is 270, and stops
                // there as 1080/5 is 216.
                if (scale < guiScale && mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240) {
                    checkScale = false;
                    continue;
                }
                // LWJGL counts mouse Y from the bottom, so it is flipped; each term is divided
                // separately, so at scale 4 on 1080 rows a mouse Y of 100 gives 270 - 25 - 1 =
                // 244.
                return new Point(Mouse.getX() / scale, mc.displayHeight / scale - Mouse.getY() / scale - 1);
            }
            ++scale;
            checkScale = true;
        }
    }
    
    static {
        client = Minecraft.getInstance();
    }
}
