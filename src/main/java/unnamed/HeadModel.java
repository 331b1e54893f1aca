/*
 * Holds one head-sized cube and draws it rotated by the entity's head yaw and pitch. render calls
 * setAngles before drawing, so the base class step and the degree-to-radian conversion come before
 * the part renders at the given scale. Two private XOR helpers fill a static key string when the
 * class loads.
 */
package unnamed;

public class HeadModel extends ModelBase {
    public ModelPart head;
    private static final String key = decodeText(62, xorChars(""));
    
    public HeadModel() {
        // Defaults read the texture from (0, 35) on a 64 by 64 sheet.
        this(0, 35, 64, 64);
    }

    public HeadModel(int textureOffsetX, int textureOffsetY, int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        head = new ModelPart(this, textureOffsetX, textureOffsetY);
        // This is an 8 by 8 by 8 cube from corner (-4, -8, -4), so it spans y -8 to 0.
        head.addInflatedCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        head.setOffset(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity pEntity, float pLimbSwing, float pLimbSwingAmount, float pTicksExisted, float pNetHeadYaw, float pHeadPitch, float pScale) {
        this.setAngles(pLimbSwing, pLimbSwingAmount, pTicksExisted, pNetHeadYaw, pHeadPitch, pScale, pEntity);
        head.render(pScale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ticksExisted, float netHeadYaw, float headPitch, float scale, Entity entityIn) {
        super.setAngles(limbSwing, limbSwingAmount, ticksExisted, netHeadYaw, headPitch, scale, entityIn);
        // 57.295776 is degrees per radian, so a yaw of 45 becomes about 0.785.
        head.rotateAngleY = netHeadYaw / 57.295776F;
        head.rotateAngleX = headPitch / 57.295776F;
    }
    
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only one-character input is changed here. It is XORed with 0x78, the same value as
            // the default mask below.
            chars[0] ^= 0x78;
        }
        return chars;
    }
    private static String decodeText(int rand, char[] chars) {
        int length = chars.length;
        int i = 0;
        while (length > i) {
            int mask;
            switch (i % 7) {
            case 0: {
                mask = 73;
                break;
            }
            case 1: {
                mask = 27;
                break;
            }
            case 2: {
                mask = 113;
                break;
            }
            case 3: {
                mask = 75;
                break;
            }
            case 4: {
                mask = 10;
                break;
            }
            case 5: {
                mask = 102;
                break;
            }
            default: {
                mask = 'x';
                break;
            }
            }
            // Each char is XORed with rand ^ mask. For example, index 13 (13 % 7 = 6) falls to the
            // default and uses rand ^ 'x'.
            chars[i] = (char)(chars[i] ^ (rand ^ mask));
            ++i;
        }
        // intern returns the pooled String instance for equal text.
        return new String(chars).intern();
    }
}
