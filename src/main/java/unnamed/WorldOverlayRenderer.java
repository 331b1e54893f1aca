/*
 * Renders world-anchored overlay objects held by ResourceManager: GUI panels, uploaded images and
 * multi-line text, each drawn as a billboard that either faces the camera or has a fixed yaw. On
 * each call, once the world is ready, it first copies the pending maps into the live ones: the
 * override map into the concurrent map, and the config map into the primary map. It then walks the
 * primary map and the concurrent map, drawing each styled object whose style position plus the
 * passed offset lies within 72 of the origin. renderObject chooses by getKind and sets up the
 * transform and GL state for each kind. renderQuad and drawScaledText are its helpers for text
 * backgrounds and scaled glyphs.
 */
package unnamed;

import java.util.Iterator;

import net.jafama.FastMath;

import org.lwjgl.opengl.GL11;

public class WorldOverlayRenderer extends RenderEntity
{
    /**
     * Decoded once at class load. Because String.split takes a regular expression, this value is
     * used as a pattern when subtitles are broken into lines.
     */
    private static final String LINE_BREAK = decryptString( 0x29, toXorChars75(  "" ) );

    @Override
    public void doRender(Entity entity, double posX, double posY, double posZ, float entityYaw, float partialTicks)
    {
        final Entity[] state = RenderState2.getCache();
        // Until the world is ready nothing is drawn and the pending maps are left as they are.
        if (!Game.getWorld().isReady())
        {
            return;
        }

        ResourceManager manager = ResourceManager.getInstance();
        // Each pending map replaces its live map wholesale with clear and putAll, then is emptied,
        // so the next frame sees only the new contents.
        if (!manager.getOverrideMap().isEmpty())
        {
            manager.getConcurrentMap().clear();
            manager.getConcurrentMap().putAll(manager.getOverrideMap());
            manager.getOverrideMap().clear();
        }

        if (!manager.getConfigMap().isEmpty())
        {
            manager.getPrimaryMap().clear();
            manager.getPrimaryMap().putAll(manager.getConfigMap());
            manager.getConfigMap().clear();
        }

        // with a cached state the first element is taken without checking hasNext
        Iterator iterator = ResourceManager.getInstance().getPrimaryMap().values().iterator();
        boolean checkNext = state == null;
        while (!checkNext || iterator.hasNext())
        {
            checkNext = true;
            Item3 object = (Item3) iterator.next();
            // The style holds the object's position, so objects without a style cannot be placed
            // and are skipped.
            if (object.getStyle() == null)
            {
                continue;
            }

            double renderX = ((double)object.getStyle().getX() + posX);
            double renderY = ((double)object.getStyle().getY() + posY);
            double renderZ = ((double)object.getStyle().getZ() + posZ);
            // Spherical cull: an offset of (40, 0, 60) has length about 72.1, so that object is
            // not drawn.
            if (FastMath.sqrt((renderX * renderX) + (renderY * renderY) + (renderZ * renderZ)) <= 72.0)
            {
                this.renderObject(object, renderX, renderY, renderZ);
            }
        }

        // Objects in the concurrent map are drawn after those in the primary map, using the same
        // style check and cull.
        iterator = ResourceManager.getInstance().getConcurrentMap().values().iterator();
        checkNext = state == null;
        while (!checkNext || iterator.hasNext())
        {
            checkNext = true;
            Item3 object = (Item3) iterator.next();
            if (object.getStyle() == null)
            {
                continue;
            }

            double renderX = ((double)object.getStyle().getX() + posX);
            double renderY = ((double)object.getStyle().getY() + posY);
            double renderZ = ((double)object.getStyle().getZ() + posZ);
            if (FastMath.sqrt((renderX * renderX) + (renderY * renderY) + (renderZ * renderZ)) <= 72.0)
            {
                this.renderObject(object, renderX, renderY, renderZ);
            }
        }

    }

    public void renderObject(Item3 obj, double posX, double posY, double posZ)
    {
        final Entity[] state = RenderState2.getCache();
        if (obj.getKind() == RenderType.GUI)
        {
            NamedGui item = (NamedGui) obj;

            // 1.6 times 1/60 gives a scale of about 0.02667 per unit, the same for all three
            // kinds.
            float scale = 1.6F * 0.016666668F;
            GL11.glPushMatrix();
            GL11.glTranslated(posX, posY, posZ);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            // An index of -1 makes the object face the camera by undoing the player's yaw; any
            // other index is used as a fixed yaw in degrees.
            GL11.glRotatef(item.getIndex() == -1 ? -this.renderManager.playerViewY : item.getIndex(), 0.0F, 1.0F, 0.0F);
            GL11.glRotatef( 0f, 1.0F, 0.0F, 0.0F);
            // Negative x and y scale flips the axes so glyphs and images, whose y grows downward,
            // read upright.
            GL11.glScalef(-scale, -scale, scale);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDepthMask(false);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_BLEND);
            GlCompat.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
            GL11.glColor4f(1, 1, 1, 1);

            // The renderer is looked up by name; an unknown name draws nothing, but the push and
            // pop still pair up.
            BaseRenderer renderer = ResourceManager.getInstance().findByName(item.getName());
            if (renderer != null)
            {
                renderer.render(this);
            }

            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();
            if (state == null) return;
        }

