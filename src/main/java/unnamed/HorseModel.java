/*
 * Builds a box model from ModelParts on a 64 by 64 texture, each holding Cuboid boxes, with
 * smaller parts hung under larger ones through addChild and posed once by setRotation in the
 * constructor. render then draws the ten root parts. It rewrites the offsets of body4, both
 * shoulders and neck from one wave over entity.ticksExisted % 20, so those parts sway on a 20-tick
 * cycle while the other roots keep the offsets set here.
 */
package unnamed;

public class HorseModel extends BipedModel {

	private final ModelPart head4;
	private final ModelPart snout;
	private final ModelPart body4;
	private final ModelPart leftShoulder;
	private final ModelPart leftElbow;
	private final ModelPart leftHoof;
	private final ModelPart rightShoulder;
	private final ModelPart rightElbow;
	private final ModelPart rightHoof;
	private final ModelPart neck;
	private final ModelPart hips;
	private final ModelPart tailBase;
	private final ModelPart tailTip;
	private final ModelPart rightEar;
	private final ModelPart rightHindUpper;
	private final ModelPart rightHindLower;
	private final ModelPart leftHindUpper;
	private final ModelPart leftHindLower;
	private final ModelPart rightHindLeg;
	private final ModelPart rightHindFoot;
	private final ModelPart mane;
	private final ModelPart jaw;
	private final ModelPart saddle;
	private final ModelPart leftStirrup;
	private final ModelPart leftFrontStirrup;
	private final ModelPart rightStirrup;
	private final ModelPart rightFrontStirrup;
	private final ModelPart rightFrontRein;
	private final ModelPart leftRein;
	private final ModelPart leftSaddleBag;
	private final ModelPart leftBagFlap;
	private final ModelPart bridle;
	private final ModelPart leftCheekStrap;
	private final ModelPart rightBridleRing;
	private final ModelPart rightCheekStrap;
	private final ModelPart tailBand;

