/*
 * Renders an EntityPlacement with a ModelSnowGolem model and one fixed texture, animating it from
 * the entity's innerRotation plus the partial tick. The generic Entity overrides cast their
 * argument to EntityPlacement and forward to the typed doRender and getTexture, so any other
 * entity type fails with a ClassCastException. doRender wraps its translation in a push/pop pair
 * so the move does not carry over to later renders.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FloatingBodyRenderer extends RenderEntity {
    private static final ResourceLocation texture;
    private ModelBase model;
    private static final String textureName;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '-';
        int offset = -1;
        while (true) {
            offset++;
            // offset++ steps past the length character, so each chunk starts just after it; on the
            // first pass this moves offset from -1 to 0.
            String value = decode(96, toChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            // The character right after a chunk gives the next chunk's length, so the table
            // carries its own boundaries.
            chunkLength = packed.charAt(offset);
        }
        // Order matters: index 1 is kept as textureName and index 0 becomes the bound texture.
        textureName = decoded[1];
        texture = new ResourceLocation(decoded[0]);
    }

    public FloatingBodyRenderer() {
        super();
        this.shadowSize = 0.5F;
        this.model = new ModelSnowGolem(0.0F, true);
    }

    public void doRender(EntityPlacement var1, double var2, double var4, double var6,
                         float var8, float var9) {
        float var10 = var1.innerRotation + var9;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) var2, (float) var4, (float) var6);
        this.bindTexture(texture);
        // Half of sinFast's result plus 0.5, then plus its own square: a result of 1 gives 1.0
        // then 2.0, and -1 gives 0.
        float var11 = MathHelper2.sinFast(var10 * 0.2F) / 2.0F + 0.5F;
        var11 += var11 * var11;
        // The scaled time and bob value go in as the model's third and fourth arguments; 0.0625 is
        // a one-sixteenth scale.
        this.model.render(var1, 0.0F, var10 * 3.0F, var11 * 0.2F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    protected ResourceLocation getTexture(EntityPlacement var1) {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity var1) {
        return this.getTexture((EntityPlacement) var1);
    }

    @Override
    public void doRender(final Entity var1, final double var2,
                         final double var4, final double var6, final float var8,
                         final float var9) {
        this.doRender((EntityPlacement) var1, var2, var4, var6, var8, var9);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, the mask cycling by position mod 7; position 8 uses mask
     * 58, so with key 96 it is XORed with 90. Interning makes equal results share one instance.
     */
    private static String decode(int key, char[] chars) {
        for (int y = 0; y < chars.length; y++) {
            int mask;
            switch (y % 7) {
                case 0:
                    mask = 15;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 116;
                    break;
                case 4:
                    mask = 109;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[y] = (char) (chars[y] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
