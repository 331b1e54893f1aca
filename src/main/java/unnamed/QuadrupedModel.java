/*
 * Builds a fixed-pose four-legged model as one ModelPart tree under body. The tree holds a torso
 * with a tail, a head with ears, horns and a snout carrying the jaw, and four legs. All tilts are
 * set once in the constructor through setRotation, and this class does not override setAngles.
 * render ignores limbSwing, the head angles and ageInTicks. Instead it derives a bob and a roll
 * from entity.ticksExisted and the scale argument, then scales by 0.7 and rolls about Z. It then
 * picks a translation by entity type and ModelQuadruped2.getVariant(), and draws the whole tree
 * through body.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class QuadrupedModel extends ModelBase {
    private final ModelPart body;
    private final ModelPart torso;
    private final ModelPart tail;
    private final ModelPart head;
    private final ModelPart rightEar;
    private final ModelPart leftEar;
    private final ModelPart rightHorn;
    private final ModelPart leftHorn;
    private final ModelPart snout;
    private final ModelPart jaw;
    private final ModelPart frontRightLeg;
    private final ModelPart frontLeftLeg;
    private final ModelPart backRightLeg;
    private final ModelPart backLeftLeg;

    public QuadrupedModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        // Body holds no cubes; it is the pivot at y 21 that places every child.
        this.body = new ModelPart(this);
        this.body.setOffset(0.0F, 21.0F, 0.0F);
        this.torso = new ModelPart(this);
        // The torso sits at x 2.5 and the tail at -2.5 from the torso, so the tail pivot ends at x
        // 0 on the body's centerline.
        this.torso.setOffset(2.5F, -2.0F, 0.0F);
        this.body.addChild(this.torso);
        this.torso.cubes.add(new Cuboid(this.torso, 1, 1, -6.0F, -5.0F, -5.0F, 7, 6, 11, 0.0F));
        this.tail = new ModelPart(this);
        this.tail.setOffset(-2.5F, -2.55F, 4.7F);
        this.torso.addChild(this.tail);
        // The tail tilts by -0.3054 rad, about 17.5 degrees.
        this.setRotation(this.tail, -0.3054F, 0.0F, 0.0F);
        this.tail.cubes.add(new Cuboid(this.tail, 38, 0, -2.0F, -2.0F, 0.5F, 4, 4, 9, 0.0F));
        this.head = new ModelPart(this);
        this.head.setOffset(0.0F, -4.75F, -5.0F);
        this.body.addChild(this.head);
        this.head.cubes.add(new Cuboid(this.head, 0, 47, -4.0F, -4.0F, -5.0F, 8, 6, 6, 0.0F));
        this.rightEar = new ModelPart(this);
        this.rightEar.setOffset(3.0F, -0.5F, -4.0F);
        this.head.addChild(this.rightEar);
        // The ears are yawed ±0.829 rad, about 47.5 degrees, as mirror images of each other.
        this.setRotation(this.rightEar, 0.0F, 0.829F, 0.0F);
        this.rightEar.cubes.add(new Cuboid(this.rightEar, 40, 22, 0.0F, -3.5F, 1.0F, 0, 6, 5, 0.0F));
        this.leftEar = new ModelPart(this);
        this.leftEar.setOffset(-3.0F, -0.5F, -4.0F);
        this.head.addChild(this.leftEar);
        this.setRotation(this.leftEar, 0.0F, -0.829F, 0.0F);
        this.leftEar.cubes.add(new Cuboid(this.leftEar, 40, 22, 0.0F, -3.5F, 1.0F, 0, 6, 5, 0.0F));
        this.rightHorn = new ModelPart(this);
        this.rightHorn.setOffset(2.0F, -4.0F, -3.5F);
        this.head.addChild(this.rightHorn);
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 36, 2, -1.0F, -3.0F, -0.5F, 3, 3, 1, 0.0F));
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 5, 32, -1.0F, -5.0F, 0.0F, 2, 2, 0, 0.0F));
        this.leftHorn = new ModelPart(this);
        this.leftHorn.setOffset(-2.0F, -4.0F, -3.5F);
        this.head.addChild(this.leftHorn);
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 36, 2, -2.0F, -3.0F, -0.5F, 3, 3, 1, 0.0F));
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 5, 32, -1.0F, -5.0F, 0.0F, 2, 2, 0, 0.0F));
        this.snout = new ModelPart(this);
        this.snout.setOffset(0.0F, 0.5F, -7.5F);
        this.head.addChild(this.snout);
        this.snout.cubes.add(new Cuboid(this.snout, 0, 43, -2.0F, -0.5F, -0.5F, 4, 1, 3, 0.0F));
        this.snout.cubes.add(new Cuboid(this.snout, 0, 35, -2.0F, 0.2F, -0.5F, 4, 1, 3, -0.012F));
        this.snout.cubes.add(new Cuboid(this.snout, 0, 0, -1.0F, -0.7F, -0.7F, 2, 1, 1, 0.1F));
        this.jaw = new ModelPart(this);
        this.jaw.setOffset(0.0F, 0.75F, 2.5F);
        // The jaw is a child of snout, which is a child of head, so it inherits both transforms on
        // top of its own -0.0436 rad tilt.
        this.snout.addChild(this.jaw);
        this.setRotation(this.jaw, -0.0436F, 0.0F, 0.0F);
        this.jaw.cubes.add(new Cuboid(this.jaw, 0, 39, -2.0F, -0.25F, -3.0F, 4, 1, 3, 0.0F));
        this.jaw.cubes.add(new Cuboid(this.jaw, 0, 35, -2.0F, -0.8358F, -2.9082F, 4, 1, 3, -0.1F));
        this.frontRightLeg = new ModelPart(this);
        this.frontRightLeg.setOffset(2.3F, -1.0F, -3.7F);
        // Every leg gets the same two cuboids and differs only in its pivot: front legs at z -3.7,
        // back legs at z 4.8.
        this.body.addChild(this.frontRightLeg);
        this.frontRightLeg.cubes.add(new Cuboid(this.frontRightLeg, 31, 48, -1.0F, -1.0F, -1.0F, 2, 5, 2, 0.0F));
        this.frontRightLeg.cubes.add(new Cuboid(this.frontRightLeg, 26, 42, -1.0F, 3.0F, -1.4F, 2, 1, 2, 0.2F));
        this.frontLeftLeg = new ModelPart(this);
        this.frontLeftLeg.setOffset(-2.3F, -1.0F, -3.7F);
        this.body.addChild(this.frontLeftLeg);
        this.frontLeftLeg.cubes.add(new Cuboid(this.frontLeftLeg, 31, 48, -1.0F, -1.0F, -1.0F, 2, 5, 2, 0.0F));
        this.frontLeftLeg.cubes.add(new Cuboid(this.frontLeftLeg, 26, 42, -1.0F, 3.0F, -1.4F, 2, 1, 2, 0.2F));
        this.backRightLeg = new ModelPart(this);
        this.backRightLeg.setOffset(-2.3F, -1.0F, 4.8F);
        this.body.addChild(this.backRightLeg);
        this.backRightLeg.cubes.add(new Cuboid(this.backRightLeg, 31, 48, -1.0F, -1.0F, -1.0F, 2, 5, 2, 0.0F));
        this.backRightLeg.cubes.add(new Cuboid(this.backRightLeg, 26, 42, -1.0F, 3.0F, -1.4F, 2, 1, 2, 0.2F));
        this.backLeftLeg = new ModelPart(this);
        this.backLeftLeg.setOffset(2.3F, -1.0F, 4.8F);
        this.body.addChild(this.backLeftLeg);
        this.backLeftLeg.cubes.add(new Cuboid(this.backLeftLeg, 31, 48, -1.0F, -1.0F, -1.0F, 2, 5, 2, 0.0F));
        this.backLeftLeg.cubes.add(new Cuboid(this.backLeftLeg, 26, 42, -1.0F, 3.0F, -1.4F, 2, 1, 2, 0.2F));
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The scale argument is subtracted from the tick count before wrapValue. The modulus
        // repeats bob every 100 ticks and sway every 50, at a tenth and three quarters of the
        // results.
        float bob = 0.1F * MathHelper.wrapValue(entity.ticksExisted % 100 - scale, 100.0F);
        float sway = 0.75F * MathHelper.wrapValue(entity.ticksExisted % 50 - scale, 50.0F);
        // The variant only matters for NetworkClientPlayer entities.
        int state = ModelQuadruped2.getVariant();
        GL11.glPushMatrix();
        int stateCopy = state;
        // Scale, then roll, then translate, so each translation is applied in the scaled and
        // rolled frame. glRotated takes sway in degrees.
        GL11.glScalef(0.7F, 0.7F, 0.7F);
        GL11.glRotated((double)sway, 0.0D, 0.0D, 1.0D);
        if (entity instanceof NetworkClientPlayer) {
            GL11.glTranslatef(-1.25F, bob + 1.4F, 0.75F);
            // A nonzero variant stacks a second translation on the first, for a total of x -2.5, y
            // 2*bob + 0.45 and z 1.5.
            if (stateCopy != 0) {
                GL11.glTranslatef(-1.25F, bob - 0.25F - 0.7F, 0.75F);
            }
        } else {
            // Other entities get only the second translation, at y bob - 0.95.
            GL11.glTranslatef(-1.25F, bob - 0.25F - 0.7F, 0.75F);
        }

        this.body.render(scale);
        // The pop undoes the scale, roll and translation, so none of them carry over to the
        // caller's matrix.
        GL11.glPopMatrix();
    }

    /**
     * Overwrites all three angles at once, replacing any earlier rotation of the part.
     */
    public void setRotation(ModelPart part, float x, float y, float z) {
        part.rotateAngleX = x;
        part.rotateAngleY = y;
        part.rotateAngleZ = z;
    }
}
