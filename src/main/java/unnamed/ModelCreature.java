/*
 * Builds a fixed tree of ModelPart pieces once in the constructor and draws it in render, which
 * reads a GhostMob's tick count to shift three root parts and tilt a fourth. For each part the
 * constructor sets a position with setOffset, attaches it under a parent with addChild, stores
 * starting angles through setRotation and adds Cuboid pieces to its cubes list. Ten parts are
 * never passed to addChild, and those ten are the ones render draws directly. render depends on
 * the constructor's base offsets, because on every call it rebuilds the offsets of muzzle,
 * tailBase and rearFrontBase from the same constants.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Extends BipedModel, but render never calls the superclass and draws only the parts declared
 * here.
 */
public class ModelCreature extends BipedModel
{
    /**
     * Every field is assigned once in the constructor; render refers to ten of them, and the rest
     * appear only in the constructor, where they are attached beneath those ten.
     */
    private final ModelPart body5;
    private final ModelPart neck;
    private final ModelPart snout;
    private final ModelPart chest;
    private final ModelPart upperChest;
    private final ModelPart hips;
    private final ModelPart abdomen;
    private final ModelPart head6;
    private final ModelPart pelvis;
    private final ModelPart hindLegRight;
    private final ModelPart hindLegLeft;
    private final ModelPart hindFootRight;
    private final ModelPart hindFootLeft;
    private final ModelPart midLegRight;
    private final ModelPart midUpperRight;
    private final ModelPart midLegLeft;
    private final ModelPart muzzle;
    private final ModelPart skull;
    private final ModelPart skullRidge;
    private final ModelPart browRight;
    private final ModelPart fangRight;
    private final ModelPart whiskerRight;
    private final ModelPart mandibleRoot;
    private final ModelPart mandibleLeft;
    private final ModelPart crestRoot;
    private final ModelPart crest;
    private final ModelPart armRoot;
    private final ModelPart armSegmentRight;
    private final ModelPart armRootLeft;
    private final ModelPart forearmLeft;
    private final ModelPart armFrontRight;
    private final ModelPart forearmFrontRight;
    private final ModelPart armBackRight;
    private final ModelPart forearmBackRight;
    private final ModelPart armTop;
    private final ModelPart armTopSegment;
    private final ModelPart legPivotRight;
    private final ModelPart lowerLegRight;
    private final ModelPart legPivotLeft;
    private final ModelPart lowerLegLeft;
    private final ModelPart legBackLeft;
    private final ModelPart lowerLegBackLeft;
    private final ModelPart tailBase;
    private final ModelPart tailMid;
    private final ModelPart tailTip;
    private final ModelPart spire;
    private final ModelPart wing;
    private final ModelPart wingInner;
    private final ModelPart wingMid;
    private final ModelPart wingFinger;
    private final ModelPart wingTip;
    private final ModelPart rearSpine;
    private final ModelPart rearSpineLeft;
    private final ModelPart ventralFin;
    private final ModelPart frontBodyRight;
    private final ModelPart rightLegJoint;
    private final ModelPart rightLegFoot;
    private final ModelPart frontLeftBase;
    private final ModelPart frontLeftLeg;
    private final ModelPart rearFrontBase;
    private final ModelPart rearLegJoint;
    private final ModelPart rearFoot;

