/*
 * Renders a Giant entity at a uniform size fixed at construction, with one texture shared by every
 * instance. The scale also multiplies the shadow: shadowSize 0.5 with scale 6 gives a 3.0 shadow.
 * Before drawing, preRenderCallback casts the entity to Giant and applies the scale to the current
 * GL matrix. getEntityTexture likewise casts and returns the static texture, so any other entity
 * type throws ClassCastException.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ScaledRenderer extends RenderLivingBase
{
    private static final ResourceLocation texture;
    /**
     * Read on every frame by glScalef, while the constructor has already folded it into the shadow
     * size.
     */
    private float scale;
    private static final String label;
    public ScaledRenderer(ModelBase modelBase, float shadowSize, float scale)
    {
        super(modelBase, shadowSize * scale);
        this.scale = scale;
    }

    // Unpacks the encoded constant strings in chunks
    static {
        String[] parts = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '!';
        int pos = -1;
        while (true) {
            pos++;
            parts[index++] = decode(116, unmaskChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        label = parts[1];
        // Part 0 becomes the texture path and part 1 the label.
        texture = new ResourceLocation(parts[0]);
    }

    protected void applyScale(Giant entity, float partialTickTime)
    {
        // Equal factors on all three axes keep the model's proportions: values below 1 shrink it
        // and values above 1 enlarge it.
        GL11.glScalef(this.scale, this.scale, this.scale);
    }

    protected ResourceLocation getTexture(Giant giant)
    {
        return texture;
    }

    @Override
    protected void preRenderCallback(CreatureEntity entity, float partialTickTime)
    {
        this.applyScale((Giant)entity, partialTickTime);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getTexture((Giant) entity);
    }

    private static char[] unmaskChars(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            data[0] ^= 0x3f;
        }
        return data;
    }

    private static String decode(int seed, char[] data) {
        for (int i = 0; i < data.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 71;
                    break;
                case 4:
                    key = 76;
                    break;
                case 5:
                    key = 66;
                    break;
                default:
                    key = 63;
                    break;
            }
            data[i] = (char) (data[i] ^ (seed ^ key));
        }
        return new String(data).intern();
    }
}
