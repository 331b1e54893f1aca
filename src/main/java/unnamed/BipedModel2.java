/*
 * Builds a tall biped model from thin 2x30 limb boxes, all raised by a shared vertical shift of
 * -14, then poses it each frame on top of the parent's animation. The constructor rebuilds the
 * parent's hat, body, arm and leg parts. setAngles lets the parent compute angles first, then
 * halves and clamps the limb swing, applies the holding pose, and re-pins the offsets. The public
 * flags isHoldingItem and isSneaking2 are set by callers and steer that per-frame pose.
 */
package unnamed;

public class BipedModel2 extends BipedModel {
    public boolean isHoldingItem;
    public boolean isSneaking2;
    private static final String encodedText = decrypt(106, xorChars(""));

    static {
        String text = encodedText;
    }

    public BipedModel2() {
        // The parent is built with the same -14 vertical shift and a 64x32 texture, and the parts
        // below are built again over the parent's.
        super(0.0F, -14.0F, 64, 32);
        float baseY = -14.0F;
        float inflate = 0.0F;
        this.hat = new ModelPart(this, 0, 16);
        // The hat alone gets an inflate of -0.5, where every other part uses 0.
        this.hat.addInflatedCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate - 0.5f);
        this.hat.setOffset(0.0F, 0.0F + baseY, 0.0F);
        this.body = new ModelPart(this, 32, 16);
        this.body.addInflatedCube(-4.0F, 0.0F, -2.0F, 8, 12, 4, inflate);
        this.body.setOffset(0.0F, 0.0F + baseY, 0.0F);
        this.rightArm = new ModelPart(this, 56, 0);
        // Arms and legs all share texture origin 56,0 and are 30 units long, well past the 12-unit
        // body.
        this.rightArm.addInflatedCube(-1.0F, -2.0F, -1.0F, 2, 30, 2, inflate);
        this.rightArm.setOffset(-3.0F, 2.0F + baseY, 0.0F);
        this.leftArm = new ModelPart(this, 56, 0);
        // The left limbs reuse the right limbs' texture region, so they are flagged mirrored.
        this.leftArm.mirrored = true;
        this.leftArm.addInflatedCube(-1.0F, -2.0F, -1.0F, 2, 30, 2, inflate);
        this.leftArm.setOffset(5.0F, 2.0F + baseY, 0.0F);
        this.rightLeg = new ModelPart(this, 56, 0);
        this.rightLeg.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 30, 2, inflate);
        this.rightLeg.setOffset(-2.0F, 12.0F + baseY, 0.0F);
        this.leftLeg = new ModelPart(this, 56, 0);
        this.leftLeg.mirrored = true;
        this.leftLeg.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 30, 2, inflate);
        this.leftLeg.setOffset(2.0F, 12.0F + baseY, 0.0F);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity2) {
        // The parent runs first so the lines below override its angles and offsets; calling it
        // afterwards would undo them.
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity2);
        this.head.visible = true;
        float baseY = -14.0F;
        this.body.rotateAngleX = 0.0F;
        this.body.offsetY = baseY;
        this.body.offsetZ = -0.0F;
        this.rightLeg.rotateAngleX -= 0.0F;
        this.leftLeg.rotateAngleX -= 0.0F;
        // Limb swing is halved and then clamped to plus or minus 0.4; a parent angle of 1.0
        // becomes 0.5 and then 0.4, while -0.6 becomes -0.3 and is kept.
        this.rightArm.rotateAngleX = (float) (this.rightArm.rotateAngleX * 0.5D);
        this.leftArm.rotateAngleX = (float) (this.leftArm.rotateAngleX * 0.5D);
        this.rightLeg.rotateAngleX = (float) (this.rightLeg.rotateAngleX * 0.5D);
        this.leftLeg.rotateAngleX = (float) (this.leftLeg.rotateAngleX * 0.5D);
        float maxAngle = 0.4f;
        if (this.rightArm.rotateAngleX > maxAngle) this.rightArm.rotateAngleX = maxAngle;
        if (this.leftArm.rotateAngleX > maxAngle) this.leftArm.rotateAngleX = maxAngle;
        if (this.rightArm.rotateAngleX < -maxAngle) this.rightArm.rotateAngleX = -maxAngle;
        if (this.leftArm.rotateAngleX < -maxAngle) this.leftArm.rotateAngleX = -maxAngle;
        if (this.rightLeg.rotateAngleX > maxAngle) this.rightLeg.rotateAngleX = maxAngle;
        if (this.leftLeg.rotateAngleX > maxAngle) this.leftLeg.rotateAngleX = maxAngle;
        if (this.rightLeg.rotateAngleX < -maxAngle) this.rightLeg.rotateAngleX = -maxAngle;
        if (this.leftLeg.rotateAngleX < -maxAngle) this.leftLeg.rotateAngleX = -maxAngle;
        // The holding pose replaces the clamped arm swing with a fixed forward pitch and a slight
        // outward tilt.
        if (this.isHoldingItem) {
            this.rightArm.rotateAngleX = -0.5F;
            this.leftArm.rotateAngleX = -0.5F;
            this.rightArm.rotateAngleZ = 0.05F;
            this.leftArm.rotateAngleZ = -0.05F;
        }
        this.rightArm.offsetZ = 0.0F;
        this.leftArm.offsetZ = 0.0F;
        this.rightLeg.offsetZ = 0.0F;
        this.leftLeg.offsetZ = 0.0F;
        // Legs are re-pinned every frame at 9 + baseY, which is -5, above the constructor's 12 +
        // baseY, which is -2.
        this.rightLeg.offsetY = 9.0F + baseY;
        this.leftLeg.offsetY = 9.0F + baseY;
        this.head.offsetZ = -0.0F;
        this.head.offsetY = baseY + 1.0F;
        // The hat copies the head's offset and rotation only after the head is placed, so it
        // follows the head's final pose.
        this.hat.offsetX = this.head.offsetX;
        this.hat.offsetY = this.head.offsetY;
        this.hat.offsetZ = this.head.offsetZ;
        this.hat.rotateAngleX = this.head.rotateAngleX;
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.hat.rotateAngleZ = this.head.rotateAngleZ;
        // Sneaking lowers the head's offsetY by a further 5, taking it from -13 to -18.
        if (this.isSneaking2) {
            this.head.offsetY -= 1.0F * 5.0F;
        }
    }

    /**
     * Only an array shorter than two characters is changed, by flipping its first character with
     * 80; longer input is returned as is.
     */
    private static char[] xorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 80;
        }
        return chars;
    }

    /**
     * Each character is XORed in place with seed XOR a mask picked from seven values by index % 7,
     * so index 8 reuses the mask for index 1. When the index reaches the length, the array is
     * returned as an interned string.
     */
    private static String decrypt(int seed, char[] chars) {
        int length = chars.length;
        char[] current = chars;
        int key = seed;
        int index = 0;

        while (true) {
            int len = length;
            char[] copy = current;
            int keyCopy = key;

            length = len;
            if (len <= index) {
                return new String(current).intern();
            }

            char[] current2 = current;
            int keyCurrent = key;
            int indexCurrent = index;
            char ch = current2[indexCurrent];

            int mask;
            switch (index % 7) {
                case 0 -> mask = 1;
                case 1 -> mask = 68;
                case 2 -> mask = 55;
                case 3 -> mask = 89;
                case 4 -> mask = 49;
                case 5 -> mask = 58;
                default -> mask = 80;
            }

            current2[indexCurrent] = (char) (ch ^ (keyCurrent ^ mask));
            index++;
        }
    }
}
