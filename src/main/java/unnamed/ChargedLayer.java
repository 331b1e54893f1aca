/*
 * Renders a living entity whose second, render-pass model is drawn with its own texture on pass 0,
 * but only when the entity reports isMushroom; the base texture is fixed. A static initializer
 * builds both texture locations and a name from a length-prefixed packed string, using the two
 * private XOR helpers. getRenderPasses and getEntityTexture are the hooks the superclass calls,
 * and each casts the entity to EntityBoat before delegating.
 */
package unnamed;

// Mooshroom
public class ChargedLayer extends RenderLivingBase {
	private static final ResourceLocation chargedTexture;
	private static final ResourceLocation texture;
	private static final String name;

	// Packed entries are length-prefixed; the first length is fixed.
	static {
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u001b';
		int index = -1;
		while (true) {
			// Steps past the length character before each entry. Starting at -1 makes the first
			// step land on index 0, so with the fixed first length of 27 the first entry spans 0
			// to 26 and the char at 27 gives the next length.
			index++;
			decoded[count++] = decodeChars(16, prepareChars(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		name = decoded[2];
		chargedTexture = new ResourceLocation(decoded[1]);
		texture = new ResourceLocation(decoded[0]);
	}
	 
	public ChargedLayer(ModelBase p_i1258_1_, ModelBase p_i1258_2_, float p_i1258_3_) {
		super(p_i1258_1_, p_i1258_3_);
		this.setRenderPassModel(p_i1258_2_);
	}
	
	@Override
	protected int getRenderPasses(CreatureEntity p_77032_1_, int p_77032_2_, float p_77032_3_) {
		return this.shouldRenderLayer((EntityBoat) p_77032_1_, p_77032_2_, p_77032_3_);
	}
	
	protected int shouldRenderLayer(EntityBoat entity, int p_77032_2_, float p_77032_3_) {
		// Returning 1 draws the pass model for pass 0 only; -1 skips it for every other pass and
		// whenever isMushroom is false.
		if(p_77032_2_ == 0 && entity.isMushroom()) {
			this.bindTexture(chargedTexture);
			return 1;
		} else {
			return -1;
		}
	}
	
	@Override
	protected ResourceLocation getEntityTexture(Entity ent) {
		return this.getLayerTexture((EntityBoat) ent);
	}
	
	protected ResourceLocation getLayerTexture(EntityBoat entity) {
		return this.texture;
	}

	private static char[] prepareChars(String packed) {
		char[] chars = packed.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3e;
		}
		return chars;
	}

	private static String decodeChars(int seed, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Keys repeat every seven chars, so char 7 uses the same key as char 0; each char is
			// XORed with seed ^ key.
			switch (i % 7) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 15;
				break;
			case 3:
				key = 54;
				break;
			case 4:
				key = 21;
				break;
			case 5:
				key = 84;
				break;
			default:
				key = 62;
				break;
			}
			chars[i] = (char) (chars[i] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
