/*
 * Builds a single cube and draws it turned to follow the entity's view. Each render call first
 * runs setAngles, which runs the base class step and then sets the cube's yaw and pitch in
 * radians. Only after that does it draw the part at the given scale. Two private helpers XOR
 * characters to build a static key string at class load.
 */
package unnamed;

public class BodyModel extends ModelBase {
    public ModelPart body;
    private static final String key = decodeText(17, xorChars(""));
    
    public BodyModel() {
        // Defaults to texture origin (0, 0) on a 32 by 32 texture sheet.
        this(0, 0, 32, 32);
    }

    public BodyModel(int textureOffsetX, int textureOffsetY, int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        body = new ModelPart(this, textureOffsetX, textureOffsetY);
        // The cube is 6 wide, 8 tall and 6 deep from corner (-3, -6, -3), so it spans y -6 to 2.
        body.addInflatedCube(-3.0F, -6.0F, -3.0F, 6, 8, 6, 0.0F);
        body.setOffset(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity pEntity, float pLimbSwing, float pLimbSwingAmount, float pTicksExisted, float pNetHeadYaw, float pHeadPitch, float pScale) {
        this.setAngles(pLimbSwing, pLimbSwingAmount, pTicksExisted, pNetHeadYaw, pHeadPitch, pScale, pEntity);
        body.render(pScale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ticksExisted, float netHeadYaw, float headPitch, float scale, Entity entityIn) {
        super.setAngles(limbSwing, limbSwingAmount, ticksExisted, netHeadYaw, headPitch, scale, entityIn);
        // Dividing degrees by 57.295776 gives radians, so a yaw of 90 becomes about 1.571.
        body.rotateAngleY = netHeadYaw / 57.295776F;
        body.rotateAngleX = headPitch / 57.295776F;
    }
    
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'n';
        }
        return chars;
    }
    private static String decodeText(int rand, char[] chars) {
        int length = chars.length;
        int i = 0;
        while (length > i) {
            int mask;
            // Masks repeat every seven positions, so index 8 uses the same mask as index 1.
            switch (i % 7) {
            case 0: {
                mask = 5;
                break;
            }
            case 1: {
                mask = '<';
                break;
            }
            case 2: {
                mask = '[';
                break;
            }
            case 3: {
                mask = 19;
                break;
            }
            case 4: {
                mask = 42;
                break;
            }
            case 5: {
                mask = 'J';
                break;
            }
            default: {
                mask = 'n';
                break;
            }
            }
            // XOR with rand ^ mask undoes itself: running the same key over the result restores
            // the input.
            chars[i] = (char)(chars[i] ^ (rand ^ mask));
            ++i;
        }
        return new String(chars).intern();
    }
}
