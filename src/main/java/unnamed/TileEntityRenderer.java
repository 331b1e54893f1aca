/*
 * Base for tile-entity renderers. Subclasses implement render, and the dispatcher set through
 * setDispatcher supplies the texture manager and font renderer. setDispatcher must run before
 * bindTexture or getFontRenderer, since both read it. A static int array holds render state shared
 * by every renderer, and subclasses read it through getRenderState.
 */
package unnamed;

public abstract class TileEntityRenderer {
    protected RenderDispatcher dispatcher;
    private static final String extraText;
    private static int[] renderState;

    static {
        // The shared state starts as a three-element zero array, so getRenderState returns
        // non-null until setRenderState replaces it.
        TileEntityRenderer.setRenderState(new int[3]);
        extraText = decode(11, toChars(""));
    }

    public abstract void render(TileEntity te, double x, double y, double z, float partialTicks);

    protected void bindTexture(ResourceLocation location) {
        ObjectCache texturemanager = this.dispatcher.textureManager;
        // Binding is skipped, not failed, when the dispatcher has no texture manager.
        if (texturemanager != null) {
            texturemanager.bindTexture(location);
        }
    }

    public void setDispatcher(RenderDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * No-op by default. Subclasses override it to build helpers tied to the world.
     */
    public void setWorld(World2 worldIn) {
    }

    public GlyphTextRenderer getFontRenderer() {
        return this.dispatcher.getFontRenderer();
    }

    public static void setRenderState(int[] state) {
        // The field is static, so a new array becomes visible to every renderer at once.
        renderState = state;
    }

    public static int[] getRenderState() {
        return renderState;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x75;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a key that cycles every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 40;
                    break;
                case 1:
                    mask = 112;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 16;
                    break;
                case 4:
                    mask = 55;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
