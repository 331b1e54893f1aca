/*
 * Reshapes a four-legged model with inflated boxes and lets the entity drive the head. transform
 * reads a head height and a pitch from the entity and stores the pitch in a field, which setAngles
 * then applies. So transform must run first each frame, or setAngles uses the previous pitch,
 * which is zero before the first call.
 */
package unnamed;

public class QuadrupedHeadModel extends QuadrupedModel5 {

	private float pitch;

	private static final String label = decodeString200(53, toCharArrayKey(""));

	static {
		String headModelLabel = label;
	}

	public QuadrupedHeadModel() {
		super(12, 0.0f);

		head = new ModelPart(this, 0, 0);
		head.addInflatedCube(-3.0f, -4.0f, -4.0f, 6, 6, 6, 0.6f);
		head.setOffset(0.0f, 6.0f, -8.0f);

		body = new ModelPart(this, 28, 8);
		// The inflation (1.75 here, 0.5 for the legs) enlarges each box around its given size, and
		// the legs sit at x -3 and 3 and z 7 and -5.
		body.addInflatedCube(-4.0f, -10.0f, -7.0f, 8, 16, 6, 1.75f);
		body.setOffset(0.0f, 5.0f, 2.0f);

		float legExtension = 0.5f;

		rightFrontLeg = new ModelPart(this, 0, 16);
		rightFrontLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, legExtension);
		rightFrontLeg.setOffset(-3.0f, 12.0f, 7.0f);

		leftFrontLeg = new ModelPart(this, 0, 16);
		leftFrontLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, legExtension);
		leftFrontLeg.setOffset(3.0f, 12.0f, 7.0f);

		rightBackLeg = new ModelPart(this, 0, 16);
		rightBackLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, legExtension);
		rightBackLeg.setOffset(-3.0f, 12.0f, -5.0f);

		leftBackLeg = new ModelPart(this, 0, 16);
		leftBackLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, legExtension);
		leftBackLeg.setOffset(3.0f, 12.0f, -5.0f);
	}

	@Override
	public void transform(CreatureEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		super.transform(entity, limbSwing, limbSwingAmount, partialTicks);

		// The cast throws ClassCastException for any other entity type. A head offset of 0.5 gives
		// offsetY 6 + 4.5 = 10.5, and 0 keeps the built height of 6.
		head.offsetY = 6.0f + ((MonsterTypeA) entity).getHeadOffset(partialTicks) * 9.0f;

		pitch = ((MonsterTypeA) entity).getHeadPitch(partialTicks);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		// It is set after super, so this stored pitch is the head's final X rotation for the
		// frame.
		head.rotateAngleX = pitch;
	}

	private static char[] toCharArrayKey(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x1d;
		}
		return chars;
	}

	// XORs each char with the key and a rotating seven-entry mask
	private static String decodeString200(int key, char[] string) {
		int writeIndex = 0;
		int length = string.length;
		int mask = key;
		for (int i = 0; i < length; ++i) {
			int pos = writeIndex++;
			string[pos] = (char) (string[pos] ^ (mask ^ (i % 7 == 0 ? 71 : (i % 7 == 1 ? 51 : (i % 7 == 2 ? 96 : (i % 7 == 3 ? 125 : (i % 7 == 4 ? 54 : (i % 7 == 5 ? 102 : 29))))))));
		}
		return new String(string).intern();
	}
}
