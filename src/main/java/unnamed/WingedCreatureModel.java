/*
 * Builds a jointed winged creature from ModelParts arranged as a tree under body, then draws it
 * scaled down, swaying and bobbing. The constructor gives each part a pivot offset and rest
 * rotation, attaches it to its parent with addChild and adds its cube: head pieces hang from head,
 * hands and feet from lower limb segments, and the tail is a four-link chain. render pushes a GL
 * matrix, scales, rotates and translates by entity type, draws only body and pops the matrix.
 * Building the model may also write a variant to RenderPassHelper.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class WingedCreatureModel extends ModelBase
{
    //fields
    private final ModelPart body;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart head;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart snout;
    private final ModelPart leftHorn;
    private final ModelPart rightHorn;
    private final ModelPart jaw;
    private final ModelPart chin;
    private final ModelPart leftArmBase;
    private final ModelPart leftArmLower;
    private final ModelPart leftHand;
    private final ModelPart belly;
    private final ModelPart rightArmLower;
    private final ModelPart rightHand;
    private final ModelPart leftLegBase;
    private final ModelPart leftLegLower;
    private final ModelPart leftFoot;
    private final ModelPart rightLegBase;
    private final ModelPart rightLegLower;
    private final ModelPart rightFoot;
    private final ModelPart tailBase;
    private final ModelPart tailMid;
    private final ModelPart tailLower;
    private final ModelPart tailTip;
    private final ModelPart chest;
    private final ModelPart rightArmBase;
  
    public WingedCreatureModel()
    {
        // Set first, before any part is made from this model; the texture offsets used below reach
        // 97 in v.
        this.textureWidth = 128;
        this.textureHeight = 128;
        
        this.body = new ModelPart(this);
        this.body.setOffset(-0.25F, 7.0F, 1.0F);
        // Body is the root of the tree; every other part is attached below it, directly or through
        // other parts. It is tilted -0.48 rad, about 27 degrees, about X.
        this.setRotation(this.body, -0.48F, 0.0F, 0.0F);
        
        this.leftWing = new ModelPart(this);
        this.leftWing.setOffset(2.4F, -4.2F, 0.0F);
        this.body.addChild(this.leftWing);
        // The wings mirror each other: Y at plus or minus 0.3491 rad (20 degrees) and Z at minus
        // or plus 1.2217 rad (70 degrees).
        this.setRotation(this.leftWing, 0.0F, -0.3491F, -1.2217F);
        // Each wing is a flat 17 by 0 by 21 panel; the right wing starts at -16.4611 and with
        // width 17 ends at 0.5389, mirroring the left wing's span of -0.5389 to 16.4611.
        this.leftWing.cubes.add(new Cuboid(this.leftWing, 26, 97, -0.5389F, -0.1120F, -13.75F, 17, 0, 21, 0.0F));
        
        this.rightWing = new ModelPart(this);
        this.rightWing.setOffset(-1.9F, -4.2F, 0.0F);
        this.body.addChild(this.rightWing);
        this.setRotation(this.rightWing, 0.0F, 0.3491F, 1.2217F);
        this.rightWing.cubes.add(new Cuboid(this.rightWing, 26, 97, -16.4611F, -0.1120F, -13.75F, 17, 0, 21, 0.0F));
        
        this.head = new ModelPart(this);
        this.head.setOffset(0.0F, -2.1F, -8.0F);
        this.body.addChild(this.head);
        // The head pieces below each set 0.5236 rad (30 degrees) about X as their own angle.
        this.setRotation(this.head, 0.3054F, 0.0F, 0.0F);
        
        this.snout = new ModelPart(this);
        this.snout.setOffset(0.0F, -1.0F, -3.0F);
        this.head.addChild(this.snout);
        this.setRotation(this.snout, 0.5236F, 0.0F, 0.0F);
        this.snout.cubes.add(new Cuboid(this.snout, 0, 12, -1.75F, -9.8F, -2.0F, 4, 13, 8, 0.0F));
        
        this.rightEar = new ModelPart(this);
        this.rightEar.setOffset(0.0F, -1.0F, -3.0F);
        this.head.addChild(this.rightEar);
        this.setRotation(this.rightEar, 0.5236F, 0.0F, 0.0F);
        this.rightEar.cubes.add(new Cuboid(this.rightEar, 58, 0, -0.75F, -11.5F, 5.0F, 2, 15, 4, 0.0F));
        
        // Read here and used only at the end of the constructor, where it may be incremented and
        // written back as the variant.
        int skinIndex = RenderPassHelper.getSkinIndex();
        
        this.leftEar = new ModelPart(this);
        this.leftEar.setOffset(0.0F, -9.0F, -3.0F);
        this.head.addChild(this.leftEar);
        this.setRotation(this.leftEar, 0.5236F, 0.0F, 0.0F);
        
        this.leftHorn = new ModelPart(this);
        this.leftHorn.setOffset(0.0F, -11.0F, -3.0F);
        this.head.addChild(this.leftHorn);
        this.setRotation(this.leftHorn, 0.5236F, 0.0F, 0.0F);
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 0, 0, 0.7F, -3.3397F, -1.0F, 2, 3, 1, 0.0F));
        
        this.rightHorn = new ModelPart(this);
        this.rightHorn.setOffset(-1.0F, -11.3F, -4.0F);
        this.head.addChild(this.rightHorn);
        this.setRotation(this.rightHorn, 0.5236F, 0.0F, 0.0F);
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 0, 0, -1.2F, -2.5799F, -0.2840F, 2, 3, 1, 0.0F));
        
        this.jaw = new ModelPart(this);
        this.jaw.setOffset(0.0F, -1.05F, -3.0F);
        this.head.addChild(this.jaw);
        this.setRotation(this.jaw, 0.5236F, 0.0F, 0.0F);
        this.jaw.cubes.add(new Cuboid(this.jaw, 24, 18, -1.75F, -9.6536F, -5.2F, 4, 3, 4, 0.0F));
        
        this.chin = new ModelPart(this);
        this.chin.setOffset(0.0F, -5.3F, -7.4F);
        this.head.addChild(this.chin);
        this.setRotation(this.chin, 0.5236F, 0.0F, 0.0F);
        this.chin.cubes.add(new Cuboid(this.chin, 24, 27, -1.75F, -0.8297F, -3.0395F, 4, 2, 3, 0.0F));
        
        this.leftArmBase = new ModelPart(this);
        // Each limb is three links: a base on body, a lower segment 6.4 to 7 units down the base,
        // and a hand or foot at the lower segment's own pivot with zero offset.
        this.leftArmBase.setOffset(4.25F, 0.0F, -9.0F);
        this.body.addChild(this.leftArmBase);
        this.setRotation(this.leftArmBase, -0.3927F, 0.0F, 0.0F);
        this.leftArmBase.cubes.add(new Cuboid(this.leftArmBase, 60, 29, -1.9F, 1.0F, -2.1F, 3, 6, 4, 0.0F));
        
        this.leftArmLower = new ModelPart(this);
        this.leftArmLower.setOffset(0.0F, 6.5F, 0.0F);
        this.leftArmBase.addChild(this.leftArmLower);
        this.setRotation(this.leftArmLower, 0.7418F, 0.0F, 0.0F);
        // The lower segments use inflate -0.02, drawn slightly smaller than their 3 by 5 by 3
        // size.
        this.leftArmLower.cubes.add(new Cuboid(this.leftArmLower, 60, 41, -1.9F, -0.8539F, -1.7043F, 3, 5, 3, -0.02F));
        
        // Every hand and foot cube starts 0.1 below the end of its lower segment and is 4 wide
        // against 3, so it sticks out half a unit on each side in x and z; for the left arm x runs
        // -2.4 to 1.6 against -1.9 to 1.1.
        this.leftHand = new ModelPart(this);
        this.leftHand.setOffset(0.0F, 0.0F, 0.0F);
        this.leftArmLower.addChild(this.leftHand);
        this.leftHand.cubes.add(new Cuboid(this.leftHand, 60, 51, -2.4F, 4.2461F, -2.2043F, 4, 3, 4, 0.0F));
        
        this.rightArmBase = new ModelPart(this);
        this.rightArmBase.setOffset(-3.75F, 0.0F, -9.0F);
        this.body.addChild(this.rightArmBase);
        // The right arm base pitches -0.7854 rad (45 degrees) against the left's -0.3927 rad (22.5
        // degrees), so the pose is not symmetric.
        this.setRotation(this.rightArmBase, -0.7854F, 0.0F, 0.0F);
        this.rightArmBase.cubes.add(new Cuboid(this.rightArmBase, 60, 29, -1.1F, 1.0F, -2.1F, 3, 6, 4, 0.0F));
        
        this.rightArmLower = new ModelPart(this);
        this.rightArmLower.setOffset(0.0F, 7.0F, 0.0F);
        this.rightArmBase.addChild(this.rightArmLower);
        this.setRotation(this.rightArmLower, 0.6981F, 0.0F, 0.0F);
        this.rightArmLower.cubes.add(new Cuboid(this.rightArmLower, 60, 41, -1.1F, -1.1716F, -1.3403F, 3, 5, 3, -0.02F));
        
        this.rightHand = new ModelPart(this);
        this.rightHand.setOffset(0.0F, 0.0F, 0.0F);
        this.rightArmLower.addChild(this.rightHand);
        this.rightHand.cubes.add(new Cuboid(this.rightHand, 60, 51, -1.6F, 3.9284F, -1.8403F, 4, 3, 4, 0.0F));
        
        this.leftLegBase = new ModelPart(this);
        // The leg bases sit 6.25 units toward +Z, whereas the arm bases sit at -9, with the legs
        // at x -2.75 and 3.25.
        this.leftLegBase.setOffset(-2.75F, 0.0F, 6.25F);
        this.body.addChild(this.leftLegBase);
        this.setRotation(this.leftLegBase, 0.1745F, 0.0F, 0.0F);
        this.leftLegBase.cubes.add(new Cuboid(this.leftLegBase, 60, 29, -1.1F, 1.0F, -2.1F, 3, 6, 4, 0.0F));
        
        this.leftLegLower = new ModelPart(this);
        this.leftLegLower.setOffset(0.0F, 6.4F, -0.1F);
        this.leftLegBase.addChild(this.leftLegLower);
        this.setRotation(this.leftLegLower, 0.3927F, 0.0F, 0.0F);
        this.leftLegLower.cubes.add(new Cuboid(this.leftLegLower, 60, 41, -1.1F, 0.0F, -1.6F, 3, 5, 3, -0.02F));
        
        this.leftFoot = new ModelPart(this);
        this.leftFoot.setOffset(0.0F, 0.0F, 0.0F);
        this.leftLegLower.addChild(this.leftFoot);
        this.leftFoot.cubes.add(new Cuboid(this.leftFoot, 60, 51, -1.6F, 5.1F, -2.1F, 4, 3, 4, 0.0F));
        
        this.rightLegBase = new ModelPart(this);
        this.rightLegBase.setOffset(3.25F, 0.0F, 6.25F);
        this.body.addChild(this.rightLegBase);
        this.setRotation(this.rightLegBase, 0.2618F, 0.0F, 0.0F);
        this.rightLegBase.cubes.add(new Cuboid(this.rightLegBase, 60, 29, -1.9F, 1.0F, -2.1F, 3, 6, 4, 0.0F));
        
        this.rightLegLower = new ModelPart(this);
        this.rightLegLower.setOffset(0.0F, 7.0F, 0.0F);
        this.rightLegBase.addChild(this.rightLegLower);
        this.setRotation(this.rightLegLower, 0.2618F, 0.0F, 0.0F);
        this.rightLegLower.cubes.add(new Cuboid(this.rightLegLower, 60, 41, -1.9F, -0.5657F, -1.4586F, 3, 5, 3, -0.02F));
        
        this.rightFoot = new ModelPart(this);
        this.rightFoot.setOffset(0.0F, 0.0F, 0.0F);
        this.rightLegLower.addChild(this.rightFoot);
        this.rightFoot.cubes.add(new Cuboid(this.rightFoot, 60, 51, -2.4F, 4.5343F, -1.9586F, 4, 3, 4, 0.0F));
        
        this.tailBase = new ModelPart(this);
        this.tailBase.setOffset(0.0F, -5.0F, 8.0F);
        this.body.addChild(this.tailBase);
        this.setRotation(this.tailBase, 1.1345F, 0.0F, 0.0F);
        this.tailBase.cubes.add(new Cuboid(this.tailBase, 44, 0, -1.0F, -1.0F, 0.0F, 2, 2, 3, 0.0F));
        
        this.tailMid = new ModelPart(this);
        this.tailMid.setOffset(0.0F, 1.0226F, 2.4063F);
        this.tailBase.addChild(this.tailMid);
        this.setRotation(this.tailMid, 0.3054F, 0.0F, 0.0F);
        this.tailMid.cubes.add(new Cuboid(this.tailMid, 38, 7, -1.5F, -2.5774F, -0.5937F, 3, 3, 7, 0.0F));
        
        this.tailLower = new ModelPart(this);
        // tailLower has no cube; it only gives a pivot and a 1.0472 rad (60 degrees) angle between
        // tailMid and tailTip.
        this.tailLower.setOffset(0.0F, -0.9828F, 5.5455F);
        this.tailMid.addChild(this.tailLower);
        this.setRotation(this.tailLower, 1.0472F, 0.0F, 0.0F);
        
        this.tailTip = new ModelPart(this);
        this.tailTip.setOffset(0.0F, 2.4247F, -0.4367F);
        this.tailLower.addChild(this.tailTip);
        this.setRotation(this.tailTip, -0.2182F, 0.0F, 0.0F);
        this.tailTip.cubes.add(new Cuboid(this.tailTip, 25, 3, -1.5F, -3.5774F, -0.5937F, 3, 3, 6, 0.0F));
        
        this.chest = new ModelPart(this);
        this.chest.setOffset(0.0F, -1.0F, -3.0F);
        this.body.addChild(this.chest);
        // Chest is an 8 by 9 by 19 block; belly hangs from chest rather than from body, tilted
        // -0.1309 rad (7.5 degrees).
        this.chest.cubes.add(new Cuboid(this.chest, 0, 34, -3.75F, -4.0F, -8.2F, 8, 9, 19, 0.0F));
        
        this.belly = new ModelPart(this);
        this.belly.setOffset(0.25F, 0.1F, -4.4F);
        this.chest.addChild(this.belly);
        this.setRotation(this.belly, -0.1309F, 0.0F, 0.0F);
        this.belly.cubes.add(new Cuboid(this.belly, 0, 66, -5.0F, -5.0F, -4.5F, 10, 10, 9, 0.0F));
        
        // The incremented skin index is written through RenderPassHelper.setVariant only when
        // Entity.getSkinVariant() returns 0; otherwise nothing is written.
        if (Entity.getSkinVariant() == 0)
        {
          skinIndex++;
          RenderPassHelper.setVariant(skinIndex);
        }
    }
    
    /**
     * Renders the model with a bobbing and swaying motion.
     */
    @Override
    public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        // A nonzero variant adds a second translation for players below.
        int variant = RenderPassHelper.getVariant();
        // The tick counter is taken modulo 100 for the bob and modulo 50 for the sway, reduced by
        // f5, wrapped and scaled by 0.1 and 0.75; the sway is in degrees, as glRotated expects.
        float bobOffset = 0.1F * MathUtil.wrapFloat(entity.ticksExisted % 100 - f5, 100F);
        int activeVariant = variant;
        float swayAngle = 0.75F * MathUtil.wrapFloat(entity.ticksExisted % 50 - f5, 50F);
        // Push and pop bracket the scale, rotation and translations so they apply only while this
        // model is drawn.
        GL11.glPushMatrix();
        // Scaling comes first, so the translations below are in scaled units: -2.25 moves 0.675.
        GL11.glScalef(0.3F, 0.3F, 0.3F);
        // The rotation about Z comes before the translations, so the shifts run along the swayed
        // axes.
        GL11.glRotated(swayAngle, 0D, 0D, 1D);
        if (entity instanceof AbstractPlayer)
        {
            GL11.glTranslatef(-2.25F, 4.5F + bobOffset, 1F);
            
            // For a player with a nonzero variant both shifts add up to x -4.5, y 3.6 plus twice
            // the bob and z 2.
            if (activeVariant != 0)
            {
                GL11.glTranslatef(-2.25F, 0.1F + bobOffset - 1F, 1F);
            }
        }
        else
        {
            // Any other entity gets only this shift: (-2.25, -0.9 plus the bob, 1).
            GL11.glTranslatef(-2.25F, 0.1F + bobOffset - 1F, 1F);
        }
        // Only body is drawn directly; all other parts are attached beneath it.
        this.body.render(f5);
        GL11.glPopMatrix();
    }
    
    /**
     * Sets the specified rotation angles
     */
    public void setRotation(ModelPart model, float x, float y, float z)
    {
        // All three angles are overwritten, so callers pass 0 for the axes they leave unturned.
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