        if (obj.getKind() == RenderType.IMAGE)
        {
            ImageAsset item = (ImageAsset) obj;

            // Images without a slot or pixel data return before the push, so the matrix stack
            // stays untouched.
            if (item.getSlotIndex() == -1 || item.getImage() == null)
            {
                return;
            }

            float scale = 1.6F * 0.016666668F;
            GL11.glPushMatrix();
            GL11.glTranslated(posX, posY, posZ);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            GL11.glRotatef(item.getIndex() == -1 ? -this.renderManager.playerViewY : item.getIndex(), 0.0F, 1.0F, 0.0F);
            GL11.glRotatef( 0f, 1.0F, 0.0F, 0.0F);
            GL11.glScalef(-scale, -scale, scale);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDepthMask(false);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_BLEND);
            GlCompat.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
            GL11.glColor4f(1, 1, 1, 1);

            if (!item.isLoaded())
            {
                // The flag is set before the upload, so each image is uploaded at most once, even
                // if the upload call throws.
                item.setLoaded(true);
                TextureUploader.uploadImage(item.getSlotIndex(), item.getImage());
            }

            TextureUploader.bindTexture(item.getSlotIndex());
            // Centres the image on the anchor: a 64×32 image is drawn from (-32, -16) at full
            // size.
            this.drawTexturedRect(-item.getWidth() / 2, -item.getHeight() / 2, 0, 0, item.getWidth(), item.getHeight(), item.getWidth(), item.getHeight());

            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();
            if (state == null) return;
        }

        if (obj.getKind() == RenderType.TEXT)
        {
            TextObject name = (TextObject) obj;

            // An empty subtitle returns before the push, leaving the matrix stack balanced.
            if (name.getSubtitle().isEmpty())
            {
                return;
            }

            String[] lines = name.getSubtitle().split(LINE_BREAK);

            float scale = 1.6F * 0.016666668F;
            GL11.glPushMatrix();
            GL11.glTranslated(posX, posY, posZ);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            GL11.glRotatef(name.getIndex() == -1 ? -this.renderManager.playerViewY : name.getIndex(), 0.0F, 1.0F, 0.0F);
            GL11.glRotatef( 0f, 1.0F, 0.0F, 0.0F);
            GL11.glScalef(-scale, -scale, scale);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDepthMask(false);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_BLEND);
            GlCompat.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
            GL11.glColor4f(1, 1, 1, 1);

            // with a cached state the first line is drawn without a bounds check
            boolean checkBounds = state == null;
            for (int i = 0; !checkBounds || i < lines.length; ++i)
            {
                checkBounds = true;
                // Each line has every '&' removed and gets one space of padding on each side,
                // widening both the text and its background.
                String line = new StringBuilder(" ").append(lines[i].replace("&", "")).append(" ").toString();
                this.drawScaledText(this.getFontRenderer(), line, (int) ((-(this.getFontRenderer().getStringWidth(line) / 2) * name.getWeight())), (int) ((i * 13 + 2) * name.getWeight()), name.getWeight());
                this.renderQuad((-(this.getFontRenderer().getStringWidth(line) / 2) * name.getWeight()), i * 13 * name.getWeight(), 1, (int) (this.getFontRenderer().getStringWidth(line) * name.getWeight()), (int) (12 * name.getWeight()), 0 / 255.0F, 0 / 255.0F, 0 / 255.0F, 0.65F);
            }

            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();
        }

    }

    /**
     * Draws a flat quad from the local origin, moved by the given offset. The offset is undone
     * with an opposite translate rather than a push and pop. Texturing is off only while the quad
     * is drawn, so callers keep a textured state.
     */
    public void renderQuad(double posX, double posY, double posZ, int width, int height, float r, float g, float b, float a)
    {
        final Entity[] state = RenderState2.getCache();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glTranslated(posX, posY, posZ);

        VertexBatch t = VertexBatch.instance;

        t.beginQuads();
        t.setColor(r, g, b, a);
        t.addVertex(0, 0, 0);
        t.addVertex(0, 0 + height, 0);
        t.addVertex(0 + width, 0 + height, 0);
        t.addVertex(0 + width, 0, 0);
        t.flush();

        GL11.glTranslated(-posX, -posY, -posZ);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        if (state != null)
        {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
    }

    public void drawScaledText(GlyphTextRenderer font, String text, int posX, int posY, double scale)
    {
        GL11.glPushMatrix();
        final Entity[] state = RenderState2.getCache();
        // posX and posY are divided by the scale so the text lands at the unscaled position: with
        // scale 2 and posX -40 it is drawn at -20, which the scale maps back to -40. Integer
        // truncation can shift it by one scaled unit.
        GL11.glScaled(scale, scale, scale);
        font.drawStringIfEnabled(text, (int) (posX / scale), (int) (posY / scale), 0xFFFFFFFF);
        GL11.glPopMatrix();
        if (Entity.getCounter() != 0)
        {
            RenderState2.setCache(new Entity[4]);
        }
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        // No entity texture is used; every object binds or draws its own content in renderObject.
        return null;
    }

    private static char[] toXorChars75(String input) {
        char[] chars = input.toCharArray();
        // A one-char input gets an extra XOR before decoding; longer inputs pass through
        // unchanged.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x5a);
        }
        return chars;
    }

    private static String decryptString(int key, char[] chars) {
        // XORs each char with key combined with a position-modulo-7 value, then interns the
        // result.
        for (int i = 0, len = chars.length; i < len; i++)
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 == 0 ? 89 : i % 7 == 1 ? 52 : i % 7 == 2 ? 115 : i % 7 == 3 ? 9 : i % 7 == 4 ? 60 : i % 7 == 5 ? 23 : 90)));
        return new String(chars).intern();
    }


}
