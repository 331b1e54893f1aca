/*
 * A three-headed model on a 64x64 texture with three body parts. setAngles animates the middle and
 * lower body parts from a time value and turns the main head by the look angles. transform copies
 * each side head's yaw and pitch from the entity. render poses the model, then draws every head
 * and after that every body part.
 */
package unnamed;

public class WitherModel extends ModelBase {
	private ModelPart[] bodyParts;
	private ModelPart[] heads;
	private static final String TEXT = decodeString44(44, toXorChars(""));

	static {
		String copy = TEXT;
	}

	/**
	 * A fixed value that does not depend on the parts.
	 */
	public int getSpan() {
		return 32;
	}

	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		int i = ModelBase.getState();
		this.setAngles(f, f1, f2, f3, f4, f5, entity);
		ModelPart[] modelParts = this.heads;
		int j = modelParts.length;

		// with a nonzero state the first part is rendered before the bound is checked
		for (int k = 0; (i != 0 && k == 0) || k < j; k++) {
			ModelPart modelPart = modelParts[k];
			modelPart.render(f5);
		}

		modelParts = this.bodyParts;
		j = modelParts.length;

		for (int k = 0; (i != 0 && k == 0) || k < j; k++) {
			ModelPart modelPart2 = modelParts[k];
			modelPart2.render(f5);
		}

	}

	public WitherModel() {
		this.textureWidth = 64;
		this.textureHeight = 64;
		this.bodyParts = new ModelPart[3];
		this.bodyParts[0] = new ModelPart(this, 0, 16);
		this.bodyParts[0].addCube(-10.0F, 3.9F, -0.5F, 20, 3, 3);
		// This part takes an explicit texture size and offsets: a vertical bar plus three 11-wide
		// cross bars spaced 2.5 units apart along Y.
		this.bodyParts[1] = new ModelPart(this).setTextureSize(this.textureWidth, this.textureHeight);
		this.bodyParts[1].setOffset(-2.0F, 6.9F, -0.5F);
		this.bodyParts[1].setTextureOffset(0, 22).addCube(0.0F, 0.0F, 0.0F, 3, 10, 3);
		this.bodyParts[1].setTextureOffset(24, 22).addCube(-4.0F, 1.5F, 0.5F, 11, 2, 2);
		this.bodyParts[1].setTextureOffset(24, 22).addCube(-4.0F, 4.0F, 0.5F, 11, 2, 2);
		this.bodyParts[1].setTextureOffset(24, 22).addCube(-4.0F, 6.5F, 0.5F, 11, 2, 2);
		this.bodyParts[2] = new ModelPart(this, 12, 22);
		this.bodyParts[2].addCube(0.0F, 0.0F, 0.0F, 3, 6, 3);
		this.heads = new ModelPart[3];
		this.heads[0] = new ModelPart(this, 0, 0);
		this.heads[0].addCube(-4.0F, -4.0F, -4.0F, 8, 8, 8);
		// The side heads are 6-unit cubes, moved 8 to one side and 10 to the other along X, and 4
		// along Y.
		this.heads[1] = new ModelPart(this, 32, 0);
		this.heads[1].addCube(-4.0F, -4.0F, -4.0F, 6, 6, 6);
		this.heads[1].offsetX = -8.0F;
		this.heads[1].offsetY = 4.0F;
		this.heads[2] = new ModelPart(this, 32, 0);
		this.heads[2].addCube(-4.0F, -4.0F, -4.0F, 6, 6, 6);
		this.heads[2].offsetX = 10.0F;
		this.heads[2].offsetY = 4.0F;
	}

	@Override
	public void transform(CreatureEntity entity3, float f, float f1, float f2) {
		int i = ModelBase.getCode();
		// The cast requires a WitherEntity; any other entity throws ClassCastException.
		WitherEntity witherEntity = (WitherEntity) entity3;

		// Only heads 1 and 2 are set here, from entity head slots 0 and 1. Their yaw is taken
		// relative to the body yaw offset, and both angles are converted from degrees.
		for (int j = 1; j < 3; j = 1 + j) {
			this.heads[j].rotateAngleY = (witherEntity.getHeadYaw(j - 1) - entity3.renderYawOffset) / 57.295776F;
			this.heads[j].rotateAngleX = witherEntity.getHeadPitch(j - 1) / 57.295776F;
		}

	}

	@Override
	public void setAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity entity2) {
		// g is a cosine of f2 * 0.1, so the middle part's tilt swings between 0.015pi and 0.115pi.
		float g = MathHelper.cosFast(f2 * 0.1F);
		this.bodyParts[1].rotateAngleX = (0.065F + 0.05F * g) * 3.1415927F;
		// The lower part hangs 10 units along the middle part's tilted direction from its pivot,
		// so it follows that tilt; at a tilt of 0 it would sit at y 16.9, z -0.5.
		this.bodyParts[2].setOffset(
			-2.0F, 6.9F + MathHelper.cosFast(this.bodyParts[1].rotateAngleX) * 10.0F, -0.5F + MathHelper.sinFast(this.bodyParts[1].rotateAngleX) * 10.0F
		);
		// Its own tilt swings between 0.165pi and 0.365pi, in step with the middle part.
		this.bodyParts[2].rotateAngleX = (0.265F + 0.1F * g) * 3.1415927F;
		this.heads[0].rotateAngleY = f3 / 57.295776F;
		this.heads[0].rotateAngleX = f4 / 57.295776F;
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 93);
		}

		return cs;
	}

	private static String decodeString44(int key, char[] cs) {
		char[] cs2 = cs;
		int i = cs.length;
		int j = key;

		for (int k = 0; i > k; ++k) {
			cs2[k] = (char) (cs2[k] ^ j ^ (k % 7 == 0 ? 107 : (k % 7 == 1 ? 100 : (k % 7 == 2 ? 69 : (k % 7 == 3 ? 23 : (k % 7 == 4 ? 81 : (k % 7 == 5 ? 94 : 93)))))));
		}

		return new String(cs2).intern();
	}
}
