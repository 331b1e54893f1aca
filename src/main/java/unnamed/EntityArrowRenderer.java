/*
 * Draws an arrow entity as textured quads in immediate-mode GL. The Entity overload of doRender
 * casts and forwards to the typed overload. That overload binds the texture through
 * renderEntityTexture, then positions and orients the matrix from interpolated yaw and pitch, adds
 * a shake wobble, and emits two tail quads and four shaft quads through the shared VertexBatch.
 * The matrix push at the start is matched by the pop at the end. getEntityTexture forwards to
 * getTexture, which returns a texture field set once by the static initializer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EntityArrowRenderer extends RenderEntity
{

    private static final ResourceLocation texture;
    private static final String texturePath;

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // The cast requires an EntityArrow2; any other entity type throws ClassCastException here.
        doRender((EntityArrow2)entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(EntityArrow2 arrow, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderEntityTexture(arrow);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        int[] renderState = RenderEntity.getRenderStateArray();
        // Yaw is interpolated by partialTicks, then offset by -90. For example, prev 10, current
        // 20 and partialTicks 0.5 give 15, so the rotation about Y is -75 degrees.
        GL11.glRotatef(arrow.prevRotationYaw + (arrow.rotationYaw - arrow.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(arrow.prevRotationPitch + (arrow.rotationPitch - arrow.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
        VertexBatch batch = VertexBatch.instance;
        // type picks a 10-pixel band in a 32-pixel-tall texture. With type 0 the shaft uses V from
        // 0/32 to 5/32 and the tail uses 5/32 to 10/32.
        int type = 0;
        float shaftMinU = 0.0F;
        float shaftMaxU = 0.5F;
        float shaftMinV = (0 + type * 10) / 32.0F;
        float shaftMaxV = (5 + type * 10) / 32.0F;
        float tailMinU = 0.0F;
        float tailMaxU = 0.15625F;
        float tailMinV = (5 + type * 10) / 32.0F;
        float tailMaxV = (10 + type * 10) / 32.0F;
        // The shaft spans -8 to 8 model units, so at this scale it is 16 × 0.05625 = 0.9 units
        // long.
        float scale = 0.05625F;
        // This capability is disabled again just before the pop, so the GL state after the call
        // matches the state before it.
        GL11.glEnable(32826);
        // Subtracting partialTicks smooths the shake between ticks. Only positive values add a
        // wobble, so the arrow is still once shake reaches zero.
        float shake = arrow.arrowShake - partialTicks;

        if (shake > 0.0F)
        {
            // The result is multiplied by shake, so the wobble angle shrinks as shake counts down.
            float wobble = -MathHelper2.sinFast(shake * 3.0F) * shake;
            GL11.glRotatef(wobble, 0.0F, 0.0F, 1.0F);
        }

        GL11.glRotatef(45.0F, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(scale, scale, scale);
        GL11.glTranslatef(-4.0F, 0.0F, 0.0F);
        // The tail is drawn twice with opposite normals and reversed vertex order, so it shows
        // from both sides.
        GL11.glNormal3f(scale, 0.0F, 0.0F);
        batch.beginQuads();
        batch.addVertexUV(-7.0D, -2.0D, -2.0D, tailMinU, tailMinV);
        batch.addVertexUV(-7.0D, -2.0D, 2.0D, tailMaxU, tailMinV);
        batch.addVertexUV(-7.0D, 2.0D, 2.0D, tailMaxU, tailMaxV);
        batch.addVertexUV(-7.0D, 2.0D, -2.0D, tailMinU, tailMaxV);
        batch.flush();
        GL11.glNormal3f(-scale, 0.0F, 0.0F);
        batch.beginQuads();
        batch.addVertexUV(-7.0D, 2.0D, -2.0D, tailMinU, tailMinV);
        batch.addVertexUV(-7.0D, 2.0D, 2.0D, tailMaxU, tailMinV);
        batch.addVertexUV(-7.0D, -2.0D, 2.0D, tailMaxU, tailMaxV);
        batch.addVertexUV(-7.0D, -2.0D, -2.0D, tailMinU, tailMaxV);
        batch.flush();
        
        // Each pass adds another 90 degrees about X to the current matrix. The four shaft quads
        // end up at 90-degree steps around the arrow's axis. These rotations are only undone by
        // the final pop.
        for (int side = 0; side < 4; ++side)
        {
            GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
            GL11.glNormal3f(0.0F, 0.0F, scale);
            batch.beginQuads();
            batch.addVertexUV(-8.0D, -2.0D, 0.0D, shaftMinU, shaftMinV);
            batch.addVertexUV(8.0D, -2.0D, 0.0D, shaftMaxU, shaftMinV);
            batch.addVertexUV(8.0D, 2.0D, 0.0D, shaftMaxU, shaftMaxV);
            batch.addVertexUV(-8.0D, 2.0D, 0.0D, shaftMinU, shaftMaxV);
            batch.flush();
        }

        GL11.glDisable(32826);
        GL11.glPopMatrix();
    }

    /**
     * Every arrow gets the same static texture; the argument is not read.
     */
    protected ResourceLocation getTexture(EntityArrow2 arrow)
    {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((EntityArrow2)entity);
    }

    /**
     * The first decoded chunk becomes texturePath and the second becomes the texture location.
     * Both are decoded with key 76.
     */
    static
    {
        // The packed literal holds length-prefixed chunks, each decoded separately.
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        // Only the first chunk's length is fixed here. Each later length is read from the char
        // that follows the previous chunk.
        char chunkLength = 11;
        int offset = -1;

        while (true)
        {
            // Starting offset at -1 makes the first chunk begin at 0. Each later increment steps
            // past the length char read at the bottom of the loop.
            ++offset;
            String decoded = decodeString(76, decodeChars(packed.substring(offset, offset + chunkLength)));
            // strings has room for two entries, so a third chunk would throw
            // ArrayIndexOutOfBoundsException.
            strings[count++] = decoded;

            if ((offset += chunkLength) >= length)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        texturePath = strings[0];
        texture = new ResourceLocation(strings[1]);
    }

    /**
     * Only a one-char input gets an extra XOR with 0xc on its single char. Longer input is
     * returned as a plain char array.
     */
    private static char[] decodeChars(String packed)
    {
        char[] chars = packed.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0xc;
        }

        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles through seven values by position. For
     * example, index 8 gives i % 7 = 1, mask 75, and 76 ^ 75 = 7. The result is interned.
     */
    private static String decodeString(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 8;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 12;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
