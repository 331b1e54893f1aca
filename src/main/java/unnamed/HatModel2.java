/*
 * A villager-based model on a 64x128 texture, with a hat and a small extra cube on the nose. The
 * constructor puts a flat 10x2x10 piece on the head and stacks three ever smaller, ever more
 * tilted pieces on it. Each piece is a child of the one before, so it inherits that piece's
 * transform. setAngles lets the superclass pose the model, then replaces the nose pose with a slow
 * per-entity sway, or with a fixed pose when noseRaised is set.
 */
package unnamed;

public class HatModel2 extends ModelVillager {
	public boolean noseRaised;
	private ModelPart hatBrim;
	private ModelPart noseWart = new ModelPart(this).setTextureSize(64, 128);
	private static final String TEXT = decodeString203(110, toXorChars(""));

	static {
		String copy = TEXT;
	}

	@Override
	public void setAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity entity2) {
		super.setAngles(f, f1, f2, f3, f4, f5, entity2);
		this.nose.rotationPointZ = 0.0F;
		this.nose.rotationPointY = 0.0F;
		this.nose.rotationPointX = 0.0F;
		// The sway speed depends on the entity id modulo 10, so entities sway out of step: id 23
		// gives g = 0.03, and an id ending in 0 gives g = 0, which means no sway.
		float g = 0.01F * (float) (entity2.getEntityId() % 10);
		// The amplitudes are 4.5 degrees on X and 2.5 degrees on Z, converted to radians.
		this.nose.rotateAngleX = MathHelper.sinFast(entity2.ticksExisted * g) * 4.5F * 3.1415927F / 180.0F;
		this.nose.rotateAngleY = 0.0F;
		this.nose.rotateAngleZ = MathHelper.cosFast(entity2.ticksExisted * g) * 2.5F * 3.1415927F / 180.0F;
		if (this.noseRaised) {
			// The raised pose overrides only the X angle of the sway and moves the pivot; the Z
			// sway stays.
			this.nose.rotateAngleX = -0.9F;
			this.nose.rotationPointZ = -0.09375F;
			this.nose.rotationPointY = 0.1875F;
		}

	}

	public HatModel2(float f) {
		super(f, 0.0F, 64, 128);
		this.noseWart.setOffset(0.0F, -2.0F, 0.0F);
		this.noseWart.setTextureOffset(0, 0).addInflatedCube(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
		this.nose.addChild(this.noseWart);
		this.hatBrim = new ModelPart(this).setTextureSize(64, 128);
		this.hatBrim.setOffset(-5.0F, -10.03125F, -5.0F);
		this.hatBrim.setTextureOffset(0, 64).addCube(0.0F, 0.0F, 0.0F, 10, 2, 10);
		this.head.addChild(this.hatBrim);
		ModelPart modelPart = new ModelPart(this).setTextureSize(64, 128);
		modelPart.setOffset(1.75F, -4.0F, 2.0F);
		modelPart.setTextureOffset(0, 76).addCube(0.0F, 0.0F, 0.0F, 7, 4, 7);
		// The tilts are -3 and 1.5 degrees in radians; each later piece doubles both, to -6/3 and
		// then -12/6.
		modelPart.rotateAngleX = -0.05235988F;
		modelPart.rotateAngleZ = 0.02617994F;
		this.hatBrim.addChild(modelPart);
		ModelPart modelPart2 = new ModelPart(this).setTextureSize(64, 128);
		modelPart2.setOffset(1.75F, -4.0F, 2.0F);
		modelPart2.setTextureOffset(0, 87).addCube(0.0F, 0.0F, 0.0F, 4, 4, 4);
		modelPart2.rotateAngleX = -0.10471976F;
		modelPart2.rotateAngleZ = 0.05235988F;
		modelPart.addChild(modelPart2);
		ModelPart modelPart3 = new ModelPart(this).setTextureSize(64, 128);
		modelPart3.setOffset(1.75F, -2.0F, 2.0F);
		modelPart3.setTextureOffset(0, 95).addInflatedCube(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
		modelPart3.rotateAngleX = -0.20943952F;
		modelPart3.rotateAngleZ = 0.10471976F;
		modelPart2.addChild(modelPart3);
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 2);
		}

		return cs;
	}

	private static String decodeString203(int key, char[] cs) {
		char[] cs2 = cs;
		int i = cs.length;
		int j = key;

		for (int k = 0; i > k; ++k) {
			cs2[k] = (char) (cs2[k] ^ j ^ (k % 7 == 0 ? 103 : (k % 7 == 1 ? 37 : (k % 7 == 2 ? 74 : (k % 7 == 3 ? 82 : (k % 7 == 4 ? 103 : (k % 7 == 5 ? 95 : 2)))))));
		}

		return new String(cs2).intern();
	}
}
