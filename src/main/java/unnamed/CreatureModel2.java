/*
 * Builds a fixed 3D model as a tree of ModelPart nodes and draws it. The constructor creates every
 * part and places its pivot with setOffset, relative to its parent, or to the model origin for a
 * root. It turns each part with setPartRotation, using radians, links it to its parent with
 * addChild, and adds boxes through Cuboid. render then calls render(scale) on the ten parts that
 * have no parent, and every other part is reached through the addChild links below them. Nothing
 * after construction changes any offset or angle, so the drawn pose is the one built here.
 */
package unnamed;

public class CreatureModel2 extends BipedModel { 
    /**
     * Each field holds one node of the part tree and is assigned exactly once in the constructor.
     * Names don't always match where a part hangs: footBackLeft is a child of legBackRight, and
     * tailMid, tailMid2 and tailMid3 sit in three separate subtrees. Trace addChild calls rather
     * than names when editing.
     */
    private final ModelPart body3;
    private final ModelPart bodyRear;
    private final ModelPart bodyRearTail;
    private final ModelPart tailMid;
    private final ModelPart tailTip;
    private final ModelPart head3;
    private final ModelPart earLeft;
    private final ModelPart headJoint;
    private final ModelPart earRight;
    private final ModelPart legFrontLeft;
    private final ModelPart hoofFrontLeft;
    private final ModelPart legFrontLeftLower;
    private final ModelPart hoofFrontLeftLower;
    private final ModelPart legFrontRight;
    private final ModelPart hoofFrontRight;
    private final ModelPart legFrontRightLower;
    private final ModelPart hoofFrontRightLower;
    private final ModelPart neck;
    private final ModelPart neckUpper;
    private final ModelPart skull;
    private final ModelPart hornLeft;
    private final ModelPart hornLeftTip;
    private final ModelPart browLeft;
    private final ModelPart cheekRight;
    private final ModelPart cheekRightLower;
    private final ModelPart jaw;
    private final ModelPart jawLeft;
    private final ModelPart jawRightPivot;
    private final ModelPart jawRight;
    private final ModelPart neckCrest;
    private final ModelPart crestLeft;
    private final ModelPart crestRight;
    private final ModelPart crestBack;
    private final ModelPart crestBackLeft;
    private final ModelPart crestBackRight;
    private final ModelPart wing;
    private final ModelPart wingArmLeft;
    private final ModelPart wingFingerLeft;
    private final ModelPart shoulder;
    private final ModelPart shoulderBlade;
    private final ModelPart shoulderLeft;
    private final ModelPart shoulderRight;
    private final ModelPart wingForearmLeft;
    private final ModelPart wingFingerBase;
    private final ModelPart wingFingerTip;
    private final ModelPart hip;
    private final ModelPart legBackLeft;
    private final ModelPart legBackLeftLower;
    private final ModelPart legBackRight;
    private final ModelPart footBackLeft;
    private final ModelPart footBackLeftLower;
    private final ModelPart footBackRight;
    private final ModelPart footBackRightLower;
    private final ModelPart tailBase;
    private final ModelPart tailMid2;
    private final ModelPart tailSegment;
    private final ModelPart tailTipBase;
    private final ModelPart spine;
    private final ModelPart pelvis;
    private final ModelPart pelvisLower;
    private final ModelPart thighLeft;
    private final ModelPart thighRight;
    private final ModelPart hipRight;
    private final ModelPart hipRightLower;
    private final ModelPart tail;
    private final ModelPart tailJoint;
    private final ModelPart tailLower;
    private final ModelPart tailMid3;
    private final ModelPart tailTipJoint;
    private final ModelPart tailTip2;
    private final ModelPart tailEnd;
    private final ModelPart tailEndLower;
    private final ModelPart frontWing;
    private final ModelPart frontWingArm;
    private final ModelPart frontWingFinger;
    private final ModelPart frontWingFingerTip;
    private final ModelPart frontWingFingerMid;
    private final ModelPart frontWingFingerTipLower;
    private final ModelPart frontWingArmLower;
    private final ModelPart frontWingBase;
    private final ModelPart frontWingBaseLower;
    private final ModelPart neckLowerBack;
    private final ModelPart neckLowerBackJoint;
    private final ModelPart neckLowerBackTip;

