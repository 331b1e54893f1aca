package unnamed;

import org.lwjgl.opengl.GL11;

/** Hook points of the shader pipeline around untextured lines (part of the {@link GLCapabilities} stand-in). */
public class GlStateHooks {

    public static boolean enabled = GLCapabilities.shadersEnabled;

    public static void push() {
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
    }

    public static void pop() {
        GL11.glPopAttrib();
    }
}