	/**
	 * Each part gets its offset, then a rotation where it is posed, then its boxes. A part passed
	 * to addChild must already exist, so each parent is built before its children. Every Cuboid
	 * here ends with 0.
	 */
	public HorseModel() {

		textureWidth  = 64;
		textureHeight = 64;

		// Three boxes at y -3, -7 and -12 on a root offset of (2.75, 24, 0); mane below repeats
		// the same three box sizes with each x shifted by 1 and a root x of -3.75.
		head4 = new ModelPart(this);
		head4.setOffset(2.75f, 24f, 0f);
		head4.cubes.add(new Cuboid(head4, 44, 39, -2f, -3f, -2f, 3, 1, 3, 0f));
		head4.cubes.add(new Cuboid(head4, 00, 27, -1.5f, -7f, -1.5f, 2, 4, 2, 0f));
		head4.cubes.add(new Cuboid(head4, 43, 29, -2f, -12f, -2f, 3, 5, 3, 0f));

		// An offset of (0, 0, 0) places snout at head4's own origin; jaw under mane uses the same
		// three box sizes with every x shifted by 1.
		snout = new ModelPart(this);
		snout.setOffset(0f, 0f, 0f);
		head4.addChild(snout);
		snout.cubes.add(new Cuboid(snout, 00, 38, -2f, -2f, -4f, 3, 2, 5, 0f));
		snout.cubes.add(new Cuboid(snout, 40, 21, -2.5f, -1f, -4.5f, 4, 1, 3, 0f));
		snout.cubes.add(new Cuboid(snout, 44, 43, -2.5f, -2f, -0.5f, 4, 2, 2, 0f));

		body4 = new ModelPart(this);
		// This (0.5, 12, 0.5) is the base that render restores on every call, moving only z by the
		// wave.
		body4.setOffset(0.5f, 12f, 0.5f);
		body4.cubes.add(new Cuboid(body4, 00, 00, -6f, -7f, -6f, 10, 7, 8, 0f));
		body4.cubes.add(new Cuboid(body4, 8, 11, -5f, -8f, -5f, 8, 1, 1, 0f));
		body4.cubes.add(new Cuboid(body4, 19, 22, -5f, -12f, -4f, 8, 5, 5, 0f));
		body4.cubes.add(new Cuboid(body4, 28, 00, -5f, 0f, -4f, 8, 1, 5, 0f));

		// The left and right front limbs mirror each other. Rotations flip sign on z, and on y and
		// z for the elbows. Boxes move from x -3 to x 0, so a 3-wide box spans -3..0 on the left
		// and 0..3 on the right.
		leftShoulder = new ModelPart(this);
		leftShoulder.setOffset(-3.5f, 0f, -0.5f);
		setRotation(leftShoulder, 0f, 0f, 0.2182f);
		leftShoulder.cubes.add(new Cuboid(leftShoulder, 32, 39, -3f, 0f, -2f, 3, 6, 3, 0f));

		leftElbow = new ModelPart(this);
		// An offset of 6.5 along y sits just past the shoulder box, which spans y 0..6.
		leftElbow.setOffset(0f, 6.5f, 0f);
		leftShoulder.addChild(leftElbow);
		setRotation(leftElbow, -0.2597f, -0.0338f, -0.1265f);
		leftElbow.cubes.add(new Cuboid(leftElbow, 40, 6, -3f, -1f, -2f, 3, 5, 3, 0f));
		leftElbow.cubes.add(new Cuboid(leftElbow, 00, 45, -3f, 4f, -2f, 2, 2, 3, 0f));
		leftElbow.cubes.add(new Cuboid(leftElbow, 16, 39, -3.5f, 1.75f, -2.5f, 4, 2, 4, 0f));

		leftHoof = new ModelPart(this);
		leftHoof.setOffset(-1f, 1f, 0f);
		leftElbow.addChild(leftHoof);
		// Both hooves share this x rotation unchanged, since only y and z flip between the sides.
		setRotation(leftHoof, -0.3491f, 0f, 0f);
		leftHoof.cubes.add(new Cuboid(leftHoof, 18, 15, -1f, 3f, -1.25f, 1, 2, 1, 0f));

		rightShoulder = new ModelPart(this);
		rightShoulder.setOffset(2.5f, 0f, -0.5f);
		setRotation(rightShoulder, 0f, 0f, -0.2182f);
		rightShoulder.cubes.add(new Cuboid(rightShoulder, 32, 39, 0f, 0f, -2f, 3, 6, 3, 0f));

		rightElbow = new ModelPart(this);
		rightElbow.setOffset(0f, 6.5f, 0f);
		rightShoulder.addChild(rightElbow);
		setRotation(rightElbow, -0.2597f, 0.0338f, 0.1265f);
		rightElbow.cubes.add(new Cuboid(rightElbow, 40, 6, 0f, -1f, -2f, 3, 5, 3, 0f));
		rightElbow.cubes.add(new Cuboid(rightElbow, 00, 45, 1f, 4f, -2f, 2, 2, 3, 0f));
		// These two boxes exist only on the right limb; the one with a depth of 0 is a flat sheet.
		rightElbow.cubes.add(new Cuboid(rightElbow, 53, 59, 2.25f, 4.75f, -2.25f, 1, 1, 1, 0f));
		rightElbow.cubes.add(new Cuboid(rightElbow, 47, 55, 3.25f, 5f, -1.75f, 1, 1, 0, 0f));
		rightElbow.cubes.add(new Cuboid(rightElbow, 16, 39, -0.5f, 1.75f, -2.5f, 4, 2, 4, 0f));

		rightHoof = new ModelPart(this);
		rightHoof.setOffset(1f, 1f, 0f);
		rightElbow.addChild(rightHoof);
		setRotation(rightHoof, -0.3491f, 0f, 0f);
		rightHoof.cubes.add(new Cuboid(rightHoof, 18, 15, 0f, 3f, -1.25f, 1, 2, 1, 0f));

		neck = new ModelPart(this);
		// neck starts at z -1 here, but render rewrites it to z 0 plus the wave, so after the
		// first call its z base is 1 unit away from this value.
		neck.setOffset(-0.5f, 0f, -1f);
		neck.cubes.add(new Cuboid(neck, 00, 00, -1f, -1f, -1f, 2, 1, 2, 0f));

		// hips sits at neck's origin and carries tailBase, tailTip, rightEar and three pivot
		// chains.
		hips = new ModelPart(this);
		hips.setOffset(0f, 0f, 0f);
		neck.addChild(hips);
		hips.cubes.add(new Cuboid(hips, 00, 15, -3f, -7f, -3f, 6, 6, 6, 0f));
		hips.cubes.add(new Cuboid(hips, 26, 60, 0.5f, -5f, -4f, 2, 2, 1, 0f));
		hips.cubes.add(new Cuboid(hips, 36, 57, 1.5f, -3f, -3.25f, 1, 3, 0, 0f));
		hips.cubes.add(new Cuboid(hips, 24, 32, -3.5f, -6f, -1.5f, 7, 2, 5, 0f));

		tailBase = new ModelPart(this);
		tailBase.setOffset(0f, 0f, 0f);
		hips.addChild(tailBase);
		setRotation(tailBase, -0.1745f, 0f, 0f);
		tailBase.cubes.add(new Cuboid(tailBase, 24, 15, -0.5f, -3.25f, -4f, 1, 2, 1, 0f));

		tailTip = new ModelPart(this);
		tailTip.setOffset(-2f, -6f, 0f);
		hips.addChild(tailTip);
		setRotation(tailTip, 0.2182f, -0.2182f, 0f);
		tailTip.cubes.add(new Cuboid(tailTip, 00, 18, -2f, 1.25f, -0.75f, 2, 2, 1, 0f));

		rightEar = new ModelPart(this);
		rightEar.setOffset(0f, -5f, -3f);
		hips.addChild(rightEar);
		setRotation(rightEar, 0f, 0f, -0.1309f);
		rightEar.cubes.add(new Cuboid(rightEar, 28, 6, -3.25f, -1f, -0.5f, 3, 1, 1, 0f));

		// rightHindUpper, leftHindUpper and rightHindLeg hold no boxes of their own; each only
		// supplies an offset for a rotated child that carries the box.
		rightHindUpper = new ModelPart(this);
		rightHindUpper.setOffset(-0.75f, 0f, 0f);
		hips.addChild(rightHindUpper);

		rightHindLower = new ModelPart(this);
		rightHindLower.setOffset(0f, 0f, 0f);
		rightHindUpper.addChild(rightHindLower);
		setRotation(rightHindLower, 0.1886f, 0.3864f, 0.0718f);
		rightHindLower.cubes.add(new Cuboid(rightHindLower, 56, 17, 0.75f, -2.25f, -5.25f, 1, 1, 3, 0f));

		// This reuses rightEar's (0, -5, -3) offset. Its child takes rightEar's z rotation with
		// the sign flipped and a box spanning x 0.25..3.25 against rightEar's -3.25..-0.25,
		// mirroring it.
		leftHindUpper = new ModelPart(this);
		leftHindUpper.setOffset(0f, -5f, -3f);
		hips.addChild(leftHindUpper);

		leftHindLower = new ModelPart(this);
		leftHindLower.setOffset(0f, 0f, 0f);
		leftHindUpper.addChild(leftHindLower);
		setRotation(leftHindLower, 0f, 0f, 0.1309f);
		leftHindLower.cubes.add(new Cuboid(leftHindLower, 00, 6, 0.25f, -1f, -0.5f, 3, 1, 1, 0f));

		// This mirrors tailTip: offset x 2 against -2, child y rotation +0.2182 against -0.2182,
		// and box x 0 against -2 for a 2-wide box.
		rightHindLeg = new ModelPart(this);
		rightHindLeg.setOffset(2f, -6f, 0f);
		hips.addChild(rightHindLeg);

		rightHindFoot = new ModelPart(this);
		rightHindFoot.setOffset(0f, 0f, 0f);
		rightHindLeg.addChild(rightHindFoot);
		setRotation(rightHindFoot, 0.2182f, 0.2182f, 0f);
		rightHindFoot.cubes.add(new Cuboid(rightHindFoot, 00, 15, 0f, 1.25f, -0.75f, 2, 2, 1, 0f));

		mane = new ModelPart(this);
		mane.setOffset(-3.75f, 24f, 0f);
		mane.cubes.add(new Cuboid(mane, 44, 39, -1f, -3f, -2f, 3, 1, 3, 0f));
		mane.cubes.add(new Cuboid(mane, 00, 27, -0.5f, -7f, -1.5f, 2, 4, 2, 0f));
		mane.cubes.add(new Cuboid(mane, 43, 29, -1f, -12f, -2f, 3, 5, 3, 0f));

		jaw = new ModelPart(this);
		jaw.setOffset(0f, 0f, 0f);
		mane.addChild(jaw);
		jaw.cubes.add(new Cuboid(jaw, 00, 38, -1f, -2f, -4f, 3, 2, 5, 0f));
		jaw.cubes.add(new Cuboid(jaw, 40, 21, -1.5f, -1f, -4.5f, 4, 1, 3, 0f));
		jaw.cubes.add(new Cuboid(jaw, 44, 43, -1.5f, -2f, -0.5f, 4, 2, 2, 0f));

		// saddle is a root at x 9. It has two separate 1-sized boxes at z -5 and -2 and six
		// children, each holding one box with a width of 0.
		saddle = new ModelPart(this);
		saddle.setOffset(9f, 24f, 0f);
		saddle.cubes.add(new Cuboid(saddle, 28, 7, -1f, -6f, -7f, 2, 6, 8, 0f));
		saddle.cubes.add(new Cuboid(saddle, 18, 15, -0.5f, -8f, -5f, 1, 1, 4, 0f));
		saddle.cubes.add(new Cuboid(saddle, 24, 20, -0.5f, -7f, -5f, 1, 1, 1, 0f));
		saddle.cubes.add(new Cuboid(saddle, 24, 20, -0.5f, -7f, -2f, 1, 1, 1, 0f));

		leftStirrup = new ModelPart(this);
		leftStirrup.setOffset(0f, -2f, 0f);
		saddle.addChild(leftStirrup);
		setRotation(leftStirrup, 1.2217f, 0f, 0f);
		leftStirrup.cubes.add(new Cuboid(leftStirrup, 00, 0, 0.025f, -1.5685f, 0.7959f, 0, 2, 4, 0f));

		leftFrontStirrup = new ModelPart(this);
		leftFrontStirrup.setOffset(0f, 0f, -6f);
		saddle.addChild(leftFrontStirrup);
		setRotation(leftFrontStirrup, -0.3491f, 0f, 0f);
		leftFrontStirrup.cubes.add(new Cuboid(leftFrontStirrup, 00, 0, 0f, -5f, 3.5f, 0, 2, 4, 0f));

		rightStirrup = new ModelPart(this);
		rightStirrup.setOffset(0f, -2f, 0f);
		saddle.addChild(rightStirrup);
		setRotation(rightStirrup, 0.3927f, 0f, 0f);
		rightStirrup.cubes.add(new Cuboid(rightStirrup, 00, 0, 0f, -2.3185f, -1.2041f, 0, 2, 4, 0f));

		// This mirrors leftStirrup across z. The rotation flips sign and the box spans z
		// -4.7959..-0.7959 against 0.7959..4.7959, shifted 6 along z.
		rightFrontStirrup = new ModelPart(this);
		rightFrontStirrup.setOffset(0f, -2f, -6f);
		saddle.addChild(rightFrontStirrup);
		setRotation(rightFrontStirrup, -1.2217f, 0f, 0f);
		rightFrontStirrup.cubes.add(new Cuboid(rightFrontStirrup, 00, 0, 0.025f, -1.5685f, -4.7959f, 0, 2, 4, 0f));

		// This mirrors rightStirrup in the same way: rotation -0.3927 against 0.3927, box z
		// -2.7959 against -1.2041, plus a z offset of -6.
		rightFrontRein = new ModelPart(this);
		rightFrontRein.setOffset(0f, -2f, -6f);
		saddle.addChild(rightFrontRein);
		setRotation(rightFrontRein, -0.3927f, 0f, 0f);
		rightFrontRein.cubes.add(new Cuboid(rightFrontRein, 00, 0, 0f, -2.3185f, -2.7959f, 0, 2, 4, 0f));

		leftRein = new ModelPart(this);
		leftRein.setOffset(0f, 0f, 0f);
		saddle.addChild(leftRein);
		setRotation(leftRein, 0.3491f, 0f, 0f);
		leftRein.cubes.add(new Cuboid(leftRein, 00, 0, 0f, -5f, -7.5f, 0, 2, 4, 0f));

		// This is the only root part turned about y; its flap child repeats the same box size
		// raised to y -6 and moved to z 4.5.
		leftSaddleBag = new ModelPart(this);
		leftSaddleBag.setOffset(-11f, 24f, -4f);
		setRotation(leftSaddleBag, 0f, 0.4363f, 0f);
		leftSaddleBag.cubes.add(new Cuboid(leftSaddleBag, 46, 56, -4f, -2f, 0f, 3, 2, 6, 0f));
		leftSaddleBag.cubes.add(new Cuboid(leftSaddleBag, 46, 56, -8f, -2f, 0f, 3, 2, 6, 0f));
		leftSaddleBag.cubes.add(new Cuboid(leftSaddleBag, 46, 56, -6f, -4f, -1f, 3, 2, 6, 0f));

		leftBagFlap = new ModelPart(this);
		leftBagFlap.setOffset(0f, 0f, 0f);
		leftSaddleBag.addChild(leftBagFlap);
		setRotation(leftBagFlap, -0.3491f, 0f, 0f);
		leftBagFlap.cubes.add(new Cuboid(leftBagFlap, 46, 56, -8f, -6f, 4.5f, 3, 2, 6, 0f));

		// bridle and its child rightBridleRing carry the same 4-sized box, with the ring shifted
		// by (-11, 0, 8). Each then takes an identical cheek-strap child with the same 0.0436 x
		// rotation.
		bridle = new ModelPart(this);
		bridle.setOffset(-10f, 24f, -4f);
		bridle.cubes.add(new Cuboid(bridle, 18, 48, -1f, -4f, -3f, 4, 4, 4, 0f));

		leftCheekStrap = new ModelPart(this);
		leftCheekStrap.setOffset(0f, 0f, 0f);
		bridle.addChild(leftCheekStrap);
		setRotation(leftCheekStrap, 0.0436f, 0f, 0f);
		leftCheekStrap.cubes.add(new Cuboid(leftCheekStrap, 52, 49, 0f, -7f, -2f, 2, 1, 2, 0f));
		leftCheekStrap.cubes.add(new Cuboid(leftCheekStrap, 26, 49, 0.5f, -6f, -1.5f, 1, 1, 1, 0f));
		leftCheekStrap.cubes.add(new Cuboid(leftCheekStrap, 36, 49, -0.5f, -5f, -2.5f, 3, 2, 3, 0f));

		rightBridleRing = new ModelPart(this);
		rightBridleRing.setOffset(-11f, 0f, 8f);
		bridle.addChild(rightBridleRing);
		rightBridleRing.cubes.add(new Cuboid(rightBridleRing, 18, 48, -1f, -4f, -3f, 4, 4, 4, 0f));

		rightCheekStrap = new ModelPart(this);
		rightCheekStrap.setOffset(0f, 0f, 0f);
		rightBridleRing.addChild(rightCheekStrap);
		setRotation(rightCheekStrap, 0.0436f, 0f, 0f);
		rightCheekStrap.cubes.add(new Cuboid(rightCheekStrap, 52, 49, 0f, -7f, -2f, 2, 1, 2, 0f));
		rightCheekStrap.cubes.add(new Cuboid(rightCheekStrap, 26, 49, 0.5f, -6f, -1.5f, 1, 1, 1, 0f));
		rightCheekStrap.cubes.add(new Cuboid(rightCheekStrap, 36, 49, -0.5f, -5f, -2.5f, 3, 2, 3, 0f));

		tailBand = new ModelPart(this);
		// Four copies of one box size at different x and z on a single root.
		tailBand.setOffset(0f, 24f, -12f);
		tailBand.cubes.add(new Cuboid(tailBand, 40, 57, -7f, -1f, 5f, 2, 1, 2, 0f));
		tailBand.cubes.add(new Cuboid(tailBand, 40, 57, -18f, -1f, 7f, 2, 1, 2, 0f));
		tailBand.cubes.add(new Cuboid(tailBand, 40, 57, -14f, -1f, 5f, 2, 1, 2, 0f));
		tailBand.cubes.add(new Cuboid(tailBand, 40, 57, -22f, -1f, 11f, 2, 1, 2, 0f));
	}

	
	
