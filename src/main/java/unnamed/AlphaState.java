/*
 * Holds alpha-test settings: a GL_ALPHA_TEST toggle plus a compare function and reference value,
 * starting at GL_ALWAYS and -1.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class AlphaState
{
    public GlStateToggle alphaTest;
    public int alphaFunc;
    public float alphaRef;

    private AlphaState()
    {
        alphaTest = new GlStateToggle(GL11.GL_ALPHA_TEST);
        alphaFunc = GL11.GL_ALWAYS;
        alphaRef = -1F;
    }

    AlphaState(AlphaState alphastate)
    {
        this();
    }
}
