/*
 * Builds a fixed four-legged creature model on a 128 by 64 texture and draws it with a small bob
 * and sway. The constructor creates each ModelPart, sets its pivot offset and rotation, attaches
 * it under root or under another part with addChild, and adds its cuboids. Only root is passed to
 * render; every other part hangs beneath it. render wraps all drawing in a push and pop of the GL
 * matrix, scales by 0.4, and tilts by a tick-driven sway. It then shifts by an amount that depends
 * on the entity type and on ModelQuadruped2's skin index.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelQuadruped extends ModelBase {
    private final ModelPart root;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart head;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart snout;
    private final ModelPart nose;
    private final ModelPart body;

    public ModelQuadruped() {
        // Overrides ModelBase's 64 by 32 defaults before any part is created.
        this.textureWidth = 128;
        this.textureHeight = 64;
        this.root = new ModelPart(this);
        this.root.setOffset(0.0F, 1.0F, 0.0F);
        this.leftFrontLeg = new ModelPart(this);
        this.leftFrontLeg.setOffset(6.5F, -1.6667F, 0.7333F);
        this.root.addChild(this.leftFrontLeg);
        this.setRotation(this.leftFrontLeg, -1.2217F, 0.0F, 0.0F);
        this.leftFrontLeg.cubes.add(new Cuboid(this.leftFrontLeg, 74, 0, -1.5F, -0.8333F, -2.8333F, 5, 13, 5, 0.0F));
        this.rightFrontLeg = new ModelPart(this);
        this.rightFrontLeg.setOffset(-6.5F, -1.6667F, 0.7333F);
        this.root.addChild(this.rightFrontLeg);
        this.setRotation(this.rightFrontLeg, -1.2217F, 0.0F, 0.0F);
        this.rightFrontLeg.cubes.add(new Cuboid(this.rightFrontLeg, 74, 0, -3.5F, -0.8333F, -2.8333F, 5, 13, 5, 0.0F));
        this.head = new ModelPart(this);
        this.head.setOffset(0.002F, -4.725F, -0.1F);
        this.root.addChild(this.head);
        // The two head cubes share the same position and size and differ only in texture origin
        // and in the last argument, 0.1 versus 0.4.
        this.head.cubes.add(new Cuboid(this.head, 88, 24, -5.002F, -9.675F, -4.95F, 10, 10, 10, 0.1F));
        this.head.cubes.add(new Cuboid(this.head, 24, 26, -5.002F, -9.675F, -4.95F, 10, 10, 10, 0.4F));
        this.leftEar = new ModelPart(this);
        this.leftEar.setOffset(1.998F, -7.125F, -5.15F);
        this.head.addChild(this.leftEar);
        this.setRotation(this.leftEar, 0.0F, 0.0F, -0.3491F);
        this.leftEar.cubes.add(new Cuboid(this.leftEar, 116, 44, -3.0F, -1.15F, 0.0F, 6, 2, 0, 0.0F));
        this.rightEar = new ModelPart(this);
        this.rightEar.setOffset(-2.002F, -7.125F, -5.15F);
        this.head.addChild(this.rightEar);
        this.setRotation(this.rightEar, 0.0F, 0.0F, 0.3491F);
        this.rightEar.cubes.add(new Cuboid(this.rightEar, 116, 44, -3.0F, -1.15F, 0.0F, 6, 2, 0, 0.0F));
        this.snout = new ModelPart(this);
        // Chain head -> snout -> nose: each offset is given relative to the part it is added to
        // through addChild.
        this.snout.setOffset(-0.002F, -3.925F, 5.85F);
        this.head.addChild(this.snout);
        this.setRotation(this.snout, -0.3054F, 0.0F, 0.0F);
        this.snout.cubes.add(new Cuboid(this.snout, 51, 0, -4.0F, -4.15F, -1.5F, 8, 8, 3, 0.4F));
        this.nose = new ModelPart(this);
        this.nose.setOffset(0.0F, 0.7F, 2.6F);
        this.snout.addChild(this.nose);
        this.setRotation(this.nose, 0.6109F, 0.0F, 0.0F);
        this.nose.cubes.add(new Cuboid(this.nose, 50, 11, -2.0F, -3.65F, -1.5F, 4, 7, 3, 0.4F));
        this.body = new ModelPart(this);
        this.body.setOffset(0.0F, -4.5F, 0.0F);
        this.root.addChild(this.body);
        this.setRotation(this.body, 0.1745F, 0.0F, 0.0F);
        this.body.cubes.add(new Cuboid(this.body, 94, 0, -5.0F, -0.5F, -4.0F, 10, 17, 7, 0.0F));
    }

    @Override
    public void render(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The tick counter is taken mod 100 here, and mod 50 for sway, before scale is subtracted,
        // so the argument to oscillate stays in a fixed window of about -scale to 99 - scale.
        float bob = 0.1F * MathHelper.oscillate((float) (entityIn.ticksExisted%100)-scale,100.0F);
        float sway = 0.75F * MathHelper.oscillate((float) (entityIn.ticksExisted%50)-scale,50.0F);
        // The push and pop keep the scale, rotation and translations from affecting later drawing.
        GL11.glPushMatrix();
        GL11.glScalef(0.4F,0.4F,0.4F);
        int index = ModelQuadruped2.getSkinIndex();
        // glRotated takes degrees, so this tilts the model by sway degrees about the z axis.
        GL11.glRotated(sway,0,0,1);
        // Network client players get a higher base lift; with skin index 0 a second translate
        // stacks on it, for a total of (-3.5, 2 * bob + 2.8, 1.5).
        if (entityIn instanceof NetworkClientPlayer) {

            GL11.glTranslatef(-1.75f, bob+3.4f, 0.75f);
            if (index == 0) {
                GL11.glTranslatef(-1.75f, bob+0.1f-0.7f, 0.75f);
            }
        }
        else {
            // All other entities get a single shift of (-1.75, bob - 0.6, 0.75).
            GL11.glTranslatef(-1.75f, bob+0.1f-0.7f, 0.75f);
        }
        this.root.render(scale);
        GL11.glPopMatrix();
    }

    /**
     * Overwrites all three rotation angles of the part, so any axis passed as 0.0 is reset rather
     * than kept.
     */
    public void setRotation(ModelPart model, float x, float y, float z) {
        model.rotateAngleX = x;
        model.rotateAngleY = y;
        model.rotateAngleZ = z;
    }
}
