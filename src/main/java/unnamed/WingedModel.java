/*
 * Builds a fixed-pose model as one ModelPart tree under a root at y 23. The tree holds two wings,
 * a neck, a hump and a chest, and the chest carries jawBase and two horn groups of four cuboids
 * each. No angles change per frame. render derives a bob and a roll from entity.ticksExisted and
 * the scale argument, picks a translation by entity type and ModelQuadruped2.getVariant(), and
 * draws the whole tree through root.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class WingedModel extends ModelBase {
    private final ModelPart root;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart neck;
    private final ModelPart hump;
    private final ModelPart chest;
    private final ModelPart jawBase;
    private final ModelPart rightHorn;
    private final ModelPart leftHorn;

    public WingedModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.root = new ModelPart(this);
        this.root.setOffset(0.0F, 23.0F, 0.0F);
        this.leftWing = new ModelPart(this);
        this.leftWing.setOffset(2.9F, -10.2F, 0.0F);
        this.root.addChild(this.leftWing);
        // The wings roll ±0.3927 rad, 22.5 degrees, in opposite directions, so they sit
        // symmetrically.
        this.setRotation(this.leftWing, 0.0F, 0.0F, -0.3927F);
        this.leftWing.cubes.add(new Cuboid(this.leftWing, 33, 0, 0.0F, 0.0F, -2.5F, 1, 8, 5, 0.0F));
        this.rightWing = new ModelPart(this);
        this.rightWing.setOffset(-2.9F, -10.2F, 0.0F);
        this.root.addChild(this.rightWing);
        this.setRotation(this.rightWing, 0.0F, 0.0F, 0.3927F);
        this.rightWing.cubes.add(new Cuboid(this.rightWing, 33, 0, -1.0F, 0.0F, -2.5F, 1, 8, 5, 0.0F));
        this.neck = new ModelPart(this);
        this.neck.setOffset(0.0F, -10.0F, 0.0F);
        this.root.addChild(this.neck);
        this.neck.cubes.add(new Cuboid(this.neck, 0, 32, -3.0F, -5.0F, -3.0F, 6, 5, 6, 0.0F));
        this.neck.cubes.add(new Cuboid(this.neck, 0, 48, -1.5F, -2.0F, -5.0F, 3, 2, 2, 0.0F));
        this.hump = new ModelPart(this);
        // Hump and root share a pivot, so the hump is placed only by its cube coordinates.
        this.hump.setOffset(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.hump);
        this.hump.cubes.add(new Cuboid(this.hump, 0, 16, -3.5F, -10.0F, -3.5F, 7, 4, 7, 0.0F));
        this.chest = new ModelPart(this);
        this.chest.setOffset(0.0F, -4.0F, 0.0F);
        this.root.addChild(this.chest);
        this.jawBase = new ModelPart(this);
        this.jawBase.setOffset(0.0F, 1.0F, 0.0F);
        this.chest.addChild(this.jawBase);
        this.jawBase.cubes.add(new Cuboid(this.jawBase, 0, 0, -4.0F, -3.0F, -4.0F, 8, 6, 8, 0.0F));
        this.rightHorn = new ModelPart(this);
        this.rightHorn.setOffset(-2.0F, 5.0F, 3.0F);
        // The horns hang off chest, so moving chest moves jawBase and both horns together.
        this.chest.addChild(this.rightHorn);
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 0, 27, -1.75F, -1.0F, -4.0F, 3, 1, 4, 0.0F));
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 0, 0, -1.95F, -1.0F, -6.0F, 1, 1, 2, 0.0F));
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 0, 0, 0.55F, -1.0F, -6.0F, 1, 1, 2, 0.0F));
        this.rightHorn.cubes.add(new Cuboid(this.rightHorn, 0, 0, -0.7F, -1.0F, -6.0F, 1, 1, 2, 0.0F));
        this.leftHorn = new ModelPart(this);
        this.leftHorn.setOffset(2.0F, 5.0F, 3.0F);
        this.chest.addChild(this.leftHorn);
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 0, 27, -1.25F, -1.0F, -4.0F, 3, 1, 4, 0.0F));
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 0, 0, 0.95F, -1.0F, -6.0F, 1, 1, 2, 0.0F));
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 0, 0, -1.55F, -1.0F, -6.0F, 1, 1, 2, 0.0F));
        this.leftHorn.cubes.add(new Cuboid(this.leftHorn, 0, 0, -0.3F, -1.0F, -6.0F, 1, 1, 2, 0.0F));
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        float bob = 0.1F * MathHelper.wrapValue(entity.ticksExisted % 100 - scale, 100.0F);
        float sway = 0.75F * MathHelper.wrapValue(entity.ticksExisted % 50 - scale, 50.0F);
        int state = ModelQuadruped2.getVariant();
        GL11.glPushMatrix();
        // The order is scale, roll, then translate, so the translations below are in the scaled,
        // rolled frame.
        GL11.glScalef(0.7F, 0.7F, 0.7F);
        GL11.glRotated((double)sway, 0.0D, 0.0D, 1.0D);
        if (entity instanceof NetworkClientPlayer) {
            GL11.glTranslatef(-1.25F, bob + 1.2F, 0.75F);
            // A nonzero variant stacks a second translation, for totals of x -2.5, y 2*bob + 0.1
            // and z 1.5.
            if (state != 0) {
                GL11.glTranslatef(-1.25F, bob + 0.1F - 1.2F, 0.75F);
            }
        } else {
            // Other entities get only this translation, at y bob - 1.1.
            GL11.glTranslatef(-1.25F, bob + 0.1F - 1.2F, 0.75F);
        }

        this.root.render(scale);
        GL11.glPopMatrix();
    }

    /**
     * Assigns all three angles together, replacing any previous rotation; constructor tilts go
     * through here.
     */
    public void setRotation(ModelPart part, float x, float y, float z) {
        part.rotateAngleX = x;
        part.rotateAngleY = y;
        part.rotateAngleZ = z;
    }
}
