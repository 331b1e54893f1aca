/*
 * Poses a biped's arms straight out in front every frame, then bends them with an attack swing
 * curve and adds a slow idle sway driven by age ticks. The swing comes from the inherited
 * swingProgress, and the base biped pose is computed first by the superclass so these assignments
 * override it. A private helper pair builds a string constant by masking characters.
 */
package unnamed;

public class ArmSwingModel extends BipedModel {
	private static final String VALUE = decodeString(9, toXorChars(""));

	static {
		String value = VALUE;
	}

	public ArmSwingModel() {
		this(0.0F, false);
	}

	protected ArmSwingModel(float scale, float yOffset, int textureWidth, int textureHeight) {
		super(scale, yOffset, textureWidth, textureHeight);
	}

	public ArmSwingModel(float scale, boolean useLarge) {
		// Texture width is always 64; useLarge selects a height of 32 instead of 64.
		super(scale, 0.0F, 64, useLarge ? 32 : 64);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// f2 is sin(pi*p), peaking at p = 0.5. f3 eases p through 1-(1-p)^2, so at p = 0.5 it is
		// sin(0.75*pi), about 0.707.
		float f2 = MathHelper2.sinFast(this.swingProgress * (float) Math.PI);
		float f3 = MathHelper2.sinFast((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * (float) Math.PI);
		// Z must be zeroed here because the sway below adds to it rather than assigning it.
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleY = -(0.1F - f2 * 0.6F);
		this.leftArm.rotateAngleY = 0.1F - f2 * 0.6F;
		// -pi/2 points both arms forward. At p = 0.5 the next lines lift them a further 1.2 -
		// 0.28, about 0.92 rad.
		this.rightArm.rotateAngleX = -1.5707964F;
		this.leftArm.rotateAngleX = -1.5707964F;
		this.rightArm.rotateAngleX -= f2 * 1.2F - f3 * 0.4F;
		this.leftArm.rotateAngleX -= f2 * 1.2F - f3 * 0.4F;
		// cos lies in [-1, 1], so each arm's Z sway stays in [0, 0.1] rad, with the left arm
		// mirrored by the sign.
		this.rightArm.rotateAngleZ += MathHelper2.cosFast(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper2.cosFast(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper2.sinFast(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper2.sinFast(ageInTicks * 0.067F) * 0.05F;
	}

	private static char[] toXorChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) ('\n' ^ chars[0]);
		}
		return chars;
	}

	/**
	 * XORs each char in place with key ^ mask, picking the mask by index mod 7, and returns the
	 * interned result.
	 */
	private static String decodeString(int key, char[] current) {
		for (int index = 0; current.length > index; index++) {
			int mask;

			switch (index % 7) {
			case 0:
				mask = 75;
				break;
			case 1:
				mask = 34;
				break;
			case 2:
				mask = 67;
				break;
			case 3:
				mask = 34;
				break;
			case 4:
				mask = 44;
				break;
			case 5:
				mask = 27;
				break;
			default:
				mask = 10;
			}
			current[index] = (char) (current[index] ^ (key ^ mask));
		}
		return new String(current).intern();
	}
}
