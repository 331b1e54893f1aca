/*
 * Builds a fixed, posed creature model as a tree of ModelPart nodes and draws it. The constructor
 * first sets a 128 by 128 texture size. It then creates every part, gives it an offset, optional
 * angles through setRotation and a list of Cuboid boxes, and links the parts with addChild into
 * thirteen separate trees. render walks only those thirteen roots with the given scale and reads
 * none of its other arguments, so the pose is fixed once construction ends. Many subtrees are
 * built as x-mirrored pairs or as exact copies, so an edit on one side usually needs the matching
 * edit on its twin.
 */
package unnamed;

/**
 * Extends BipedModel for the inherited textureWidth and textureHeight fields and the render
 * signature it overrides; no other inherited member is touched here. All geometry lives in the
 * final fields below, and no code in this class changes a part once the constructor returns.
 */
public class FlatModel extends BipedModel {
	/**
	 * Fields are grouped by body region, but the constructor builds them in a different order
	 * (leftHindFoot before leftHindShin, for example); each field is assigned exactly once, so the
	 * order has no effect on the result. Thirteen of them are never passed to addChild and are the
	 * roots that render draws; every other part hangs somewhere below one of those roots.
	 */
	private final ModelPart body2;
	private final ModelPart head2;
	private final ModelPart leftHorn;
	private final ModelPart headTop;
	private final ModelPart headChin;
	private final ModelPart rightHead;
	private final ModelPart rightHorn;
	private final ModelPart rightHeadTop;
	private final ModelPart rightHeadChin;
	/**
	 * An empty node: it sits -8 on x under rightHead but has no rotation, no cuboids and no
	 * children, so it adds nothing to what render draws.
	 */
	private final ModelPart rightHeadPivot;
	private final ModelPart leftWing;
	private final ModelPart leftWingTip;
	private final ModelPart leftWingBack;
	private final ModelPart leftWingClaw;
	/**
	 * Each wing's Hinge, PivotBack and PivotFront parts carry no cuboids and no children. The
	 * pivots still get an offset and angles, but without boxes they contribute nothing visible.
	 */
	private final ModelPart leftWingHinge;
	private final ModelPart leftWingFingerA;
	private final ModelPart leftWingFingerB;
	private final ModelPart leftWingPivotBack;
	private final ModelPart leftWingPivotFront;
	private final ModelPart rightWing;
	private final ModelPart rightWingTip;
	private final ModelPart rightWingBack;
	private final ModelPart rightWingClaw;
	private final ModelPart rightWingHinge;
	private final ModelPart rightWingFingerA;
	private final ModelPart rightWingFingerB;
	private final ModelPart rightWingPivotBack;
	private final ModelPart rightWingPivotFront;
	private final ModelPart leftLowerWing;
	private final ModelPart leftLowerWingTip;
	private final ModelPart leftLowerWingBack;
	private final ModelPart leftLowerWingClaw;
	private final ModelPart leftLowerWingHinge;
	private final ModelPart leftLowerWingFingerA;
	private final ModelPart leftLowerWingFingerB;
	private final ModelPart leftLowerWingPivotBack;
	private final ModelPart leftLowerWingPivotFront;
	private final ModelPart rightLowerWing;
	private final ModelPart rightLowerWingTip;
	private final ModelPart rightLowerWingBack;
	private final ModelPart rightLowerWingClaw;
	private final ModelPart rightLowerWingHinge;
	private final ModelPart rightLowerWingFingerA;
	private final ModelPart rightLowerWingFingerB;
	private final ModelPart rightLowerWingPivotBack;
	private final ModelPart rightLowerWingPivotFront;
	/**
	 * tail and tailBase are independent roots, and neither is the other's child. tail holds its
	 * own cuboids, while tailBase is an empty carrier for the tail segments, spike row, fin set
	 * and hind-leg chain.
	 */
	private final ModelPart tail;
	private final ModelPart tailBase;
	private final ModelPart tailSegment1;
	private final ModelPart tailSegment1Tip;
	private final ModelPart tailSegment2;
	private final ModelPart tailSegment2Tip;
	private final ModelPart tailSpikes;
	private final ModelPart tailFin;
	private final ModelPart tailFinA;
	private final ModelPart tailFinATip;
	private final ModelPart tailFinB;
	private final ModelPart tailFinBTip;
	private final ModelPart tailFinC;
	private final ModelPart tailFinCTip;
	private final ModelPart tailFinD;
	private final ModelPart tailFinDA;
	private final ModelPart tailFinDATip;
	private final ModelPart tailFinE;
	private final ModelPart tailFinETip;
	private final ModelPart tailFinF;
	private final ModelPart tailFinFTip;
	private final ModelPart leftHindLeg;
	private final ModelPart leftHindShin;
	private final ModelPart leftHindFoot;
	private final ModelPart leftHindToe;
	private final ModelPart leftHindKnee;
	private final ModelPart leftHindKneeTip;
	/**
	 * torso, backPlate, neckFrill, rightSpikeBase, leftSpikeBase and legsBase are roots that hold
	 * no cuboids themselves; only their offsets position what hangs below them.
	 */
	private final ModelPart torso;
	private final ModelPart chest;
	private final ModelPart neck;
	private final ModelPart backBody;
	private final ModelPart neckJoint;
	private final ModelPart neckHead;
	private final ModelPart tailBaseHinge;
	private final ModelPart tailBaseCube;
	private final ModelPart backPlate;
	private final ModelPart spinePlate;
	private final ModelPart spineSpikeA;
	private final ModelPart spineSpikeB;
	private final ModelPart spineSpikeC;
	private final ModelPart neckFrill;
	private final ModelPart frillRoot;
	private final ModelPart leftSpikeBase;
	private final ModelPart leftSpike;
	private final ModelPart leftSpikeA;
	private final ModelPart leftSpikeB;
	private final ModelPart leftSpikeC;
	private final ModelPart leftSpikeD;
	private final ModelPart leftSpikeDA;
	private final ModelPart leftSpikeE;
	private final ModelPart leftSpikeEA;
	private final ModelPart hornCluster;
	private final ModelPart hornClusterA;
	private final ModelPart hornClusterB;
	private final ModelPart hornClusterC;
	private final ModelPart hornClusterD;
	private final ModelPart hornClusterE;
	private final ModelPart hornClusterF;
	private final ModelPart hornClusterG;
	private final ModelPart hornClusterGA;
	private final ModelPart hornClusterH;
	private final ModelPart hornClusterI;
	private final ModelPart hornClusterJ;
	private final ModelPart hornClusterK;
	private final ModelPart hornClusterL;
	private final ModelPart frillRight;
	private final ModelPart frillRightSpike;
	private final ModelPart frillRightTip;
	private final ModelPart frillRightTipEnd;
	private final ModelPart rightSpikeBase;
	private final ModelPart rightSpike;
	private final ModelPart rightSpikeA;
	private final ModelPart rightSpikeB;
	private final ModelPart rightSpikeC;
	private final ModelPart rightSpikeD;
	private final ModelPart rightSpikeDA;
	private final ModelPart rightSpikeE;
	private final ModelPart rightSpikeEA;
	private final ModelPart frillLeft;
	private final ModelPart frillLeftTip;
	private final ModelPart legsBase;
	private final ModelPart frontLegA;
	private final ModelPart frontLegB;
	private final ModelPart frontLegC;
	private final ModelPart frontLegD;
	private final ModelPart frontLegE;
	private final ModelPart frontLegF;

