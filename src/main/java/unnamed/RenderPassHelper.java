/*
 * Builds a four-legged model on a 64 by 64 texture as a tree of ModelPart nodes under one root:
 * four legs, a head carrying two ears, and a body given a quarter turn. render scales, tilts and
 * bobs the whole tree using values from the entity's tick count. It places AbstractPlayer entities
 * differently, with an extra shift when the static variant is non-zero. The variant is class-wide
 * state shared by every instance and is changed only through setVariant.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderPassHelper extends ModelBase
{
    private final ModelPart root;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightHindLeg;
    private final ModelPart head;
    private final ModelPart rightEar;
    private final ModelPart leftEar;
    private final ModelPart body;
    private static int variant;

    static {
        // At class load variant still holds its default 0, so getSkinIndex returns 99 and this
        // block leaves variant at 0.
        if (getSkinIndex() == 0) {
            setVariant(48);
        }
    }

    public RenderPassHelper() {
        textureWidth = 64;
        textureHeight = 64;
        
        this.root = new ModelPart(this);
        this.root.setOffset(0.0F, 17.7F, 0.0F);
        
        this.leftFrontLeg = new ModelPart(this);
        // The four legs carry identical cuboid pairs and differ only by offset: x -3 for the left
        // legs and 3 for the right, z -5 for the front legs and 4 for the hind.
        this.leftFrontLeg.setOffset(-3.0F, 0.0F, -5.0F);
        this.root.addChild(this.leftFrontLeg);
        this.leftFrontLeg.cubes.add(new Cuboid(this.leftFrontLeg, 0, 16, -2.0F, 0.0F, -2.0F, 4, 2, 4, 0.5F));
        this.leftFrontLeg.cubes.add(new Cuboid(this.leftFrontLeg, 0, 53, -1.0F, 3.0F, -1.0F, 2, 3, 2, 0.5F));
        
        this.rightFrontLeg = new ModelPart(this);
        this.rightFrontLeg.setOffset(3.0F, 0.0F, -5.0F);
        this.root.addChild(this.rightFrontLeg);
        this.rightFrontLeg.cubes.add(new Cuboid(this.rightFrontLeg, 0, 16, -2.0F, 0.0F, -2.0F, 4, 2, 4, 0.5F));
        this.rightFrontLeg.cubes.add(new Cuboid(this.rightFrontLeg, 0, 53, -1.0F, 3.0F, -1.0F, 2, 3, 2, 0.5F));
        
        this.leftHindLeg = new ModelPart(this);
        this.leftHindLeg.setOffset(-3.0F, 0.0F, 4.0F);
        this.root.addChild(this.leftHindLeg);
        this.leftHindLeg.cubes.add(new Cuboid(this.leftHindLeg, 0, 16, -2.0F, 0.0F, -2.0F, 4, 2, 4, 0.5F));
        this.leftHindLeg.cubes.add(new Cuboid(this.leftHindLeg, 0, 53, -1.0F, 3.0F, -1.0F, 2, 3, 2, 0.5F));
        
        this.rightHindLeg = new ModelPart(this);
        this.rightHindLeg.setOffset(3.0F, 0.0F, 4.0F);
        this.root.addChild(this.rightHindLeg);
        this.rightHindLeg.cubes.add(new Cuboid(this.rightHindLeg, 0, 16, -2.0F, 0.0F, -2.0F, 4, 2, 4, 0.5F));
        this.rightHindLeg.cubes.add(new Cuboid(this.rightHindLeg, 0, 53, -1.0F, 3.0F, -1.0F, 2, 3, 2, 0.5F));
        
        this.head = new ModelPart(this);
        this.head.setOffset(1.0F, -7.0F, -10.0F);
        this.root.addChild(this.head);
        this.head.cubes.add(new Cuboid(this.head, 0, 0, -6.0F, -6.0F, -4.0F, 10, 8, 7, 0.0F));
        this.head.cubes.add(new Cuboid(this.head, 0, 39, -5.0F, -5.0F, -5.0F, 8, 7, 1, 0.0F));
        this.head.cubes.add(new Cuboid(this.head, 0, 26, -4.5F, -2.0F, -6.0F, 7, 4, 1, 0.0F));
        this.head.cubes.add(new Cuboid(this.head, 0, 31, -2.5F, -2.2F, -6.0F, 3, 1, 1, 0.1F));
        
        this.rightEar = new ModelPart(this);
        // The two ear offsets, x 3.3 and -5.3, mirror each other about x -1. The ears are yawed by
        // 0.5236 radians, about 30 degrees, in opposite directions.
        this.rightEar.setOffset(3.3F, -4.15F, -1.5F);
        this.head.addChild(this.rightEar);
        this.setPartRotation(this.rightEar, 0.0F, -0.5236F, 0.0F);
        this.rightEar.cubes.add(new Cuboid(this.rightEar, 0, 48, 0.5F, -1.75F, -0.5F, 3, 4, 1, 0.0F));
        this.rightEar.cubes.add(new Cuboid(this.rightEar, 0, 34, 3.5F, -1.75F, -0.5F, 1, 3, 1, 0.0F));
        
        this.leftEar = new ModelPart(this);
        this.leftEar.setOffset(-5.3F, -4.15F, -1.5F);
        this.head.addChild(this.leftEar);
        this.setPartRotation(this.leftEar, 0.0F, 0.5236F, 0.0F);
        this.leftEar.cubes.add(new Cuboid(this.leftEar, 0, 48, -3.5F, -1.75F, -0.5F, 3, 4, 1, 0.0F));
        this.leftEar.cubes.add(new Cuboid(this.leftEar, 0, 34, -4.5F, -1.75F, -0.5F, 1, 3, 1, 0.0F));
        
        this.body = new ModelPart(this);
        this.body.setOffset(0.0F, -7.0F, 2.0F);
        this.root.addChild(this.body);
        // 1.5708 radians is a quarter turn about the x axis.
        this.setPartRotation(this.body, 1.5708F, 0.0F, 0.0F);
        this.body.cubes.add(new Cuboid(this.body, 36, 0, -4.0F, -10.0F, -5.0F, 8, 13, 6, 1.75F));
    }
    
    /**
     * Renders the model at half size, bobbing and tilting it with the entity's tick counter.
     */
    @Override
	public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float partialTicks) {
        // The bob f repeats every 100 ticks and the tilt f2 every 50. The modulo keeps the wave
        // input near its period, and subtracting partialTicks moves the phase between whole ticks.
        float f = 0.1F * MathHelper.wave(entity.ticksExisted % 100 - partialTicks, 100.0F);
        int mode = getVariant();
        float f2 = 0.75F * MathHelper.wave(entity.ticksExisted % 50 - partialTicks, 50.0F);
     
        // Push and pop keep these transforms from carrying over to anything drawn afterwards.
        GL11.glPushMatrix();
        
        int or = mode;
        // Scaling comes before the rotation and translations, so the translations are in half-size
        // units. glRotated takes degrees, so f2 is a tilt in degrees about z.
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        GL11.glRotated(f2, 0, 0, 1.0f);
        
        // An AbstractPlayer is raised by f + 2.3. A non-zero variant adds a second translate on
        // top, for a total of (-3.5, 2f + 1.4, 2). Other entities get only the single (-1.75, f -
        // 0.9, 1) shift.
        if (entity instanceof AbstractPlayer) {            
            GL11.glTranslatef(-1.75F, f + 2.3F, 1.0F);
            
            if (or != 0) {
                GL11.glTranslatef(-1.75F, f + 0.1F - 1.0F, 1.0F);    
            }
        }else {
            GL11.glTranslatef(-1.75F, f + 0.1F - 1.0F, 1.0F);
        }
        
        this.root.render(partialTicks);
        GL11.glPopMatrix();
    }
    
    /**
     * Overwrites all three rotation angles at once. The constructor passes radians here.
     */
    public void setPartRotation(final ModelPart part, final float rx, final float ry, final float rz) {
        part.rotateAngleX = rx;
        part.rotateAngleY = ry;
        part.rotateAngleZ = rz;
    }
    
    public static void setVariant(final int var) {
        RenderPassHelper.variant = var;
    }
    
    public static int getVariant() {
        return RenderPassHelper.variant;
    }
    
    /**
     * Returns 99 when variant is 0 and 0 for any other variant.
     */
    public static int getSkinIndex() {
        if (getVariant() == 0) {
            return 99;
        }
        return 0;
    }
}
