/*
 * Models seven flat parts (two arms, four legs and a tail) whose angles are driven by one shared
 * swing angle. render calls setAngles first with its own arguments and then draws every part, so
 * the pose drawn always comes from the current call. The constructor only sets the arms' Z offsets
 * and turns the tail a quarter turn about Y.
 */
package unnamed;

public class QuadrupedModel2 extends ModelBase
{
    /**
     * The arms and the tail have zero depth and the legs a depth of 0 or 1, so each part is a flat
     * panel; the two back legs share texture offset (24, 10).
     */
    public ModelPart rightArm = (new ModelPart(this)).setTextureOffset(0, 0).addCube(-6.0F, -5.0F, 0.0F, 6, 10, 0);
    public ModelPart leftArm = (new ModelPart(this)).setTextureOffset(16, 0).addCube(0.0F, -5.0F, 0.0F, 6, 10, 0);
    public ModelPart rightFrontLeg = (new ModelPart(this)).setTextureOffset(0, 10).addCube(0.0F, -4.0F, -0.99F, 5, 8, 1);
    public ModelPart leftFrontLeg = (new ModelPart(this)).setTextureOffset(12, 10).addCube(0.0F, -4.0F, -0.01F, 5, 8, 1);
    public ModelPart rightBackLeg = (new ModelPart(this)).setTextureOffset(24, 10).addCube(0.0F, -4.0F, 0.0F, 5, 8, 0);
    public ModelPart leftBackLeg = (new ModelPart(this)).setTextureOffset(24, 10).addCube(0.0F, -4.0F, 0.0F, 5, 8, 0);
    public ModelPart tail = (new ModelPart(this)).setTextureOffset(12, 0).addCube(-1.0F, -5.0F, 0.0F, 2, 10, 0);
    private static final String scrambledKey = decodeString(51, xorChars(""));
    
    public QuadrupedModel2()
    {
        // The arms sit one unit on either side of the pivot along Z.
        this.rightArm.setOffset(0.0F, 0.0F, -1.0F);
        this.leftArm.setOffset(0.0F, 0.0F, 1.0F);
        this.tail.rotateAngleY = ((float)Math.PI / 2F);
    }
    
    /**
     * Sets the models various rotation angles then renders the model.
     */
    @Override
    public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        this.setAngles(f, f1, f2, f3, f4, f5, entity);
        this.rightArm.render(f5);
        this.leftArm.render(f5);
        this.tail.render(f5);
        this.rightFrontLeg.render(f5);
        this.leftFrontLeg.render(f5);
        this.rightBackLeg.render(f5);
        this.leftBackLeg.render(f5);
    }
    
    /**
     * Sets the models various rotation angles.
     */
    @Override
    public void setAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity entity)
    {
        // Swing angle = (sin(f*0.02)*0.1 + 1.25) * f3, so f3 scales it and f adds a slow wobble of
        // up to 8 percent; with f = 0 and f3 = 0.5 it is 0.625 rad.
        float flapAngle = (MathHelper.sin(f * 0.02F) * 0.1F + 1.25F) * f3;
        // The right arm starts from a half turn and adds the angle, while the left subtracts it,
        // so the pair mirror each other.
        this.rightArm.rotateAngleY = (float)Math.PI + flapAngle;
        this.leftArm.rotateAngleY = -flapAngle;
        this.rightFrontLeg.rotateAngleY = flapAngle;
        this.leftFrontLeg.rotateAngleY = -flapAngle;
        // f1 and f2 blend each back leg from +angle at 0, through 0 at 0.5, to -angle at 1; with
        // angle 0.625 and f1 = 0.25 the right back leg gets 0.3125.
        this.rightBackLeg.rotateAngleY = flapAngle - flapAngle * 2.0F * f1;
        this.leftBackLeg.rotateAngleY = flapAngle - flapAngle * 2.0F * f2;
        // All four legs get the same X shift, the sine of the swing angle.
        this.rightFrontLeg.offsetX = MathHelper.sin(flapAngle);
        this.leftFrontLeg.offsetX = MathHelper.sin(flapAngle);
        this.rightBackLeg.offsetX = MathHelper.sin(flapAngle);
        this.leftBackLeg.offsetX = MathHelper.sin(flapAngle);
    }
    
    private static char[] xorChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 111);
        }
        return chars;
    }
    
    private static String decodeString(int mask, char[] chars)
    {
        for (int i = 0, len = chars.length; i < len; i++)
        {
            int key = mask;
            switch (i % 7)
            {
                case 0:
                    key ^= 98;
                    break;
                case 1:
                    key ^= 3;
                    break;
                case 2:
                    key ^= 98;
                    break;
                case 3:
                    key ^= 18;
                    break;
                case 4:
                    key ^= 21;
                    break;
                case 5:
                    key ^= 121;
                    break;
                default:
                    key ^= 111;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
