/*
 * Builds a jointed humanoid from ModelPart boxes and poses it every frame. setAngles turns the
 * walk cycle, head yaw and pitch, riding, arm poses, the attack swing, sneaking, an idle sway and
 * bow aiming into joint angles and pivot offsets. render calls setAngles before it draws, so parts
 * are always drawn with angles for the current frame. The hat copies the head's rotation and wraps
 * it slightly larger. render never draws the ear and cape parts; callers draw them through
 * renderEars and renderCape. The public flags and arm poses must be set before render is called
 * for the frame.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BipedModel extends ModelBase {
    public ModelPart head;
    public ModelPart hat;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ModelPart ear;
    public ModelPart cape;
    /**
     * For leftArmPose and rightArmPose: when nonzero, setAngles halves that arm's walk swing and
     * shifts it by -0.314 rad per unit, so pose 1 gives swing*0.5 - 0.314.
     */
    public int leftArmPose = 0;
    public int rightArmPose = 0;
    /**
     * When set, the body tilts 0.5 rad, both arms get 0.4 rad more pitch, the legs move to offset
     * y 9 and z 4, and the head and hat drop by 1.
     */
    public boolean isSneaking = false;
    /**
     * When set, setAngles replaces both arms' angles so they point forward along the head's yaw
     * and pitch.
     */
    public boolean isAimingBow = false;
    private static final String encodedKey = decodeString(103, decodeChars(""));

    static {
        String key = encodedKey;
    }

    public BipedModel() {
        this(0.0F);
    }

    public BipedModel(float scale) {
        // Defaults to no vertical shift and a 64 by 32 texture.
        this(scale, 0.0F, 64, 32);
    }

    /**
     * scale inflates every box by that amount, and yOffset shifts the pivot of every part except
     * ear and cape. The hat gets a further 0.5 so that it encloses the head. The left arm and leg
     * reuse the right ones' texture coordinates with mirrored set, so one texture region serves
     * both sides.
     */
    public BipedModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.cape = new ModelPart(this, 0, 0);
        this.cape.addCube(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
        this.ear = new ModelPart(this, 24, 0);
        this.ear.addCube(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
        this.head = new ModelPart(this, 0, 0);
        this.head.addCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
        this.head.setOffset(0.0F, 0.0F + yOffset, 0.0F);
        this.hat = new ModelPart(this, 32, 0);
        this.hat.addCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
        this.hat.setOffset(0.0F, 0.0F + yOffset, 0.0F);
        this.body = new ModelPart(this, 16, 16);
        this.body.addCube(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
        this.body.setOffset(0.0F, 0.0F + yOffset, 0.0F);
        this.rightArm = new ModelPart(this, 40, 16);
        this.rightArm.addCube(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        // Arms pivot at the shoulders, 5 to either side and 2 down. Legs pivot at the hips, 1.9 to
        // either side and 12 down. setAngles restores the legs to these values whenever sneaking
        // is off.
        this.rightArm.setOffset(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelPart(this, 40, 16);
        this.leftArm.mirrored = true;
        this.leftArm.addCube(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        this.leftArm.setOffset(5.0F, 2.0F + yOffset, 0.0F);
        this.rightLeg = new ModelPart(this, 0, 16);
        this.rightLeg.addCube(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.rightLeg.setOffset(-1.9F, 12.0F + yOffset, 0.0F);
        this.leftLeg = new ModelPart(this, 0, 16);
        this.leftLeg.mirrored = true;
        this.leftLeg.addCube(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.leftLeg.setOffset(1.9F, 12.0F + yOffset, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // State is read before setAngles and decides below whether the full-size pass also runs.
        int state = ModelBase.getState();
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        int stateCopy = state;
        if (this.visible) {
            // With divisor 2 the head is drawn at 0.75 scale and the rest at 0.5. Each translate
            // follows its scale, so 16*scale at 0.75 and 24*scale at 0.5 both move 12*scale in
            // outer units. That puts head and body on the same baseline.
            float divisor = 2.0F;
            GL11.glPushMatrix();
            GL11.glScalef(1.5F / divisor, 1.5F / divisor, 1.5F / divisor);
            GL11.glTranslatef(0.0F, 16.0F * scale, 0.0F);
            this.head.render(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(1.0F / divisor, 1.0F / divisor, 1.0F / divisor);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.body.render(scale);
            this.rightArm.render(scale);
            this.leftArm.render(scale);
            this.rightLeg.render(scale);
            this.leftLeg.render(scale);
            this.hat.render(scale);
            GL11.glPopMatrix();
            // With state 0 the scaled pass is the only one. Any other state falls through and also
            // draws the full-size parts.
            if (stateCopy == 0) {
                return;
            }
        }

        // Full-size pass, reached when visible is false or state is nonzero.
        this.head.render(scale);
        this.body.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.hat.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // 57.295776 is degrees per radian, so a 90 degree yaw becomes about 1.5708 rad.
        this.head.rotateAngleY = netHeadYaw / 57.295776F;
        int state = ModelBase.getState();
        this.head.rotateAngleX = headPitch / 57.295776F;
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.hat.rotateAngleX = this.head.rotateAngleX;
        // The +pi phase makes the two arms swing opposite each other, and each leg opposite its
        // same-side arm. Arm amplitude is limbSwingAmount (2 * 0.5) and leg amplitude is 1.4 times
        // it.
        this.rightArm.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F) * 2.0F * limbSwingAmount * 0.5F;
        this.leftArm.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;
        // Riding adds a fixed forward arm tilt of pi/5 and replaces the leg swing with a pitch of
        // 2pi/5, splayed pi/10 each way.
        if (this.isRiding) {
            this.rightArm.rotateAngleX += -0.62831855F;
            this.leftArm.rotateAngleX += -0.62831855F;
            this.rightLeg.rotateAngleX = -1.2566371F;
            this.leftLeg.rotateAngleX = -1.2566371F;
            this.rightLeg.rotateAngleY = 0.31415927F;
            this.leftLeg.rotateAngleY = -0.31415927F;
        }

        // Applied after riding, so the riding tilt is halved together with the walk swing.
        if (this.leftArmPose != 0) {
            this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F * (float)this.leftArmPose;
        }

        if (this.rightArmPose != 0) {
            this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F * (float)this.rightArmPose;
        }

        // Yaw is cleared here so the swing block below adds to zero rather than to last frame's
        // value.
        this.rightArm.rotateAngleY = 0.0F;
        this.leftArm.rotateAngleY = 0.0F;
        float amount;
        // A swingProgress at or below -9990 skips the whole swing block.
        if (this.swingProgress > -9990.0F) {
            amount = this.swingProgress;
            // Body twist peaks at 0.2 rad. For swingProgress 0.0625, sqrt gives 0.25 and sin(pi/2)
            // is 1; at 0.25 the twist is back to 0.
            this.body.rotateAngleY = MathHelper2.sinFast(MathHelper2.sqrtFloat(amount) * 3.1415927F * 2.0F) * 0.2F;
            // Putting the shoulder pivots on a circle of radius 5 keeps the arms attached to the
            // twisted body. With no twist this gives x -5 and 5, the constructor's values.
            this.rightArm.offsetZ = MathHelper2.sinFast(this.body.rotateAngleY) * 5.0F;
            this.rightArm.offsetX = -MathHelper2.cosFast(this.body.rotateAngleY) * 5.0F;
            this.leftArm.offsetZ = -MathHelper2.sinFast(this.body.rotateAngleY) * 5.0F;
            this.leftArm.offsetX = MathHelper2.cosFast(this.body.rotateAngleY) * 5.0F;
            this.rightArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleX += this.body.rotateAngleY;
            // amount = 1 - (1 - p)^4 rises fast and then flattens; p = 0.5 gives 1 - 0.0625 =
            // 0.9375.
            amount = 1.0F - this.swingProgress;
            amount *= amount;
            amount *= amount;
            amount = 1.0F - amount;
            float swingSin = MathHelper2.sinFast(amount * 3.1415927F);
            // headSwing ties the extra lift to head pitch, so looking up or down changes how far
            // the arm rises.
            float headSwing = MathHelper2.sinFast(this.swingProgress * 3.1415927F) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
            this.rightArm.rotateAngleX = (float)((double)this.rightArm.rotateAngleX - ((double)swingSin * 1.2D + (double)headSwing));
            this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
            this.rightArm.rotateAngleZ = MathHelper2.sinFast(this.swingProgress * 3.1415927F) * -0.4F;
        }

        l1: {
            // When sneaking with state 0, the break skips the reset. With any other state the
            // reset below overwrites the sneaking offsets and body tilt, and only the 0.4 rad arm
            // tilt is kept.
            if (this.isSneaking) {
                this.body.rotateAngleX = 0.5F;
                this.rightArm.rotateAngleX += 0.4F;
                this.leftArm.rotateAngleX += 0.4F;
                this.rightLeg.offsetZ = 4.0F;
                this.leftLeg.offsetZ = 4.0F;
                this.rightLeg.offsetY = 9.0F;
                this.leftLeg.offsetY = 9.0F;
                this.head.offsetY = 1.0F;
                this.hat.offsetY = 1.0F;
                if (state == 0) {
                    break l1;
                }
            }

            // Standing values are written every frame because the sneaking branch leaves its
            // offsets on the shared parts.
            this.body.rotateAngleX = 0.0F;
            this.rightLeg.offsetZ = 0.1F;
            this.leftLeg.offsetZ = 0.1F;
            this.rightLeg.offsetY = 12.0F;
            this.leftLeg.offsetY = 12.0F;
            this.head.offsetY = 0.0F;
            this.hat.offsetY = 0.0F;
        }

        // Idle sway driven by ageInTicks, mirrored between the arms: roll between 0 and 0.1 rad
        // and pitch within ±0.05 rad.
        this.rightArm.rotateAngleZ += MathHelper2.cosFast(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathHelper2.cosFast(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathHelper2.sinFast(ageInTicks * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathHelper2.sinFast(ageInTicks * 0.067F) * 0.05F;
        if (this.isAimingBow) {
            // amount and pull are both 0, so the pull terms drop out. The right arm yaws -0.1 rad
            // and the left 0.5 rad from the head yaw, and both pitch to -pi/2 plus the head pitch.
            amount = 0.0F;
            float pull = 0.0F;
            this.rightArm.rotateAngleZ = 0.0F;
            this.leftArm.rotateAngleZ = 0.0F;
            this.rightArm.rotateAngleY = -(0.1F - amount * 0.6F) + this.head.rotateAngleY;
            this.leftArm.rotateAngleY = 0.1F - amount * 0.6F + this.head.rotateAngleY + 0.4F;
            this.rightArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
            this.rightArm.rotateAngleX -= amount * 1.2F - pull * 0.4F;
            this.leftArm.rotateAngleX -= amount * 1.2F - pull * 0.4F;
            // The idle sway is applied again because the assignments above discarded it.
            this.rightArm.rotateAngleZ += MathHelper2.cosFast(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.leftArm.rotateAngleZ -= MathHelper2.cosFast(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.rightArm.rotateAngleX += MathHelper2.sinFast(ageInTicks * 0.067F) * 0.05F;
            this.leftArm.rotateAngleX -= MathHelper2.sinFast(ageInTicks * 0.067F) * 0.05F;
        }

    }

    public void renderEars(float scale) {
        // Copies only the head's rotation and puts the pivot at the origin. The ear therefore
        // turns with the head but ignores yOffset and the sneaking drop.
        this.ear.rotateAngleY = this.head.rotateAngleY;
        this.ear.rotateAngleX = this.head.rotateAngleX;
        this.ear.offsetX = 0.0F;
        this.ear.offsetY = 0.0F;
        this.ear.render(scale);
    }

    public void renderCape(float scale) {
        // No angles are set here; the cape keeps whatever rotation the caller gave it.
        this.cape.render(scale);
    }

    /**
     * For a one-character array, XORs that character with 28 before decodeString applies its mask.
     * Longer arrays pass through unchanged.
     */
    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 28;
        }

        return chars;
    }

    // XORs each char with the key and a repeating 7-value mask
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;

        while(length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 19;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 28;
                    break;
            }
            // key ^ mask folds both values into one per position, repeating every 7 chars. XOR
            // undoes itself, so a second pass with the same key restores the input.
            chars[index] ^= key ^ mask;
            ++index;
        }

        // intern returns the pooled instance, so equal results share one String object.
        return (new String(chars)).intern();
    }
}