	/**
	 * Builds every part in one pass, and each part goes through the same steps. The part is
	 * created with this model and given an offset. It is attached to its parent if it has one, and
	 * given its three angles through setRotation when they are not all zero. Finally its boxes are
	 * appended to its cubes list. Parts with no setRotation call keep whatever angles ModelPart
	 * starts with.
	 */
	public FlatModel() {
		// Texture size is assigned before any ModelPart or Cuboid is given this model, so anything
		// they read from it while being built already sees 128. The integer pair passed to each
		// Cuboid stays inside this range; the largest values used are 101 on the first axis and
		// 111 on the second.
		this.textureWidth = 128;
		this.textureHeight = 128;

		// body2 is a box-less root that only positions the two head halves, which sit at x -4 and
		// +4 below it.
		this.body2 = new ModelPart(this);
		this.body2.setOffset(0.0F, -11.0F, 2.0F);

		// head2 is the left half of a head built as a mirror pair with rightHead. Their offsets
		// are -4 and +4 on x, and their Y angles are 0.1745 and -0.1745, so the halves turn by
		// equal and opposite amounts.
		this.head2 = new ModelPart(this);
		this.head2.setOffset(-4.0F, -1.0F, -3.0F);
		this.body2.addChild(this.head2);
		this.setRotation(this.head2, 0.0F, 0.1745F, 0.0F);
		// Cuboid arguments run in this order: the owning part, two integers, the x, y, z of the
		// box's low corner, three integer extents, and a final float. That final float is 0.0F for
		// every box in this file. This box spans x -1 to 3, and its twin on rightHead spans -3 to
		// 1, the same range negated.
		this.head2.cubes.add(new Cuboid(this.head2, 101, 49, -1.0F, -5.0F, 0.0F, 4, 5, 1, 0.0F));
		this.head2.cubes.add(new Cuboid(this.head2, 38, 17, -2.0F, -5.0F, 0.0F, 1, 2, 1, 0.0F));
		this.head2.cubes.add(new Cuboid(this.head2, 60, 53, -1.0F, -7.0F, 0.0F, 4, 1, 1, 0.0F));
		this.head2.cubes.add(new Cuboid(this.head2, 24, 63, -1.0F, -6.0F, 0.0F, 2, 1, 1, 0.0F));
		this.head2.cubes.add(new Cuboid(this.head2, 20, 67, 2.0F, 0.0F, 0.0F, 1, 2, 1, 0.0F));

		// The horn mirrors rightHorn: the X angle stays 0.053 while the Y and Z angles change
		// sign, and each box's x range is negated (2 to 5 here, -5 to -2 there). Its three boxes
		// stack face to face upward: y -8 to -5, then -12 to -8, then -14 to -12.
		this.leftHorn = new ModelPart(this);
		this.leftHorn.setOffset(0.0F, 0.0F, 0.0F);
		this.head2.addChild(this.leftHorn);
		this.setRotation(this.leftHorn, 0.053F, -0.1664F, -0.3099F);
		this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 78, 97, 2.0F, -14.0F, 2.5F, 1, 2, 1, 0.0F));
		this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 68, 35, 2.0F, -12.0F, 2.5F, 3, 4, 1, 0.0F));
		this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 62, 24, 1.0F, -8.0F, 0.5F, 4, 3, 8, 0.0F));

		// headTop's Y angle is the exact negation of head2's 0.1745, so the two turns about the
		// same axis cancel. This 1 by 7 by 7 slab therefore lines up with body2 rather than with
		// the turned head half.
		this.headTop = new ModelPart(this);
		this.headTop.setOffset(0.0F, 0.0F, 0.0F);
		this.head2.addChild(this.headTop);
		this.setRotation(this.headTop, 0.0F, -0.1745F, 0.0F);
		this.headTop.cubes.add(new Cuboid(this.headTop, 50, 67, -1.0F, -7.0F, 1.0F, 1, 7, 7, 0.0F));

		// headChin turns further than headTop cancels: -0.2182 against head2's 0.1745 leaves a net
		// -0.0437 about Y. Its mirror, rightHeadChin, uses +0.2182 against rightHead's -0.1745.
		this.headChin = new ModelPart(this);
		this.headChin.setOffset(0.0F, 0.0F, 0.0F);
		this.head2.addChild(this.headChin);
		this.setRotation(this.headChin, 0.0F, -0.2182F, 0.0F);
		this.headChin.cubes.add(new Cuboid(this.headChin, 78, 102, 3.0F, -4.0F, 0.0F, 1, 4, 1, 0.0F));

		// Right half of the head pair. Each of its five boxes is the matching head2 box with the x
		// range negated, so head2's 2 to 3 becomes -3 to -2 here.
		this.rightHead = new ModelPart(this);
		this.rightHead.setOffset(4.0F, -1.0F, -3.0F);
		this.body2.addChild(this.rightHead);
		this.setRotation(this.rightHead, 0.0F, -0.1745F, 0.0F);
		this.rightHead.cubes.add(new Cuboid(this.rightHead, 20, 101, -3.0F, -5.0F, 0.0F, 4, 5, 1, 0.0F));
		this.rightHead.cubes.add(new Cuboid(this.rightHead, 66, 55, 1.0F, -5.0F, 0.0F, 1, 2, 1, 0.0F));
		this.rightHead.cubes.add(new Cuboid(this.rightHead, 34, 81, -3.0F, -7.0F, 0.0F, 4, 1, 1, 0.0F));
		this.rightHead.cubes.add(new Cuboid(this.rightHead, 69, 5, -1.0F, -6.0F, 0.0F, 2, 1, 1, 0.0F));
		this.rightHead.cubes.add(new Cuboid(this.rightHead, 83, 75, -3.0F, 0.0F, 0.0F, 1, 2, 1, 0.0F));

		this.rightHorn = new ModelPart(this);
		this.rightHorn.setOffset(0.0F, 0.0F, 0.0F);
		this.rightHead.addChild(this.rightHorn);
		this.setRotation(this.rightHorn, 0.053F, 0.1664F, 0.3099F);
		this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 88, 67, -3.0F, -14.0F, 2.5F, 1, 2, 1, 0.0F));
		this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 59, 67, -5.0F, -12.0F, 2.5F, 3, 4, 1, 0.0F));
		this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 44, 29, -5.0F, -8.0F, 0.5F, 4, 3, 8, 0.0F));

		// Unlike headTop, which holds one box, rightHeadTop holds five. Only the box at x 0 to 1
		// mirrors headTop's -1 to 0. Its Y angle of +0.1745 likewise cancels rightHead's -0.1745.
		this.rightHeadTop = new ModelPart(this);
		this.rightHeadTop.setOffset(0.0F, 0.0F, 0.0F);
		this.rightHead.addChild(this.rightHeadTop);
		this.setRotation(this.rightHeadTop, 0.0F, 0.1745F, 0.0F);
		this.rightHeadTop.cubes.add(new Cuboid(this.rightHeadTop, 60, 29, -5.5F, -8.0F, -1.0F, 3, 1, 2, 0.0F));
		this.rightHeadTop.cubes.add(new Cuboid(this.rightHeadTop, 82, 82, -8.0F, -7.0F, 7.0F, 8, 7, 1, 0.0F));
		this.rightHeadTop.cubes.add(new Cuboid(this.rightHeadTop, 44, 29, -5.5F, -7.0F, 8.0F, 3, 7, 1, 0.0F));
		this.rightHeadTop.cubes.add(new Cuboid(this.rightHeadTop, 56, 0, -5.5F, -10.0F, 1.0F, 3, 3, 7, 0.0F));
		this.rightHeadTop.cubes.add(new Cuboid(this.rightHeadTop, 0, 67, 0.0F, -7.0F, 1.0F, 1, 7, 7, 0.0F));

		this.rightHeadChin = new ModelPart(this);
		this.rightHeadChin.setOffset(0.0F, 0.0F, 0.0F);
		this.rightHead.addChild(this.rightHeadChin);
		this.setRotation(this.rightHeadChin, 0.0F, 0.2182F, 0.0F);
		this.rightHeadChin.cubes.add(new Cuboid(this.rightHeadChin, 97, 75, -4.0F, -4.0F, 0.0F, 1, 4, 1, 0.0F));

		this.rightHeadPivot = new ModelPart(this);
		this.rightHeadPivot.setOffset(-8.0F, 0.0F, 0.0F);
		this.rightHead.addChild(this.rightHeadPivot);

		// The four wing roots (leftWing, rightWing, leftLowerWing, rightLowerWing) share one
		// template. Each has the same 3 by 4 by 2 root box and the same child parts with identical
		// offsets, angles and boxes. Only each root's offset and angles differ, so a change to any
		// child must be repeated in all four copies to keep them alike.
		this.leftWing = new ModelPart(this);
		this.leftWing.setOffset(7.0F, -25.0F, 10.0F);
		this.setRotation(this.leftWing, 0.137F, 0.1563F, -0.0901F);
		this.leftWing.cubes.add(new Cuboid(this.leftWing, 100, 65, -1.5F, -3.0F, 0.0F, 3, 4, 2, 0.0F));

		this.leftWingTip = new ModelPart(this);
		this.leftWingTip.setOffset(0.0F, 0.0F, 0.0F);
		this.leftWing.addChild(this.leftWingTip);
		// Tip and Back use the same integer pair, 77 and 0, and the same 2 by 4 by 0 box, placed
		// at z -2.5 and z 2.5. The zero depth makes each a flat sheet, and their different angles
		// fan the two sheets apart around the wing root.
		this.setRotation(this.leftWingTip, 2.5375F, 0.7318F, 2.7095F);
		this.leftWingTip.cubes.add(new Cuboid(this.leftWingTip, 77, 0, -0.5F, -2.5F, -2.5F, 2, 4, 0, 0.0F));

		this.leftWingBack = new ModelPart(this);
		this.leftWingBack.setOffset(0.0F, 0.0F, 0.0F);
		this.leftWing.addChild(this.leftWingBack);
		this.setRotation(this.leftWingBack, 0.564F, 0.659F, 0.3695F);
		this.leftWingBack.cubes.add(new Cuboid(this.leftWingBack, 77, 0, -0.5F, -2.5F, 2.5F, 2, 4, 0, 0.0F));

		// The claw sits 0.5 down and 1 back from the wing root and tilts 0.48 about X. Its 2 by 2
		// by 2 block spans y -5 to -3 and z 0 to 2, and the single unit cube at y -4 to -3 sits
		// against the block's front face at z -1 to 0.
		this.leftWingClaw = new ModelPart(this);
		this.leftWingClaw.setOffset(0.0F, 0.5F, 1.0F);
		this.leftWing.addChild(this.leftWingClaw);
		this.setRotation(this.leftWingClaw, 0.48F, 0.0F, 0.0F);
		this.leftWingClaw.cubes.add(new Cuboid(this.leftWingClaw, 6, 41, -0.5F, -4.0F, -1.0F, 1, 1, 1, 0.0F));
		this.leftWingClaw.cubes.add(new Cuboid(this.leftWingClaw, 77, 13, -1.0F, -5.0F, 0.0F, 2, 2, 2, 0.0F));

		this.leftWingHinge = new ModelPart(this);
		this.leftWingHinge.setOffset(0.0F, 0.0F, 0.0F);
		this.leftWing.addChild(this.leftWingHinge);

		// FingerA and FingerB are a mirror pair on the same offset (0, 1, 1). A's boxes occupy x 0
		// to 1 with a Z angle of -0.2182; B's occupy x -1 to 0 with +0.2182. Each finger is a flat
		// horizontal 1 by 0 by 1 square at y 2 under a flat vertical 1 by 2 by 0 strip spanning y
		// 0 to 2.
		this.leftWingFingerA = new ModelPart(this);
		this.leftWingFingerA.setOffset(0.0F, 1.0F, 1.0F);
		this.leftWing.addChild(this.leftWingFingerA);
		this.setRotation(this.leftWingFingerA, 0.2182F, 0.0F, -0.2182F);
		this.leftWingFingerA.cubes.add(new Cuboid(this.leftWingFingerA, 2, 17, 0.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.leftWingFingerA.cubes.add(new Cuboid(this.leftWingFingerA, 30, 2, 0.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.leftWingFingerB = new ModelPart(this);
		this.leftWingFingerB.setOffset(0.0F, 1.0F, 1.0F);
		this.leftWing.addChild(this.leftWingFingerB);
		this.setRotation(this.leftWingFingerB, 0.2182F, 0.0F, 0.2182F);
		this.leftWingFingerB.cubes.add(new Cuboid(this.leftWingFingerB, 17, 0, -1.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.leftWingFingerB.cubes.add(new Cuboid(this.leftWingFingerB, 22, 24, -1.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		// The two pivots mirror each other at x -1 and +1, with Z angles of +0.1745 and -0.1745
		// and the same X tilt, but they hold no boxes.
		this.leftWingPivotBack = new ModelPart(this);
		this.leftWingPivotBack.setOffset(-1.0F, -3.0F, 0.0F);
		this.leftWing.addChild(this.leftWingPivotBack);
		this.setRotation(this.leftWingPivotBack, 0.1745F, 0.0F, 0.1745F);

		this.leftWingPivotFront = new ModelPart(this);
		this.leftWingPivotFront.setOffset(1.0F, -3.0F, 0.0F);
		this.leftWing.addChild(this.leftWingPivotFront);
		this.setRotation(this.leftWingPivotFront, 0.1745F, 0.0F, -0.1745F);

		this.rightWing = new ModelPart(this);
		this.rightWing.setOffset(14.0F, -18.0F, -10.0F);
		// rightWing's root angles (-3.1332, 1.4345, 1.3356) are its only orientation difference
		// from leftWing. Its children are plain copies, not x-mirrored versions, so the finger and
		// claw layout is not flipped on this side.
		this.setRotation(this.rightWing, -3.1332F, 1.4345F, 1.3356F);
		this.rightWing.cubes.add(new Cuboid(this.rightWing, 100, 65, -1.5F, -3.0F, 0.0F, 3, 4, 2, 0.0F));

		this.rightWingTip = new ModelPart(this);
		this.rightWingTip.setOffset(0.0F, 0.0F, 0.0F);
		this.rightWing.addChild(this.rightWingTip);
		this.setRotation(this.rightWingTip, 2.5375F, 0.7318F, 2.7095F);
		this.rightWingTip.cubes.add(new Cuboid(this.rightWingTip, 77, 0, -0.5F, -2.5F, -2.5F, 2, 4, 0, 0.0F));

		this.rightWingBack = new ModelPart(this);
		this.rightWingBack.setOffset(0.0F, 0.0F, 0.0F);
		this.rightWing.addChild(this.rightWingBack);
		this.setRotation(this.rightWingBack, 0.564F, 0.659F, 0.3695F);
		this.rightWingBack.cubes.add(new Cuboid(this.rightWingBack, 77, 0, -0.5F, -2.5F, 2.5F, 2, 4, 0, 0.0F));

		this.rightWingClaw = new ModelPart(this);
		this.rightWingClaw.setOffset(0.0F, 0.5F, 1.0F);
		this.rightWing.addChild(this.rightWingClaw);
		this.setRotation(this.rightWingClaw, 0.48F, 0.0F, 0.0F);
		this.rightWingClaw.cubes.add(new Cuboid(this.rightWingClaw, 6, 41, -0.5F, -4.0F, -1.0F, 1, 1, 1, 0.0F));
		this.rightWingClaw.cubes.add(new Cuboid(this.rightWingClaw, 77, 13, -1.0F, -5.0F, 0.0F, 2, 2, 2, 0.0F));

		this.rightWingHinge = new ModelPart(this);
		this.rightWingHinge.setOffset(0.0F, 0.0F, 0.0F);
		this.rightWing.addChild(this.rightWingHinge);

		this.rightWingFingerA = new ModelPart(this);
		this.rightWingFingerA.setOffset(0.0F, 1.0F, 1.0F);
		this.rightWing.addChild(this.rightWingFingerA);
		this.setRotation(this.rightWingFingerA, 0.2182F, 0.0F, -0.2182F);
		this.rightWingFingerA.cubes.add(new Cuboid(this.rightWingFingerA, 2, 17, 0.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.rightWingFingerA.cubes.add(new Cuboid(this.rightWingFingerA, 30, 2, 0.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.rightWingFingerB = new ModelPart(this);
		this.rightWingFingerB.setOffset(0.0F, 1.0F, 1.0F);
		this.rightWing.addChild(this.rightWingFingerB);
		this.setRotation(this.rightWingFingerB, 0.2182F, 0.0F, 0.2182F);
		this.rightWingFingerB.cubes.add(new Cuboid(this.rightWingFingerB, 17, 0, -1.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.rightWingFingerB.cubes.add(new Cuboid(this.rightWingFingerB, 22, 24, -1.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.rightWingPivotBack = new ModelPart(this);
		this.rightWingPivotBack.setOffset(-1.0F, -3.0F, 0.0F);
		this.rightWing.addChild(this.rightWingPivotBack);
		this.setRotation(this.rightWingPivotBack, 0.1745F, 0.0F, 0.1745F);

		this.rightWingPivotFront = new ModelPart(this);
		this.rightWingPivotFront.setOffset(1.0F, -3.0F, 0.0F);
		this.rightWing.addChild(this.rightWingPivotFront);
		this.setRotation(this.rightWingPivotFront, 0.1745F, 0.0F, -0.1745F);

		this.leftLowerWing = new ModelPart(this);
		this.leftLowerWing.setOffset(-13.5F, -17.25F, 0.0F);
		// The two lower wings share their Y and Z angles (-0.7188 and -0.1411) and differ in X
		// angle: 0.1776 here against 1.8356 on rightLowerWing. Their offsets are (-13.5, -17.25,
		// 0) and (-6.5, -33.25, 3).
		this.setRotation(this.leftLowerWing, 0.1776F, -0.7188F, -0.1411F);
		this.leftLowerWing.cubes.add(new Cuboid(this.leftLowerWing, 100, 65, -1.5F, -3.0F, 0.0F, 3, 4, 2, 0.0F));

		this.leftLowerWingTip = new ModelPart(this);
		this.leftLowerWingTip.setOffset(0.0F, 0.0F, 0.0F);
		this.leftLowerWing.addChild(this.leftLowerWingTip);
		this.setRotation(this.leftLowerWingTip, 2.5375F, 0.7318F, 2.7095F);
		this.leftLowerWingTip.cubes.add(new Cuboid(this.leftLowerWingTip, 77, 0, -0.5F, -2.5F, -2.5F, 2, 4, 0, 0.0F));

		this.leftLowerWingBack = new ModelPart(this);
		this.leftLowerWingBack.setOffset(0.0F, 0.0F, 0.0F);
		this.leftLowerWing.addChild(this.leftLowerWingBack);
		this.setRotation(this.leftLowerWingBack, 0.564F, 0.659F, 0.3695F);
		this.leftLowerWingBack.cubes.add(new Cuboid(this.leftLowerWingBack, 77, 0, -0.5F, -2.5F, 2.5F, 2, 4, 0, 0.0F));

		this.leftLowerWingClaw = new ModelPart(this);
		this.leftLowerWingClaw.setOffset(0.0F, 0.5F, 1.0F);
		this.leftLowerWing.addChild(this.leftLowerWingClaw);
		this.setRotation(this.leftLowerWingClaw, 0.48F, 0.0F, 0.0F);
		this.leftLowerWingClaw.cubes.add(new Cuboid(this.leftLowerWingClaw, 6, 41, -0.5F, -4.0F, -1.0F, 1, 1, 1, 0.0F));
		this.leftLowerWingClaw.cubes.add(new Cuboid(this.leftLowerWingClaw, 77, 13, -1.0F, -5.0F, 0.0F, 2, 2, 2, 0.0F));

		this.leftLowerWingHinge = new ModelPart(this);
		this.leftLowerWingHinge.setOffset(0.0F, 0.0F, 0.0F);
		this.leftLowerWing.addChild(this.leftLowerWingHinge);

		this.leftLowerWingFingerA = new ModelPart(this);
		this.leftLowerWingFingerA.setOffset(0.0F, 1.0F, 1.0F);
		this.leftLowerWing.addChild(this.leftLowerWingFingerA);
		this.setRotation(this.leftLowerWingFingerA, 0.2182F, 0.0F, -0.2182F);
		this.leftLowerWingFingerA.cubes.add(new Cuboid(this.leftLowerWingFingerA, 2, 17, 0.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.leftLowerWingFingerA.cubes.add(new Cuboid(this.leftLowerWingFingerA, 30, 2, 0.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.leftLowerWingFingerB = new ModelPart(this);
		this.leftLowerWingFingerB.setOffset(0.0F, 1.0F, 1.0F);
		this.leftLowerWing.addChild(this.leftLowerWingFingerB);
		this.setRotation(this.leftLowerWingFingerB, 0.2182F, 0.0F, 0.2182F);
		this.leftLowerWingFingerB.cubes.add(new Cuboid(this.leftLowerWingFingerB, 17, 0, -1.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.leftLowerWingFingerB.cubes.add(new Cuboid(this.leftLowerWingFingerB, 22, 24, -1.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.leftLowerWingPivotBack = new ModelPart(this);
		this.leftLowerWingPivotBack.setOffset(-1.0F, -3.0F, 0.0F);
		this.leftLowerWing.addChild(this.leftLowerWingPivotBack);
		this.setRotation(this.leftLowerWingPivotBack, 0.1745F, 0.0F, 0.1745F);

		this.leftLowerWingPivotFront = new ModelPart(this);
		this.leftLowerWingPivotFront.setOffset(1.0F, -3.0F, 0.0F);
		this.leftLowerWing.addChild(this.leftLowerWingPivotFront);
		this.setRotation(this.leftLowerWingPivotFront, 0.1745F, 0.0F, -0.1745F);

		this.rightLowerWing = new ModelPart(this);
		this.rightLowerWing.setOffset(-6.5F, -33.25F, 3.0F);
		this.setRotation(this.rightLowerWing, 1.8356F, -0.7188F, -0.1411F);
		this.rightLowerWing.cubes.add(new Cuboid(this.rightLowerWing, 100, 65, -1.5F, -3.0F, 0.0F, 3, 4, 2, 0.0F));

		this.rightLowerWingTip = new ModelPart(this);
		this.rightLowerWingTip.setOffset(0.0F, 0.0F, 0.0F);
		this.rightLowerWing.addChild(this.rightLowerWingTip);
		this.setRotation(this.rightLowerWingTip, 2.5375F, 0.7318F, 2.7095F);
		this.rightLowerWingTip.cubes.add(new Cuboid(this.rightLowerWingTip, 77, 0, -0.5F, -2.5F, -2.5F, 2, 4, 0, 0.0F));

		this.rightLowerWingBack = new ModelPart(this);
		this.rightLowerWingBack.setOffset(0.0F, 0.0F, 0.0F);
		this.rightLowerWing.addChild(this.rightLowerWingBack);
		this.setRotation(this.rightLowerWingBack, 0.564F, 0.659F, 0.3695F);
		this.rightLowerWingBack.cubes.add(new Cuboid(this.rightLowerWingBack, 77, 0, -0.5F, -2.5F, 2.5F, 2, 4, 0, 0.0F));

		this.rightLowerWingClaw = new ModelPart(this);
		this.rightLowerWingClaw.setOffset(0.0F, 0.5F, 1.0F);
		this.rightLowerWing.addChild(this.rightLowerWingClaw);
		this.setRotation(this.rightLowerWingClaw, 0.48F, 0.0F, 0.0F);
		this.rightLowerWingClaw.cubes.add(new Cuboid(this.rightLowerWingClaw, 6, 41, -0.5F, -4.0F, -1.0F, 1, 1, 1, 0.0F));
		this.rightLowerWingClaw.cubes.add(new Cuboid(this.rightLowerWingClaw, 77, 13, -1.0F, -5.0F, 0.0F, 2, 2, 2, 0.0F));

		this.rightLowerWingHinge = new ModelPart(this);
		this.rightLowerWingHinge.setOffset(0.0F, 0.0F, 0.0F);
		this.rightLowerWing.addChild(this.rightLowerWingHinge);

		this.rightLowerWingFingerA = new ModelPart(this);
		this.rightLowerWingFingerA.setOffset(0.0F, 1.0F, 1.0F);
		this.rightLowerWing.addChild(this.rightLowerWingFingerA);
		this.setRotation(this.rightLowerWingFingerA, 0.2182F, 0.0F, -0.2182F);
		this.rightLowerWingFingerA.cubes.add(new Cuboid(this.rightLowerWingFingerA, 2, 17, 0.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.rightLowerWingFingerA.cubes.add(new Cuboid(this.rightLowerWingFingerA, 30, 2, 0.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.rightLowerWingFingerB = new ModelPart(this);
		this.rightLowerWingFingerB.setOffset(0.0F, 1.0F, 1.0F);
		this.rightLowerWing.addChild(this.rightLowerWingFingerB);
		this.setRotation(this.rightLowerWingFingerB, 0.2182F, 0.0F, 0.2182F);
		this.rightLowerWingFingerB.cubes.add(new Cuboid(this.rightLowerWingFingerB, 17, 0, -1.0F, 2.0F, -1.0F, 1, 0, 1, 0.0F));
		this.rightLowerWingFingerB.cubes.add(new Cuboid(this.rightLowerWingFingerB, 22, 24, -1.0F, 0.0F, 0.0F, 1, 2, 0, 0.0F));

		this.rightLowerWingPivotBack = new ModelPart(this);
		this.rightLowerWingPivotBack.setOffset(-1.0F, -3.0F, 0.0F);
		this.rightLowerWing.addChild(this.rightLowerWingPivotBack);
		this.setRotation(this.rightLowerWingPivotBack, 0.1745F, 0.0F, 0.1745F);

		this.rightLowerWingPivotFront = new ModelPart(this);
		this.rightLowerWingPivotFront.setOffset(1.0F, -3.0F, 0.0F);
		this.rightLowerWing.addChild(this.rightLowerWingPivotFront);
		this.setRotation(this.rightLowerWingPivotFront, 0.1745F, 0.0F, -0.1745F);

		this.tail = new ModelPart(this);
		this.tail.setOffset(-24.0F, -1.0F, 7.0F);
		// tail turns only about Z, by 2.7489. Its 1 by 25 by 1 rod runs from y -25 to 0. The flat
		// 3 by 7 by 0 sheet spans y -29 to -22, overlapping the top 3 units of the rod.
		this.setRotation(this.tail, 0.0F, 0.0F, 2.7489F);
		this.tail.cubes.add(new Cuboid(this.tail, 46, 66, -1.0F, -25.0F, 0.0F, 1, 25, 1, 0.0F));
		this.tail.cubes.add(new Cuboid(this.tail, 56, 0, -2.0F, -29.0F, 0.5F, 3, 7, 0, 0.0F));

		this.tailBase = new ModelPart(this);
		// tailBase sits 24 down on y and holds no box. It groups five otherwise unrelated children
		// (two segments, the spike row, the fin set and the hind-leg chain), so moving it moves
		// all five together.
		this.tailBase.setOffset(0.0F, 24.0F, 0.0F);

		this.tailSegment1 = new ModelPart(this);
		// The two tail segments use the same 4 by 4 by 4 block and the same cap on a zero-offset,
		// unrotated child. They differ only in offset, (17, 0, -10) against (-9, 0, 10), and in
		// angles. The cap's 2 by 1 by 2 box at x -3 to -1 and y -1 to 0 sits against the block's
		// face at y -1, centred in x.
		this.tailSegment1.setOffset(17.0F, 0.0F, -10.0F);
		this.tailBase.addChild(this.tailSegment1);
		this.setRotation(this.tailSegment1, -0.4363F, 0.0F, 0.0F);
		this.tailSegment1.cubes.add(new Cuboid(this.tailSegment1, 88, 67, -4.0F, -5.0F, 0.0F, 4, 4, 4, 0.0F));

		this.tailSegment1Tip = new ModelPart(this);
		this.tailSegment1Tip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegment1.addChild(this.tailSegment1Tip);
		this.tailSegment1Tip.cubes.add(new Cuboid(this.tailSegment1Tip, 64, 102, -3.0F, -1.0F, 0.0F, 2, 1, 2, 0.0F));

		this.tailSegment2 = new ModelPart(this);
		this.tailSegment2.setOffset(-9.0F, 0.0F, 10.0F);
		this.tailBase.addChild(this.tailSegment2);
		this.setRotation(this.tailSegment2, -0.4674F, 0.3542F, -0.1733F);
		this.tailSegment2.cubes.add(new Cuboid(this.tailSegment2, 88, 67, -4.0F, -5.0F, 0.0F, 4, 4, 4, 0.0F));

		this.tailSegment2Tip = new ModelPart(this);
		this.tailSegment2Tip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailSegment2.addChild(this.tailSegment2Tip);
		this.tailSegment2Tip.cubes.add(new Cuboid(this.tailSegment2Tip, 64, 102, -3.0F, -1.0F, 0.0F, 2, 1, 2, 0.0F));

		this.tailSpikes = new ModelPart(this);
		this.tailSpikes.setOffset(-18.0F, 0.0F, -2.0F);
		this.tailBase.addChild(this.tailSpikes);
		this.setRotation(this.tailSpikes, 0.0F, -0.5672F, 0.0F);
		// A 1 by 1 by 11 rod runs along z from -10 to 1. Three 3 by 2 by 1 plates cross it at z
		// -7, -4 and -2, with gaps of 3 and then 2. A 3 by 1 by 1 cap covers z -11 to -10,
		// touching the rod's front end.
		this.tailSpikes.cubes.add(new Cuboid(this.tailSpikes, 53, 55, -1.0F, -1.0F, -10.0F, 1, 1, 11, 0.0F));
		this.tailSpikes.cubes.add(new Cuboid(this.tailSpikes, 34, 83, -2.0F, -2.0F, -7.0F, 3, 2, 1, 0.0F));
		this.tailSpikes.cubes.add(new Cuboid(this.tailSpikes, 34, 83, -2.0F, -2.0F, -4.0F, 3, 2, 1, 0.0F));
		this.tailSpikes.cubes.add(new Cuboid(this.tailSpikes, 34, 83, -2.0F, -2.0F, -2.0F, 3, 2, 1, 0.0F));
		this.tailSpikes.cubes.add(new Cuboid(this.tailSpikes, 60, 35, -2.0F, -1.0F, -11.0F, 3, 1, 1, 0.0F));

		this.tailFin = new ModelPart(this);
		// tailFin is an empty node turned -0.3054 about Y. It holds the three left fins directly
		// and the three right fins through tailFinD, so the whole fin set turns as one.
		this.tailFin.setOffset(8.0F, 0.0F, 36.0F);
		this.tailBase.addChild(this.tailFin);
		this.setRotation(this.tailFin, 0.0F, -0.3054F, 0.0F);

		// Fins A, B and C are identical 2 by 7 by 2 posts at z -29, -25 and -20, with gaps of 4
		// and 5. Each leans -0.3927 about Z and has a tip child that leans +0.5672. Because the
		// tip is nested and both turns are about Z, the tip's net lean is -0.3927 + 0.5672 =
		// 0.1745.
		this.tailFinA = new ModelPart(this);
		this.tailFinA.setOffset(-1.0F, 1.0F, -29.0F);
		this.tailFin.addChild(this.tailFinA);
		this.setRotation(this.tailFinA, 0.0F, 0.0F, -0.3927F);
		this.tailFinA.cubes.add(new Cuboid(this.tailFinA, 0, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));

		this.tailFinATip = new ModelPart(this);
		this.tailFinATip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFinA.addChild(this.tailFinATip);
		this.setRotation(this.tailFinATip, 0.0F, 0.0F, 0.5672F);
		this.tailFinATip.cubes.add(new Cuboid(this.tailFinATip, 42, 83, -4.25F, -9.5F, -0.5F, 1, 4, 1, 0.0F));

		this.tailFinB = new ModelPart(this);
		this.tailFinB.setOffset(-1.0F, 1.0F, -25.0F);
		this.tailFin.addChild(this.tailFinB);
		this.setRotation(this.tailFinB, 0.0F, 0.0F, -0.3927F);
		this.tailFinB.cubes.add(new Cuboid(this.tailFinB, 0, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));

		this.tailFinBTip = new ModelPart(this);
		this.tailFinBTip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFinB.addChild(this.tailFinBTip);
		this.setRotation(this.tailFinBTip, 0.0F, 0.0F, 0.5672F);
		this.tailFinBTip.cubes.add(new Cuboid(this.tailFinBTip, 42, 83, -4.25F, -9.5F, -0.5F, 1, 4, 1, 0.0F));

		this.tailFinC = new ModelPart(this);
		this.tailFinC.setOffset(-1.0F, 1.0F, -20.0F);
		this.tailFin.addChild(this.tailFinC);
		this.setRotation(this.tailFinC, 0.0F, 0.0F, -0.3927F);
		this.tailFinC.cubes.add(new Cuboid(this.tailFinC, 0, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));

		this.tailFinCTip = new ModelPart(this);
		this.tailFinCTip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFinC.addChild(this.tailFinCTip);
		this.setRotation(this.tailFinCTip, 0.0F, 0.0F, 0.5672F);
		this.tailFinCTip.cubes.add(new Cuboid(this.tailFinCTip, 42, 83, -4.25F, -9.5F, -0.5F, 1, 4, 1, 0.0F));

		this.tailFinD = new ModelPart(this);
		// tailFinD only shifts its fins 3 along x and adds no rotation. Its children mirror A, B
		// and C: same z positions, x offset +1 instead of -1, and Z angles +0.3927 and -0.5672
		// instead of -0.3927 and +0.5672. Their tip boxes sit at x 3.25 to 4.25 instead of -4.25
		// to -3.25.
		this.tailFinD.setOffset(3.0F, 0.0F, 0.0F);
		this.tailFin.addChild(this.tailFinD);

		this.tailFinDA = new ModelPart(this);
		this.tailFinDA.setOffset(1.0F, 1.0F, -29.0F);
		this.tailFinD.addChild(this.tailFinDA);
		this.setRotation(this.tailFinDA, 0.0F, 0.0F, 0.3927F);
		this.tailFinDA.cubes.add(new Cuboid(this.tailFinDA, 0, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));

		this.tailFinDATip = new ModelPart(this);
		this.tailFinDATip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFinDA.addChild(this.tailFinDATip);
		this.setRotation(this.tailFinDATip, 0.0F, 0.0F, -0.5672F);
		this.tailFinDATip.cubes.add(new Cuboid(this.tailFinDATip, 42, 83, 3.25F, -9.5F, -0.5F, 1, 4, 1, 0.0F));

		this.tailFinE = new ModelPart(this);
		this.tailFinE.setOffset(1.0F, 1.0F, -25.0F);
		this.tailFinD.addChild(this.tailFinE);
		this.setRotation(this.tailFinE, 0.0F, 0.0F, 0.3927F);
		this.tailFinE.cubes.add(new Cuboid(this.tailFinE, 0, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));

		this.tailFinETip = new ModelPart(this);
		this.tailFinETip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFinE.addChild(this.tailFinETip);
		this.setRotation(this.tailFinETip, 0.0F, 0.0F, -0.5672F);
		this.tailFinETip.cubes.add(new Cuboid(this.tailFinETip, 42, 83, 3.25F, -9.5F, -0.5F, 1, 4, 1, 0.0F));

		this.tailFinF = new ModelPart(this);
		this.tailFinF.setOffset(1.0F, 1.0F, -20.0F);
		this.tailFinD.addChild(this.tailFinF);
		this.setRotation(this.tailFinF, 0.0F, 0.0F, 0.3927F);
		this.tailFinF.cubes.add(new Cuboid(this.tailFinF, 0, 54, -1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F));

		this.tailFinFTip = new ModelPart(this);
		this.tailFinFTip.setOffset(0.0F, 0.0F, 0.0F);
		this.tailFinF.addChild(this.tailFinFTip);
		this.setRotation(this.tailFinFTip, 0.0F, 0.0F, -0.5672F);
		this.tailFinFTip.cubes.add(new Cuboid(this.tailFinFTip, 42, 83, 3.25F, -9.5F, -0.5F, 1, 4, 1, 0.0F));

		this.leftHindLeg = new ModelPart(this);
		// The hind leg is a three-level chain: leftHindLeg, leftHindShin inside it, and
		// leftHindKnee inside that. All three use the same angles (2.7629, 0.4703, -2.9023) and
		// the same 4 by 4 by 4 block. Because the levels are nested, the shared turn is applied
		// once per level: twice for the shin and three times for the knee, relative to tailBase.
		this.leftHindLeg.setOffset(-11.0F, 0.0F, 20.0F);
		this.tailBase.addChild(this.leftHindLeg);
		this.setRotation(this.leftHindLeg, 2.7629F, 0.4703F, -2.9023F);
		this.leftHindLeg.cubes.add(new Cuboid(this.leftHindLeg, 88, 67, -4.0F, -5.0F, 0.0F, 4, 4, 4, 0.0F));

		this.leftHindFoot = new ModelPart(this);
		this.leftHindFoot.setOffset(0.0F, 0.0F, 0.0F);
		// Each leg level has a zero-offset, unrotated child carrying the same 2 by 1 by 2 cap used
		// on the tail segments, sitting against the block's face at y -1.
		this.leftHindLeg.addChild(this.leftHindFoot);
		this.leftHindFoot.cubes.add(new Cuboid(this.leftHindFoot, 64, 102, -3.0F, -1.0F, 0.0F, 2, 1, 2, 0.0F));

		this.leftHindShin = new ModelPart(this);
		// The shin's offset (-6, -4, 8) and the knee's offset (-6, -6, 7) are measured in their
		// parent's already turned frame, so they are not straight steps along tailBase's axes.
		this.leftHindShin.setOffset(-6.0F, -4.0F, 8.0F);
		this.leftHindLeg.addChild(this.leftHindShin);
		this.setRotation(this.leftHindShin, 2.7629F, 0.4703F, -2.9023F);
		this.leftHindShin.cubes.add(new Cuboid(this.leftHindShin, 88, 67, -4.0F, -5.0F, 0.0F, 4, 4, 4, 0.0F));

		this.leftHindToe = new ModelPart(this);
		this.leftHindToe.setOffset(0.0F, 0.0F, 0.0F);
		this.leftHindShin.addChild(this.leftHindToe);
		this.leftHindToe.cubes.add(new Cuboid(this.leftHindToe, 64, 102, -3.0F, -1.0F, 0.0F, 2, 1, 2, 0.0F));

		this.leftHindKnee = new ModelPart(this);
		this.leftHindKnee.setOffset(-6.0F, -6.0F, 7.0F);
		this.leftHindShin.addChild(this.leftHindKnee);
		this.setRotation(this.leftHindKnee, 2.7629F, 0.4703F, -2.9023F);
		this.leftHindKnee.cubes.add(new Cuboid(this.leftHindKnee, 88, 67, -4.0F, -5.0F, 0.0F, 4, 4, 4, 0.0F));

		this.leftHindKneeTip = new ModelPart(this);
		this.leftHindKneeTip.setOffset(0.0F, 0.0F, 0.0F);
		this.leftHindKnee.addChild(this.leftHindKneeTip);
		this.leftHindKneeTip.cubes.add(new Cuboid(this.leftHindKneeTip, 64, 102, -3.0F, -1.0F, 0.0F, 2, 1, 2, 0.0F));

		this.torso = new ModelPart(this);
		// torso holds no box and lifts everything under it 8 on y. chest then moves back down 12,
		// so chest's frame sits at +4 on y relative to where torso's own offset is measured from.
		this.torso.setOffset(0.0F, -8.0F, 0.0F);

		this.chest = new ModelPart(this);
		this.chest.setOffset(0.0F, 12.0F, 0.0F);
		this.torso.addChild(this.chest);
		// chest, neck and backBody all share chest's frame, because neck and backBody have zero
		// offset and no rotation. Their boxes stack along y face to face: chest -4 to 3, neck -8
		// to -4, backBody -15 to -8, then the flat 8 by 8 by 0 sheet from -23 to -15. Changing one
		// box's y or height breaks that contact unless its neighbours move with it.
		this.chest.cubes.add(new Cuboid(this.chest, 50, 40, -4.0F, -4.0F, 0.0F, 8, 7, 6, 0.0F));

		this.neck = new ModelPart(this);
		this.neck.setOffset(0.0F, 0.0F, 0.0F);
		this.chest.addChild(this.neck);
		this.neck.cubes.add(new Cuboid(this.neck, 34, 17, -5.0F, -8.0F, -1.0F, 10, 4, 8, 0.0F));

		this.backBody = new ModelPart(this);
		this.backBody.setOffset(0.0F, 0.0F, 0.0F);
		this.neck.addChild(this.backBody);
		this.backBody.cubes.add(new Cuboid(this.backBody, 22, 0, -6.0F, -15.0F, -2.0F, 12, 7, 10, 0.0F));
		this.backBody.cubes.add(new Cuboid(this.backBody, 0, 111, -4.0F, -23.0F, 0.0F, 8, 8, 0, 0.0F));

		this.neckJoint = new ModelPart(this);
		// neckJoint only shifts 1 toward negative x and holds no box. neckHead under it turns
		// -0.7854 about both X and Y, and places its 4 by 4 by 4 block from z -12 to -8.
		this.neckJoint.setOffset(-1.0F, 0.0F, 0.0F);
		this.backBody.addChild(this.neckJoint);

		this.neckHead = new ModelPart(this);
		this.neckHead.setOffset(0.0F, 0.0F, 0.0F);
		this.neckJoint.addChild(this.neckHead);
		this.setRotation(this.neckHead, -0.7854F, -0.7854F, 0.0F);
		this.neckHead.cubes.add(new Cuboid(this.neckHead, 51, 42, -2.0F, -9.0F, -12.0F, 4, 4, 4, 0.0F));

		this.tailBaseHinge = new ModelPart(this);
		// A box-less hinge under torso at (1.45, 15.5, -1). Its child tailBaseCube turns -0.7854
		// about Z and carries a single 4 by 4 by 3 block.
		this.tailBaseHinge.setOffset(1.45F, 15.5F, -1.0F);
		this.torso.addChild(this.tailBaseHinge);

		this.tailBaseCube = new ModelPart(this);
		this.tailBaseCube.setOffset(0.0F, 0.0F, 0.0F);
		this.tailBaseHinge.addChild(this.tailBaseCube);
		this.setRotation(this.tailBaseCube, 0.0F, 0.0F, -0.7854F);
		this.tailBaseCube.cubes.add(new Cuboid(this.tailBaseCube, 92, 17, -2.0F, -4.0F, 0.0F, 4, 4, 3, 0.0F));

		this.backPlate = new ModelPart(this);
		// backPlate and neckFrill hold x-mirrored copies of one spine assembly. Adding the
		// unrotated offsets along each chain, backPlate plus spinePlate gives (7, -10, 0), and
		// neckFrill plus frillRight gives (-7, -10, 0). Under frillRight, every box and angle is
		// the spinePlate version with x ranges negated and Z angles sign-flipped.
		this.backPlate.setOffset(5.0F, -10.0F, 0.0F);

		this.spinePlate = new ModelPart(this);
		this.spinePlate.setOffset(2.0F, 0.0F, 0.0F);
		this.backPlate.addChild(this.spinePlate);
		// The first four boxes form a column along y: -2 to 3, 1 to 8, 8 to 16 and 16 to 19, the
		// last three touching end to end. The 1 by 6 by 3 box at x 3 to 4 lies against the 3-wide
		// middle box, which spans x 0 to 3. The two 2 by 3 by 1 boxes at z 0.5 to 1.5 and 4.5 to
		// 5.5 sit just outside that middle box's z range of 1.5 to 4.5.
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 22, 29, -4.0F, -2.0F, -3.0F, 5, 5, 12, 0.0F));
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 66, 53, -1.0F, 1.0F, 0.5F, 5, 7, 5, 0.0F));
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 22, 24, 0.0F, 8.0F, 1.5F, 3, 8, 3, 0.0F));
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 91, 39, -0.5F, 16.0F, 1.0F, 4, 3, 4, 0.0F));
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 23, 26, 3.0F, 9.0F, 1.5F, 1, 6, 3, 0.0F));
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 70, 60, 2.0F, 11.0F, 0.5F, 2, 3, 1, 0.0F));
		this.spinePlate.cubes.add(new Cuboid(this.spinePlate, 67, 60, 2.0F, 11.0F, 4.5F, 2, 3, 1, 0.0F));

		this.spineSpikeA = new ModelPart(this);
		this.spineSpikeA.setOffset(0.0F, 0.0F, 0.0F);
		this.spinePlate.addChild(this.spineSpikeA);
		// spineSpikeA has zero offset and turns 0.3927 about Z. Its two 1 by 3 by 1 prongs at z 0
		// and z 5 flank a wider 2 by 3 by 1 plate at z 2.5.
		this.setRotation(this.spineSpikeA, 0.0F, 0.0F, 0.3927F);
		this.spineSpikeA.cubes.add(new Cuboid(this.spineSpikeA, 69, 61, 7.0F, 8.0F, 5.0F, 1, 3, 1, 0.0F));
		this.spineSpikeA.cubes.add(new Cuboid(this.spineSpikeA, 74, 60, 7.0F, 8.0F, 0.0F, 1, 3, 1, 0.0F));
		this.spineSpikeA.cubes.add(new Cuboid(this.spineSpikeA, 72, 60, 6.0F, 6.0F, 2.5F, 2, 3, 1, 0.0F));

		this.spineSpikeB = new ModelPart(this);
		this.spineSpikeB.setOffset(-1.0F, 1.0F, 0.0F);
		this.spinePlate.addChild(this.spineSpikeB);
		// spineSpikeB is offset (-1, 1, 0) and turned 0.3054 about Z. spineSpikeC nests inside it
		// with -0.7854, so C's net turn about Z is 0.3054 - 0.7854 = -0.48.
		this.setRotation(this.spineSpikeB, 0.0F, 0.0F, 0.3054F);
		this.spineSpikeB.cubes.add(new Cuboid(this.spineSpikeB, 0, 54, -2.0F, -5.0F, -2.0F, 2, 3, 10, 0.0F));
		this.spineSpikeB.cubes.add(new Cuboid(this.spineSpikeB, 20, 46, 1.0F, -3.0F, -2.0F, 5, 3, 10, 0.0F));

		this.spineSpikeC = new ModelPart(this);
		this.spineSpikeC.setOffset(0.0F, 0.0F, 0.0F);
		this.spineSpikeB.addChild(this.spineSpikeC);
		this.setRotation(this.spineSpikeC, 0.0F, 0.0F, -0.7854F);
		// Three 7 by 2 by 1 bars share the integer pair 0 and 94: one at z 2.5, and two at z 0 and
		// z 5. A 4 by 2 by 6 block at y 2 to 4 spans the same z 0 to 6 as the outer pair.
		this.spineSpikeC.cubes.add(new Cuboid(this.spineSpikeC, 0, 94, -1.0F, -3.75F, 2.5F, 7, 2, 1, 0.0F));
		this.spineSpikeC.cubes.add(new Cuboid(this.spineSpikeC, 0, 94, 3.0F, -1.0F, 0.0F, 7, 2, 1, 0.0F));
		this.spineSpikeC.cubes.add(new Cuboid(this.spineSpikeC, 0, 94, 3.0F, -1.0F, 5.0F, 7, 2, 1, 0.0F));
		this.spineSpikeC.cubes.add(new Cuboid(this.spineSpikeC, 78, 18, 4.0F, 2.0F, 0.0F, 4, 2, 6, 0.0F));

		this.neckFrill = new ModelPart(this);
		// neckFrill is a box-less root with two unrelated children. One is frillRoot, placed well
		// down at (-3, 21, 6). The other is frillRight, the mirror of the spinePlate assembly.
		this.neckFrill.setOffset(-5.0F, -11.0F, 0.0F);

		this.frillRoot = new ModelPart(this);
		this.frillRoot.setOffset(-3.0F, 21.0F, 6.0F);
		this.neckFrill.addChild(this.frillRoot);
		// frillRoot's boxes lie along z: a 1 by 1 by 8 rod from -7 to 1, 3-wide collars at z -8
		// and -11, and 3 by 2 by 2 blocks at 0.5 and -10. The 1 by 4 by 20 blade runs from z -31
		// to -11, ending exactly where the -11 collar begins.
		this.frillRoot.cubes.add(new Cuboid(this.frillRoot, 53, 40, -1.0F, -1.0F, -7.0F, 1, 1, 8, 0.0F));
		this.frillRoot.cubes.add(new Cuboid(this.frillRoot, 57, 45, -2.0F, -2.0F, -8.0F, 3, 3, 1, 0.0F));
		this.frillRoot.cubes.add(new Cuboid(this.frillRoot, 57, 45, -2.0F, -2.5F, -11.0F, 3, 4, 1, 0.0F));
		this.frillRoot.cubes.add(new Cuboid(this.frillRoot, 0, 0, -1.0F, -2.5F, -31.0F, 1, 4, 20, 0.0F));
		this.frillRoot.cubes.add(new Cuboid(this.frillRoot, 56, 44, -2.0F, -1.5F, 0.5F, 3, 2, 2, 0.0F));
		this.frillRoot.cubes.add(new Cuboid(this.frillRoot, 56, 44, -2.0F, -1.5F, -10.0F, 3, 2, 2, 0.0F));

		this.frillLeft = new ModelPart(this);
		this.frillLeft.setOffset(0.0F, 0.0F, 0.0F);
		this.frillRoot.addChild(this.frillLeft);
		// frillLeft and frillLeftTip both sit at frillRoot's origin and turn about X by -0.7854
		// and +0.7854. frillLeft's five small boxes cluster within y -4 to 1. frillLeftTip's
		// single box sits far out at y -24, z -23, so its turn swings it a long way around the
		// pivot.
		this.setRotation(this.frillLeft, -0.7854F, 0.0F, 0.0F);
		this.frillLeft.cubes.add(new Cuboid(this.frillLeft, 58, 47, -1.5F, 0.0F, -0.75F, 2, 1, 1, 0.0F));
		this.frillLeft.cubes.add(new Cuboid(this.frillLeft, 60, 46, -1.5F, -4.0F, 1.25F, 2, 1, 1, 0.0F));
		this.frillLeft.cubes.add(new Cuboid(this.frillLeft, 59, 45, -1.5F, -3.0F, -1.75F, 2, 1, 1, 0.0F));
		this.frillLeft.cubes.add(new Cuboid(this.frillLeft, 58, 46, -1.5F, -1.0F, 2.25F, 2, 1, 1, 0.0F));
		this.frillLeft.cubes.add(new Cuboid(this.frillLeft, 57, 45, -1.5F, -3.0F, -0.75F, 2, 3, 3, 0.0F));

		this.frillLeftTip = new ModelPart(this);
		this.frillLeftTip.setOffset(0.0F, 0.0F, 0.0F);
		this.frillRoot.addChild(this.frillLeftTip);
		this.setRotation(this.frillLeftTip, 0.7854F, 0.0F, 0.0F);
		this.frillLeftTip.cubes.add(new Cuboid(this.frillLeftTip, 55, 42, -1.5F, -24.0F, -23.0F, 2, 4, 4, 0.0F));

		this.hornCluster = new ModelPart(this);
		// hornCluster (shifted -0.5 on y) and hornClusterG (zero offset) carry no boxes. Under
		// hornCluster, A, D and F sit at z 0, -5 and -10 with an X angle of -0.0873 and a 1 by 1
		// by 3 spike at y -2 to -1. B, E and C sit at the same three z values with -0.7854 and a 2
		// by 2 by 4 block at y 7 to 9.
		this.hornCluster.setOffset(0.0F, -0.5F, 0.0F);
		this.frillRoot.addChild(this.hornCluster);

		this.hornClusterA = new ModelPart(this);
		this.hornClusterA.setOffset(0.0F, 0.0F, 0.0F);
		this.hornCluster.addChild(this.hornClusterA);
		this.setRotation(this.hornClusterA, -0.0873F, 0.0F, 0.0F);
		this.hornClusterA.cubes.add(new Cuboid(this.hornClusterA, 59, 43, -1.0F, -2.0F, -16.75F, 1, 1, 3, 0.0F));

		this.hornClusterB = new ModelPart(this);
		this.hornClusterB.setOffset(0.0F, 0.0F, 0.0F);
		this.hornCluster.addChild(this.hornClusterB);
		this.setRotation(this.hornClusterB, -0.7854F, 0.0F, 0.0F);
		this.hornClusterB.cubes.add(new Cuboid(this.hornClusterB, 56, 42, -1.5F, 7.0F, -13.0F, 2, 2, 4, 0.0F));

		this.hornClusterC = new ModelPart(this);
		this.hornClusterC.setOffset(0.0F, 0.0F, -10.0F);
		this.hornCluster.addChild(this.hornClusterC);
		this.setRotation(this.hornClusterC, -0.7854F, 0.0F, 0.0F);
		this.hornClusterC.cubes.add(new Cuboid(this.hornClusterC, 56, 42, -1.5F, 7.0F, -13.0F, 2, 2, 4, 0.0F));

		this.hornClusterD = new ModelPart(this);
		this.hornClusterD.setOffset(0.0F, 0.0F, -5.0F);
		this.hornCluster.addChild(this.hornClusterD);
		this.setRotation(this.hornClusterD, -0.0873F, 0.0F, 0.0F);
		this.hornClusterD.cubes.add(new Cuboid(this.hornClusterD, 59, 43, -1.0F, -2.0F, -16.75F, 1, 1, 3, 0.0F));

		this.hornClusterE = new ModelPart(this);
		this.hornClusterE.setOffset(0.0F, 0.0F, -5.0F);
		this.hornCluster.addChild(this.hornClusterE);
		this.setRotation(this.hornClusterE, -0.7854F, 0.0F, 0.0F);
		this.hornClusterE.cubes.add(new Cuboid(this.hornClusterE, 56, 42, -1.5F, 7.0F, -13.0F, 2, 2, 4, 0.0F));

		this.hornClusterF = new ModelPart(this);
		this.hornClusterF.setOffset(0.0F, 0.0F, -10.0F);
		this.hornCluster.addChild(this.hornClusterF);
		this.setRotation(this.hornClusterF, -0.0873F, 0.0F, 0.0F);
		this.hornClusterF.cubes.add(new Cuboid(this.hornClusterF, 59, 43, -1.0F, -2.0F, -16.75F, 1, 1, 3, 0.0F));

		this.hornClusterG = new ModelPart(this);
		this.hornClusterG.setOffset(0.0F, 0.0F, 0.0F);
		this.hornCluster.addChild(this.hornClusterG);

		this.hornClusterGA = new ModelPart(this);
		this.hornClusterGA.setOffset(0.0F, 0.0F, 0.0F);
		this.hornClusterG.addChild(this.hornClusterGA);
		this.setRotation(this.hornClusterGA, 0.0873F, 0.0F, 0.0F);
		this.hornClusterGA.cubes.add(new Cuboid(this.hornClusterGA, 59, 43, -1.0F, 1.0F, -16.75F, 1, 1, 3, 0.0F));

		this.hornClusterH = new ModelPart(this);
		this.hornClusterH.setOffset(0.0F, 0.0F, 0.0F);
		this.hornClusterG.addChild(this.hornClusterH);
		this.setRotation(this.hornClusterH, 0.7854F, 0.0F, 0.0F);
		this.hornClusterH.cubes.add(new Cuboid(this.hornClusterH, 56, 42, -1.5F, -9.0F, -13.0F, 2, 2, 4, 0.0F));

		this.hornClusterI = new ModelPart(this);
		this.hornClusterI.setOffset(0.0F, 0.0F, -10.0F);
		this.hornClusterG.addChild(this.hornClusterI);
		this.setRotation(this.hornClusterI, 0.7854F, 0.0F, 0.0F);
		this.hornClusterI.cubes.add(new Cuboid(this.hornClusterI, 56, 42, -1.5F, -9.0F, -13.0F, 2, 2, 4, 0.0F));

		this.hornClusterJ = new ModelPart(this);
		this.hornClusterJ.setOffset(0.0F, 0.0F, -5.0F);
		this.hornClusterG.addChild(this.hornClusterJ);
		this.setRotation(this.hornClusterJ, 0.0873F, 0.0F, 0.0F);
		this.hornClusterJ.cubes.add(new Cuboid(this.hornClusterJ, 59, 43, -1.0F, 1.0F, -16.75F, 1, 1, 3, 0.0F));

		this.hornClusterK = new ModelPart(this);
		this.hornClusterK.setOffset(0.0F, 0.0F, -5.0F);
		this.hornClusterG.addChild(this.hornClusterK);
		this.setRotation(this.hornClusterK, 0.7854F, 0.0F, 0.0F);
		this.hornClusterK.cubes.add(new Cuboid(this.hornClusterK, 56, 42, -1.5F, -9.0F, -13.0F, 2, 2, 4, 0.0F));

		this.hornClusterL = new ModelPart(this);
		this.hornClusterL.setOffset(0.0F, 0.0F, -10.0F);
		this.hornClusterG.addChild(this.hornClusterL);
		this.setRotation(this.hornClusterL, 0.0873F, 0.0F, 0.0F);
		this.hornClusterL.cubes.add(new Cuboid(this.hornClusterL, 59, 43, -1.0F, 1.0F, -16.75F, 1, 1, 3, 0.0F));

		this.frillRight = new ModelPart(this);
		this.frillRight.setOffset(-2.0F, 1.0F, 0.0F);
		this.neckFrill.addChild(this.frillRight);
		// Each box here is the matching spinePlate box with its x range negated; spinePlate's 5 by
		// 5 by 12 at x -4 to 1 becomes -1 to 4, for example. Edits to either assembly need the
		// mirrored edit on the other.
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 22, 29, -1.0F, -2.0F, -3.0F, 5, 5, 12, 0.0F));
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 66, 53, -4.0F, 1.0F, 0.5F, 5, 7, 5, 0.0F));
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 22, 24, -3.0F, 8.0F, 1.5F, 3, 8, 3, 0.0F));
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 91, 39, -3.5F, 16.0F, 1.0F, 4, 3, 4, 0.0F));
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 23, 26, -4.0F, 9.0F, 1.5F, 1, 6, 3, 0.0F));
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 70, 60, -4.0F, 11.0F, 0.5F, 2, 3, 1, 0.0F));
		this.frillRight.cubes.add(new Cuboid(this.frillRight, 67, 60, -4.0F, 11.0F, 4.5F, 2, 3, 1, 0.0F));

		this.frillRightSpike = new ModelPart(this);
		this.frillRightSpike.setOffset(0.0F, 0.0F, 0.0F);
		this.frillRight.addChild(this.frillRightSpike);
		// Mirror of spineSpikeA: the Z angle is -0.3927 instead of 0.3927, and the prongs sit at x
		// -8 to -7 instead of 7 to 8.
		this.setRotation(this.frillRightSpike, 0.0F, 0.0F, -0.3927F);
		this.frillRightSpike.cubes.add(new Cuboid(this.frillRightSpike, 69, 61, -8.0F, 8.0F, 5.0F, 1, 3, 1, 0.0F));
		this.frillRightSpike.cubes.add(new Cuboid(this.frillRightSpike, 74, 60, -8.0F, 8.0F, 0.0F, 1, 3, 1, 0.0F));
		this.frillRightSpike.cubes.add(new Cuboid(this.frillRightSpike, 72, 60, -8.0F, 6.0F, 2.5F, 2, 3, 1, 0.0F));

		this.frillRightTip = new ModelPart(this);
		this.frillRightTip.setOffset(1.0F, 1.0F, 0.0F);
		this.frillRight.addChild(this.frillRightTip);
		// Mirror of spineSpikeB, at x offset +1 instead of -1 with a Z angle of -0.3054. Its child
		// turns +0.7854, giving the same net 0.48 as spineSpikeC but in the opposite direction.
		this.setRotation(this.frillRightTip, 0.0F, 0.0F, -0.3054F);
		this.frillRightTip.cubes.add(new Cuboid(this.frillRightTip, 0, 54, 0.0F, -5.0F, -2.0F, 2, 3, 10, 0.0F));
		this.frillRightTip.cubes.add(new Cuboid(this.frillRightTip, 20, 46, -6.0F, -3.0F, -2.0F, 5, 3, 10, 0.0F));

		this.frillRightTipEnd = new ModelPart(this);
		this.frillRightTipEnd.setOffset(0.0F, 0.0F, 0.0F);
		this.frillRightTip.addChild(this.frillRightTipEnd);
		this.setRotation(this.frillRightTipEnd, 0.0F, 0.0F, 0.7854F);
		this.frillRightTipEnd.cubes.add(new Cuboid(this.frillRightTipEnd, 0, 94, -6.0F, -3.75F, 2.5F, 7, 2, 1, 0.0F));
		this.frillRightTipEnd.cubes.add(new Cuboid(this.frillRightTipEnd, 0, 94, -10.0F, -1.0F, 0.0F, 7, 2, 1, 0.0F));
		this.frillRightTipEnd.cubes.add(new Cuboid(this.frillRightTipEnd, 0, 94, -10.0F, -1.0F, 5.0F, 7, 2, 1, 0.0F));
		this.frillRightTipEnd.cubes.add(new Cuboid(this.frillRightTipEnd, 78, 18, -8.0F, 2.0F, 0.0F, 4, 2, 6, 0.0F));

		this.rightSpikeBase = new ModelPart(this);
		// The two spike roots split their offsets differently: (3, 7, 0) then (3, 17, 0) here, and
		// (-3, 6, 0) then (-3, 18, 0) on the left. Both chains still sum to 24 on y and 6 to
		// either side on x, and their angles are mirrored (Y ±0.0436, Z ±0.1309).
		this.rightSpikeBase.setOffset(3.0F, 7.0F, 0.0F);

		this.rightSpike = new ModelPart(this);
		this.rightSpike.setOffset(3.0F, 17.0F, 0.0F);
		this.rightSpikeBase.addChild(this.rightSpike);
		this.setRotation(this.rightSpike, 0.0F, -0.0436F, -0.1309F);
		// The four rightSpike boxes are each centred on x 0 (-2 to 2 or -3 to 3), which is why
		// leftSpike repeats them unchanged. The mirroring between the two sides lives in their
		// children.
		this.rightSpike.cubes.add(new Cuboid(this.rightSpike, 9, 67, -2.0F, -3.0F, -2.0F, 4, 3, 3, 0.0F));
		this.rightSpike.cubes.add(new Cuboid(this.rightSpike, 81, 54, -3.0F, -2.0F, -3.0F, 6, 2, 2, 0.0F));
		this.rightSpike.cubes.add(new Cuboid(this.rightSpike, 66, 75, -2.0F, -9.0F, 1.0F, 4, 9, 4, 0.0F));
		this.rightSpike.cubes.add(new Cuboid(this.rightSpike, 14, 59, -3.0F, -2.0F, 4.0F, 6, 2, 2, 0.0F));

		this.rightSpikeA = new ModelPart(this);
		this.rightSpikeA.setOffset(0.0F, 0.0F, 0.0F);
		this.rightSpike.addChild(this.rightSpikeA);
		// A, B and C are zero-offset children turned about Z by -0.2182, -0.0873 and -0.2618, and
		// their boxes reach up to about y -19. The left side uses the positive angles with x
		// ranges negated, so 2.25 to 6.25 here becomes -6.25 to -2.25 there.
		this.setRotation(this.rightSpikeA, 0.0F, 0.0F, -0.2182F);
		this.rightSpikeA.cubes.add(new Cuboid(this.rightSpikeA, 81, 43, 3.25F, -14.75F, 0.25F, 2, 5, 6, 0.0F));
		this.rightSpikeA.cubes.add(new Cuboid(this.rightSpikeA, 24, 59, 2.25F, -19.75F, -0.25F, 4, 7, 7, 0.0F));

		this.rightSpikeB = new ModelPart(this);
		this.rightSpikeB.setOffset(0.0F, 0.0F, 0.0F);
		this.rightSpike.addChild(this.rightSpikeB);
		this.setRotation(this.rightSpikeB, 0.0F, 0.0F, -0.0873F);
		this.rightSpikeB.cubes.add(new Cuboid(this.rightSpikeB, 0, 12, -0.75F, -8.75F, 4.75F, 2, 4, 1, 0.0F));
		this.rightSpikeB.cubes.add(new Cuboid(this.rightSpikeB, 81, 60, -1.75F, -10.75F, 0.75F, 5, 2, 5, 0.0F));

		this.rightSpikeC = new ModelPart(this);
		this.rightSpikeC.setOffset(0.0F, 0.0F, 0.0F);
		this.rightSpike.addChild(this.rightSpikeC);
		this.setRotation(this.rightSpikeC, 0.0F, 0.0F, -0.2618F);
		this.rightSpikeC.cubes.add(new Cuboid(this.rightSpikeC, 66, 67, -3.0F, -19.25F, 0.5F, 6, 3, 5, 0.0F));
		this.rightSpikeC.cubes.add(new Cuboid(this.rightSpikeC, 16, 73, 1.0F, -19.0F, 1.0F, 4, 9, 4, 0.0F));

		this.rightSpikeD = new ModelPart(this);
		// rightSpikeD only shifts 1 toward negative y, and rightSpikeE inside it shifts a further
		// (-0.75, 2, 0.25). Each has a box-carrying child turned -0.7854 about Z, holding a 4 by 4
		// by 2 and a 3 by 3 by 1 plate. The left side mirrors these with +0.7854, an x shift of
		// +0.75 and negated x ranges.
		this.rightSpikeD.setOffset(0.0F, -1.0F, 0.0F);
		this.rightSpike.addChild(this.rightSpikeD);

		this.rightSpikeDA = new ModelPart(this);
		this.rightSpikeDA.setOffset(0.0F, 0.0F, 0.0F);
		this.rightSpikeD.addChild(this.rightSpikeDA);
		this.setRotation(this.rightSpikeDA, 0.0F, 0.0F, -0.7854F);
		this.rightSpikeDA.cubes.add(new Cuboid(this.rightSpikeDA, 92, 96, 4.0F, -8.0F, 0.0F, 4, 4, 2, 0.0F));

		this.rightSpikeE = new ModelPart(this);
		this.rightSpikeE.setOffset(-0.75F, 2.0F, 0.25F);
		this.rightSpikeD.addChild(this.rightSpikeE);

		this.rightSpikeEA = new ModelPart(this);
		this.rightSpikeEA.setOffset(0.0F, 0.0F, 0.0F);
		this.rightSpikeE.addChild(this.rightSpikeEA);
		this.setRotation(this.rightSpikeEA, 0.0F, 0.0F, -0.7854F);
		this.rightSpikeEA.cubes.add(new Cuboid(this.rightSpikeEA, 66, 96, 5.0F, -7.0F, 0.0F, 3, 3, 1, 0.0F));

		this.leftSpikeBase = new ModelPart(this);
		this.leftSpikeBase.setOffset(-3.0F, 6.0F, 0.0F);

		this.leftSpike = new ModelPart(this);
		this.leftSpike.setOffset(-3.0F, 18.0F, 0.0F);
		this.leftSpikeBase.addChild(this.leftSpike);
		this.setRotation(this.leftSpike, 0.0F, 0.0436F, 0.1309F);
		this.leftSpike.cubes.add(new Cuboid(this.leftSpike, 9, 67, -2.0F, -3.0F, -2.0F, 4, 3, 3, 0.0F));
		this.leftSpike.cubes.add(new Cuboid(this.leftSpike, 81, 54, -3.0F, -2.0F, -3.0F, 6, 2, 2, 0.0F));
		this.leftSpike.cubes.add(new Cuboid(this.leftSpike, 66, 75, -2.0F, -9.0F, 1.0F, 4, 9, 4, 0.0F));
		this.leftSpike.cubes.add(new Cuboid(this.leftSpike, 14, 59, -3.0F, -2.0F, 4.0F, 6, 2, 2, 0.0F));

		this.leftSpikeA = new ModelPart(this);
		this.leftSpikeA.setOffset(0.0F, 0.0F, 0.0F);
		this.leftSpike.addChild(this.leftSpikeA);
		this.setRotation(this.leftSpikeA, 0.0F, 0.0F, 0.2182F);
		this.leftSpikeA.cubes.add(new Cuboid(this.leftSpikeA, 81, 43, -5.25F, -14.75F, 0.25F, 2, 5, 6, 0.0F));
		this.leftSpikeA.cubes.add(new Cuboid(this.leftSpikeA, 24, 59, -6.25F, -19.75F, -0.25F, 4, 7, 7, 0.0F));

		this.leftSpikeB = new ModelPart(this);
		this.leftSpikeB.setOffset(0.0F, 0.0F, 0.0F);
		this.leftSpike.addChild(this.leftSpikeB);
		this.setRotation(this.leftSpikeB, 0.0F, 0.0F, 0.0873F);
		this.leftSpikeB.cubes.add(new Cuboid(this.leftSpikeB, 0, 12, -1.25F, -8.75F, 4.75F, 2, 4, 1, 0.0F));
		this.leftSpikeB.cubes.add(new Cuboid(this.leftSpikeB, 81, 60, -3.25F, -10.75F, 0.75F, 5, 2, 5, 0.0F));

		this.leftSpikeC = new ModelPart(this);
		this.leftSpikeC.setOffset(0.0F, 0.0F, 0.0F);
		this.leftSpike.addChild(this.leftSpikeC);
		this.setRotation(this.leftSpikeC, 0.0F, 0.0F, 0.2618F);
		this.leftSpikeC.cubes.add(new Cuboid(this.leftSpikeC, 66, 67, -3.0F, -19.25F, 0.5F, 6, 3, 5, 0.0F));
		this.leftSpikeC.cubes.add(new Cuboid(this.leftSpikeC, 16, 73, -5.0F, -19.0F, 1.0F, 4, 9, 4, 0.0F));

		this.leftSpikeD = new ModelPart(this);
		this.leftSpikeD.setOffset(0.0F, -1.0F, 0.0F);
		this.leftSpike.addChild(this.leftSpikeD);

		this.leftSpikeDA = new ModelPart(this);
		this.leftSpikeDA.setOffset(0.0F, 0.0F, 0.0F);
		this.leftSpikeD.addChild(this.leftSpikeDA);
		this.setRotation(this.leftSpikeDA, 0.0F, 0.0F, 0.7854F);
		this.leftSpikeDA.cubes.add(new Cuboid(this.leftSpikeDA, 92, 96, -8.0F, -8.0F, 0.0F, 4, 4, 2, 0.0F));

		this.leftSpikeE = new ModelPart(this);
		this.leftSpikeE.setOffset(0.75F, 2.0F, 0.25F);
		this.leftSpikeD.addChild(this.leftSpikeE);

		this.leftSpikeEA = new ModelPart(this);
		this.leftSpikeEA.setOffset(0.0F, 0.0F, 0.0F);
		this.leftSpikeE.addChild(this.leftSpikeEA);
		this.setRotation(this.leftSpikeEA, 0.0F, 0.0F, 0.7854F);
		this.leftSpikeEA.cubes.add(new Cuboid(this.leftSpikeEA, 66, 96, -8.0F, -7.0F, 0.0F, 3, 3, 1, 0.0F));

		this.legsBase = new ModelPart(this);
		// legsBase is a box-less root shifted -11 on y. It carries a six-deep chain, frontLegA
		// through frontLegF, each the child of the previous one. All six share angles (0.4498,
		// 0.2368, 0.1128) and a flat 3 by 0 by 2 box, so the turn is applied once per level and
		// F's frame is turned six times over.
		this.legsBase.setOffset(0.0F, -11.0F, 0.0F);

		this.frontLegA = new ModelPart(this);
		this.frontLegA.setOffset(-21.0F, -4.0F, 4.0F);
		this.legsBase.addChild(this.frontLegA);
		this.setRotation(this.frontLegA, 0.4498F, 0.2368F, 0.1128F);
		this.frontLegA.cubes.add(new Cuboid(this.frontLegA, 12, 56, -1.0F, 0.0F, 0.0F, 3, 0, 2, 0.0F));

		this.frontLegB = new ModelPart(this);
		// The offsets inside the chain are large and alternate in sign: (42, 6, 0), (-20, 7, 17),
		// (0, -6, -5), (17, 0, 9), (-26, -22, -14). Each is measured in its parent's already
		// turned frame. Summing the x values, -21 + 42 - 20 + 0 + 17 - 26 = -8, therefore does not
		// tell where a piece actually lands.
		this.frontLegB.setOffset(42.0F, 6.0F, 0.0F);
		this.frontLegA.addChild(this.frontLegB);
		this.setRotation(this.frontLegB, 0.4498F, 0.2368F, 0.1128F);
		this.frontLegB.cubes.add(new Cuboid(this.frontLegB, 18, 54, -1.0F, 0.0F, 0.0F, 3, 0, 2, 0.0F));

		this.frontLegC = new ModelPart(this);
		this.frontLegC.setOffset(-20.0F, 7.0F, 17.0F);
		this.frontLegB.addChild(this.frontLegC);
		this.setRotation(this.frontLegC, 0.4498F, 0.2368F, 0.1128F);
		this.frontLegC.cubes.add(new Cuboid(this.frontLegC, 12, 54, -1.0F, 0.0F, 0.0F, 3, 0, 2, 0.0F));

		this.frontLegD = new ModelPart(this);
		this.frontLegD.setOffset(0.0F, -6.0F, -5.0F);
		this.frontLegC.addChild(this.frontLegD);
		this.setRotation(this.frontLegD, 0.4498F, 0.2368F, 0.1128F);
		this.frontLegD.cubes.add(new Cuboid(this.frontLegD, 12, 16, -1.0F, 0.0F, 0.0F, 3, 0, 2, 0.0F));

		this.frontLegE = new ModelPart(this);
		this.frontLegE.setOffset(17.0F, 0.0F, 9.0F);
		this.frontLegD.addChild(this.frontLegE);
		this.setRotation(this.frontLegE, 0.4498F, 0.2368F, 0.1128F);
		this.frontLegE.cubes.add(new Cuboid(this.frontLegE, 12, 14, -1.0F, 0.0F, 0.0F, 3, 0, 2, 0.0F));

		this.frontLegF = new ModelPart(this);
		this.frontLegF.setOffset(-26.0F, -22.0F, -14.0F);
		this.frontLegE.addChild(this.frontLegF);
		this.setRotation(this.frontLegF, 0.4498F, 0.2368F, 0.1128F);
		this.frontLegF.cubes.add(new Cuboid(this.frontLegF, 12, 12, -1.0F, 0.0F, 0.0F, 3, 0, 2, 0.0F));
	}

	/**
	 * Draws the model by passing scale to render on each of the thirteen roots. entity, limbSwing,
	 * limbSwingAmount, ageInTicks, netHeadYaw and headPitch are never read, and super.render is
	 * not called, so every call shows the pose fixed in the constructor.
	 */
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Each root appears exactly once and none is attached to another. Dropping a call here
		// leaves that root's whole subtree undrawn, while a new part added under an existing root
		// needs no change in this method.
		this.body2.render(scale);
		this.leftWing.render(scale);
		this.rightWing.render(scale);
		this.leftLowerWing.render(scale);
		this.rightLowerWing.render(scale);
		this.tail.render(scale);
		this.tailBase.render(scale);
		this.torso.render(scale);
		this.backPlate.render(scale);
		this.neckFrill.render(scale);
		this.rightSpikeBase.render(scale);
		this.leftSpikeBase.render(scale);
		this.legsBase.render(scale);
	}

	/**
	 * Overwrites all three angle fields of the given part with x, y and z, so a later call
	 * replaces the earlier angles rather than adding to them. A null part throws
	 * NullPointerException on the first assignment. Inside this class it is called only from the
	 * constructor, and only for parts with at least one nonzero angle.
	 */
	public void setRotation(ModelPart part, float x, float y, float z) {
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}
}
