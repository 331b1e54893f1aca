/*
 * Renders a LeashKnot with a BodyModel and a texture location built once in the static block. The
 * static initializer splits one encoded string into two parts. The first part is kept as key, and
 * the second is wrapped in the ResourceLocation that getTexture returns. doRender and
 * getEntityTexture both cast the entity to LeashKnot, so they expect only that type.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SimpleModelRenderer extends RenderEntity
{
    private BodyModel model = new BodyModel();
    private static final String key;
    private static final ResourceLocation texture;
	static {
		// decodedStrings fills a two-slot array, so the input must hold exactly two chunks.
		String[] parts = decodedStrings("");
		key = parts[0];
		texture = new ResourceLocation(parts[1]);
	}

    public void renderModel(LeashKnot knot, double x, double y, double z, float yaw, float partialTicks)
    {
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glTranslatef((float)x, (float)y, (float)z);
        // 1/16, passed to the model so its part dimensions are scaled down by 16.
        float scale = 0.0625F;
        GL11.glEnable(32826);
        // Negative X and Y scales mirror the model on both axes around the translated entity
        // position.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        this.renderEntityTexture(knot);
            this.model.render(knot, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);

        GL11.glPopMatrix();
    }

    /**
     * Returns the location of an entity's texture.
     */
    protected ResourceLocation getTexture(LeashKnot knot)
    {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((LeashKnot)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderModel((LeashKnot)entity, x, y, z, yaw, partialTicks);
    }

    // The first chunk is 11 chars long; each later chunk's length is the char before it.
    private static String[] decodedStrings(String s) {
		String[] result = new String[2];
		int count = 0;
		int length = s.length();
		int step = 11;
		int idx = -1;

		while (true) {
			// On the first pass this moves idx from -1 to 0; on later passes it skips the length
			// char.
			idx++;
			String part = s.substring(idx, idx + step);
			part = decodeString(89, xorChars(part));
			result[count++] = part;
			if ((idx += step) >= length) {
				break;
			}
			// The char right after a chunk gives the next chunk's length as its numeric value.
			step = s.charAt(idx);
		}

		return result;
	}

	private static char[] xorChars(String in) {
		char[] c = in.toCharArray();
		if (c.length < 2) {
			c[0] ^= 2;
		}
		return c;
	}

	private static String decodeString(int seed, char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int mask = switch (i % 7) {
                case 0 -> 41;
                case 1 -> 30;
                case 2 -> 105;
                case 3 -> 17;
                case 4 -> 18;
                case 5 -> 88;
                default -> 2;
            };
			// Each char is XORed with seed XOR one of seven masks chosen by position modulo 7, and
			// the resulting string is interned.
			chars[i] ^= (char) (seed ^ mask);
		}
		return new String(chars).intern();
	}
}
