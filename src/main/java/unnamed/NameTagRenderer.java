/*
 * Draws a floating label for each item in PersistentItemSet's active items, treating each item as
 * a Waypoint. The label shows the item's name plus its truncated distance to the render view
 * entity, over coloured backgrounds. Positions are taken relative to the render view. Labels
 * beyond a radius derived from the render-distance option are pulled in along their direction so
 * they stay drawable. Each label is drawn once with depth testing and once without, so parts
 * hidden behind terrain still show faintly, and most of the GL state it changes is reset before
 * its matrix pop.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class NameTagRenderer extends RenderEntity
{
    private Minecraft settings = Minecraft.getInstance();
    private static final String[] labelParts;
    static {
        String[] strArr = new String[2];
        int i = 0;
        String str = "";
        int len = str.length();
        int advance = 2;
        int off = -1;
        while (true)
        {
            off++;
            strArr[i++] = decryptString(0x30, toXorChars76(str.substring(off, off + advance)));
            if ((off += advance) >= len)
            {
                break;
            }
            advance = str.charAt(off);
        }
        labelParts = strArr;
    }

    /**
     * Renders a label with its distance for each active waypoint.
     */
    @Override
    public void doRender(Entity entity, double posX, double posY, double posZ, float entityYaw, float partialTicks)
    {
        Entity[] cache = FullBrightTile.getCache();
        Iterator iterator = PersistentItemSet.getInstance().getActiveItems().iterator();

        // without a cached state the first element is taken without checking hasNext
        boolean checkNext;
        if (cache == null)
        {
            // Entity's shared counter is raised once per call, and only when FullBrightTile has no
            // cache.
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
            checkNext = false;
        }
        else
        {
            checkNext = true;
        }

        while (!checkNext || iterator.hasNext())
        {
            checkNext = true;
            Waypoint location = (Waypoint) iterator.next();

            // The offset is measured from RenderManager's view origin; the entity and
            // posX/posY/posZ arguments are not used.
            double x = location.getPosX() - RenderManager.viewX;
            double y = location.getPosY() - RenderManager.viewY;
            double z = location.getPosZ() - RenderManager.viewZ;
            GL11.glAlphaFunc(516, 0.1F);
            double distance = location.distanceTo(RenderManager.instance.renderViewEntity);
            // The text is built from labelParts[1], then the whole-number distance, then
            // labelParts[0], after the name.
            String name = location.getName() + labelParts[1] + (int) distance + labelParts[0];
            // The clamp radius is the render-distance option times 12; an option value of 8 gives
            // 96.
            double renderDistance = this.settings.gameSettings.getValue(GameOption.RENDER_DISTANCE) * 12.0;

            // Beyond the radius each offset component is scaled by renderDistance/distance, so a
            // label at 200 with radius 96 is drawn at 96 along the same direction. distance is
            // clamped too, which bounds the scale below.
            if (distance > renderDistance)
            {
                x = (x / distance) * renderDistance;
                z = (z / distance) * renderDistance;
                y = (y / distance) * renderDistance;
                distance = renderDistance;
            }

            GlyphTextRenderer fontRenderer = RenderManager.instance.getFontRenderer();
            // Scale grows linearly with distance so the label keeps a similar on-screen size: at
            // distance 10 the factor is 2 and the scale is 0.0532.
            float distanceFactor = 1 + (float) distance * 0.1F;
            float scale = 0.0266F * distanceFactor;
            // Half the text width, used to centre both the text and the background quads on the
            // anchor.
            int width = fontRenderer.getStringWidth(name) / 2;

            GL11.glPushMatrix();
            GL11.glTranslatef((float) x + 0.5F, (float) y + 1.3F, (float) z + 0.5F);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            // Undoing the player's yaw and then applying the pitch turns the label to face the
            // camera.
            GL11.glRotatef( -RenderManager.instance.playerViewY, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef( RenderManager.instance.playerViewX, 1.0F, 0.0F, 0.0F);
            GL11.glRotated(180d, 0.0, 0.0, 0.0);
            GL11.glScalef(scale, scale, scale);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_FOG);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDepthMask(false);
            // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give ordinary alpha
            // blending for the translucent quads.
            GL11.glBlendFunc(770, 771);

            VertexBatch tDefault = VertexBatch.instance;
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            // The first pass is depth-tested. Depth is written only for labels inside the radius,
            // so a clamped label never hides geometry behind its pulled-in position.
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            if (distance < renderDistance)
            {
                GL11.glDepthMask(true);
            }
            // The level is read as packed 0xRRGGBB; for example, 0x3366FF gives red 51, green 102
            // and blue 255.
            int red = location.getLevel() >> 16 & 255;
            int green = location.getLevel() >> 8 & 255;
            int blue = location.getLevel() & 255;
            // Each quad gets a different polygon offset. The smaller units on the inner quad (1
            // versus 3) place it in front of the outer quad at the same depth, so they do not
            // flicker against each other.
            GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
            GL11.glPolygonOffset(1.0F, 3.0F);

            // The outer quad extends 2 units beyond the half-width on each side and runs from -2
            // to 9 in height, in the waypoint colour at alpha 150.
            tDefault.beginQuads();
            tDefault.setColor(red, green, blue, 150);
            tDefault.addVertex(-width - 2, -2, 0.0);
            tDefault.addVertex(-width - 2, 9.0, 0.0);
            tDefault.addVertex(width + 2, 9.0, 0.0);
            tDefault.addVertex(width + 2, -2, 0.0);
            tDefault.flush();

            GL11.glPolygonOffset(1.0F, 1.0F);

            // The inner quad is inset by one unit and drawn in black at alpha 0.15, darkening the
            // area behind the text.
            tDefault.beginQuads();
            tDefault.setColor(0.0F, 0.0F, 0.0F, 0.15F);
            tDefault.addVertex(-width - 1, -1.0, 0.0);
            tDefault.addVertex(-width - 1, 8.0, 0.0);
            tDefault.addVertex(width + 1, 8.0, 0.0);
            tDefault.addVertex(width + 1, -1.0, 0.0);
            tDefault.flush();

            // The second pass runs with depth testing and depth writes off, drawing a faint
            // alpha-40 copy that shows through anything in front of the label.
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);

            GL11.glPolygonOffset(1.0F, 7.0F);

            tDefault.beginQuads();
            tDefault.setColor(red, green, blue, 40);
            tDefault.addVertex(-width - 2, -2.0, 0.0);
            tDefault.addVertex(-width - 2, 9.0, 0.0);
            tDefault.addVertex(width + 2, 9.0, 0.0);
            tDefault.addVertex(width + 2, -2.0, 0.0);
            tDefault.flush();

            GL11.glPolygonOffset(1.0F, 5.0F);

            tDefault.beginQuads();
            tDefault.setColor(0.0F, 0.0F, 0.0F, 0.15F);
            tDefault.addVertex(-width - 1, -1.0, 0.0);
            tDefault.addVertex(-width - 1, 8.0, 0.0);
            tDefault.addVertex(width + 1, 8.0, 0.0);
            tDefault.addVertex(width + 1, -1.0, 0.0);
            tDefault.flush();

            GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
            GL11.glEnable(GL11.GL_TEXTURE_2D);

            String text = name;
            // The first draw is grey with depth testing still off, so hidden parts of the text
            // show grey. The second draw is white with depth testing on, so visible parts show
            // white over it.
            fontRenderer.drawStringIfEnabled(text, -width, 0, 0xFFCCCCCC);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            fontRenderer.drawStringIfEnabled(text, -width, 0, 0xFFFFFFFF);
            // Depth writes, fog, lighting and colour return to their usual state before the pop,
            // so the next label and later renderers start from the same state.
            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_FOG);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();
        }

    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        // No texture is bound for the entity itself; all drawing is done inside doRender.
        return null;
    }

    private static char[] toXorChars76(String input) {
        char[] chars = input.toCharArray();
        // A one-char input gets an extra XOR before decoding; longer inputs pass through
        // unchanged.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x7a);
        }
        return chars;
    }

    private static String decryptString(int key, char[] chars) {
        // XORs each char with key combined with a position-modulo-7 value, then interns the
        // result.
        for (int i = 0, len = chars.length; i < len; i++)
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 == 0 ? 36 : i % 7 == 1 ? 100 : i % 7 == 2 ? 101 : i % 7 == 3 ? 35 : i % 7 == 4 ? 89 : i % 7 == 5 ? 54 : 122)));
        return new String(chars).intern();
    }

}