	/**
	 * Every block follows one pattern: create the part, set its pivot, link it to a parent, set
	 * its angles, then add boxes. Only the link step depends on order, because the parent field
	 * must already hold its part when addChild is called on it, or the call fails on null.
	 */
	public CreatureModel2() {
		// The 128 by 128 size bounds every texture coordinate passed to Cuboid below. The
		// largest used here is 62, so a smaller sheet than 64 would cut them off.
		this.textureWidth = 128;
		// Both sizes are set before the first new ModelPart(this), since each part is built
		// against this model and takes the sheet size from it at that point.
		this.textureHeight = 128;
		// body3 starts a chain of five flat panels. The Cuboid here and the one in each of the
		// next four parts has size 0 along X, 5 high and 7 deep, and uses the same texture
		// coordinates 22,13. Each box spans Y -5 to 0, so it sits just above its pivot, here at Y
		// 24.
		this.body3 = new ModelPart(this);
		this.body3.setOffset(1.0F, 24.0F, -1.0F);
		// -0.2618 rad is -15 degrees about Y. Each child panel below adds 0.9599 rad (55 degrees)
		// about Y on top of its parent, so the panels face -15, 40, 95, 150 and 205 degrees in
		// turn. Changing one angle swings every panel after it.
		this.setPartRotation(this.body3, 0.0F, -0.2618F, 0.0F);
		this.body3.cubes.add(new Cuboid(this.body3, 22, 13, 6.364F, -5.0F, -11.0227F, 0, 5, 7, 0.0F));
		this.bodyRear = new ModelPart(this);
		// Child offsets are measured in the parent's rotated frame, so this shift is applied after
		// body3's -15 degree turn. body3's own box starts at x 6.364, z -11.0227, while each
		// child's box starts at its own pivot, at (0, -5, 0).
		this.bodyRear.setOffset(-12.636F, 0.0F, -7.0227F);
		this.body3.addChild(this.bodyRear);
		this.setPartRotation(this.bodyRear, 0.0F, 0.9599F, 0.0F);
		this.bodyRear.cubes.add(new Cuboid(this.bodyRear, 22, 13, 0.0F, -5.0F, 0.0F, 0, 5, 7, 0.0F));
		this.bodyRearTail = new ModelPart(this);
		this.bodyRearTail.setOffset(-9.0F, 0.0F, 17.0F);
		this.bodyRear.addChild(this.bodyRearTail);
		this.setPartRotation(this.bodyRearTail, 0.0F, 0.9599F, 0.0F);
		this.bodyRearTail.cubes.add(new Cuboid(this.bodyRearTail, 22, 13, 0.0F, -5.0F, 0.0F, 0, 5, 7, 0.0F));
		this.tailMid = new ModelPart(this);
		this.tailMid.setOffset(3.0F, 0.0F, -4.0F);
		this.bodyRearTail.addChild(this.tailMid);
		this.setPartRotation(this.tailMid, 0.0F, 0.9599F, 0.0F);
		this.tailMid.cubes.add(new Cuboid(this.tailMid, 22, 13, 0.0F, -5.0F, 0.0F, 0, 5, 7, 0.0F));
		this.tailTip = new ModelPart(this);
		this.tailTip.setOffset(-16.0F, 0.0F, 8.0F);
		this.tailMid.addChild(this.tailTip);
		this.setPartRotation(this.tailTip, 0.0F, 0.9599F, 0.0F);
		this.tailTip.cubes.add(new Cuboid(this.tailTip, 22, 13, 0.0F, -5.0F, 0.0F, 0, 5, 7, 0.0F));
		// head3, legFrontLeft and legFrontRight are built the same way. Each has a 1x1x3 box, a
		// 1x1x0 sheet, a child plane tilted +15 degrees about Z, and a box-less child one unit
		// along -X holding a plane tilted -15 degrees. Only the roots' offsets, angles and texture
		// coordinates differ, so an edit to one copy doesn't carry over to the others.
		this.head3 = new ModelPart(this);
		this.head3.setOffset(-14.0F, 5.0F, -8.0F);
		// X, Y and Z angles in radians, about -39, -38 and 27 degrees.
		this.setPartRotation(this.head3, -0.6847F, -0.6591F, 0.4636F);
		this.head3.cubes.add(new Cuboid(this.head3, 57, 43, -1.0F, -1.0F, -2.0F, 1, 1, 3, 0.0F));
		this.head3.cubes.add(new Cuboid(this.head3, 18, 17, -1.0F, -2.0F, -2.0F, 1, 1, 0, 0.0F));
		this.earLeft = new ModelPart(this);
		this.earLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.head3.addChild(this.earLeft);
		this.setPartRotation(this.earLeft, 0.0F, 0.0F, 0.2618F);
		// A size of 0 on Y makes this box a flat 2 by 3 plane, spanning x -3 to -1 from the shared
		// pivot.
		this.earLeft.cubes.add(new Cuboid(this.earLeft, 23, 25, -3.0F, -0.5F, -2.0F, 2, 0, 3, 0.0F));
		this.headJoint = new ModelPart(this);
		// headJoint holds no boxes. It only moves the pivot one unit along -X, so earRight's
		// plane, which spans x 1 to 3 in its own frame, lands at x 0 to 2 relative to head3 before
		// its tilt.
		this.headJoint.setOffset(-1.0F, 0.0F, 0.0F);
		this.head3.addChild(this.headJoint);
		this.earRight = new ModelPart(this);
		this.earRight.setOffset(0.0F, 0.0F, 0.0F);
		this.headJoint.addChild(this.earRight);
		this.setPartRotation(this.earRight, 0.0F, 0.0F, -0.2618F);
		this.earRight.cubes.add(new Cuboid(this.earRight, 19, 25, 1.0F, -0.5F, -2.0F, 2, 0, 3, 0.0F));
		this.legFrontLeft = new ModelPart(this);
		this.legFrontLeft.setOffset(9.0F, 5.0F, 9.0F);
		// These Y and Z angles (0.4508, 0.2135) match legFrontRight's. Only X differs: -0.2176
		// here against 0.4805 there, roughly -12.5 versus 27.5 degrees.
		this.setPartRotation(this.legFrontLeft, -0.2176F, 0.4508F, 0.2135F);
		this.legFrontLeft.cubes.add(new Cuboid(this.legFrontLeft, 57, 10, -1.0F, -1.0F, -2.0F, 1, 1, 3, 0.0F));
		this.legFrontLeft.cubes.add(new Cuboid(this.legFrontLeft, 4, 17, -1.0F, -2.0F, -2.0F, 1, 1, 0, 0.0F));
		this.hoofFrontLeft = new ModelPart(this);
		this.hoofFrontLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.legFrontLeft.addChild(this.hoofFrontLeft);
		this.setPartRotation(this.hoofFrontLeft, 0.0F, 0.0F, 0.2618F);
		this.hoofFrontLeft.cubes.add(new Cuboid(this.hoofFrontLeft, 25, 17, -3.0F, -0.5F, -2.0F, 2, 0, 3, 0.0F));
		this.legFrontLeftLower = new ModelPart(this);
		this.legFrontLeftLower.setOffset(-1.0F, 0.0F, 0.0F);
		this.legFrontLeft.addChild(this.legFrontLeftLower);
		this.hoofFrontLeftLower = new ModelPart(this);
		this.hoofFrontLeftLower.setOffset(0.0F, 0.0F, 0.0F);
		this.legFrontLeftLower.addChild(this.hoofFrontLeftLower);
		this.setPartRotation(this.hoofFrontLeftLower, 0.0F, 0.0F, -0.2618F);
		this.hoofFrontLeftLower.cubes.add(new Cuboid(this.hoofFrontLeftLower, 21, 17, 1.0F, -0.5F, -2.0F, 2, 0, 3, 0.0F));
		this.legFrontRight = new ModelPart(this);
		// This pivot is 15 further along X, 8 further along Y and 7 less along Z than
		// legFrontLeft's.
		this.legFrontRight.setOffset(24.0F, 13.0F, 2.0F);
		this.setPartRotation(this.legFrontRight, 0.4805F, 0.4508F, 0.2135F);
		this.legFrontRight.cubes.add(new Cuboid(this.legFrontRight, 56, 39, -1.0F, -1.0F, -2.0F, 1, 1, 3, 0.0F));
		this.legFrontRight.cubes.add(new Cuboid(this.legFrontRight, 4, 16, -1.0F, -2.0F, -2.0F, 1, 1, 0, 0.0F));
		this.hoofFrontRight = new ModelPart(this);
		this.hoofFrontRight.setOffset(0.0F, 0.0F, 0.0F);
		this.legFrontRight.addChild(this.hoofFrontRight);
		this.setPartRotation(this.hoofFrontRight, 0.0F, 0.0F, 0.2618F);
		this.hoofFrontRight.cubes.add(new Cuboid(this.hoofFrontRight, 15, 20, -3.0F, -0.5F, -2.0F, 2, 0, 3, 0.0F));
		this.legFrontRightLower = new ModelPart(this);
		this.legFrontRightLower.setOffset(-1.0F, 0.0F, 0.0F);
		this.legFrontRight.addChild(this.legFrontRightLower);
		this.hoofFrontRightLower = new ModelPart(this);
		this.hoofFrontRightLower.setOffset(0.0F, 0.0F, 0.0F);
		this.legFrontRightLower.addChild(this.hoofFrontRightLower);
		this.setPartRotation(this.hoofFrontRightLower, 0.0F, 0.0F, -0.2618F);
		this.hoofFrontRightLower.cubes.add(new Cuboid(this.hoofFrontRightLower, 15, 0, 1.0F, -0.5F, -2.0F, 2, 0, 3, 0.0F));
		// neck has no boxes and no angle; it only places the head subtree. Neither neck nor
		// neckUpper is turned, so the offsets simply add: (0, 2, 0) plus (0.5, 0, -0.5) plus (0,
		// -1.25, 0) puts the skull pivot at (0.5, 0.75, -0.5).
		this.neck = new ModelPart(this);
		this.neck.setOffset(0.0F, 2.0F, 0.0F);
		this.neckUpper = new ModelPart(this);
		this.neckUpper.setOffset(0.5F, 0.0F, -0.5F);
		this.neck.addChild(this.neckUpper);
		this.neckUpper.cubes.add(new Cuboid(this.neckUpper, 59, 15, -1.0F, -2.0F, -1.0F, 2, 2, 2, 0.0F));
		this.skull = new ModelPart(this);
		this.skull.setOffset(0.0F, -1.25F, 0.0F);
		this.neckUpper.addChild(this.skull);
		this.setPartRotation(this.skull, -0.0436F, 0.0F, 0.0F);
		// This cube spans -3 to 3 in X and Z and -6 to 0 in Y, so it sits on top of its pivot. Its
		// texture coordinates 0,0 are also used by wingArmLeft's 2x5x1 box, so both draw from the
		// same corner of the sheet.
		this.skull.cubes.add(new Cuboid(this.skull, 0, 0, -3.0F, -6.0F, -3.0F, 6, 6, 6, 0.0F));
		this.hornLeft = new ModelPart(this);
		this.hornLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.skull.addChild(this.hornLeft);
		// hornLeft tilts 10 degrees (0.1745 rad) about X. It holds five thin vertical bars, 1 or 2
		// wide and 7 to 10 tall, spread from x -3 to 3 near z 3, on the skull's +Z face.
		this.setPartRotation(this.hornLeft, 0.1745F, 0.0F, 0.0F);
		this.hornLeft.cubes.add(new Cuboid(this.hornLeft, 0, 60, -3.0F, -6.0F, 2.75F, 1, 7, 1, 0.0F));
		this.hornLeft.cubes.add(new Cuboid(this.hornLeft, 42, 57, -1.0F, -5.0F, 3.25F, 1, 8, 1, 0.0F));
		this.hornLeft.cubes.add(new Cuboid(this.hornLeft, 0, 49, 0.0F, -6.0F, 3.0F, 2, 10, 1, 0.0F));
		this.hornLeft.cubes.add(new Cuboid(this.hornLeft, 16, 59, -2.0F, -6.0F, 3.0F, 1, 8, 1, 0.0F));
		this.hornLeft.cubes.add(new Cuboid(this.hornLeft, 20, 59, 2.0F, -6.0F, 2.75F, 1, 8, 1, 0.0F));
		this.hornLeftTip = new ModelPart(this);
		this.hornLeftTip.setOffset(0.0F, 0.0F, 0.0F);
		this.skull.addChild(this.hornLeftTip);
		// This part tilts -10 degrees about Z. cheekRightLower below uses +10 degrees with a
		// similar 2x0x1 plane, at x 0 to 2 after cheekRight's 0.5 shift, where this one spans
		// -1.75 to 0.25. Their texture coordinates, 17,4 and 17,3, are one row apart.
		this.setPartRotation(this.hornLeftTip, 0.0F, 0.0F, -0.1745F);
		this.hornLeftTip.cubes.add(new Cuboid(this.hornLeftTip, 17, 4, -1.75F, -4.25F, -3.5F, 2, 0, 1, 0.0F));
		this.browLeft = new ModelPart(this);
		this.browLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.skull.addChild(this.browLeft);
		// The tilt is -15 degrees about X. Before the tilt, the 1x2x1 box spans z -3.55 to -2.55,
		// so it pokes 0.55 out through the skull cube's z -3 face.
		this.setPartRotation(this.browLeft, -0.2618F, 0.0F, 0.0F);
		this.browLeft.cubes.add(new Cuboid(this.browLeft, 16, 33, -0.5F, -2.25F, -3.55F, 1, 2, 1, 0.0F));
		this.cheekRight = new ModelPart(this);
		this.cheekRight.setOffset(0.5F, 0.0F, 0.0F);
		this.skull.addChild(this.cheekRight);
		this.cheekRightLower = new ModelPart(this);
		this.cheekRightLower.setOffset(0.0F, 0.0F, 0.0F);
		this.cheekRight.addChild(this.cheekRightLower);
		this.setPartRotation(this.cheekRightLower, 0.0F, 0.0F, 0.1745F);
		this.cheekRightLower.cubes.add(new Cuboid(this.cheekRightLower, 17, 3, -0.5F, -4.25F, -3.5F, 2, 0, 1, 0.0F));
	
      // jaw and jawRightPivot carry no boxes or angles; they only group the two sides. jawLeft and
      // jawRight each hold six boxes of matching sizes, mirrored across x 0: jawLeft's lie in x
      // -4.5 to -3 and jawRight's in 3 to 4.5. The two sides tilt ±2.5 degrees (0.0436 rad) about
      // Z and use different texture regions.
      jaw = new ModelPart(this);
      jaw.setOffset(0.0F, 0.0F, 0.0F);
      skull.addChild(jaw);
      jawLeft = new ModelPart(this);
      jawLeft.setOffset(0.0F, 0.0F, 0.0F);
      jaw.addChild(jawLeft);
      setPartRotation(jawLeft, 0.0F, 0.0F, 0.0436F);
      // Together these boxes run from Y -6 down to Y 7, well below the skull cube, which ends at Y
      // 0.
      jawLeft.cubes.add(new Cuboid(jawLeft, 46, 62, -4.0F, -5.0F, 2.0F, 1, 6, 1, 0.0F));
      jawLeft.cubes.add(new Cuboid(jawLeft, 4, 61, -4.0F, -6.0F, -2.0F, 1, 7, 1, 0.0F));
      jawLeft.cubes.add(new Cuboid(jawLeft, 46, 0, -4.5F, 5.0F, -3.0F, 1, 2, 1, 0.0F));
      jawLeft.cubes.add(new Cuboid(jawLeft, 62, 19, -4.5F, 1.0F, -2.0F, 1, 5, 1, 0.0F));
      jawLeft.cubes.add(new Cuboid(jawLeft, 28, 59, -4.5F, -5.0F, -1.0F, 1, 8, 1, 0.0F));
      jawLeft.cubes.add(new Cuboid(jawLeft, 42, 44, -4.25F, -5.0F, 0.0F, 1, 11, 2, 0.0F));
      jawRightPivot = new ModelPart(this);
      jawRightPivot.setOffset(0.0F, 0.0F, 0.0F);
      jaw.addChild(jawRightPivot);
      jawRight = new ModelPart(this);
      jawRight.setOffset(0.0F, 0.0F, 0.0F);
      jawRightPivot.addChild(jawRight);
      setPartRotation(jawRight, 0.0F, 0.0F, -0.0436F);
      jawRight.cubes.add(new Cuboid(jawRight, 53, 61, 3.0F, -5.0F, 2.0F, 1, 6, 1, 0.0F));
      jawRight.cubes.add(new Cuboid(jawRight, 60, 47, 3.0F, -6.0F, -2.0F, 1, 7, 1, 0.0F));
      jawRight.cubes.add(new Cuboid(jawRight, 39, 0, 3.5F, 5.0F, -3.0F, 1, 2, 1, 0.0F));
      jawRight.cubes.add(new Cuboid(jawRight, 0, 12, 3.5F, 1.0F, -2.0F, 1, 5, 1, 0.0F));
      jawRight.cubes.add(new Cuboid(jawRight, 24, 59, 3.5F, -5.0F, -1.0F, 1, 8, 1, 0.0F));
      jawRight.cubes.add(new Cuboid(jawRight, 36, 44, 3.25F, -5.0F, 0.0F, 1, 11, 2, 0.0F));



		// neckCrest moves 0.75 toward -Z and tilts -7.5 degrees about X. Its 6x2x6 slab spans Y -8
		// to -6, directly above the skull cube's top at Y -6. The four crest children all use
		// texture region 40,40 and a 7x3x1 size. Two are turned ±45 degrees about X, and two more
		// are turned the same way under crestBack, which is set to (-180, 90, 180) degrees. All
		// four must change together to stay alike.
		this.neckCrest = new ModelPart(this);
		this.neckCrest.setOffset(0.0F, 0.0F, -0.75F);
		this.skull.addChild(this.neckCrest);
		this.setPartRotation(this.neckCrest, -0.1309F, 0.0F, 0.0F);
		this.neckCrest.cubes.add(new Cuboid(this.neckCrest, 0, 12, -3.0F, -8.0F, -3.0F, 6, 2, 6, 0.0F));
		this.crestLeft = new ModelPart(this);
		this.crestLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.neckCrest.addChild(this.crestLeft);
		this.setPartRotation(this.crestLeft, -0.7854F, 0.0F, 0.0F);
		// This box lies at z -7 to -6 and crestRight's at 6 to 7, mirrored across z 0, with
		// opposite 45 degree tilts.
		this.crestLeft.cubes.add(new Cuboid(this.crestLeft, 40, 40, -3.5F, -3.25F, -7.0F, 7, 3, 1, 0.0F));
		this.crestRight = new ModelPart(this);
		this.crestRight.setOffset(0.0F, 0.0F, 0.0F);
		this.neckCrest.addChild(this.crestRight);
		this.setPartRotation(this.crestRight, 0.7854F, 0.0F, 0.0F);
		this.crestRight.cubes.add(new Cuboid(this.crestRight, 40, 40, -3.5F, -3.25F, 6.0F, 7, 3, 1, 0.0F));
		this.crestBack = new ModelPart(this);
		this.crestBack.setOffset(0.0F, 0.0F, 0.0F);
		this.neckCrest.addChild(this.crestBack);
		this.setPartRotation(this.crestBack, -3.1416F, 1.5708F, 3.1416F);
		this.crestBackLeft = new ModelPart(this);
		this.crestBackLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.crestBack.addChild(this.crestBackLeft);
		this.setPartRotation(this.crestBackLeft, -0.7854F, 0.0F, 0.0F);
		this.crestBackLeft.cubes.add(new Cuboid(this.crestBackLeft, 40, 40, -3.5F, -3.25F, -7.0F, 7, 3, 1, 0.0F));
		this.crestBackRight = new ModelPart(this);
		this.crestBackRight.setOffset(0.0F, 0.0F, 0.0F);
		this.crestBack.addChild(this.crestBackRight);
		this.setPartRotation(this.crestBackRight, 0.7854F, 0.0F, 0.0F);
		this.crestBackRight.cubes.add(new Cuboid(this.crestBackRight, 40, 40, -3.5F, -3.25F, 6.0F, 7, 3, 1, 0.0F));
      // wing is a box-less root at Y 2 that carries far more than wing parts. wingArmLeft,
      // shoulder, wingForearmLeft, wingFingerBase, spine, and hip with the back legs and tailBase
      // all hang under it. Moving or turning wing moves them all.
      wing = new ModelPart(this);
      wing.setOffset(0.0F, 2.0F, 0.0F);
      wingArmLeft = new ModelPart(this);
      wingArmLeft.setOffset(-0.75F, 8.5F, 1.75F);
      wing.addChild(wingArmLeft);
      // 0.2618, 0.1745 and -0.7854 rad are 15, 10 and -45 degrees.
      setPartRotation(wingArmLeft, 0.2618F, 0.1745F, -0.7854F);
      wingArmLeft.cubes.add(new Cuboid(wingArmLeft, 0, 20, -1.0F, -3.0F, 0.0F, 1, 3, 1, 0.0F));
      wingArmLeft.cubes.add(new Cuboid(wingArmLeft, 0, 0, -1.5F, 0.0F, 0.0F, 2, 5, 1, 0.0F));
      wingFingerLeft = new ModelPart(this);
      wingFingerLeft.setOffset(0.0F, 0.0F, 0.0F);
      wingArmLeft.addChild(wingFingerLeft);
      setPartRotation(wingFingerLeft, 0.0F, 0.0F, 0.2618F);
      wingFingerLeft.cubes.add(new Cuboid(wingFingerLeft, 15, 49, -2.25F, -3.5F, -0.5F, 2, 1, 2, 0.0F));
      shoulder = new ModelPart(this);
      shoulder.setOffset(0.0F, 8.0F, 0.5F);
      wing.addChild(shoulder);
      // shoulder tilts 2.5 degrees about X and shoulderBlade -5 degrees inside it. Both turn only
      // about X, so the blade's net tilt is -2.5 degrees. The blade's 7x4x4 box spans Y -8.5 to
      // -4.5 and overlaps the shoulder's 6x5x3 box, which spans Y -5 to 0, by 0.5.
      setPartRotation(shoulder, 0.0436F, 0.0F, 0.0F);
      shoulder.cubes.add(new Cuboid(shoulder, 28, 25, -2.5F, -5.0F, -2.5F, 6, 5, 3, 0.0F));
      shoulderBlade = new ModelPart(this);
      shoulderBlade.setOffset(0.0F, 0.0F, 0.0F);
      shoulder.addChild(shoulderBlade);
      setPartRotation(shoulderBlade, -0.0873F, 0.0F, 0.0F);
      shoulderBlade.cubes.add(new Cuboid(shoulderBlade, 0, 20, -3.0F, -8.5F, -3.5F, 7, 4, 4, 0.0F));
      shoulderLeft = new ModelPart(this);
      shoulderLeft.setOffset(-0.5F, 0.0F, 0.0F);
      shoulder.addChild(shoulderLeft);
      shoulderRight = new ModelPart(this);
      shoulderRight.setOffset(1.5F, 0.0F, 0.0F);
      shoulder.addChild(shoulderRight);
      wingForearmLeft = new ModelPart(this);
      wingForearmLeft.setOffset(-3.0F, 11.25F, 1.25F);
      wing.addChild(wingForearmLeft);
      // The angles are about 39.6, -6.4 and 7.7 degrees. The three boxes stack from Y 0 up to Y
      // -4.75.
      setPartRotation(wingForearmLeft, 0.6906F, -0.1119F, 0.1343F);
      wingForearmLeft.cubes.add(new Cuboid(wingForearmLeft, 52, 17, -2.0F, -3.0F, -2.0F, 2, 3, 3, 0.0F));
      wingForearmLeft.cubes.add(new Cuboid(wingForearmLeft, 31, 36, -1.5F, -3.75F, -1.0F, 1, 1, 1, 0.0F));
      wingForearmLeft.cubes.add(new Cuboid(wingForearmLeft, 61, 39, -2.0F, -4.75F, -1.5F, 2, 1, 2, 0.0F));
      wingFingerBase = new ModelPart(this);
      wingFingerBase.setOffset(4.75F, 9.25F, 1.0F);
      wing.addChild(wingFingerBase);
      // wingFingerBase tilts -7.5 degrees about Z, and its two 1x1x3 bars run along -Z at Y -1 and
      // Y 3. wingFingerTip turns a further 90 degrees about X, so its bars, laid along -Z in its
      // own frame, point along the Y axis of wingFingerBase's frame.
      setPartRotation(wingFingerBase, 0.0F, 0.0F, -0.1309F);
      wingFingerBase.cubes.add(new Cuboid(wingFingerBase, 61, 34, -1.0F, -1.0F, -3.0F, 1, 1, 3, 0.0F));
      wingFingerBase.cubes.add(new Cuboid(wingFingerBase, 59, 58, -1.0F, 3.0F, -3.0F, 1, 1, 3, 0.0F));
      wingFingerTip = new ModelPart(this);
      wingFingerTip.setOffset(0.0F, 0.0F, 0.0F);
      wingFingerBase.addChild(wingFingerTip);
      setPartRotation(wingFingerTip, 1.5708F, 0.0F, 0.0F);
      wingFingerTip.cubes.add(new Cuboid(wingFingerTip, 61, 30, -1.0F, 0.0F, -3.0F, 1, 1, 3, 0.0F));
      wingFingerTip.cubes.add(new Cuboid(wingFingerTip, 38, 0, -1.0F, -4.0F, -6.0F, 1, 1, 6, 0.0F));
      hip = new ModelPart(this);
      // hip at Y 22 inside wing's Y 2 puts its pivot at Y 24. legBackLeft, legBackRight, tailMid2
      // and tailTipBase each come back up 13, to Y 11, the same height as spine's pivot (2 + 9).
      // tailBase's turn about Y doesn't alter those heights.
      hip.setOffset(0.0F, 22.0F, 0.0F);
      wing.addChild(hip);
      legBackLeft = new ModelPart(this);
      legBackLeft.setOffset(0.0F, -13.0F, 2.0F);
      hip.addChild(legBackLeft);
      // legBackLeft has no boxes. Its 10 degree X tilt plus legBackLeftLower's 5 degrees gives
      // that box a 15 degree tilt. legBackRight tilts -10 degrees and holds the same 7x6x1 box at
      // 0,33 itself, with a pivot 5 units away along Z (2 against -3).
      setPartRotation(legBackLeft, 0.1745F, 0.0F, 0.0F);
      legBackLeftLower = new ModelPart(this);
      legBackLeftLower.setOffset(0.0F, 0.0F, 0.0F);
      legBackLeft.addChild(legBackLeftLower);
      setPartRotation(legBackLeftLower, 0.0873F, 0.0F, 0.0F);
      legBackLeftLower.cubes.add(new Cuboid(legBackLeftLower, 0, 33, -3.0F, -1.0F, -1.0F, 7, 6, 1, 0.0F));
      legBackRight = new ModelPart(this);
      legBackRight.setOffset(0.0F, -13.0F, -3.0F);
      hip.addChild(legBackRight);
      setPartRotation(legBackRight, -0.1745F, 0.0F, 0.0F);
      legBackRight.cubes.add(new Cuboid(legBackRight, 0, 33, -3.0F, -1.0F, 0.0F, 7, 6, 1, 0.0F));
      // footBackLeft hangs under legBackRight, and footBackRight hangs under footBackLeft with a
      // -3.5 X shift. Both feet follow legBackRight's -10 degree tilt, and the right foot also
      // follows any change to the left one. Each foot has the same 2x2x1 box and a child holding a
      // 3x1x2 box tilted 22.5 degrees (0.3927 rad).
      footBackLeft = new ModelPart(this);
      footBackLeft.setOffset(-0.75F, -1.75F, 0.0F);
      legBackRight.addChild(footBackLeft);
      footBackLeft.cubes.add(new Cuboid(footBackLeft, 43, 24, 2.0F, 3.0F, -0.5F, 2, 2, 1, 0.0F));
      footBackLeftLower = new ModelPart(this);
      footBackLeftLower.setOffset(0.0F, 0.0F, 0.0F);
      footBackLeft.addChild(footBackLeftLower);
      setPartRotation(footBackLeftLower, 0.3927F, 0.0F, 0.0F);
      footBackLeftLower.cubes.add(new Cuboid(footBackLeftLower, 54, 23, 1.5F, 2.25F, -2.0F, 3, 1, 2, 0.0F));
      footBackRight = new ModelPart(this);
      footBackRight.setOffset(-3.5F, 0.0F, 0.0F);
      footBackLeft.addChild(footBackRight);
      footBackRight.cubes.add(new Cuboid(footBackRight, 43, 24, 2.0F, 3.0F, -0.5F, 2, 2, 1, 0.0F));
      footBackRightLower = new ModelPart(this);
      footBackRightLower.setOffset(0.0F, 0.0F, 0.0F);
      footBackRight.addChild(footBackRightLower);
      setPartRotation(footBackRightLower, 0.3927F, 0.0F, 0.0F);
      footBackRightLower.cubes.add(new Cuboid(footBackRightLower, 54, 23, 1.5F, 2.25F, -2.0F, 3, 1, 2, 0.0F));
      tailBase = new ModelPart(this);
      tailBase.setOffset(0.0F, 0.0F, 0.5F);
      hip.addChild(tailBase);
      // tailBase turns -90 degrees about Y, so its children's offsets are read in a quarter-turned
      // frame: tailMid2's Z 3 and tailTipBase's Z -4 lie along the model's X axis. Below it, the
      // back-leg pattern repeats with 4-wide boxes: 10 plus 5 degrees on one side, -10 on the
      // other.
      setPartRotation(tailBase, 0.0F, -1.5708F, 0.0F);
      tailMid2 = new ModelPart(this);
      tailMid2.setOffset(0.0F, -13.0F, 3.0F);
      tailBase.addChild(tailMid2);
      setPartRotation(tailMid2, 0.1745F, 0.0F, 0.0F);
      tailSegment = new ModelPart(this);
      tailSegment.setOffset(0.0F, 0.0F, 0.0F);
      tailMid2.addChild(tailSegment);
      setPartRotation(tailSegment, 0.0873F, 0.0F, 0.0F);
      tailSegment.cubes.add(new Cuboid(tailSegment, 4, 33, -3.0F, -1.0F, -1.0F, 4, 6, 1, 0.0F));
      tailTipBase = new ModelPart(this);
      tailTipBase.setOffset(0.0F, -13.0F, -4.0F);
      tailBase.addChild(tailTipBase);
      setPartRotation(tailTipBase, -0.1745F, 0.0F, 0.0F);
      tailTipBase.cubes.add(new Cuboid(tailTipBase, 2, 33, -3.0F, -1.0F, 0.0F, 4, 6, 1, 0.0F));
      spine = new ModelPart(this);
      spine.setOffset(0.5F, 9.0F, 0.0F);
      wing.addChild(spine);
      // An 8x1x5 plate, spanning Y -1 to 0, plus two flat 0x2x1 fins at x 1 and -1. The fins span
      // Y -1.5 to 0.5 and z -3.5 to -2.5, so they poke 0.5 past the plate's z -3 edge.
      spine.cubes.add(new Cuboid(spine, 18, 0, -4.0F, -1.0F, -3.0F, 8, 1, 5, 0.0F));
      spine.cubes.add(new Cuboid(spine, 4, 13, 1.0F, -1.5F, -3.5F, 0, 2, 1, 0.0F));
      spine.cubes.add(new Cuboid(spine, 4, 11, -1.0F, -1.5F, -3.5F, 0, 2, 1, 0.0F));
      pelvis = new ModelPart(this);
      // pelvis at (0, 13, -1) plus pelvisLower at (0, 11, 1) puts pelvisLower's pivot at (0, 24,
      // 0), the same point as hip under wing. thighLeft and thighRight share the offset x 2 and
      // tilt ±5 degrees about X. hipRight shifts by (-2.25, 0, -1), and hipRightLower adds 2 back
      // in X with a -45 degree Y turn, netting x -0.25.
      pelvis.setOffset(0.0F, 13.0F, -1.0F);
      pelvisLower = new ModelPart(this);
      pelvisLower.setOffset(0.0F, 11.0F, 1.0F);
      pelvis.addChild(pelvisLower);
      pelvisLower.cubes.add(new Cuboid(pelvisLower, 32, 33, -1.0F, -2.0F, -4.0F, 3, 2, 5, 0.0F));
      thighLeft = new ModelPart(this);
      thighLeft.setOffset(2.0F, 0.0F, 0.0F);
      pelvisLower.addChild(thighLeft);
      setPartRotation(thighLeft, 0.0873F, 0.0F, 0.0F);
      thighLeft.cubes.add(new Cuboid(thighLeft, 54, 0, -3.0F, -6.0F, -2.25F, 3, 1, 3, 0.0F));
      thighLeft.cubes.add(new Cuboid(thighLeft, 46, 55, -2.5F, -7.0F, -1.75F, 2, 5, 2, 0.0F));
      thighRight = new ModelPart(this);
      thighRight.setOffset(2.0F, 0.0F, 0.0F);
      pelvisLower.addChild(thighRight);
      setPartRotation(thighRight, -0.0873F, 0.0F, 0.0F);
      thighRight.cubes.add(new Cuboid(thighRight, 12, 40, -3.0F, -12.5F, -3.25F, 3, 6, 3, 0.0F));
      hipRight = new ModelPart(this);
      hipRight.setOffset(-2.25F, 0.0F, -1.0F);
      pelvisLower.addChild(hipRight);
      hipRightLower = new ModelPart(this);
      hipRightLower.setOffset(2.0F, 0.0F, 0.0F);
      hipRight.addChild(hipRightLower);
      setPartRotation(hipRightLower, 0.0F, -0.7854F, 0.0F);
      hipRightLower.cubes.add(new Cuboid(hipRightLower, 54, 6, -3.0F, -1.0F, -4.0F, 3, 1, 3, 0.0F));
      tail = new ModelPart(this);
      // tail at (2, 14, 1) plus tailJoint at (-3, 10, 2) puts the joint pivot at (-1, 24, 3).
      // Below, the boxes repeat sizes and texture regions from the pelvis tree: 3x6x3 at 12,40 as
      // in thighRight, 3x2x5 at 32,33 as in pelvisLower, 3x1x3 with 2x5x2 as in thighLeft, and
      // 3x1x3 at 54,6 under a -45 degree Y turn as in hipRightLower. Their corners hold fractional
      // values such as -1.6286 in place of whole ones.
      tail.setOffset(2.0F, 14.0F, 1.0F);
      tailJoint = new ModelPart(this);
      tailJoint.setOffset(-3.0F, 10.0F, 2.0F);
      tail.addChild(tailJoint);
      // About 4.0, -14.0 and 15.3 degrees.
      setPartRotation(tailJoint, 0.0692F, -0.2445F, 0.2677F);
      tailLower = new ModelPart(this);
      tailLower.setOffset(0.0F, 0.0F, 0.0F);
      tailJoint.addChild(tailLower);
      setPartRotation(tailLower, 0.3491F, 0.0F, 0.0F);
      tailLower.cubes.add(new Cuboid(tailLower, 12, 40, -1.6286F, -12.3281F, 0.3457F, 3, 6, 3, 0.0F));
      tailMid3 = new ModelPart(this);
      tailMid3.setOffset(-5.25F, 0.0F, -1.0F);
      tailJoint.addChild(tailMid3);
      // This 15 degree Z tilt applies to both tailTipJoint and tailEnd, since both hang under
      // tailMid3.
      setPartRotation(tailMid3, 0.0F, 0.0F, 0.2618F);
      tailMid3.cubes.add(new Cuboid(tailMid3, 32, 33, 0.9127F, -3.0252F, -3.4292F, 3, 2, 5, 0.0F));
      tailTipJoint = new ModelPart(this);
      tailTipJoint.setOffset(2.0F, 0.25F, 1.0F);
      tailMid3.addChild(tailTipJoint);
      setPartRotation(tailTipJoint, -0.2174F, 0.0189F, 0.0852F);
      tailTip2 = new ModelPart(this);
      tailTip2.setOffset(0.0F, 0.0F, 0.0F);
      tailTipJoint.addChild(tailTip2);
      setPartRotation(tailTip2, 0.0873F, 0.0F, 0.0F);
      tailTip2.cubes.add(new Cuboid(tailTip2, 52, 35, -1.4227F, -7.1014F, -2.797F, 3, 1, 3, 0.0F));
      tailTip2.cubes.add(new Cuboid(tailTip2, 46, 55, -0.9227F, -8.1014F, -2.297F, 2, 5, 2, 0.0F));
      tailEnd = new ModelPart(this);
      tailEnd.setOffset(0.0F, 0.0F, 0.0F);
      tailMid3.addChild(tailEnd);
      tailEndLower = new ModelPart(this);
      tailEndLower.setOffset(0.0F, 0.0F, 0.0F);
      tailEnd.addChild(tailEndLower);
      setPartRotation(tailEndLower, 0.0F, -0.7854F, 0.0F);
      tailEndLower.cubes.add(new Cuboid(tailEndLower, 54, 6, -2.1277F, -2.0252F, -5.4792F, 3, 1, 3, 0.0F));
      frontWing = new ModelPart(this);
      // frontWing is a box-less root. frontWingArm is turned about 15.2, 9.7 and 75.1 degrees.
      // frontWingArmLower, 3 along X, repeats the arm's 2x2x4 bar (texture 46,0, also used by a
      // jawLeft box) and a 1x1x1 nub. Under frontWingFinger, frontWingFingerMid likewise repeats a
      // 3x3x1 plate, turned 45 degrees about Z, 3 along X. That copy uses z -1.025 where the first
      // uses -1.0.
      frontWing.setOffset(5.0F, 2.0F, 0.0F);
      frontWingArm = new ModelPart(this);
      frontWingArm.setOffset(0.5F, 9.5F, -4.75F);
      frontWing.addChild(frontWingArm);
      setPartRotation(frontWingArm, 0.2657F, 0.1685F, 1.311F);
      frontWingArm.cubes.add(new Cuboid(frontWingArm, 36, 23, 0.0F, -1.5F, 1.0F, 3, 1, 1, 0.0F));
      frontWingArm.cubes.add(new Cuboid(frontWingArm, 46, 0, -1.0F, -2.0F, 0.0F, 2, 2, 4, 0.0F));
      frontWingArm.cubes.add(new Cuboid(frontWingArm, 27, 36, -0.5F, -1.5F, 4.0F, 1, 1, 1, 0.0F));
      frontWingFinger = new ModelPart(this);
      frontWingFinger.setOffset(-0.75F, -0.25F, 0.0F);
      frontWingArm.addChild(frontWingFinger);
      frontWingFingerTip = new ModelPart(this);
      frontWingFingerTip.setOffset(0.0F, 0.0F, 0.0F);
      frontWingFinger.addChild(frontWingFingerTip);
      setPartRotation(frontWingFingerTip, 0.0F, 0.0F, 0.7854F);
      frontWingFingerTip.cubes.add(new Cuboid(frontWingFingerTip, 61, 26, -1.5F, -2.5F, -1.0F, 3, 3, 1, 0.0F));
      frontWingFingerMid = new ModelPart(this);
      frontWingFingerMid.setOffset(3.0F, 0.0F, 0.0F);
      frontWingFinger.addChild(frontWingFingerMid);
      frontWingFingerTipLower = new ModelPart(this);
      frontWingFingerTipLower.setOffset(0.0F, 0.0F, 0.0F);
      frontWingFingerMid.addChild(frontWingFingerTipLower);
      setPartRotation(frontWingFingerTipLower, 0.0F, 0.0F, 0.7854F);
      frontWingFingerTipLower.cubes.add(new Cuboid(frontWingFingerTipLower, 8, 61, -1.5F, -2.5F, -1.025F, 3, 3, 1, 0.0F));
      frontWingArmLower = new ModelPart(this);
      frontWingArmLower.setOffset(3.0F, 0.0F, 0.0F);
      frontWingArm.addChild(frontWingArmLower);
      frontWingArmLower.cubes.add(new Cuboid(frontWingArmLower, 46, 0, -1.0F, -2.0F, 0.0F, 2, 2, 4, 0.0F));
      frontWingArmLower.cubes.add(new Cuboid(frontWingArmLower, 16, 36, -0.5F, -1.5F, 4.0F, 1, 1, 1, 0.0F));
      frontWingBase = new ModelPart(this);
      frontWingBase.setOffset(-1.0F, 1.0F, 0.0F);
      frontWing.addChild(frontWingBase);
      // About -19.6, -4.2 and -24.3 degrees. frontWingBaseLower adds 12.5 degrees about Z and
      // stacks a 2x4x2 box at Y 4 to 8 onto a 3x2x3 box at Y 8 to 10.
      setPartRotation(frontWingBase, -0.3414F, -0.0741F, -0.4236F);
      frontWingBase.cubes.add(new Cuboid(frontWingBase, 28, 25, -1.0F, -1.0F, -2.0F, 3, 5, 3, 0.0F));
      frontWingBaseLower = new ModelPart(this);
      frontWingBaseLower.setOffset(1.0F, -0.5F, 0.0F);
      frontWingBase.addChild(frontWingBaseLower);
      setPartRotation(frontWingBaseLower, 0.0F, 0.0F, 0.2182F);
      frontWingBaseLower.cubes.add(new Cuboid(frontWingBaseLower, 6, 49, -1.0F, 8.0F, -2.0F, 3, 2, 3, 0.0F));
      frontWingBaseLower.cubes.add(new Cuboid(frontWingBaseLower, 54, 55, -0.5F, 4.0F, -1.5F, 2, 4, 2, 0.0F));
      neckLowerBack = new ModelPart(this);
      // neckLowerBack repeats frontWing's base branch. neckLowerBackJoint holds the same 3x5x3 box
      // at 28,25 (a region shoulder's 6x5x3 box also uses). neckLowerBackTip holds
      // frontWingBaseLower's two boxes shifted -1 in X, tilted -12.5 degrees where that one is
      // tilted +12.5.
      neckLowerBack.setOffset(-2.0F, 4.0F, -1.0F);
      neckLowerBackJoint = new ModelPart(this);
      neckLowerBackJoint.setOffset(-1.0F, -1.0F, 1.0F);
      neckLowerBack.addChild(neckLowerBackJoint);
      // About 21.6, -6.6 and 28.7 degrees.
      setPartRotation(neckLowerBackJoint, 0.3762F, -0.1153F, 0.5016F);
      neckLowerBackJoint.cubes.add(new Cuboid(neckLowerBackJoint, 28, 25, -2.0F, -1.0F, -2.0F, 3, 5, 3, 0.0F));
      neckLowerBackTip = new ModelPart(this);
      neckLowerBackTip.setOffset(-1.0F, -0.5F, 0.0F);
      neckLowerBackJoint.addChild(neckLowerBackTip);
      setPartRotation(neckLowerBackTip, 0.0F, 0.0F, -0.2182F);
      neckLowerBackTip.cubes.add(new Cuboid(neckLowerBackTip, 6, 49, -2.0F, 8.0F, -2.0F, 3, 2, 3, 0.0F));
      neckLowerBackTip.cubes.add(new Cuboid(neckLowerBackTip, 54, 55, -1.5F, 4.0F, -1.5F, 2, 4, 2, 0.0F));
	}

	/**
	 * render draws the ten root parts at one scale. The entity, limb, age, yaw and pitch arguments
	 * reach no part, so each call draws the constructor's pose. A new root part must be added
	 * here. A part linked with addChild is drawn through its parent and shouldn't also be listed,
	 * or it would be drawn a second time outside its parent's transform.
	 */
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.body3.render(scale);
		this.head3.render(scale);
		this.legFrontLeft.render(scale);
		this.legFrontRight.render(scale);
		this.neck.render(scale);
		this.wing.render(scale);
		this.pelvis.render(scale);
		this.tail.render(scale);
		this.frontWing.render(scale);
		this.neckLowerBack.render(scale);
	}

	/**
	 * setPartRotation overwrites all three angles at once, in radians, so a second call on a part
	 * keeps only the second set. A null part fails with NullPointerException at the first
	 * assignment. Every call in this class comes from the constructor.
	 */
	public void setPartRotation(ModelPart part, float x, float y, float z) {
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}
}
