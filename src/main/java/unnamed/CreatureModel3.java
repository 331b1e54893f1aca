/*
 * Builds a fixed model from boxes arranged as a tree of parts, and draws it. The constructor
 * creates each part, gives it a pivot offset, hangs it under a parent with addChild, sets its
 * three angles through setRotation and adds its boxes. render then draws only the 14 parts that
 * were given no parent, all at the caller's scale. render changes no angle itself, so the pose
 * drawn is the one set in the constructor. Many groups are built as mirror pairs, so a change on
 * one side usually needs the matching sign-flipped change on the other.
 */
package unnamed;

/**
 * render overrides the inherited method without calling it, so the roots listed there alone decide
 * what this model draws.
 */
public class CreatureModel3 extends BipedModel
{
	/**
	 * Each field holds one part made in the constructor and is never reassigned; render reaches
	 * every part except its 14 roots only through the addChild links made below.
	 */
	private final ModelPart head7;
	private final ModelPart neck;
	private final ModelPart crown;
	private final ModelPart jaw;
	private final ModelPart headRight;
	private final ModelPart neckRight;
	private final ModelPart crownRight;
	private final ModelPart jawRight;
	private final ModelPart torso;
	private final ModelPart spineRidge;
	private final ModelPart shoulderSpikeLeft;
	private final ModelPart shoulderSpikeRight;
	private final ModelPart finSpikeLeft;
	private final ModelPart finSpikeRight;
	private final ModelPart dorsalFin;
	private final ModelPart dorsalFinTip;
	private final ModelPart pelvis;
	private final ModelPart thighLeft;
	private final ModelPart footLeft;
	private final ModelPart thighRight;
	private final ModelPart footRight;
	private final ModelPart abdomen;
	private final ModelPart abdomenBrow;
	private final ModelPart abdomenRight;
	private final ModelPart abdomenBrowRight;
	private final ModelPart tailBase;
	private final ModelPart tailMid;
	private final ModelPart tailSpikeA;
	private final ModelPart tailSpikeB;
	private final ModelPart tailFinA;
	private final ModelPart tailFinB;
	private final ModelPart tailFinC;
	private final ModelPart tailRidge;
	private final ModelPart tailSegmentFront;
	private final ModelPart tailSpineA;
	private final ModelPart tailSpineB;
	private final ModelPart tailSpineC;
	private final ModelPart tailSpineD;
	private final ModelPart tailSegmentBack;
	private final ModelPart tailSpineE;
	private final ModelPart tailSpineF;
	private final ModelPart tailSpineG;
	private final ModelPart tailSpineH;
	private final ModelPart tailSegmentTip;
	private final ModelPart tailSpineI;
	private final ModelPart tailSpineJ;
	private final ModelPart tailSpineK;
	private final ModelPart tailFrontRight;
	private final ModelPart tailFrontRightSpine;
	private final ModelPart tailFrontRightFinA;
	private final ModelPart tailFrontRightFinB;
	private final ModelPart tailFrontRightFinC;
	private final ModelPart tailFrontLeft;
	private final ModelPart tailFrontLeftSpine;
	private final ModelPart tailFrontLeftFinA;
	private final ModelPart tailFrontLeftFinB;
	private final ModelPart tailFrontLeftFinC;
	private final ModelPart tailLeft;
	private final ModelPart tailLeftSpine;
	private final ModelPart tailLeftFinA;
	private final ModelPart tailLeftFinB;
	private final ModelPart tailBaseFin;
	private final ModelPart tailBaseFinTip;
	private final ModelPart tailLowerFin;
	private final ModelPart tailLowerFinTip;
	private final ModelPart wing;
	private final ModelPart wingFingerA;
	private final ModelPart wingFingerB;
	private final ModelPart wingArm;
	private final ModelPart wingHand;
	private final ModelPart wingRight;
	private final ModelPart wingRightFingerA;
	private final ModelPart wingRightFingerB;
	private final ModelPart wingArmRight;
	private final ModelPart wingHandRight;
	private final ModelPart hornBase;
	private final ModelPart hornLeft;
	private final ModelPart hornRight;
	private final ModelPart frillHead;
	private final ModelPart clawFront;
	private final ModelPart hindFoot;
	private final ModelPart hindLeg;
	private final ModelPart tailFin;
	private final ModelPart finBody;
	private final ModelPart finBodyTip;
	private final ModelPart finBaseLeft;
	private final ModelPart finBaseLeftMid;
	private final ModelPart finBaseLeftTip;
	private final ModelPart finBaseLeftEnd;
	private final ModelPart finBaseRight;
	private final ModelPart finBaseRightTip;
	private final ModelPart finBaseRightMid;
	private final ModelPart finBaseRightEnd;
	private final ModelPart finSideLeft;
	private final ModelPart finSideLeftTip;

