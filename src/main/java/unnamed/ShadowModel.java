/*
 * Extends BipedModel with a replacement head and a fixed forward-reaching arm pose. The
 * constructor picks either a single-box head on a 64 by 32 texture or a two-box head on a 64 by 64
 * texture. setAngles lets the superclass pose the body, then rewrites the arm angles from
 * swingProgress and adds a slow idle sway driven by ageInTicks.
 */
package unnamed;

public class ShadowModel
extends BipedModel {
    private static final String label = decodeString(4, decodeChars(""));

    static{
        String ss=label;
    }

    public ShadowModel() {
        this(0.0f, 0.0f, false);
    }

    public ShadowModel(float scale, float yOffset, boolean compact) {
        super(scale, 0.0f, 64, compact ? 32 : 64);
        // The compact head is one 8 by 6 by 8 box. The full head uses an 8 by 10 by 8 box plus a 2
        // by 4 by 2 box reaching to z -6, beyond the main box's -4. yOffset moves only the head
        // pivot.
        if (compact) {
            head = new ModelPart(this, 0, 0);
            head.addBox(-4.0f, -10.0f, -4.0f, 8, 6, 8, scale);
            head.setOffset(0.0f, 0.0f + yOffset, 0.0f);
        } else {
            head = new ModelPart(this);
            head.setOffset(0.0f, 0.0f + yOffset, 0.0f);
            head.setTextureOffset(0, 32).addBox(-4.0f, -10.0f, -4.0f, 8, 10, 8, scale);
            head.setTextureOffset(24, 32).addBox(-1.0f, -3.0f, -6.0f, 2, 4, 2, scale);
        }
    }

    public int getBodyHeight() {
        // Returns a fixed 10 whichever head was built.
        return 10;
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // Taking sinFast as sine, swing rises from 0 to 1 and back as swingProgress p goes from 0
        // to 1, peaking at p 0.5. easedSwing uses 1 - (1 - p)², so it peaks earlier, at p about
        // 0.29.
        float swing = MathHelper.sinFast(this.swingProgress * 3.1415927f);
        float easedSwing = MathHelper.sinFast((1.0f - (1.0f - this.swingProgress) * (1.0f - this.swingProgress)) * 3.1415927f);
        // The z angles are zeroed first so the sway added below starts from zero rather than from
        // what super.setAngles left. Both arms then point forward at -π/2 about x, with mirrored
        // yaw.
        this.rightArm.rotateAngleZ = 0;
        this.leftArm.rotateAngleZ = 0;
        this.rightArm.rotateAngleY = -(0.1f - swing * 0.6f);
        this.leftArm.rotateAngleY = 0.1f - swing * 0.6f;
        this.rightArm.rotateAngleX = -1.5707964f;
        this.leftArm.rotateAngleX = -1.5707964f;
        ModelPart part=this.rightArm;
        // At swingProgress 0.5 this subtracts about 1.2 - 0.4·0.707 ≈ 0.92, taking x to about
        // -2.49. Yaw becomes 0.5 on the right arm and -0.5 on the left.
        part.rotateAngleX -= swing * 1.2f - easedSwing * 0.4f;
        part = this.leftArm;
        part.rotateAngleX -= swing * 1.2f - easedSwing * 0.4f;
        part = this.rightArm;
        // The z sway ranges from 0 to 0.1 and is applied with opposite signs on the two arms. The
        // x bob uses a different rate, 0.067 against 0.09, so the two motions drift out of step.
        part.rotateAngleZ += MathHelper.cosFast(ageInTicks * 0.09f) * 0.05f + 0.05f;
        part = this.leftArm;
        part.rotateAngleZ -= MathHelper.cosFast(ageInTicks * 0.09f) * 0.05f + 0.05f;
        part = this.rightArm;
        part.rotateAngleX += MathHelper.sinFast(ageInTicks * 0.067f) * 0.05f;
        part = this.leftArm;
        part.rotateAngleX -= MathHelper.sinFast(ageInTicks * 0.067f) * 0.05f;
    }

    /**
     * Arrays shorter than two characters get their first character XORed with 63, decodeString's
     * constant for every seventh position.
     */
    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 63);
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles every seven positions
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            if (length <= index) break;
            int mask = key;
            switch (index % 7) {
                case 0: {
                    mask ^= 113;
                    break;
                }
                case 1: {
                    mask ^= 30;
                    break;
                }
                case 2: {
                    mask ^= 44;
                    break;
                }
                case 3: {
                    mask ^= 81;
                    break;
                }
                case 4: {
                    mask ^= 73;
                    break;
                }
                case 5: {
                    mask ^= 64;
                    break;
                }
                default: {
                    mask ^= 63;
                }
            }
            int value = chars[index];
            chars[index] = (char)(value ^ mask);
            ++index;
        } while (true);
        return new String(chars).intern();
    }
}
