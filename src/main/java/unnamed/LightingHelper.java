package unnamed;

import org.lwjgl.opengl.GL11;

/** Switches the fixed-function lighting used for items and entities. */
public class LightingHelper {
    public static void disableStandardLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_LIGHT1);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }
}
