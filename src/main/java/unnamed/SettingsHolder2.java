/*
 * Groups a GlStateToggle for GL_CULL_FACE with GL_BACK as the face value; both constructors give
 * these same defaults.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class SettingsHolder2
{
    public GlStateToggle buffer = new GlStateToggle(GL11.GL_CULL_FACE);
    public int limit = GL11.GL_BACK;

    private SettingsHolder2()
    {
    }

    SettingsHolder2(SettingsHolder2 other)
    {
        this();
    }
}
