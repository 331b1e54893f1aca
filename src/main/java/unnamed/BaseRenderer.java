/*
 * Abstract base for named renderers: subclasses implement render, and the shared helpers draw a
 * flat colored quad, a scaled string, a whole texture or a sub-rectangle of one, and an item
 * through the resource manager's tracker. The quad helpers push four vertices into the shared
 * VertexBatch between beginQuads and flush. A static Entity array is created once at class load if
 * still null, and drawTexturedRect reads it to decide whether to bump Entity's counter.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class BaseRenderer {

    protected final Minecraft minecraft = Minecraft.getInstance();
    private String name;
    /**
     * Static, so one array is shared by every renderer instance and by any caller of setCache.
     */
    private static Entity[] cache;

    static {
        if (getCache() == null) {
            setCache(new Entity[3]);
        }
    }

    public BaseRenderer(String entryName) {
        this.name = entryName;
    }

    public abstract void render(RenderEntity renderEntity);

    public void drawColoredRect(double x, double y, double z, int width, int height, float r, float g, float b, float a) {

        // 3553 is GL_TEXTURE_2D; texturing is off so the quad takes only the batch color, and it
        // is switched back on at the end.
        GL11.glDisable(3553);
        // The translation is later undone by the negated translation instead of push/pop, so the
        // matrix returns to where it started.
        GL11.glTranslated(x, y, z);

        VertexBatch vertexBatch = VertexBatch.instance;

        vertexBatch.beginQuads();
        vertexBatch.setColor(r, g, b, a);
        // Vertices are relative to the translated origin, in the order (0,0), (0,h), (w,h), (w,0).
        vertexBatch.addVertex(0.0, 0.0, 0.0);
        vertexBatch.addVertex(0.0, (double)height, 0.0);
        vertexBatch.addVertex((double)width, (double)height, 0.0);
        vertexBatch.addVertex((double)width, 0.0, 0.0);
        vertexBatch.flush();
        GL11.glTranslated(-x, -y, -z);
        GL11.glEnable(3553);
    }

    public void drawScaledString(GlyphTextRenderer fontRenderer, String text, int x, int y, double scale) {

        GL11.glPushMatrix();
        GL11.glScaled(scale, scale, scale);
        // Dividing by scale keeps the text at (x,y) in unscaled space, e.g. x=30 with scale 1.5
        // becomes 20, which the scaling maps back to 30; the int cast truncates.
        fontRenderer.drawStringIfEnabled(text, (int)(x / scale), (int)(y / scale), -1);
        GL11.glPopMatrix();
    }

    public void drawTexture(ResourceLocation location, int x, int y, int width, int height) {

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(location);
        // Passing u=v=0 and a texture size equal to the drawn size makes the UVs span the full 0
        // to 1 range.
        this.drawTexturedRect(x, y, 0, 0, width, height, width, height);
    }

    public void drawTexturedRect(int x, int y, int u, int v, int width, int height, int texWidth, int texHeight) {

        // These turn texel coordinates into normalized UVs, e.g. texWidth 256, u=16, width=32
        // gives u from 0.0625 to 0.1875.
        float offsetX = 1.0f / (float)texWidth;
        float offsetY = 1.0f / (float)texHeight;
        VertexBatch vertexBatch = VertexBatch.instance;

        vertexBatch.beginQuads();
        vertexBatch.addVertexUV((double) (x + 0), (double)(y + height), 0.0, (double)((float)(u + 0) * offsetX), (double)((float)(v + height) * offsetY));
        Entity[] currentCache = BaseRenderer.getCache();
        vertexBatch.addVertexUV((double)(x + width), (double)(y + height), 0.0, (double)((float)(u + width) * offsetX), (double)((float)(v + height) * offsetY));
        vertexBatch.addVertexUV((double)(x + width), (double) (y + 0), 0.0, (double)((float)(u + width) * offsetX), (double)((float)(v + 0) * offsetY));
        vertexBatch.addVertexUV((double) (x + 0), (double) (y + 0),  0.0, (double) (((float)(u + 0) * offsetX)), (double) (((float)(v + 0) * offsetY)));
        vertexBatch.flush();
        if (currentCache == null) {
            int counter = Entity.getCounter();
            Entity.setCounter(++counter);
        }
    }

    public void drawItem(int x, int z, int y, ItemStack stack, float scale, ItemRenderType transform) {

        ResourceManager instance = ResourceManager.getInstance();
        // Parameters arrive as x, z, y and are passed on as x, y, z, followed by two zero floats.
        instance.getTracker().renderItem(stack, x, y, z, 0.0F, 0.0F, scale, transform);
    }

    public Minecraft getMinecraftInstance() {
        return this.minecraft;
    }

    public String getName() {
        return this.name;
    }

    public static void setCache(Entity[] cache) {
        BaseRenderer.cache = cache;
    }

    public static Entity[] getCache() {
        return cache;
    }
}