	/**
	 * Draws only the root parts; parts attached with addChild are not rendered directly by this
	 * method. Each offset is written right after its part is drawn, so a part shows the offset
	 * left by the previous call, or by the constructor on the first. Every new offset is a
	 * constant plus the wave, so offsets never drift from one call to the next.
	 */
	@Override
	public void render(final Entity entity, final float limbSwing, final float limbSwingAmount,
			final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {

		final int time63   = entity.ticksExisted;
		// With ticksExisted 45 and scale 0.0625, the wave gets 45 % 20 - 0.0625 = 4.9375 and a
		// period of 20. Both values scale that one result, so mapRot is always -1.25 times mapBob.
		float     mapBob   = -0.04F * MathHelper.wave(time63 % 20 - scale, 20F);
		float     mapRot   = 0.05F * MathHelper.wave(time63 % 20 - scale, 20f);
		head4.render(scale);		
		this.body4.render(scale);

		body4.setOffset(0.5f, 12f, 0.5f + mapRot);
		leftShoulder.render(scale);
		// The shoulders move by mapBob on x and mapRot on z around bases of -3.5 and 2.5 on x and
		// -0.5 on z.
		leftShoulder.setOffset(-3.5f + mapBob, 0f, -0.5f + mapRot);
		rightShoulder.render(scale);
		rightShoulder.setOffset(2.5f + mapBob, 0f, -0.5f + mapRot);
		neck.render(scale);
		neck.setOffset(-0.5f, 0f, 0f + mapRot);
		// mane, saddle, leftSaddleBag, bridle and tailBand, like head4, are never moved here and
		// keep their constructor offsets.
		mane.render(scale);
		saddle.render(scale);
		leftSaddleBag.render(scale);
		bridle.render(scale);
		tailBand.render(scale);
	}

	/**
	 * This overwrites all three angles rather than adding to them, so a later call replaces any
	 * earlier pose.
	 */
	public void setRotation(final ModelPart model, final float x, final float y, final float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}

}
