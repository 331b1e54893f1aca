/*
 * Builds and poses a small four-legged model whose entity must be an EntityRabbit. transform picks
 * a sitting or standing pose, swings the legs and tail from the walk arguments and tilts parts by
 * the jump rotation. setAngles, called from render, aims the head and sets the tail's x rotation.
 * The two methods write different axes on the shared head and tail, so neither overwrites the
 * other.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class QuadrupedModel3 extends ModelBase
{
    public ModelPart head;
    public ModelPart body;
    ModelPart hindBody;
    ModelPart tail;
    public ModelPart leftHindLeg;
    public ModelPart rightHindLeg;
    public ModelPart leftFrontLeg;
    public ModelPart rightFrontLeg;
    private static final String decodedName;
    
    static {
        decodedName = decodeString(46, toKeyChars(""));
        final String name = decodedName;
    }
    
    /**
     * Each leg box is 2 by 8 by 2 and runs 8 units along +y from its pivot. The leg and tail
     * pivots here match the ones transform restores for the standing pose.
     */
    public QuadrupedModel3() {
        final float n = 0.0f;
        final float n2 = 13.5f;
        this.head = new ModelPart(this, 0, 0);
        this.head.addInflatedCube(-3.0f, -3.0f, -2.0f, 6, 6, 4, n);
        this.head.setOffset(-1.0f, n2, -7.0f);
        this.body = new ModelPart(this, 18, 14);
        final float n3 = n;
        final float n4 = 14.0f;
        this.body.addInflatedCube(-4.0f, -2.0f, -3.0f, 6, 9, 6, n3);
        this.body.setOffset(0.0f, n4, 2.0f);
        this.hindBody = new ModelPart(this, 21, 0);
        final float n5 = n;
        final float n6 = 14.0f;
        this.hindBody.addInflatedCube(-4.0f, -3.0f, -3.0f, 8, 6, 7, n5);
        this.hindBody.setOffset(-1.0f, n6, 2.0f);
        this.rightHindLeg = new ModelPart(this, 0, 18);
        this.rightHindLeg.addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 8, 2, n);
        this.rightHindLeg.setOffset(-2.5f, 16.0f, 7.0f);
        this.leftHindLeg = new ModelPart(this, 0, 18);
        final float n7 = n;
        final float n8 = 16.0f;
        this.leftHindLeg.addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 8, 2, n7);
        this.leftHindLeg.setOffset(0.5f, n8, 7.0f);
        this.rightFrontLeg = new ModelPart(this, 0, 18);
        final float n9 = n;
        final float n10 = 16.0f;
        this.rightFrontLeg.addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 8, 2, n9);
        this.rightFrontLeg.setOffset(-2.5f, n10, -4.0f);
        this.leftFrontLeg = new ModelPart(this, 0, 18);
        this.leftFrontLeg.addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 8, 2, n);
        this.leftFrontLeg.setOffset(0.5f, 16.0f, -4.0f);
        this.tail = new ModelPart(this, 9, 18);
        this.tail.addInflatedCube(-1.0f, 0.0f, -1.0f, 2, 8, 2, n);
        this.tail.setOffset(-1.0f, 12.0f, 8.0f);
        // Two 2 by 2 by 1 boxes at y -5 and a 3 by 3 by 4 box at z -5 are added to the head part
        // so they turn with it.
        this.head.setTextureOffset(16, 14).addInflatedCube(-3.0f, -5.0f, 0.0f, 2, 2, 1, n);
        this.head.setTextureOffset(16, 14).addInflatedCube(1.0f, -5.0f, 0.0f, 2, 2, 1, n);
        this.head.setTextureOffset(0, 10).addInflatedCube(-1.5f, 0.0f, -5.0f, 3, 3, 4, n);
    }
    
    @Override
    public void render(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        final int n7 = ModelBase.getCode();
        super.render(entity, n, n2, n3, n4, n5, n6);
        this.setAngles(n, n2, n3, n4, n5, n6, entity);
        final int n8 = n7;
        // When visible is set, the head is drawn in its own matrix, shifted 5 and 2 scale units in
        // y and z. The remaining parts are drawn at half size and shifted 24 scale units in y.
        // Each push is matched by a pop, so the caller's matrix comes back unchanged.
        if (this.visible) {
            final float n9 = 2.0f;
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0f, 5.0f * n6, 2.0f * n6);
            this.head.renderSelf(n6);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(1.0f / n9, 1.0f / n9, 1.0f / n9);
            GL11.glTranslatef(0.0f, 24.0f * n6, 0.0f);
            this.body.render(n6);
            this.rightHindLeg.render(n6);
            this.leftHindLeg.render(n6);
            this.rightFrontLeg.render(n6);
            this.leftFrontLeg.render(n6);
            this.tail.renderSelf(n6);
            this.hindBody.render(n6);
            GL11.glPopMatrix();
            // A non-zero value from ModelBase.getCode() ends the method here. With zero, or when
            // visible is false, the pass below draws all parts again without any extra matrix
            // change.
            if (n8 != 0) {
                return;
            }
        }
        this.head.renderSelf(n6);
        this.body.render(n6);
        this.rightHindLeg.render(n6);
        this.leftHindLeg.render(n6);
        this.rightFrontLeg.render(n6);
        this.leftFrontLeg.render(n6);
        this.tail.renderSelf(n6);
        this.hindBody.render(n6);
    }
    
    @Override
    public void transform(final CreatureEntity entity, final float n, final float n2, final float n3) {
        final int n4 = ModelBase.getState();
        final EntityRabbit entityRabbit = (EntityRabbit)entity;
        // With isRabbitCarrot true, the tail yaw stays 0 unless ModelBase.getState() is non-zero.
        // Otherwise it swings as 1.4 * cos(n * 0.6662) * n2, which gives 1.4 at n = 0, n2 = 1.
        if (entityRabbit.isRabbitCarrot()) {
            this.tail.rotateAngleY = 0.0f;
            if (n4 != 0) {
                this.tail.rotateAngleY = 1.4f * MathHelper2.cosFast(n * 0.6662f) * n2;
            }
        }
        else {
            this.tail.rotateAngleY = 1.4f * MathHelper2.cosFast(n * 0.6662f) * n2;
        }
        while (true) {
            Label_0507: {
                // Sitting pose: the hind body is pitched 1.2566371 rad (72 degrees), the body
                // pi/4, the hind legs 3pi/2 and the front legs about 333 degrees, with pivots
                // lowered to y 16 to 22.
                if (entityRabbit.isSitting()) {
                    this.hindBody.setOffset(-1.0f, 16.0f, -3.0f);
                    this.hindBody.rotateAngleX = 1.2566371f;
                    this.hindBody.rotateAngleY = 0.0f;
                    this.body.setOffset(0.0f, 18.0f, 0.0f);
                    this.body.rotateAngleX = 0.7853982f;
                    this.tail.setOffset(-1.0f, 21.0f, 6.0f);
                    this.rightHindLeg.setOffset(-2.5f, 22.0f, 2.0f);
                    this.rightHindLeg.rotateAngleX = 4.712389f;
                    this.leftHindLeg.setOffset(0.5f, 22.0f, 2.0f);
                    this.leftHindLeg.rotateAngleX = 4.712389f;
                    this.rightFrontLeg.rotateAngleX = 5.811947f;
                    this.rightFrontLeg.setOffset(-2.49f, 17.0f, -4.0f);
                    this.leftFrontLeg.rotateAngleX = 5.811947f;
                    this.leftFrontLeg.setOffset(0.51f, 17.0f, -4.0f);
                    // The sitting pose survives only when the getState value is zero. Otherwise
                    // control falls into the standing block, which overwrites it; a casted entity
                    // that is not an EntityRabbit has already thrown ClassCastException.
                    if (n4 == 0) {
                        break Label_0507;
                    }
                }
                this.body.setOffset(0.0f, 14.0f, 2.0f);
                this.body.rotateAngleX = 1.5707964f;
                this.hindBody.setOffset(-1.0f, 14.0f, -3.0f);
                this.hindBody.rotateAngleX = this.body.rotateAngleX;
                this.tail.setOffset(-1.0f, 12.0f, 8.0f);
                this.rightHindLeg.setOffset(-2.5f, 16.0f, 7.0f);
                this.leftHindLeg.setOffset(0.5f, 16.0f, 7.0f);
                this.rightFrontLeg.setOffset(-2.5f, 16.0f, -4.0f);
                this.leftFrontLeg.setOffset(0.5f, 16.0f, -4.0f);
                // The legs swing as 1.4 * cos(n * 0.6662 + phase) * n2 in diagonal pairs. Right
                // hind and left front use phase 0, left hind and right front use phase pi. At n =
                // 0, n2 = 1 the pairs sit at 1.4 and -1.4 rad, and n2 = 0 stills every leg.
                this.rightHindLeg.rotateAngleX = 1.4f * MathHelper2.cosFast(n * 0.6662f) * n2;
                this.leftHindLeg.rotateAngleX = 1.4f * MathHelper2.cosFast(n * 0.6662f + 3.1415927f) * n2;
                this.rightFrontLeg.rotateAngleX = 1.4f * MathHelper2.cosFast(n * 0.6662f + 3.1415927f) * n2;
                this.leftFrontLeg.rotateAngleX = 1.4f * MathHelper2.cosFast(n * 0.6662f) * n2;
            }
            break;
        }
        // This runs after either pose. Head, hind body, body and tail pass 0, -0.08, -0.16 and
        // -0.2 as the second getJumpRotation argument, and the head also adds the ear angle.
        this.head.rotateAngleZ = entityRabbit.getEarAngle(n3) + entityRabbit.getJumpRotation(n3, 0.0f);
        this.hindBody.rotateAngleZ = entityRabbit.getJumpRotation(n3, -0.08f);
        this.body.rotateAngleZ = entityRabbit.getJumpRotation(n3, -0.16f);
        this.tail.rotateAngleZ = entityRabbit.getJumpRotation(n3, -0.2f);
    }
    
    @Override
    public void setAngles(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        super.setAngles(n, n2, n3, n4, n5, n6, entity);
        // n5 and n4 are degrees converted to radians, while n3 goes to the tail unconverted.
        this.head.rotateAngleX = n5 / 57.295776f;
        this.head.rotateAngleY = n4 / 57.295776f;
        this.tail.rotateAngleX = n3;
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 'p';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 64;
                    break;
                }
                case 1: {
                    key = 109;
                    break;
                }
                case 2: {
                    key = 120;
                    break;
                }
                case 3: {
                    key = 121;
                    break;
                }
                case 4: {
                    key = 60;
                    break;
                }
                case 5: {
                    key = 107;
                    break;
                }
                default: {
                    key = 112;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
