package unnamed;

import org.lwjgl.opengl.GL11;

// Magmacube
public class SlimeRenderer extends RenderLivingBase {
	private static final ResourceLocation texture;
	private static final String name;

	// Packed entries are length-prefixed; the first length is fixed.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u000b';
		int index = -1;
		while (true) {
			index++;
			decoded[count++] = decodeChars(6, prepareChars(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		name = decoded[0];
		texture = new ResourceLocation(decoded[1]);
	}
	
	public SlimeRenderer() {
		super(new TentacledModel(), 0.25F);
	}
	
	@Override
	protected void preRenderCallback(CreatureEntity ent, float pw) {
		this.applyScale((MagmaCube) ent, pw);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity ent) {
		return this.getSlimeTexture((MagmaCube) ent);
	}
	
	protected ResourceLocation getSlimeTexture(MagmaCube entity) {
		return this.texture;
	}
	
	protected void applyScale(MagmaCube entity, float par1) {
		int i = entity.getSize();
		float f1 = (entity.prevSquish + (entity.squish - entity.prevSquish) * par1) / ((float) i * 0.5F + 1.0F);
		float f2 = 1.0F / (f1 + 1.0F);
		GL11.glScalef(f2 * (float) i, 1.0F / f2 * (float) i, f2 * (float) i);
	}

	private static char[] prepareChars(String packed) {
		char[] chars = packed.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x2b;
		}
		return chars;
	}

	private static String decodeChars(int seed, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 71;
				break;
			case 1:
				key = 56;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 40;
				break;
			case 4:
				key = 40;
				break;
			case 5:
				key = 51;
				break;
			default:
				key = 43;
				break;
			}
			chars[i] = (char) (chars[i] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