	public CreatureModel3()
	{
		// The texture size is set before any part is created. The two integers after the part in
		// every Cuboid, called the texture pair below, stay within it, the largest being 110 and
		// 122. The final float is 0 in every box here.
		this.textureWidth = 128;
		this.textureHeight = 128;
		this.head7 = new ModelPart(this);
		// head7 and headRight are built to one recipe: the same child offsets, angles and box
		// shapes, differing only in root x (-3 and 2) and in texture pairs, so a shape change to
		// one must be copied to the other to keep them alike.
		this.head7.setOffset(-3.0F, 24.0F, 0.0F);
		this.neck = new ModelPart(this);
		this.neck.setOffset(0.5F, -1.0F, -0.5F);
		this.head7.addChild(neck);
		// 0.2618 is π/12, 15 degrees when read as radians; the crown below tilts back by -0.3054,
		// 17.5 degrees, about the same x axis.
		this.setRotation(neck, 0.2618F, 0.0F, 0.0F);
		// Reading the three floats as a corner and the three ints as a size, this box spans x -1
		// to 1, y -7 to 0 and z -1 to 1, a column ending at the neck's pivot.
		this.neck.cubes.add(new Cuboid(neck, 55, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));
		// One unit tall and one unit wider than the column, this collar spans x -1.5 to 1.5 at y
		// -5 to -4, sticking out 0.5 on each side.
		this.neck.cubes.add(new Cuboid(neck, 56, 8, -1.5F, -5.0F, -1.5F, 3, 1, 3, 0.0F));
		this.crown = new ModelPart(this);
		// The -0.5 x offset recentres the crown's 3-wide box, x -1 to 2, onto the column: -1.5 to
		// 1.5 in the neck's frame, with the pivot at the collar's height.
		this.crown.setOffset(-0.5F, -5.0F, 0.0F);
		this.neck.addChild(crown);
		this.setRotation(crown, -0.3054F, 0.0F, 0.0F);
		this.crown.cubes.add(new Cuboid(crown, 40, 40, -1.0F, -8.5F, -2.0F, 3, 7, 3, 0.0F));
		this.jaw = new ModelPart(this);
		// A zero offset puts the jaw's pivot on head7's own, so its 3 by 2 by 5 block and the
		// wider 4 by 1 by 3 plate reaching one unit further forward sit in the parent's frame with
		// no turn.
		this.jaw.setOffset(0.0F, 0.0F, 0.0F);
		this.head7.addChild(jaw);
		this.jaw.cubes.add(new Cuboid(jaw, 27, 36, -1.0F, -2.0F, -4.0F, 3, 2, 5, 0.0F));
		this.jaw.cubes.add(new Cuboid(jaw, 47, 27, -1.5F, -1.0F, -5.0F, 4, 1, 3, 0.0F));
		this.headRight = new ModelPart(this);
		this.headRight.setOffset(2.0F, 24.0F, 0.0F);
		this.neckRight = new ModelPart(this);
		this.neckRight.setOffset(0.5F, -1.0F, -0.5F);
		this.headRight.addChild(neckRight);
		this.setRotation(neckRight, 0.2618F, 0.0F, 0.0F);
		this.neckRight.cubes.add(new Cuboid(neckRight, 28, 55, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));
		this.neckRight.cubes.add(new Cuboid(neckRight, 54, 46, -1.5F, -5.0F, -1.5F, 3, 1, 3, 0.0F));
		this.crownRight = new ModelPart(this);
		this.crownRight.setOffset(-0.5F, -5.0F, 0.0F);
		this.neckRight.addChild(crownRight);
		this.setRotation(crownRight, -0.3054F, 0.0F, 0.0F);
		this.crownRight.cubes.add(new Cuboid(crownRight, 11, 40, -1.0F, -8.5F, -2.0F, 3, 7, 3, 0.0F));
		this.jawRight = new ModelPart(this);
		this.jawRight.setOffset(0.0F, 0.0F, 0.0F);
		this.headRight.addChild(jawRight);
		this.jawRight.cubes.add(new Cuboid(jawRight, 34, 22, -1.0F, -2.0F, -4.0F, 3, 2, 5, 0.0F));
		this.jawRight.cubes.add(new Cuboid(jawRight, 46, 0, -1.5F, -1.0F, -5.0F, 4, 1, 3, 0.0F));
		this.torso = new ModelPart(this);
		this.torso.setOffset(0.0F, 23.0F, 0.0F);
		this.spineRidge = new ModelPart(this);
		this.spineRidge.setOffset(2.0F, -12.0F, 0.0F);
		this.torso.addChild(spineRidge);
		// Two of these angles are ±π/2 (1.5708); torso is never passed to setRotation, so only
		// this part's own angles orient the ridge.
		this.setRotation(spineRidge, 1.5708F, -1.2654F, -1.5708F);
		this.spineRidge.cubes.add(new Cuboid(spineRidge, 16, 17, -1.0F, -1.0F, -2.0F, 1, 7, 8, 0.0F));
		this.shoulderSpikeLeft = new ModelPart(this);
		// The shoulder spikes mirror each other across x = 0: offsets 3.25 and -3.25, the first
		// angle equal, the other two negated.
		this.shoulderSpikeLeft.setOffset(3.25F, -11.25F, -4.0F);
		this.torso.addChild(shoulderSpikeLeft);
		this.setRotation(shoulderSpikeLeft, -1.5708F, 1.3526F, -1.8326F);
		this.shoulderSpikeLeft.cubes.add(new Cuboid(shoulderSpikeLeft, 20, 52, -1.0F, -2.0F, -2.0F, 1, 6, 3, 0.0F));
		this.shoulderSpikeRight = new ModelPart(this);
		this.shoulderSpikeRight.setOffset(-3.25F, -11.25F, -4.0F);
		this.torso.addChild(shoulderSpikeRight);
		this.setRotation(shoulderSpikeRight, -1.5708F, -1.3526F, 1.8326F);
		// The box starts at x 0 instead of -1, so its 1-wide span 0 to 1 mirrors the left spike's
		// -1 to 0 about the pivot.
		this.shoulderSpikeRight.cubes.add(new Cuboid(shoulderSpikeRight, 43, 53, 0.0F, -2.0F, -2.0F, 1, 6, 3, 0.0F));
		this.finSpikeLeft = new ModelPart(this);
		// finSpikeLeft sits at negative x, the side opposite shoulderSpikeLeft; finSpikeRight
		// flips the offset sign, the z angle (±0.2618) and the box start (0 against -1) in the
		// same way as the shoulder spikes.
		this.finSpikeLeft.setOffset(-4.75F, -12.0F, -1.5F);
		this.torso.addChild(finSpikeLeft);
		this.setRotation(finSpikeLeft, 0.0F, 0.0F, 0.2618F);
		this.finSpikeLeft.cubes.add(new Cuboid(finSpikeLeft, 35, 47, 0.0F, -1.0F, -2.0F, 1, 7, 3, 0.0F));
		this.finSpikeRight = new ModelPart(this);
		this.finSpikeRight.setOffset(4.75F, -12.0F, -1.5F);
		this.torso.addChild(finSpikeRight);
		this.setRotation(finSpikeRight, 0.0F, 0.0F, -0.2618F);
		this.finSpikeRight.cubes.add(new Cuboid(finSpikeRight, 48, 7, -1.0F, -1.0F, -2.0F, 1, 7, 3, 0.0F));
		this.dorsalFin = new ModelPart(this);
		this.dorsalFin.setOffset(0.0F, -13.0F, 0.0F);
		this.torso.addChild(dorsalFin);
		this.dorsalFin.cubes.add(new Cuboid(dorsalFin, 26, 17, -4.5F, -0.5F, -4.0F, 9, 1, 4, 0.0F));
		// A depth of 0 makes this a flat 2 by 3 sheet at z -4, the front edge of the plate above,
		// which spans z -4 to 0.
		this.dorsalFin.cubes.add(new Cuboid(dorsalFin, 38, 65, -1.75F, 0.5F, -4.0F, 2, 3, 0, 0.0F));
		this.dorsalFinTip = new ModelPart(this);
		this.dorsalFinTip.setOffset(0.0F, 0.0F, 0.0F);
		this.dorsalFin.addChild(dorsalFinTip);
		// The tip shares dorsalFin's pivot and only rolls -0.3054 about z, so its small box swings
		// about that pivot rather than moving along the plate.
		this.setRotation(dorsalFinTip, 0.0F, 0.0F, -0.3054F);
		this.dorsalFinTip.cubes.add(new Cuboid(dorsalFinTip, 57, 0, -3.5F, -0.75F, -3.75F, 2, 1, 1, 0.0F));
		this.pelvis = new ModelPart(this);
		// pelvis is a root of its own and is not linked to torso, so the two are placed
		// independently by their offsets, y 10 here and 23 there.
		this.pelvis.setOffset(0.0F, 10.0F, -1.5F);
		this.pelvis.cubes.add(new Cuboid(pelvis, 0, 29, -3.0F, -6.0F, -2.0F, 6, 6, 3, 0.0F));
		this.thighLeft = new ModelPart(this);
		// thighLeft holds no box; its -0.0873 z tilt (5 degrees) carries footLeft, which adds
		// -0.0436 (2.5 degrees), and the right side repeats this with both signs flipped.
		this.thighLeft.setOffset(-0.25F, 0.25F, 0.0F);
		this.pelvis.addChild(thighLeft);
		this.setRotation(thighLeft, 0.0F, 0.0F, -0.0873F);
		this.footLeft = new ModelPart(this);
		this.footLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.thighLeft.addChild(footLeft);
		this.setRotation(footLeft, 0.0F, 0.0F, -0.0436F);
		// The two left boxes span x 3.25 to 4.25 and 2 to 4; footRight's span -4.25 to -3.25 and
		// -4 to -2, the same extents reflected through x = 0.
		this.footLeft.cubes.add(new Cuboid(footLeft, 49, 47, 3.25F, -6.0F, -2.0F, 1, 6, 3, 0.0F));
		this.footLeft.cubes.add(new Cuboid(footLeft, 4, 56, 2.0F, -7.0F, -2.25F, 2, 7, 1, 0.0F));
		this.thighRight = new ModelPart(this);
		this.thighRight.setOffset(0.25F, 0.25F, 0.0F);
		this.pelvis.addChild(thighRight);
		this.setRotation(thighRight, 0.0F, 0.0F, 0.0873F);
		this.footRight = new ModelPart(this);
		this.footRight.setOffset(0.0F, 0.0F, 0.0F);
		this.thighRight.addChild(footRight);
		this.setRotation(footRight, 0.0F, 0.0F, 0.0436F);
		this.footRight.cubes.add(new Cuboid(footRight, 12, 50, -4.25F, -6.0F, -2.0F, 1, 6, 3, 0.0F));
		this.footRight.cubes.add(new Cuboid(footRight, 36, 57, -4.0F, -7.0F, -2.25F, 2, 7, 1, 0.0F));
		this.abdomen = new ModelPart(this);
		// The -0.5 x offset recentres the 7-wide box, x -3 to 4, on the pelvis: -3.5 to 3.5 in the
		// pelvis frame.
		this.abdomen.setOffset(-0.5F, -3.0F, 0.5F);
		this.pelvis.addChild(abdomen);
		this.abdomen.cubes.add(new Cuboid(abdomen, 28, 1, -3.0F, -8.0F, -3.0F, 7, 5, 4, 0.0F));
		this.abdomenBrow = new ModelPart(this);
		this.abdomenBrow.setOffset(0.0F, 0.0F, 0.0F);
		this.abdomen.addChild(abdomenBrow);
		this.setRotation(abdomenBrow, 0.0F, 0.0F, -0.3927F);
		this.abdomenBrow.cubes.add(new Cuboid(abdomenBrow, 42, 6, 1.0F, -8.5F, -2.5F, 1, 1, 3, 0.0F));
		this.abdomenRight = new ModelPart(this);
		// abdomenRight holds no box and only shifts the pivot 1 along x. Its child's box at -2 to
		// -1 lands at -1 to 0 in abdomen's frame, while abdomenBrow's sits at 1 to 2. Both are 1
		// unit from the abdomen box's centre at 0.5, with pivots 0 and 1 equally placed around it,
		// angles ±0.3927 (22.5 degrees) and the same texture pair.
		this.abdomenRight.setOffset(1.0F, 0.0F, 0.0F);
		this.abdomen.addChild(abdomenRight);
		this.abdomenBrowRight = new ModelPart(this);
		this.abdomenBrowRight.setOffset(0.0F, 0.0F, 0.0F);
		this.abdomenRight.addChild(abdomenBrowRight);
		this.setRotation(abdomenBrowRight, 0.0F, 0.0F, 0.3927F);
		this.abdomenBrowRight.cubes.add(new Cuboid(abdomenBrowRight, 42, 6, -2.0F, -8.5F, -2.5F, 1, 1, 3, 0.0F));
		this.tailBase = new ModelPart(this);
		// tailBase is a small 2 by 1 by 2 root box at y -2 to -1; tailMid's 6-unit cube spans y -8
		// to -2, so the two meet at y -2.
		this.tailBase.setOffset(0.0F, 0.0F, -2.0F);
		this.tailBase.cubes.add(new Cuboid(tailBase, 61, 41, -1.0F, -2.0F, -1.0F, 2, 1, 2, 0.0F));
		this.tailMid = new ModelPart(this);
		this.tailMid.setOffset(0.0F, 0.0F, 0.0F);
		this.tailBase.addChild(tailMid);
		this.tailMid.cubes.add(new Cuboid(tailMid, 0, 13, -3.0F, -8.0F, -3.0F, 6, 6, 6, 0.0F));
		this.tailSpikeA = new ModelPart(this);
		this.tailSpikeA.setOffset(0.0F, 0.0F, 0.0F);
		this.tailMid.addChild(tailSpikeA);
		this.setRotation(tailSpikeA, -0.2182F, 0.0F, 0.0F);
		this.tailSpikeA.cubes.add(new Cuboid(tailSpikeA, 58, 27, -0.5F, -3.075F, -3.925F, 1, 1, 1, 0.0F));
		this.tailSpikeB = new ModelPart(this);
		this.tailSpikeB.setOffset(0.0F, 0.0F, 0.0F);
		this.tailMid.addChild(tailSpikeB);
		this.setRotation(tailSpikeB, 0.0873F, -0.48F, 0.0F);
		// tailSpikeB and tailLowerFinTip form a mirror pair: angles (0.0873, -0.48, 0) against
		// (0.0873, 0.48, 0), boxes x -4 to -2 against 2 to 4; the latter hangs under the boxless
		// tailLowerFin, which adds no offset or angle.
		this.tailSpikeB.cubes.add(new Cuboid(tailSpikeB, 48, 17, -4.0F, -6.0F, 1.0F, 2, 2, 1, 0.0F));
		this.tailFinA = new ModelPart(this);
		this.tailFinA.setOffset(0.0F, 0.0F, 0.0F);
		this.tailMid.addChild(tailFinA);
		this.setRotation(tailFinA, -0.0433F, -0.0057F, -0.1308F);
		// tailFinA mirrors tailBaseFinTip: y and z angles negated and boxes at x 1.25 to 3.25
		// against -3.25 to -1.25.
		this.tailFinA.cubes.add(new Cuboid(tailFinA, 53, 8, 1.25F, -6.075F, -3.5F, 2, 1, 1, 0.0F));
		this.tailFinB = new ModelPart(this);
		this.tailFinB.setOffset(0.0F, -6.0F, 3.0F);
		this.tailMid.addChild(tailFinB);
		this.setRotation(tailFinB, -0.0378F, -0.0218F, -0.5232F);
		// tailFinB and tailFinC share the pivot (0, -6, 3), a point on the back face of tailMid's
		// cube at z 3, and differ mainly in z angle, -0.5232 against 0.7849, which lean them to
		// opposite sides.
		this.tailFinB.cubes.add(new Cuboid(tailFinB, 45, 22, 0.0F, -0.1249F, -0.6354F, 1, 3, 1, 0.0F));
		this.tailFinC = new ModelPart(this);
		this.tailFinC.setOffset(0.0F, -6.0F, 3.0F);
		this.tailMid.addChild(tailFinC);
		this.setRotation(tailFinC, -0.0309F, 0.0308F, 0.7849F);
		this.tailFinC.cubes.add(
				new Cuboid(tailFinC, 51, 56, -0.5F, -0.8749F, -0.7354F, 1, 3, 1, 0.0F));
		this.tailRidge = new ModelPart(this);
		this.tailRidge.setOffset(0.0F, 0.0F, 0.0F);
		this.tailMid.addChild(tailRidge);
		this.setRotation(tailRidge, -0.0436F, 0.0F, 0.0F);
		// At 7 by 1 by 7 the ridge overhangs tailMid's 6-unit cube by 0.5 on each x side, x -3.5
		// to 3.5, with a slight -0.0436 tilt.
		this.tailRidge.cubes.add(new Cuboid(tailRidge, 0, 5, -3.5F, -7.0F, -3.75F, 7, 1, 7, 0.0F));
		this.tailSegmentFront = new ModelPart(this);
		// This boxless node puts its pivot at y -8, the top face of tailMid's cube, and z -2;
		// every spine group below hangs from it.
		this.tailSegmentFront.setOffset(0.0F, -8.0F, -2.0F);
		this.tailMid.addChild(tailSegmentFront);
		// Each spine group reuses the x angles -0.2182, -1.1781, -0.8727 and 0.6545 (12.5, 67.5,
		// 50 and 37.5 degrees), fanning the spines fore and aft; the 1 by 4 by 2 boxes share
		// texture pair (24, 62) and the thin ones (64, 44).
		this.tailSpineA = new ModelPart(this);
		this.tailSpineA.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentFront.addChild(tailSpineA);
		this.setRotation(tailSpineA, -0.2182F, 0.0F, 0.0F);
		this.tailSpineA.cubes.add(new Cuboid(tailSpineA, 24, 62, 0.0F, -3.0F, 0.5F, 1, 4, 2, 0.0F));
		this.tailSpineB = new ModelPart(this);
		this.tailSpineB.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentFront.addChild(tailSpineB);
		this.setRotation(tailSpineB, -1.1781F, 0.0F, 0.0F);
		this.tailSpineB.cubes.add(
				new Cuboid(tailSpineB, 64, 44, 0.0F, -5.0F, 1.5F, 1, 3, 1, 0.0F));
		this.tailSpineC = new ModelPart(this);
		this.tailSpineC.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentFront.addChild(tailSpineC);
		this.setRotation(tailSpineC, -0.8727F, 0.0F, 0.0F);
		this.tailSpineC.cubes.add(
				new Cuboid(tailSpineC, 64, 44, 0.0F, -5.0F, 1.5F, 1, 4, 1, 0.0F));
		this.tailSpineD = new ModelPart(this);
		this.tailSpineD.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentFront.addChild(tailSpineD);
		this.setRotation(tailSpineD, 0.6545F, 0.0F, 0.0F);
		this.tailSpineD.cubes.add(
				new Cuboid(tailSpineD, 24, 62, 0.0F, -3.0F, -1.5F, 1, 4, 2, 0.0F));
		this.tailSegmentBack = new ModelPart(this);
		// tailSegmentBack shifts 1 along x and turns 0.6545 about z; its spines E to H copy A to D
		// exactly, so only this parent's offset and angle set them apart.
		this.tailSegmentBack.setOffset(1.0F, 0.0F, 0.0F);
		this.tailSegmentFront.addChild(tailSegmentBack);
		this.setRotation(tailSegmentBack, 0.0F, 0.0F, 0.6545F);
		this.tailSpineE = new ModelPart(this);
		this.tailSpineE.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentBack.addChild(tailSpineE);
		this.setRotation(tailSpineE, -0.2182F, 0.0F, 0.0F);
		this.tailSpineE.cubes.add(
				new Cuboid(tailSpineE, 24, 62, 0.0F, -3.0F, 0.5F, 1, 4, 2, 0.0F));
		this.tailSpineF = new ModelPart(this);
		this.tailSpineF.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentBack.addChild(tailSpineF);
		this.setRotation(tailSpineF, -1.1781F, 0.0F, 0.0F);
		this.tailSpineF.cubes.add(
				new Cuboid(tailSpineF, 64, 44, 0.0F, -5.0F, 1.5F, 1, 3, 1, 0.0F));
		this.tailSpineG = new ModelPart(this);
		this.tailSpineG.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentBack.addChild(tailSpineG);
		this.setRotation(tailSpineG, -0.8727F, 0.0F, 0.0F);
		this.tailSpineG.cubes.add(new Cuboid(tailSpineG, 64, 44, 0.0F, -5.0F, 1.5F, 1, 4,
				1, 0.0F));
		this.tailSpineH = new ModelPart(this);
		this.tailSpineH.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentBack.addChild(tailSpineH);
		this.setRotation(tailSpineH, 0.6545F, 0.0F, 0.0F);
		this.tailSpineH.cubes.add(new Cuboid(tailSpineH, 24, 62, 0.0F, -3.0F, -1.5F,
				1, 4, 2, 0.0F));
		this.tailSegmentTip = new ModelPart(this);
		// tailSegmentTip hangs from tailSegmentBack with another 0.6545 about z, a second step
		// round; it holds three spines copying A, C and D, leaving out B's 1 by 3 by 1 shape.
		this.tailSegmentTip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentBack.addChild(tailSegmentTip);
		this.setRotation(tailSegmentTip, 0.0F, 0.0F, 0.6545F);
		this.tailSpineI = new ModelPart(this);
		this.tailSpineI.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentTip.addChild(tailSpineI);
		this.setRotation(tailSpineI, -0.2182F, 0.0F, 0.0F);
		this.tailSpineI.cubes.add(
				new Cuboid(tailSpineI, 24, 62, 0.0F, -3.0F, 0.5F, 1, 4, 2, 0.0F));
		this.tailSpineJ = new ModelPart(this);
		this.tailSpineJ.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentTip.addChild(tailSpineJ);
		this.setRotation(tailSpineJ, -0.8727F, 0.0F, 0.0F);
		this.tailSpineJ.cubes.add(
				new Cuboid(tailSpineJ, 64, 44, 0.0F, -5.0F, 1.5F, 1, 4, 1, 0.0F));
		this.tailSpineK = new ModelPart(this);
		this.tailSpineK.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentTip.addChild(tailSpineK);
		this.setRotation(tailSpineK, 0.6545F, 0.0F, 0.0F);
		this.tailSpineK.cubes.add(
				new Cuboid(tailSpineK, 24, 62, 0.0F, -3.0F, -1.5F, 1, 4, 2, 0.0F));
		this.tailFrontRight = new ModelPart(this);
		// This boxless node has no offset or angle, so its spines share the frame of A to D; their
		// boxes start at x -1 instead of 0, spanning -1 to 0 on the other side of the pivot plane.
		this.tailFrontRight.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegmentFront.addChild(tailFrontRight);
		this.tailFrontRightSpine = new ModelPart(this);
		this.tailFrontRightSpine.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontRight.addChild(tailFrontRightSpine);
		this.setRotation(tailFrontRightSpine, -0.2182F, 0.0F, 0.0F);
		this.tailFrontRightSpine.cubes.add(
				new Cuboid(tailFrontRightSpine, 24, 62, -1.0F, -3.0F, 0.5F, 1, 4,
						2, 0.0F));
		this.tailFrontRightFinA = new ModelPart(this);
		this.tailFrontRightFinA.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontRight.addChild(tailFrontRightFinA);
		this.setRotation(tailFrontRightFinA, -1.1781F, 0.0F, 0.0F);
		this.tailFrontRightFinA.cubes.add(
				new Cuboid(tailFrontRightFinA, 64, 44, -1.0F, -5.0F, 1.5F, 1, 3,
						1, 0.0F));
		this.tailFrontRightFinB = new ModelPart(this);
		this.tailFrontRightFinB.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontRight.addChild(tailFrontRightFinB);
		this.setRotation(tailFrontRightFinB, -0.8727F, 0.0F, 0.0F);
		this.tailFrontRightFinB.cubes.add(
				new Cuboid(tailFrontRightFinB, 64, 44, -1.0F, -5.0F, 1.5F, 1, 4,
						1, 0.0F));
		this.tailFrontRightFinC = new ModelPart(this);
		this.tailFrontRightFinC.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontRight.addChild(tailFrontRightFinC);
		this.setRotation(tailFrontRightFinC, 0.6545F, 0.0F, 0.0F);
		this.tailFrontRightFinC.cubes.add(
				new Cuboid(tailFrontRightFinC, 24, 62, -1.0F, -3.0F, -1.5F, 1, 4,
						2, 0.0F));
		this.tailFrontLeft = new ModelPart(this);
		// tailFrontLeft mirrors tailSegmentBack with offset -1 and z angle -0.6545, and tailLeft
		// adds another -0.6545 as the tip does on the other side. That makes six spine groups: two
		// at the centre, one on each side of x = 0, then one and two steps of 37.5 degrees either
		// way.
		this.tailFrontLeft.setOffset(-1.0F, 0.0F, 0.0F);
		this.tailFrontRight.addChild(tailFrontLeft);
		this.setRotation(tailFrontLeft, 0.0F, 0.0F, -0.6545F);
		this.tailFrontLeftSpine = new ModelPart(this);
		this.tailFrontLeftSpine.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontLeft.addChild(tailFrontLeftSpine);
		this.setRotation(tailFrontLeftSpine, -0.2182F, 0.0F, 0.0F);
		this.tailFrontLeftSpine.cubes.add(
				new Cuboid(tailFrontLeftSpine, 24, 62, -1.0F, -3.0F, 0.5F, 1, 4,
						2, 0.0F));
		this.tailFrontLeftFinA = new ModelPart(this);
		this.tailFrontLeftFinA.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontLeft.addChild(tailFrontLeftFinA);
		this.setRotation(tailFrontLeftFinA, -1.1781F, 0.0F, 0.0F);
		this.tailFrontLeftFinA.cubes.add(
				new Cuboid(tailFrontLeftFinA, 64, 44, -1.0F, -5.0F, 1.5F, 1, 3,
						1, 0.0F));
		this.tailFrontLeftFinB = new ModelPart(this);
		this.tailFrontLeftFinB.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontLeft.addChild(tailFrontLeftFinB);
		this.setRotation(tailFrontLeftFinB, -0.8727F, 0.0F, 0.0F);
		this.tailFrontLeftFinB.cubes.add(
				new Cuboid(tailFrontLeftFinB, 64, 44, -1.0F, -5.0F, 1.5F, 1, 4,
						1, 0.0F));
		this.tailFrontLeftFinC = new ModelPart(this);
		this.tailFrontLeftFinC.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFrontLeft.addChild(tailFrontLeftFinC);
		this.setRotation(tailFrontLeftFinC, 0.6545F, 0.0F, 0.0F);
		this.tailFrontLeftFinC.cubes.add(
				new Cuboid(tailFrontLeftFinC, 24, 62, -1.0F, -3.0F, -1.5F, 1, 4,
						2, 0.0F));
		this.tailLeft = new ModelPart(this);
		this.tailLeft.setOffset(0.0F, 0.0F, 0.0F);
		// tailLeft has three spines, copying the x -1 shapes at the 12.5, 50 and 37.5 degree
		// angles, just as the tip group has three.
		this.tailFrontLeft.addChild(tailLeft);
		this.setRotation(tailLeft, 0.0F, 0.0F, -0.6545F);
		this.tailLeftSpine = new ModelPart(this);
		this.tailLeftSpine.setOffset(0.0F, 0.0F, 0.0F);
		this.tailLeft.addChild(tailLeftSpine);
		this.setRotation(tailLeftSpine, -0.2182F, 0.0F, 0.0F);
		this.tailLeftSpine.cubes.add(
				new Cuboid(tailLeftSpine, 24, 62, -1.0F, -3.0F, 0.5F, 1, 4, 2, 0.0F));
		this.tailLeftFinA = new ModelPart(this);
		this.tailLeftFinA.setOffset(0.0F, 0.0F, 0.0F);
		this.tailLeft.addChild(tailLeftFinA);
		this.setRotation(tailLeftFinA, -0.8727F, 0.0F, 0.0F);
		this.tailLeftFinA.cubes.add(
				new Cuboid(tailLeftFinA, 64, 44, -1.0F, -5.0F, 1.5F, 1, 4, 1, 0.0F));
		this.tailLeftFinB = new ModelPart(this);
		this.tailLeftFinB.setOffset(0.0F, 0.0F, 0.0F);
		this.tailLeft.addChild(tailLeftFinB);
		this.setRotation(tailLeftFinB, 0.6545F, 0.0F, 0.0F);
		this.tailLeftFinB.cubes.add(
				new Cuboid(tailLeftFinB, 24, 62, -1.0F, -3.0F, -1.5F, 1, 4, 2, 0.0F));
		this.tailBaseFin = new ModelPart(this);
		this.tailBaseFin.setOffset(0.0F, 0.0F, 0.0F);
		// tailBaseFin is a boxless link with no offset or angle, so tailBaseFinTip sits as if it
		// hung from tailMid directly.
		this.tailMid.addChild(tailBaseFin);
		this.tailBaseFinTip = new ModelPart(this);
		this.tailBaseFinTip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailBaseFin.addChild(tailBaseFinTip);
		this.setRotation(tailBaseFinTip, -0.0433F, 0.0057F, 0.1308F);
		this.tailBaseFinTip.cubes.add(
				new Cuboid(tailBaseFinTip, 43, 50, -3.25F, -6.2F, -3.5F, 2, 1, 1,
						0.0F));
		this.tailLowerFin = new ModelPart(this);
		this.tailLowerFin.setOffset(0.0F, 0.0F, 0.0F);
		this.tailMid.addChild(tailLowerFin);
		this.tailLowerFinTip = new ModelPart(this);
		this.tailLowerFinTip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailLowerFin.addChild(tailLowerFinTip);
		this.setRotation(tailLowerFinTip, 0.0873F, 0.48F, 0.0F);
		// A height of 0 makes this first box a flat 1 by 1 sheet at y -4.5; the second box is the
		// solid 2 by 2 by 1 one.
		this.tailLowerFinTip.cubes.add(
				new Cuboid(tailLowerFinTip, 77, 14, 3.5F, -4.5F, 0.5F, 1, 0, 1,
						0.0F));
		this.tailLowerFinTip.cubes.add(new Cuboid(tailLowerFinTip, 20, 40, 2.0F,
				-6.0F, 1.0F, 2, 2, 1, 0.0F));
		this.wing = new ModelPart(this);
		// wing and wingRight are roots mirrored through x = 0: offsets ±4.5, z angles -0.2182 and
		// 0.2182, boxes x -1 to 2 against -2 to 1, and finger angles ±1.0472 and ±0.5236 (60 and
		// 30 degrees).
		this.wing.setOffset(4.5F, 0.25F, -1.5F);
		this.setRotation(wing, -0.0436F, 0.0F, -0.2182F);
		this.wing.cubes.add(new Cuboid(wing, 0, 47, -1.0F, -1.0F, -2.0F, 3, 6, 3, 0.0F));
		this.wing.cubes.add(new Cuboid(wing, 45, 22, -1.5F, 0.0F, -2.5F, 4, 1, 4, 0.0F));
		this.wingFingerA = new ModelPart(this);
		this.wingFingerA.setOffset(0.0F, 0.0F, 0.0F);
		this.wing.addChild(wingFingerA);
		this.setRotation(wingFingerA, 0.0F, 0.0F, -1.0472F);
		this.wingFingerA.cubes.add(new Cuboid(wingFingerA, 61, 18, -0.75F, 0.25F, -1.0F, 3, 1, 1, 0.0F));
		this.wingFingerB = new ModelPart(this);
		this.wingFingerB.setOffset(0.0F, 0.0F, 0.0F);
		this.wing.addChild(wingFingerB);
		this.setRotation(wingFingerB, 0.0F, 0.0F, -0.5236F);
		this.wingFingerB.cubes.add(new Cuboid(wingFingerB, 31, 10, 0.5F, 0.25F, -1.5F, 3, 1, 2, 0.0F));
		this.wingArm = new ModelPart(this);
		// The arm pivot at y 5.5 lies just past the bottom of the wing's 6-tall box, which spans y
		// -1 to 5, and the arm tilts -0.2618 about x from there.
		this.wingArm.setOffset(0.5F, 5.5F, -0.5F);
		this.wing.addChild(wingArm);
		this.setRotation(wingArm, -0.2618F, 0.0F, 0.0F);
		this.wingArm.cubes.add(new Cuboid(wingArm, 61, 12, -1.0F, -1.0F, -1.0F, 2, 4, 2, 0.0F));
		this.wingArm.cubes.add(new Cuboid(wingArm, 54, 31, -1.5F, 1.0F, -1.5F, 3, 1, 3, 0.0F));
		this.wingHand = new ModelPart(this);
		// The -1 y offset moves wingHand's box, y 4 to 6, to 3 to 5 in the arm frame, continuing
		// straight on from the arm's box, which ends at y 3.
		this.wingHand.setOffset(0.0F, -1.0F, 0.0F);
		this.wingArm.addChild(wingHand);
		this.wingHand.cubes.add(new Cuboid(wingHand, 52, 17, -1.5F, 4.0F, -1.5F, 3, 2, 3, 0.0F));
		this.wingRight = new ModelPart(this);
		this.wingRight.setOffset(-4.5F, 0.25F, -1.5F);
		this.setRotation(wingRight, -0.0436F, 0.0F, 0.2182F);
		this.wingRight.cubes.add(new Cuboid(wingRight, 23, 43, -2.0F, -1.0F, -2.0F, 3, 6, 3, 0.0F));
		this.wingRight.cubes.add(new Cuboid(wingRight, 42, 32, -2.5F, 0.0F, -2.5F, 4, 1, 4, 0.0F));
		this.wingRightFingerA = new ModelPart(this);
		this.wingRightFingerA.setOffset(0.0F, 0.0F, 0.0F);
		this.wingRight.addChild(wingRightFingerA);
		this.setRotation(wingRightFingerA, 0.0F, 0.0F, 1.0472F);
		this.wingRightFingerA.cubes.add(new Cuboid(wingRightFingerA, 44, 37, -2.25F, 0.25F, -1.0F, 3, 1, 1, 0.0F));
		this.wingRightFingerB = new ModelPart(this);
		this.wingRightFingerB.setOffset(0.0F, 0.0F, 0.0F);
		this.wingRight.addChild(wingRightFingerB);
		this.setRotation(wingRightFingerB, 0.0F, 0.0F, 0.5236F);
		this.wingRightFingerB.cubes.add(new Cuboid(wingRightFingerB, 26, 22, -3.5F, 0.25F, -1.5F, 3, 1, 2, 0.0F));
		this.wingArmRight = new ModelPart(this);
		this.wingArmRight.setOffset(-0.5F, 5.5F, -0.5F);
		this.wingRight.addChild(wingArmRight);
		this.setRotation(wingArmRight, -0.2618F, 0.0F, 0.0F);
		this.wingArmRight.cubes.add(new Cuboid(wingArmRight, 10, 59, -1.0F, -1.0F, -1.0F, 2, 4, 2, 0.0F));
		this.wingArmRight.cubes.add(new Cuboid(wingArmRight, 53, 4, -1.5F, 1.0F, -1.5F, 3, 1, 3, 0.0F));
		this.wingHandRight = new ModelPart(this);
		this.wingHandRight.setOffset(0.0F, -1.0F, 0.0F);
		this.wingArmRight.addChild(wingHandRight);
		this.wingHandRight.cubes.add(new Cuboid(wingHandRight, 49, 37, -1.5F, 4.0F, -1.5F, 3, 2, 3, 0.0F));
		this.hornBase = new ModelPart(this);
		// hornBase's four boxes spread from x -1 to 24 around one pivot; three are 2 by 1 by 2
		// studs sharing texture pair (25, 52), and one is a flat sheet of width 0.
		this.hornBase.setOffset(-12.0F, 24.0F, 5.0F);
		this.hornBase.cubes.add(new Cuboid(hornBase, 25, 52, -1.0F, -1.0F, 0.0F, 2, 1, 2, 0.0F));
		this.hornBase.cubes.add(new Cuboid(hornBase, 25, 52, 21.0F, -1.0F, -4.0F, 2, 1, 2, 0.0F));
		this.hornBase.cubes.add(new Cuboid(hornBase, 18, 29, 24.0F, -4.0F, -15.0F, 0, 4, 7, 0.0F));
		this.hornBase.cubes.add(new Cuboid(hornBase, 25, 52, 15.0F, -1.0F, -16.0F, 2, 1, 2, 0.0F));
		this.hornLeft = new ModelPart(this);
		this.hornLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.hornBase.addChild(hornLeft);
		// Both x and z angles here are π (3.1416), with -0.829 about y; every horn sheet, here and
		// in hornRight, is 0 by 4 by 7 with texture pair (18, 29), the same as hornBase's own
		// sheet.
		this.setRotation(hornLeft, -3.1416F, -0.829F, 3.1416F);
		this.hornLeft.cubes.add(new Cuboid(hornLeft, 18, 29, -18.0F, -4.0F, -4.0F, 0, 4, 7, 0.0F));
		this.hornLeft.cubes.add(new Cuboid(hornLeft, 18, 29, -4.0F, -4.0F, -11.0F, 0, 4, 7, 0.0F));
		this.hornRight = new ModelPart(this);
		this.hornRight.setOffset(0.0F, 0.0F, 0.0F);
		this.hornBase.addChild(hornRight);
		this.setRotation(hornRight, 0.0F, -0.9163F, 0.0F);
		this.hornRight.cubes.add(new Cuboid(hornRight, 18, 29, -8.0F, -4.0F, -14.0F, 0, 4, 7, 0.0F));
		this.hornRight.cubes.add(new Cuboid(hornRight, 18, 29, 14.0F, -4.0F, -14.0F, 0, 4, 7, 0.0F));
		this.frillHead = new ModelPart(this);
		// frillHead is a root stack: a 1 by 11 by 1 rod from y -11 to 0, a 2 by 1 by 2 collar over
		// its top unit, a 3 by 1 by 3 plate just above, then a 2-unit block and 1-unit cubes
		// reaching y -16.5.
		this.frillHead.setOffset(15.0F, 24.0F, 0.0F);
		this.frillHead.cubes.add(new Cuboid(frillHead, 52, 42, -2.0F, -12.0F, -1.0F, 3, 1, 3, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 0, 42, -1.5F, -14.0F, -0.5F, 2, 2, 2, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 6, 42, -2.0F, -14.5F, -1.0F, 1, 1, 1, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 6, 42, -2.0F, -15.5F, 1.0F, 1, 1, 1, 0.0F));
		// The 1-unit cubes use texture pairs (6, 42) and (34, 22); the latter also paints
		// jawRight's first box, so editing that texture area changes both.
		this.frillHead.cubes.add(new Cuboid(frillHead, 34, 22, 0.0F, -13.5F, 1.0F, 1, 1, 1, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 6, 42, 0.0F, -15.5F, 0.0F, 1, 1, 1, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 34, 22, -1.0F, -13.5F, -1.0F, 1, 1, 1, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 34, 22, -1.0F, -16.5F, 0.0F, 1, 1, 1, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 0, 56, -1.0F, -11.0F, 0.0F, 1, 11, 1, 0.0F));
		this.frillHead.cubes.add(new Cuboid(frillHead, 34, 29, -1.5F, -11.0F, -0.5F, 2, 1, 2, 0.0F));
		this.clawFront = new ModelPart(this);
		// clawFront's three boxes share one centre line at x and y -0.5 and widen toward -z: 1 by
		// 1 at z -1 to 2, 2 by 2 at -4 to -1, 3 by 3 at -5 to -4, end to end.
		this.clawFront.setOffset(5.0F, 11.0F, -2.0F);
		this.setRotation(clawFront, -0.4899F, 0.1932F, -0.102F);
		this.clawFront.cubes.add(new Cuboid(clawFront, 93, 14, -1.0F, -1.0F, -1.0F, 1, 1, 3, 0.0F));
		this.clawFront.cubes.add(new Cuboid(clawFront, 81, 54, -1.5F, -1.5F, -4.0F, 2, 2, 3, 0.0F));
		this.clawFront.cubes.add(new Cuboid(clawFront, 50, 100, -2.0F, -2.0F, -5.0F, 3, 3, 1, 0.0F));
		this.hindFoot = new ModelPart(this);
		this.hindFoot.setOffset(-21.0F, 24.0F, -24.0F);
		// Each thin plate sits 0.5 inside its block on every side: the 5 by 1 by 5 from x -5.5
		// inside the 6-unit block from -6, the 3 by 1 by 3 from 6.5 inside the 4-unit block from
		// 6.
		this.hindFoot.cubes.add(new Cuboid(hindFoot, 1, 114, -6.0F, -7.0F, 9.0F, 6, 7, 6, 0.0F));
		this.hindFoot.cubes.add(new Cuboid(hindFoot, 9, 96, -5.5F, -6.5F, 9.5F, 5, 1, 5, 0.0F));
		this.hindFoot.cubes.add(new Cuboid(hindFoot, 85, 101, 6.0F, -5.0F, 10.0F, 4, 5, 4, 0.0F));
		this.hindFoot.cubes.add(new Cuboid(hindFoot, 11, 97, 6.5F, -4.75F, 10.5F, 3, 1, 3, 0.0F));
		this.hindLeg = new ModelPart(this);
		this.hindLeg.setOffset(-21.0F, 24.0F, -5.0F);
		// The 7 by 1 by 7 plate is inset 0.5 below the top of the 8 by 12 by 8 block, while the
		// two 9 by 1 by 9 bands at y -3 and -10 overhang it by 0.5 and share texture pair (0, 73).
		this.hindLeg.cubes.add(new Cuboid(hindLeg, 0, 84, -1.0F, -12.0F, -2.0F, 8, 12, 8, 0.0F));
		this.hindLeg.cubes.add(new Cuboid(hindLeg, 0, 95, -0.5F, -11.5F, -1.5F, 7, 1, 7, 0.0F));
		this.hindLeg.cubes.add(new Cuboid(hindLeg, 0, 73, -1.5F, -3.0F, -2.5F, 9, 1, 9, 0.0F));
		this.hindLeg.cubes.add(new Cuboid(hindLeg, 0, 73, -1.5F, -10.0F, -2.5F, 9, 1, 9, 0.0F));
		this.tailFin = new ModelPart(this);
		this.tailFin.setOffset(1.0F, 13.75F, 1.0F);
		// tailFin is a 12-long bar, x -1 to 11, with 1 by 2 by 2 caps at x 0 to 1 and 9 to 10
		// sharing texture pair (83, 30); -2.3049 about z is roughly -132 degrees.
		this.setRotation(tailFin, -0.1349F, 0.2766F, -2.3049F);
		this.tailFin.cubes.add(new Cuboid(tailFin, 82, 76, -1.0F, -1.0F, 0.0F, 12, 1, 1, 0.0F));
		this.tailFin.cubes.add(new Cuboid(tailFin, 83, 30, 9.0F, -1.5F, -0.5F, 1, 2, 2, 0.0F));
		this.tailFin.cubes.add(new Cuboid(tailFin, 83, 30, 0.0F, -1.5F, -0.5F, 1, 2, 2, 0.0F));
		this.finBody = new ModelPart(this);
		this.finBody.setOffset(8.0F, 24.0F, -3.0F);
		// finBody turns 0.3927 (22.5 degrees) about y and carries four stacked plates around one
		// pivot.
		this.setRotation(finBody, 0.0F, 0.3927F, 0.0F);
		this.finBody.cubes.add(new Cuboid(finBody, 74, 40, -1.0F, -1.0F, -3.0F, 4, 1, 4, 0.0F));
		this.finBody.cubes.add(new Cuboid(finBody, 101, 41, -1.0F, -2.5F, -2.0F, 4, 1, 4, 0.0F));
		this.finBody.cubes.add(new Cuboid(finBody, 109, 55, -0.5F, -2.5F, -3.0F, 3, 1, 1, 0.0F));
		this.finBody.cubes.add(new Cuboid(finBody, 97, 87, -1.5F, -1.5F, -3.5F, 5, 1, 6, 0.0F));
		this.finBodyTip = new ModelPart(this);
		this.finBodyTip.setOffset(0.0F, 0.0F, 0.0F);
		this.finBody.addChild(finBodyTip);
		this.setRotation(finBodyTip, -0.3491F, 0.0F, 0.0F);
		this.finBodyTip.cubes.add(new Cuboid(finBodyTip, 110, 112, 0.5F, -1.0F, -4.5F, 1, 1, 3, 0.0F));
		this.finBaseLeft = new ModelPart(this);
		// finBaseLeft is a boxless node at z -2 with no angle; finBaseLeftTip's z offset of 2
		// cancels it, putting that tip's pivot back on finBody's, while finBaseLeftMid's 1 leaves
		// finBaseLeftEnd's pivot at z -1.
		this.finBaseLeft.setOffset(0.0F, 0.0F, -2.0F);
		this.finBody.addChild(finBaseLeft);
		this.finBaseLeftTip = new ModelPart(this);
		this.finBaseLeftTip.setOffset(0.0F, 0.0F, 2.0F);
		this.finBaseLeft.addChild(finBaseLeftTip);
		this.setRotation(finBaseLeftTip, 0.0F, 0.2182F, 0.48F);
		this.finBaseLeftTip.cubes.add(new Cuboid(finBaseLeftTip, 66, 122, 2.5F, -2.25F, -2.5F, 2, 1, 1, 0.0F));
		this.finBaseLeftMid = new ModelPart(this);
		this.finBaseLeftMid.setOffset(0.0F, 0.0F, 1.0F);
		this.finBaseLeft.addChild(finBaseLeftMid);
		this.finBaseLeftEnd = new ModelPart(this);
		this.finBaseLeftEnd.setOffset(0.0F, 0.0F, 0.0F);
		this.finBaseLeftMid.addChild(finBaseLeftEnd);
		this.setRotation(finBaseLeftEnd, 0.0F, -0.2182F, 0.48F);
		this.finBaseLeftEnd.cubes.add(new Cuboid(finBaseLeftEnd, 66, 122, 2.5F, -2.25F, 1.5F, 2, 1, 1, 0.0F));
		this.finBaseRight = new ModelPart(this);
		// finBaseRight hangs from finBaseLeft, not finBody, at x 2. Its boxes at -4.5 to -2.5 land
		// at -2.5 to -0.5, mirroring the left boxes' 2.5 to 4.5 about x 1, the centre of finBody's
		// 4-wide first box, with y and z angles negated and all four ends sharing texture pair
		// (66, 122).
		this.finBaseRight.setOffset(2.0F, 0.0F, 0.0F);
		this.finBaseLeft.addChild(finBaseRight);
		this.finBaseRightTip = new ModelPart(this);
		this.finBaseRightTip.setOffset(0.0F, 0.0F, 2.0F);
		this.finBaseRight.addChild(finBaseRightTip);
		this.setRotation(finBaseRightTip, 0.0F, -0.2182F, -0.48F);
		this.finBaseRightTip.cubes.add(new Cuboid(finBaseRightTip, 66, 122, -4.5F, -2.25F, -2.5F, 2, 1, 1, 0.0F));
		this.finBaseRightMid = new ModelPart(this);
		this.finBaseRightMid.setOffset(0.0F, 0.0F, 1.0F);
		this.finBaseRight.addChild(finBaseRightMid);
		this.finBaseRightEnd = new ModelPart(this);
		this.finBaseRightEnd.setOffset(0.0F, 0.0F, 0.0F);
		this.finBaseRightMid.addChild(finBaseRightEnd);
		this.setRotation(finBaseRightEnd, 0.0F, 0.2182F, -0.48F);
		this.finBaseRightEnd.cubes.add(new Cuboid(finBaseRightEnd, 66, 122, -4.5F, -2.25F, 1.5F, 2, 1, 1, 0.0F));
		this.finSideLeft = new ModelPart(this);
		// finSideLeft is a boxless node offset (2.4, -1.25, -0.5); the tip under it supplies the
		// only turn, with all three angles nonzero.
		this.finSideLeft.setOffset(2.4F, -1.25F, -0.5F);
		this.finBody.addChild(finSideLeft);
		this.finSideLeftTip = new ModelPart(this);
		this.finSideLeftTip.setOffset(0.0F, 0.0F, 0.0F);
		this.finSideLeft.addChild(finSideLeftTip);
		this.setRotation(finSideLeftTip, 0.1841F, 0.7769F, 0.1298F);
		this.finSideLeftTip.cubes.add(new Cuboid(finSideLeftTip, 44, 121, 0.5F, -2.0F, -4.5F, 2, 2, 2, 0.0F));
	}

	/**
	 * Only scale is read; the entity, limb, age and head arguments are ignored, so calls to render
	 * alone never animate the model. Each of the 14 calls draws one root with the same scale.
	 */
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale)
	{
		this.head7.render(scale);
		this.headRight.render(scale);
		this.torso.render(scale);
		this.pelvis.render(scale);
		this.tailBase.render(scale);
		this.wing.render(scale);
		this.wingRight.render(scale);
		this.hornBase.render(scale);
		this.frillHead.render(scale);
		this.clawFront.render(scale);
		this.hindFoot.render(scale);
		this.hindLeg.render(scale);
		this.tailFin.render(scale);
		this.finBody.render(scale);
	}

	/**
	 * Writes all three angles at once, replacing rather than adding to earlier values; the
	 * constructor passes each part at most once, and parts never passed keep whatever angles they
	 * were created with.
	 */
	public void setRotation(ModelPart part, float x, float y, float z)
	{
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}
}
