/*
 * Draws squid entities with one fixed texture: positions and partial ticks pass unchanged to the
 * parent's renderEntity, while the squid overloads add interpolated swim rotations and tentacle
 * animation. The overrides taking Monster, CreatureEntity or Entity cast to Squid and forward, so
 * any other entity type raises ClassCastException. A static initializer decrypts the texture path
 * and the texture name.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SquidRenderer extends RenderLivingBase {

	private static final ResourceLocation texture;
	private static final String textureName;

	/**
	 * The model and shadow size are passed straight to the parent.
	 */
	public SquidRenderer(ModelBase modelBase, float shadow) {
		super(modelBase, shadow);
	}

	public void doRenderBat(Squid squid, double x, double y, double z, float f1, float partialTicks) {
		super.renderEntity(squid, x, y, z, f1, partialTicks);
	}

	protected ResourceLocation getEntityTexture(Squid entitysquid) {
		return texture;
	}

	/**
	 * Swim pitch and spin are interpolated by f2 between previous and current values. The model is
	 * raised by 0.5, turned by 180 minus f1, pitched, spun, then lowered by 1.2, so pitch and spin
	 * pivot 0.5 above the entity origin.
	 */
	protected void applyRotations(Squid entitysquid, float f, float f1, float f2) {
		final float n = entitysquid.prevSwimPitch
				+ (entitysquid.swimPitch - entitysquid.prevSwimPitch) * f2;
		final float n2 = entitysquid.prevSwimSpin
				+ (entitysquid.swimSpin - entitysquid.prevSwimSpin) * f2;
		GL11.glTranslatef(0.0f, 0.5f, 0.0f);
		GL11.glRotatef(180.0f - f1, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(n, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(n2, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(0.0f, -1.2f, 0.0f);
	}

	/**
	 * Interpolates tentacle swing between ticks: previous 0.2, current 0.6 and tick 0.5 give 0.4.
	 */
	protected float getAnimationValue(Squid entitysquid, float tick) {
		return entitysquid.prevTentacleSwing
				+ (entitysquid.tentacleSwing - entitysquid.prevTentacleSwing) * tick;
	}

	@Override
	public void renderEntity(Monster entitylivingbaseIn, double x, double y, double z, float entityYaw,
			float partialTicks) {
		doRenderBat((Squid) entitylivingbaseIn, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected float getAnimationValue(CreatureEntity squid, float tick) {
		return this.getAnimationValue((Squid) squid, tick);
	}

	@Override
	protected void applyRotations(CreatureEntity squid, float f, float f1, float f2) {
		this.applyRotations((Squid) squid, f, f1, f2);
	}

	@Override
	public void renderBase(CreatureEntity squid, double x, double y, double z, float f, float f2) {
		doRenderBat((Squid) squid, x, y, z, f, f2);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getEntityTexture((Squid) entity);
	}

	@Override
	public void renderLiving(Entity entity, double x, double y, double z, float f, float partialTicks) {
		doRenderBat((Squid) entity, x, y, z, f, partialTicks);
	}

	/**
	 * Only a single-character input is changed, XORed with a fixed constant.
	 */
	private static char[] decodeChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x1d;
		}
		return cs;
	}

	/**
	 * Each character is XORed with key XOR a mask picked by its index modulo 7, so the seven masks
	 * repeat along the string; the result is interned.
	 */
	private static String decryptString(int key, char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 127;
				break;
			case 1:
				mask = 1;
				break;
			case 2:
				mask = 104;
				break;
			case 3:
				mask = 50;
				break;
			case 4:
				mask = 108;
				break;
			case 5:
				mask = 54;
				break;
			default:
				mask = 29;
				break;
			}
			cs[i] = (char) (cs[i] ^ (key ^ mask));
		}
		return new String(cs).intern();
	}

	static {
		// decodes the packed string table, chunk by chunk
		final String[] strings = new String[2];
		// Each chunk's length is read from the character after the previous chunk, starting from
		// 25; every chunk is decrypted with key 20 and stored in order.
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = (char) 25;
		int pos = -1;
		while (true) {
			pos++;
			strings[count++] = decryptString(20, decodeChars(packed.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		textureName = strings[1];
		texture = new ResourceLocation(strings[0]);
	}
}
