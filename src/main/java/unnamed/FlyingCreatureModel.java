/*
 * Builds a jointed model of six parts and poses it on each render call from the entity's resting
 * flag and ModelBase.getState(). The head carries two small child boxes. The body carries two
 * arms, and each arm carries a forearm, so child parts inherit their parent's rotation. When the
 * entity is resting, the model is turned upside down with its arms folded, and it renders
 * immediately only if the state is 0. Otherwise control falls through to the flying pose. That
 * pose reassigns the head, the offsets, the body and the Y angles, and flaps the arms with age
 * ticks. Part angles and offsets persist between calls, so each branch must set what it depends
 * on.
 */
package unnamed;

public class FlyingCreatureModel extends ModelBase {
	private static final String FIELD = decodeString(33, toXorChars(""));

	static {
		String value = FIELD;
	}

	private ModelPart head;
	private ModelPart body;
	private ModelPart rightArm;
	private ModelPart leftArm;
	private ModelPart rightForearm;
	private ModelPart leftForearm;

	public FlyingCreatureModel() {
		this.textureWidth = 64;
		this.textureHeight = 64;

		// head
		this.head = new ModelPart(this, 0, 0);
		this.head.addCube(-3.0F, -3.0F, -3.0F, 6, 6, 6);

		{
			// The two boxes span x -4..-1 and 1..4, symmetric about the head's pivot. The second
			// box shares the texture region but is mirrored.
			ModelPart part = new ModelPart(this, 24, 0);
			part.addCube(-4, -6, -2, 3, 4, 1);
			this.head.addChild(part);
		}

		ModelPart part = new ModelPart(this, 24, 0);
		part.mirrored = true;
		part.addCube(1, -6, -2, 3, 4, 1);
		this.head.addChild(part);

		// body
		this.body = new ModelPart(this, 0, 16);
		this.body.addCube(-3.0F, 4.0F, -3.0F, 6, 12, 6);
		// Moving the texture offset before the second box makes it sample a different UV region.
		this.body.setTextureOffset(0, 34).addCube(-5.0F, 16.0F, 0.0F, 10, 6, 1);

		// arms
		this.rightArm = new ModelPart(this, 42, 0);
		this.rightArm.addCube(-12, 1, 1.5F, 10, 16, 1);

		rightForearm = new ModelPart(this, 24, 16);
		// The forearm pivots at the arm box's outer edge (x = -12) and extends a further 8
		// outward. The left side mirrors this at x = 12.
		rightForearm.setOffset(-12, 1, 1.5F);
		rightForearm.addCube(-8, 1.0F, 0.0F, 8, 12, 1);

		this.leftArm = new ModelPart(this, 42, 0);
		this.leftArm.mirrored = true;
		this.leftArm.addCube(2.0F, 1.0F, 1.5F, 10, 16, 1);

		leftForearm = new ModelPart(this, 24, 16);
		leftForearm.mirrored = true;
		leftForearm.setOffset(12, 1, 1.5F);
		leftForearm.addCube(0.0F, 1.0F, 0.0F, 8, 12, 1);

		this.body.addChild(this.rightArm);
		this.body.addChild(this.leftArm);

		this.rightArm.addChild(this.rightForearm);
		this.leftArm.addChild(this.leftForearm);
	}

	public int getModelOffset() {
		return 36;
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Throws ClassCastException for any entity that is not a PerchingFlyer.
		PerchingFlyer perchingFlyer = (PerchingFlyer) entity;
		int state = ModelBase.getState();

		if (perchingFlyer.isResting()) {
			// 57.295776 is 180/pi, converting the degree inputs to radians.
			float d = 57.295776F;
			this.head.rotateAngleX = headPitch / d;
			// With the head rolled pi around Z, yaw is taken from pi so that turning still follows
			// netHeadYaw.
			this.head.rotateAngleY = (float) Math.PI - netHeadYaw / d;
			this.head.rotateAngleZ = (float) Math.PI;
			this.head.setOffset(0.0F, -2.0F, 0.0F);

			this.rightArm.setOffset(-3.0F, 0.0F, 3.0F);
			this.leftArm.setOffset(3.0F, 0.0F, 3.0F);
			this.body.rotateAngleX = (float) Math.PI;
			// The right arm tilts -pi/20 and swings -0.4*pi, and the forearm folds a further
			// -0.55*pi. The left side copies X and negates Y.
			this.rightArm.rotateAngleX = -0.15707964F;
			this.rightArm.rotateAngleY = -1.2566371F;
			this.rightForearm.rotateAngleY = -1.7278761F;
			this.leftArm.rotateAngleX = this.rightArm.rotateAngleX;
			this.leftArm.rotateAngleY = -this.rightArm.rotateAngleY;
			this.leftForearm.rotateAngleY = -this.rightForearm.rotateAngleY;

			// For a nonzero state this resting pose is not drawn. The code below overwrites it.
			if (state == 0) {
				this.head.render(scale);
				this.body.render(scale);
				return;
			}
		}

		float d = 57.295776F;
		this.head.rotateAngleX = headPitch / d;
		this.head.rotateAngleY = netHeadYaw / d;
		this.head.rotateAngleZ = 0.0F;
		this.head.setOffset(0.0F, 0.0F, 0.0F);
		this.rightArm.setOffset(0.0F, 0.0F, 0.0F);
		this.leftArm.setOffset(0.0F, 0.0F, 0.0F);
		// The body tilts pi/4 forward and bobs by ±0.15 rad, with a period of about 63 ticks.
		this.body.rotateAngleX = ((float) Math.PI / 4F) + MathHelper2.cosFast(ageInTicks * 0.1F) * 0.15F;
		this.body.rotateAngleY = 0.0F;
		// The arms flap ±pi/4 with a period of about 4.8 ticks. The forearms add half that angle
		// on top of their parent's rotation.
		this.rightArm.rotateAngleY = MathHelper2.cosFast(ageInTicks * 1.3F) * (float) Math.PI * 0.25F;
		this.leftArm.rotateAngleY = -this.rightArm.rotateAngleY;
		this.rightForearm.rotateAngleY = this.rightArm.rotateAngleY * 0.5F;
		this.leftForearm.rotateAngleY = -this.rightArm.rotateAngleY * 0.5F;
		this.head.render(scale);
		this.body.render(scale);
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) ('*' ^ chars[0]);
		}
		return chars;
	}

	private static String decodeString(int key, char[] current) {
		for (int index = 0; current.length > index; index++) {
			int mask;

			switch (index % 7) {
			case 0:
				mask = 93;
				break;
			case 1:
				mask = 70;
				break;
			case 2:
				mask = 64;
				break;
			case 3:
				mask = 124;
				break;
			case 4:
				mask = 24;
				break;
			case 5:
				mask = 99;
				break;
			default:
				mask = 42;
			}
			current[index] = (char) (current[index] ^ (key ^ mask));
		}
		return new String(current).intern();
	}
}