    public ModelCreature()
    {
        this.textureWidth = 128;
        this.textureHeight = 128;
        (this.body5 = new ModelPart(this)).setOffset(-3.0f, 24.0f, 0.0f);
        this.body5.cubes.add(new Cuboid(this.body5, 47, 48, -1.0f, -2.0f, -4.0f, 3, 2, 5, 0.0f));
        this.body5.cubes.add(new Cuboid(this.body5, 58, 30, -1.5f, -1.0f, -0.5f, 4, 1, 2, 0.0f));
        (this.neck = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.body5.addChild(this.neck);
        this.setRotation(this.neck, 0.1745f, 0.0f, 0.0f);
        this.neck.cubes.add(new Cuboid(this.neck, 31, 61, -0.5f, -7.75f, -1.5f, 2, 6, 2, 0.0f));
        (this.snout = new ModelPart(this)).setOffset(-1.5f, 0.0f, -2.5f);
        this.body5.addChild(this.snout);
        this.setRotation(this.snout, 0.0f, -0.7854f, 0.0f);
        this.snout.cubes.add(new Cuboid(this.snout, 58, 26, -1.0f, -1.0f, -4.0f, 3, 1, 3, 0.0f));
        (this.chest = new ModelPart(this)).setOffset(-0.5f, -5.0f, -0.75f);
        this.body5.addChild(this.chest);
        this.setRotation(this.chest, -0.218f, 0.0094f, 0.0426f);
        (this.upperChest = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.chest.addChild(this.upperChest);
        this.setRotation(this.upperChest, 0.1745f, 0.0f, 0.0f);
        this.upperChest.cubes.add(new Cuboid(this.upperChest, 12, 50, -0.5f, -8.75f, -2.5f, 3, 7, 3, 0.0f));
        (this.hips = new ModelPart(this)).setOffset(0.0f, 11.0f, 0.5f);
        this.hips.cubes.add(new Cuboid(this.hips, 18, 0, -4.0f, -1.0f, -4.0f, 8, 1, 4, 0.0f));
        (this.abdomen = new ModelPart(this)).setOffset(0.0f, 0.0f, -0.5f);
        this.hips.addChild(this.abdomen);
        this.setRotation(this.abdomen, 0.0436f, 0.0f, 0.0f);
        this.abdomen.cubes.add(new Cuboid(this.abdomen, 0, 28, -3.0f, -7.0f, -3.0f, 6, 6, 3, 0.0f));
        (this.head6 = new ModelPart(this)).setOffset(-0.5f, -2.0f, 0.0f);
        this.abdomen.addChild(this.head6);
        this.setRotation(this.head6, -0.0873f, 0.0f, 0.0f);
        this.head6.cubes.add(new Cuboid(this.head6, 21, 8, -3.0f, -9.0f, -4.0f, 7, 5, 4, 0.0f));
        this.head6.cubes.add(new Cuboid(this.head6, 0, 12, -3.5f, -9.25f, -4.5f, 8, 3, 5, 0.0f));
        this.head6.cubes.add(new Cuboid(this.head6, 23, 45, -1.5f, -6.25f, -4.5f, 4, 1, 5, 0.0f));
        this.head6.cubes.add(new Cuboid(this.head6, 10, 13, 1.75f, -9.75f, -3.5f, 1, 1, 3, 0.0f));
        this.head6.cubes.add(new Cuboid(this.head6, 8, 13, -1.75f, -9.75f, -3.5f, 1, 1, 3, 0.0f));
        (this.pelvis = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.hips.addChild(this.pelvis);
        (this.hindLegRight = new ModelPart(this)).setOffset(0.0f, 0.75f, -4.25f);
        this.pelvis.addChild(this.hindLegRight);
        this.setRotation(this.hindLegRight, 0.2618f, 0.0f, 0.0f);
        this.hindLegRight.cubes.add(new Cuboid(this.hindLegRight, 28, 25, -4.0f, 0.0f, 3.0f, 8, 7, 1, 0.0f));
        (this.hindLegLeft = new ModelPart(this)).setOffset(0.0f, 0.75f, 0.25f);
        this.pelvis.addChild(this.hindLegLeft);
        this.setRotation(this.hindLegLeft, -0.2618f, 0.0f, 0.0f);
        this.hindLegLeft.cubes.add(new Cuboid(this.hindLegLeft, 28, 25, -4.0f, 0.0f, -4.0f, 8, 7, 1, 0.0f));
        (this.hindFootRight = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.hindLegLeft.addChild(this.hindFootRight);
        this.setRotation(this.hindFootRight, 0.0f, 0.0f, -0.48f);
        this.hindFootRight.cubes.add(new Cuboid(this.hindFootRight, 0, 0, -1.0f, -0.25f, -4.25f, 1, 4, 1, 0.0f));
        (this.hindFootLeft = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.hindLegLeft.addChild(this.hindFootLeft);
        this.setRotation(this.hindFootLeft, 0.0f, 0.0f, 0.3054f);
        this.hindFootLeft.cubes.add(new Cuboid(this.hindFootLeft, 0, 12, -1.0f, 0.0f, -4.5f, 1, 4, 1, 0.0f));
        (this.midLegRight = new ModelPart(this)).setOffset(-0.5f, 0.0f, 0.5f);
        this.pelvis.addChild(this.midLegRight);
        this.setRotation(this.midLegRight, 0.0f, 1.5708f, 0.0f);
        (this.midUpperRight = new ModelPart(this)).setOffset(0.0f, 0.75f, 0.75f);
        this.midLegRight.addChild(this.midUpperRight);
        this.setRotation(this.midUpperRight, 0.2618f, 0.0f, 0.0f);
        this.midUpperRight.cubes.add(new Cuboid(this.midUpperRight, 0, 60, 1.0f, 0.0f, 3.0f, 3, 7, 1, 0.0f));
        (this.midLegLeft = new ModelPart(this)).setOffset(0.0f, 0.75f, 0.25f);
        this.midLegRight.addChild(this.midLegLeft);
        this.setRotation(this.midLegLeft, -0.2618f, 0.0f, 0.0f);
        this.midLegLeft.cubes.add(new Cuboid(this.midLegLeft, 23, 59, 1.0f, 0.0f, -4.0f, 3, 7, 1, 0.0f));
        (this.muzzle = new ModelPart(this)).setOffset(0.0f, 0.5f, -2.75f);
        this.muzzle.cubes.add(new Cuboid(this.muzzle, 62, 53, -1.0f, -2.0f, 0.0f, 2, 2, 2, 0.0f));
        (this.skull = new ModelPart(this)).setOffset(0.0f, -1.5f, 0.0f);
        this.muzzle.addChild(this.skull);
        this.skull.cubes.add(new Cuboid(this.skull, 0, 0, -3.0f, -6.0f, -2.0f, 6, 6, 6, 0.0f));
        (this.skullRidge = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.skull.addChild(this.skullRidge);
        this.setRotation(this.skullRidge, -0.1745f, 0.0f, 0.0f);
        // skullRidge, browRight, fangRight, whiskerRight, mandibleRoot, crestRoot and armRoot all
        // hang from skull, so skull's place under muzzle carries them with muzzle's per-frame
        // shift.
        this.skullRidge.cubes.add(new Cuboid(this.skullRidge, 38, 0, -0.5f, -2.75f, -3.0f, 1, 2, 1, 0.0f));
        (this.browRight = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.skull.addChild(this.browRight);
        this.setRotation(this.browRight, 0.0f, 0.0f, -0.1309f);
        this.browRight.cubes.add(new Cuboid(this.browRight, 47, 46, -2.75f, -5.5f, -2.75f, 3, 1, 1, 0.0f));
        (this.fangRight = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.skull.addChild(this.fangRight);
        this.setRotation(this.fangRight, 0.6848f, -0.2748f, -0.218f);
        this.fangRight.cubes.add(new Cuboid(this.fangRight, 80, 0, -1.25f, -1.75f, -5.75f, 2, 0, 5, 0.0f));
        (this.whiskerRight = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.skull.addChild(this.whiskerRight);
        this.setRotation(this.whiskerRight, 0.0873f, 0.2182f, 0.0f);
        this.whiskerRight.cubes.add(new Cuboid(this.whiskerRight, 14, 8, 2.75f, -4.0f, 1.0f, 1, 2, 1, 0.0f));
        (this.mandibleRoot = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.skull.addChild(this.mandibleRoot);
        (this.mandibleLeft = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.mandibleRoot.addChild(this.mandibleLeft);
        this.setRotation(this.mandibleLeft, 0.0873f, -0.2182f, 0.0f);
        this.mandibleLeft.cubes.add(new Cuboid(this.mandibleLeft, 14, 8, -3.75f, -4.0f, 1.0f, 1, 2, 1, 0.0f));
        (this.crestRoot = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.skull.addChild(this.crestRoot);
        (this.crest = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.crestRoot.addChild(this.crest);
        this.setRotation(this.crest, 0.0f, 0.0f, 0.1309f);
        this.crest.cubes.add(new Cuboid(this.crest, 42, 39, -0.25f, -5.5f, -2.75f, 3, 1, 1, 0.0f));
        (this.armRoot = new ModelPart(this)).setOffset(0.0f, -9.0f, 1.0f);
        this.skull.addChild(this.armRoot);
        (this.armSegmentRight = new ModelPart(this)).setOffset(0.0f, 3.0f, -3.0f);
        this.armRoot.addChild(this.armSegmentRight);
        this.setRotation(this.armSegmentRight, 0.6109f, 0.0f, 0.0f);
        this.armSegmentRight.cubes.add(new Cuboid(this.armSegmentRight, 45, 21, -3.0f, -1.0f, -3.0f, 6, 1, 4, 0.0f));
        (this.armRootLeft = new ModelPart(this)).setOffset(0.0f, 9.0f, 1.0f);
        this.armRoot.addChild(this.armRootLeft);
        this.armRootLeft.cubes.add(new Cuboid(this.armRootLeft, 0, 20, -3.0f, -8.0f, -4.0f, 6, 2, 6, 0.0f));
        (this.forearmLeft = new ModelPart(this)).setOffset(0.0f, -6.0f, 2.0f);
        this.armRootLeft.addChild(this.forearmLeft);
        this.setRotation(this.forearmLeft, -0.6109f, 0.0f, 0.0f);
        this.forearmLeft.cubes.add(new Cuboid(this.forearmLeft, 45, 21, -3.0f, -1.0f, -1.0f, 6, 1, 4, 0.0f));
        (this.armFrontRight = new ModelPart(this)).setOffset(1.0f, 9.0f, 0.0f);
        this.armRoot.addChild(this.armFrontRight);
        this.setRotation(this.armFrontRight, 0.0f, -1.5708f, 0.0f);
        (this.forearmFrontRight = new ModelPart(this)).setOffset(0.0f, -6.0f, -2.0f);
        this.armFrontRight.addChild(this.forearmFrontRight);
        this.setRotation(this.forearmFrontRight, 0.6109f, 0.0f, 0.0f);
        this.forearmFrontRight.cubes.add(new Cuboid(this.forearmFrontRight, 45, 21, -3.0f, -1.0f, -3.0f, 6, 1, 4, 0.0f));
        (this.armBackRight = new ModelPart(this)).setOffset(0.0f, 0.0f, 2.0f);
        this.armFrontRight.addChild(this.armBackRight);
        (this.forearmBackRight = new ModelPart(this)).setOffset(0.0f, -6.0f, 2.0f);
        this.armBackRight.addChild(this.forearmBackRight);
        this.setRotation(this.forearmBackRight, -0.6109f, 0.0f, 0.0f);
        this.forearmBackRight.cubes.add(new Cuboid(this.forearmBackRight, 45, 21, -3.0f, -1.0f, -1.0f, 6, 1, 4, 0.0f));
        (this.armTop = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.armRoot.addChild(this.armTop);
        this.setRotation(this.armTop, 0.0f, -0.7854f, 0.0f);
        (this.armTopSegment = new ModelPart(this)).setOffset(0.0f, 3.0f, -3.0f);
        this.armTop.addChild(this.armTopSegment);
        this.setRotation(this.armTopSegment, 0.6109f, 0.0f, 0.0f);
        this.armTopSegment.cubes.add(new Cuboid(this.armTopSegment, 45, 21, -3.0f, -1.0f, -3.0f, 6, 1, 4, 0.0f));
        (this.legPivotRight = new ModelPart(this)).setOffset(0.0f, 9.0f, 1.0f);
        this.armTop.addChild(this.legPivotRight);
        this.legPivotRight.cubes.add(new Cuboid(this.legPivotRight, 46, 16, -2.0f, -9.0f, -3.0f, 4, 1, 4, 0.0f));
        (this.lowerLegRight = new ModelPart(this)).setOffset(0.0f, -6.0f, 2.0f);
        this.legPivotRight.addChild(this.lowerLegRight);
        this.setRotation(this.lowerLegRight, -0.6109f, 0.0f, 0.0f);
        this.lowerLegRight.cubes.add(new Cuboid(this.lowerLegRight, 45, 21, -3.0f, -1.0f, -1.0f, 6, 1, 4, 0.0f));
        (this.legPivotLeft = new ModelPart(this)).setOffset(1.0f, 9.0f, 0.0f);
        this.armTop.addChild(this.legPivotLeft);
        this.setRotation(this.legPivotLeft, 0.0f, -1.5708f, 0.0f);
        (this.lowerLegLeft = new ModelPart(this)).setOffset(0.0f, -6.0f, -2.0f);
        this.legPivotLeft.addChild(this.lowerLegLeft);
        this.setRotation(this.lowerLegLeft, 0.6109f, 0.0f, 0.0f);
        this.lowerLegLeft.cubes.add(new Cuboid(this.lowerLegLeft, 45, 21, -3.0f, -1.0f, -3.0f, 6, 1, 4, 0.0f));
        (this.legBackLeft = new ModelPart(this)).setOffset(0.0f, 0.0f, 2.0f);
        this.legPivotLeft.addChild(this.legBackLeft);
        (this.lowerLegBackLeft = new ModelPart(this)).setOffset(0.0f, -6.0f, 2.0f);
        this.legBackLeft.addChild(this.lowerLegBackLeft);
        this.setRotation(this.lowerLegBackLeft, -0.6109f, 0.0f, 0.0f);
        this.lowerLegBackLeft.cubes.add(new Cuboid(this.lowerLegBackLeft, 45, 21, -3.0f, -1.0f, -1.0f, 6, 1, 4, 0.0f));
        (this.tailBase = new ModelPart(this)).setOffset(4.0f, 1.0f, -1.25f);
        this.setRotation(this.tailBase, 0.0f, 0.0f, -0.1309f);
        this.tailBase.cubes.add(new Cuboid(this.tailBase, 36, 53, -1.0f, -1.0f, -2.0f, 3, 5, 3, 0.0f));
        (this.tailMid = new ModelPart(this)).setOffset(0.5f, 0.0f, 0.5f);
        this.tailBase.addChild(this.tailMid);
        this.setRotation(this.tailMid, -0.2618f, 0.0f, 0.0f);
        this.tailMid.cubes.add(new Cuboid(this.tailMid, 56, 55, -1.0f, 4.0f, -1.0f, 2, 6, 2, 0.0f));
        (this.tailTip = new ModelPart(this)).setOffset(-0.5f, 0.25f, 0.5f);
        this.tailMid.addChild(this.tailTip);
        this.tailTip.cubes.add(new Cuboid(this.tailTip, 54, 39, -1.0f, 8.0f, -2.0f, 3, 2, 3, 0.0f));
        (this.spire = new ModelPart(this)).setOffset(-5.0f, 18.0f, 8.0f);
        this.setRotation(this.spire, 1.0036f, 0.0f, 0.0f);
        this.spire.cubes.add(new Cuboid(this.spire, 24, 20, -1.0f, -25.0f, 0.0f, 1, 25, 1, 0.0f));
        this.spire.cubes.add(new Cuboid(this.spire, 59, 9, -1.5f, -26.0f, -0.5f, 2, 4, 2, 0.0f));
        this.spire.cubes.add(new Cuboid(this.spire, 45, 63, -1.5f, -21.0f, -0.5f, 2, 1, 2, 0.0f));
        this.spire.cubes.add(new Cuboid(this.spire, 24, 5, -3.5f, -27.0f, 0.0f, 6, 1, 1, 0.0f));
        this.spire.cubes.add(new Cuboid(this.spire, 16, 35, -3.5f, -37.0f, -1.0f, 0, 10, 3, 0.0f));
        this.spire.cubes.add(new Cuboid(this.spire, 16, 35, 2.5f, -37.0f, -1.0f, 0, 10, 3, 0.0f));
        (this.wing = new ModelPart(this)).setOffset(8.0f, 24.0f, 0.0f);
        this.wing.cubes.add(new Cuboid(this.wing, 0, 34, 0.0f, -4.0f, -6.0f, 0, 4, 7, 0.0f));
        this.wing.cubes.add(new Cuboid(this.wing, 58, 34, 0.0f, -1.0f, -10.0f, 2, 1, 3, 0.0f));
        this.wing.cubes.add(new Cuboid(this.wing, 63, 0, -15.0f, -1.0f, -10.0f, 2, 1, 2, 0.0f));
        this.wing.cubes.add(new Cuboid(this.wing, 63, 0, -12.0f, -1.0f, 6.0f, 2, 1, 2, 0.0f));
        this.wing.cubes.add(new Cuboid(this.wing, 39, 61, -1.0f, -2.0f, 6.0f, 2, 2, 2, 0.0f));
        this.wing.cubes.add(new Cuboid(this.wing, 63, 0, -2.0f, -1.0f, 7.0f, 2, 1, 2, 0.0f));
        (this.wingInner = new ModelPart(this)).setOffset(-19.0f, 0.0f, -3.0f);
        this.wing.addChild(this.wingInner);
        this.setRotation(this.wingInner, 0.0f, -0.4363f, 0.0f);
        this.wingInner.cubes.add(new Cuboid(this.wingInner, 0, 34, 0.0f, -4.0f, -6.0f, 0, 4, 7, 0.0f));
        (this.wingMid = new ModelPart(this)).setOffset(15.0f, 0.0f, 5.0f);
        this.wingInner.addChild(this.wingMid);
        this.setRotation(this.wingMid, 0.0f, -0.4363f, 0.0f);
        this.wingMid.cubes.add(new Cuboid(this.wingMid, 0, 34, 0.0f, -4.0f, -6.0f, 0, 4, 7, 0.0f));
        (this.wingFinger = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.wingMid.addChild(this.wingFinger);
        this.setRotation(this.wingFinger, 0.0f, -0.4363f, 0.0f);
        this.wingFinger.cubes.add(new Cuboid(this.wingFinger, 0, 34, -6.0f, -4.0f, -1.0f, 0, 4, 7, 0.0f));
        (this.wingTip = new ModelPart(this)).setOffset(-7.0f, 0.0f, -2.0f);
        this.wingFinger.addChild(this.wingTip);
        this.setRotation(this.wingTip, 0.0f, -0.4363f, 0.0f);
        this.wingTip.cubes.add(new Cuboid(this.wingTip, 0, 34, -6.0f, -4.0f, -1.0f, 0, 4, 7, 0.0f));
        (this.rearSpine = new ModelPart(this)).setOffset(11.0f, 24.25f, 0.0f);
        this.setRotation(this.rearSpine, 0.0f, 0.0f, 0.2182f);
        this.rearSpine.cubes.add(new Cuboid(this.rearSpine, 0, 20, -1.0f, -3.0f, 0.0f, 1, 3, 1, 0.0f));
        this.rearSpine.cubes.add(new Cuboid(this.rearSpine, 55, 5, -2.0f, -2.75f, -1.0f, 3, 1, 3, 0.0f));
        (this.rearSpineLeft = new ModelPart(this)).setOffset(-15.0f, 3.25f, -12.0f);
        this.rearSpine.addChild(this.rearSpineLeft);
        this.setRotation(this.rearSpineLeft, 0.0f, 0.0f, -0.48f);
        this.rearSpineLeft.cubes.add(new Cuboid(this.rearSpineLeft, 0, 20, -1.0f, -3.0f, 0.0f, 1, 3, 1, 0.0f));
        this.rearSpineLeft.cubes.add(new Cuboid(this.rearSpineLeft, 55, 5, -2.0f, -2.75f, -1.0f, 3, 1, 3, 0.0f));
        (this.ventralFin = new ModelPart(this)).setOffset(0.0f, 11.75f, 0.25f);
        this.setRotation(this.ventralFin, 0.1747f, -0.043f, 0.516f);
        this.ventralFin.cubes.add(new Cuboid(this.ventralFin, 18, 0, -1.0f, -3.0f, 0.0f, 1, 3, 1, 0.0f));
        this.ventralFin.cubes.add(new Cuboid(this.ventralFin, 58, 48, -3.0f, 0.0f, 0.5f, 4, 5, 0, 0.0f));
        (this.frontBodyRight = new ModelPart(this)).setOffset(3.0f, 24.0f, 0.0f);
        this.frontBodyRight.cubes.add(new Cuboid(this.frontBodyRight, 47, 48, -2.0f, -2.0f, -4.0f, 3, 2, 5, 0.0f));
        this.frontBodyRight.cubes.add(new Cuboid(this.frontBodyRight, 58, 30, -2.5f, -1.0f, -0.5f, 4, 1, 2, 0.0f));
        (this.rightLegJoint = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.frontBodyRight.addChild(this.rightLegJoint);
        this.setRotation(this.rightLegJoint, 0.1745f, 0.0f, 0.0f);
        this.rightLegJoint.cubes.add(new Cuboid(this.rightLegJoint, 31, 61, -1.5f, -7.75f, -1.5f, 2, 6, 2, 0.0f));
        (this.rightLegFoot = new ModelPart(this)).setOffset(1.5f, 0.0f, -2.5f);
        this.frontBodyRight.addChild(this.rightLegFoot);
        this.setRotation(this.rightLegFoot, 0.0f, 0.7854f, 0.0f);
        this.rightLegFoot.cubes.add(new Cuboid(this.rightLegFoot, 58, 26, -2.0f, -1.0f, -4.0f, 3, 1, 3, 0.0f));
        (this.frontLeftBase = new ModelPart(this)).setOffset(0.5f, -5.0f, -0.75f);
        this.frontBodyRight.addChild(this.frontLeftBase);
        this.setRotation(this.frontLeftBase, -0.218f, -0.0094f, -0.0426f);
        (this.frontLeftLeg = new ModelPart(this)).setOffset(0.0f, 0.0f, 0.0f);
        this.frontLeftBase.addChild(this.frontLeftLeg);
        this.setRotation(this.frontLeftLeg, 0.1745f, 0.0f, 0.0f);
        this.frontLeftLeg.cubes.add(new Cuboid(this.frontLeftLeg, 12, 50, -2.5f, -8.75f, -2.5f, 3, 7, 3, 0.0f));
        (this.rearFrontBase = new ModelPart(this)).setOffset(-4.0f, 1.0f, -1.25f);
        this.setRotation(this.rearFrontBase, 0.0f, 0.0f, 0.1309f);
        this.rearFrontBase.cubes.add(new Cuboid(this.rearFrontBase, 36, 53, -2.0f, -1.0f, -2.0f, 3, 5, 3, 0.0f));
        (this.rearLegJoint = new ModelPart(this)).setOffset(-0.5f, 0.0f, 0.5f);
        this.rearFrontBase.addChild(this.rearLegJoint);
        this.setRotation(this.rearLegJoint, -0.2618f, 0.0f, 0.0f);
        this.rearLegJoint.cubes.add(new Cuboid(this.rearLegJoint, 56, 55, -1.0f, 4.0f, -1.0f, 2, 6, 2, 0.0f));
        (this.rearFoot = new ModelPart(this)).setOffset(0.5f, 0.25f, 0.5f);
        this.rearLegJoint.addChild(this.rearFoot);
        this.rearFoot.cubes.add(new Cuboid(this.rearFoot, 54, 39, -2.0f, 8.0f, -2.0f, 3, 2, 3, 0.0f));
    }

    /**
     * Draws the ten root parts in a fixed order; muzzle, tailBase and rearFrontBase get tick-based
     * offsets and spire a tick-based rotation.
     */
    @Override
    public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // A null entity casts to null and is handled next; any other entity that is not a GhostMob
        // makes the cast throw ClassCastException before anything is drawn.
        final GhostMob ghost = (GhostMob)entity;
        if (ghost == null) {
            return;
        }
        // The tick count is read once, so all three oscillations use the same value within a
        // frame.
        final int ticks = ghost.ticksExisted;
        final float oscillationFreq = 0.01f;
        final float oscillationAmp = 0.5f;
        // The remainder keeps the phase in 0 to 19 for non-negative counts (Java's % is negative
        // for negative ticks), then scale is subtracted: ticks 47 with scale 0.0625 gives 7 -
        // 0.0625 = 6.9375, with period 20.0f.
        final float oscillationOffsetX = oscillationFreq * MathHelper.oscillate(ticks % 20 - scale, 20.0f);
        // Same oscillate arguments as the X offset above, scaled by 0.05f instead of 0.01f.
        final float oscillationOffsetZ = 0.05f * MathHelper.oscillate(ticks % 20 - scale, 20.0f);
        // Uses a 60-tick window and oscillationAmp 0.5f; the result feeds glRotatef, which takes
        // its angle in degrees.
        final float rotAngle = oscillationAmp * MathHelper.oscillate(ticks % 60 - scale, 60.0f);
        this.body5.render(scale);
        this.hips.render(scale);
        // Offsets are rebuilt from the constructor's base values plus the shift instead of added
        // to the current offset, so the shift never builds up over frames; a shift of 0.02 in X
        // and 0.1 in Z puts muzzle at (0.02, 0.5, -2.65).
        this.muzzle.setOffset(0.0f + oscillationOffsetX, 0.5f, -2.75f + oscillationOffsetZ);
        this.muzzle.render(scale);
        this.tailBase.setOffset(4.0f + oscillationOffsetX, 1.0f, -1.25f + oscillationOffsetZ);
        this.tailBase.render(scale);
        // Push and pop confine the rotation to spire; without glPopMatrix, wing and every later
        // part would inherit the tilt and each frame would leave an extra matrix on the stack.
        GL11.glPushMatrix();
        // The axis (rotAngle, 0, 0) points along X, and the same value serves as the angle.
        GL11.glRotatef(rotAngle, rotAngle, 0.0f, 0.0f);
        this.spire.render(scale);
        GL11.glPopMatrix();
        // These four roots get no per-frame change to offset or angle.
        this.wing.render(scale);
        this.rearSpine.render(scale);
        this.ventralFin.render(scale);
        this.frontBodyRight.render(scale);
        // Although the base x of -4.0f mirrors tailBase's 4.0f, the shift is added with the same
        // sign, so both parts move the same way along X.
        this.rearFrontBase.setOffset(-4.0f + oscillationOffsetX, 1.0f, -1.25f + oscillationOffsetZ);
        this.rearFrontBase.render(scale);
    }

    /**
     * Overwrites all three angle fields of the given part; since it only stores values, calling it
     * before or after addChild leaves the same result, and a null part throws
     * NullPointerException.
     */
    public void setRotation(final ModelPart model, final float x, final float y, final float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
