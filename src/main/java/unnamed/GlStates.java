/*
 * Static helpers that change OpenGL state in matched pairs. Each setup method saves an attribute
 * group with glPushAttrib and must be followed by its paired restore, because the attribute stack
 * is last-in, first-out. The lightmap pair also stores the previous lightmap coordinates in two
 * static fields, so those calls cannot be nested. enableScissor converts GUI-scaled coordinates to
 * framebuffer pixels and additionally pushes the matrix stack, which popMatrixState undoes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class GlStates {
    /**
     * Holds the single coordinate pair captured by pushLightmapState for popLightmapState; a
     * second push before the pop overwrites it.
     */
    private static float savedLightX = 0.0f;
    private static float savedLightY = 0.0f;

    /**
     * Must be paired with popAttributes, which restores the saved group and so reverses the three
     * disables.
     */
    public static void pushDefaultState() {
        GL11.glPushAttrib(8192);
        GL11.glDisable(2929);
        GL11.glDisable(2884);
        GL11.glDisable(2896);
    }

    public static void popAttributes() {
        GL11.glPopAttrib();
    }

    public static void enableVertexNormalArrays() {
        GL11.glEnableClientState(32884);
        GL11.glEnableClientState(32886);
    }

    public static void enableVertexColorArrays() {
        GL11.glEnableClientState(32884);
        GL11.glEnableClientState(32888);
    }

    /**
     * Turns off every client array that either enable variant may have switched on.
     */
    public static void disableVertexArrays() {
        GL11.glDisableClientState(32884);
        GL11.glDisableClientState(32886);
        GL11.glDisableClientState(32888);
    }

    public static void disableTexture2D() {
        GL11.glDisable(3553);
    }

    public static void enableTexture2D() {
        GL11.glEnable(3553);
    }

    public static void setupBlendState() {
        // The push happens whether or not fancy graphics is on, so popBlendState must always
        // follow, even when nothing else changed.
        GL11.glPushAttrib(16448);
        if (Minecraft.isFancyGraphics()) {
            GL11.glShadeModel(7425);
            GL11.glDisable(3008);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
        }
    }

    public static void popBlendState() {
        GL11.glPopAttrib();
    }

    public static void enableScissor(final double x, final double y, final double width, final double height) {
        // Must be followed by popMatrixState. Example: with scale factor 2, display height 480,
        // x=10, y=20, w=100 and h=50, the scissor box is x=20, y=480-100-40=340, width=200 and
        // height=100.
        GL11.glPushAttrib(532480);
        // The depth is read before this method's own matrix push, and the scissor counter on
        // Entity is bumped only when that depth is non-zero.
        final int stackSize = MathUtil.getStackDepth();
        GL11.glPushMatrix();
        final Minecraft mc = Minecraft.getInstance();
        final int displayWidth = mc.displayWidth;
        final int displayHeight = mc.displayHeight;
        final ScaledResolution scaledResolution = new ScaledResolution(mc, displayWidth, displayHeight);
        final double d = x * scaledResolution.getScaleFactor();
        // GL scissor origin is bottom-left, so flip the y coordinate
        final double d2 = displayHeight - height * scaledResolution.getScaleFactor() - y * scaledResolution.getScaleFactor();
        final double d3 = width * scaledResolution.getScaleFactor();
        final double d4 = height * scaledResolution.getScaleFactor();
        GL11.glEnable(3089);
        
        GL11.glScissor((int)d, (int)d2, (int)d3, (int)d4);
        if (stackSize != 0) {
            Entity.setScissorCount(Entity.getScissorCount() + 1);
        }
    }

    public static void popMatrixState() {
        // Pops in reverse order of enableScissor's pushes: the matrix first, then the attributes.
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }

    public static void pushLightmapState() {
        GL11.glPushAttrib(64);
        // Captures the last coordinates recorded by GlCompat before the lightmap unit is forced to
        // the fixed 240, 240 pair below.
        savedLightX = GlCompat.lastTexCoordS;
        savedLightY = GlCompat.lastTexCoordT;
        GlState.disableLighting();
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, 240.0f, 240.0f);
    }

    public static void popLightmapState() {
        // Puts the saved coordinates back before the attribute pop, mirroring the order used by
        // the push.
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, savedLightX, savedLightY);
        GL11.glPopAttrib();
    }
}
