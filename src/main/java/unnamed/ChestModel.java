/*
 * Builds a fixed box model from a flat slab and four identical wall panels. The constructor places
 * and turns each part about its own pivot, and render draws the five parts in array order at the
 * scale passed in without changing any angle or offset.
 */
package unnamed;

public class ChestModel extends ModelBase
{
    //fields
    public ModelPart[] boxParts = new ModelPart[5];
    private static final String scrambledKey = decodeString(16, xorChars(""));
    public ChestModel()
    {
        this.boxParts[0] = new ModelPart(this, 0, 8);
        this.boxParts[1] = new ModelPart(this, 0, 0);
        this.boxParts[2] = new ModelPart(this, 0, 0);
        this.boxParts[3] = new ModelPart(this, 0, 0);
        this.boxParts[4] = new ModelPart(this, 0, 0);
        // With width 24 and depth 20, the slab cube is 24 by 16 by 4 starting at (-12, -8, -3),
        // and each wall cube is 20 by 6 by 2 starting at (-10, -7, -1).
        int width = 24;
        int sideHeight = 6;
        int depth = 20;
        int yOffset = 4;
        this.boxParts[0].addInflatedCube(-width / 2, -depth / 2 + 2, -3.0F, width, depth - 4, 4, 0.0F);
        this.boxParts[0].setOffset(0.0F, yOffset, 0.0F);
        this.boxParts[1].addInflatedCube(-width / 2 + 2, -sideHeight - 1, -1.0F, width - 4, sideHeight, 2, 0.0F);
        // Side walls sit at x = -11 and x = 11 (half width less one), end walls at z = -9 and z =
        // 9, and all are lowered by yOffset 4.
        this.boxParts[1].setOffset(-width / 2 + 1, yOffset, 0.0F);
        this.boxParts[2].addInflatedCube(-width / 2 + 2, -sideHeight - 1, -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.boxParts[2].setOffset(width / 2 - 1, yOffset, 0.0F);
        this.boxParts[3].addInflatedCube(-width / 2 + 2, -sideHeight - 1, -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.boxParts[3].setOffset(0.0F, yOffset, -depth / 2 + 1);
        this.boxParts[4].addInflatedCube(-width / 2 + 2, -sideHeight - 1, -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.boxParts[4].setOffset(0.0F, yOffset, depth / 2 - 1);
        // A quarter turn about X lays the slab flat; walls 1, 2 and 3 turn 270, 90 and 180 degrees
        // about Y so each faces its own side, while wall 4 keeps angle zero.
        this.boxParts[0].rotateAngleX = ((float)Math.PI / 2F);
        this.boxParts[1].rotateAngleY = ((float)Math.PI * 3F / 2F);
        this.boxParts[2].rotateAngleY = ((float)Math.PI / 2F);
        this.boxParts[3].rotateAngleY = (float)Math.PI;
    }
    
    /**
     * Renders all parts of the model.
     */
    @Override
    public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        // The returned state is not used.
        ModelBase.getState();
        for (int i = 0; i < 5; i++)
        {
            this.boxParts[i].render(f5);
        }
    }
    
    /**
     * Only when the array holds fewer than two characters is the first one XORed with 49; longer
     * text passes through unchanged.
     */
    private static char[] xorChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 49);
        }
        return chars;
    }
    
    /**
     * Each character is XORed with mask combined with one of seven constants picked by its
     * position modulo 7, so the key pattern repeats every seven characters; the result is
     * interned.
     */
    private static String decodeString(int mask, char[] chars)
    {
        for (int i = 0, len = chars.length; i < len; i++)
        {
            int key = mask;
            switch (i % 7)
            {
                case 0:
                    key ^= 28;
                    break;
                case 1:
                    key ^= 107;
                    break;
                case 2:
                    key ^= 44;
                    break;
                case 3:
                    key ^= 84;
                    break;
                case 4:
                    key ^= 53;
                    break;
                case 5:
                    key ^= 27;
                    break;
                default:
                    key ^= 49;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
