/*
 * Builds a humanoid model whose arms and legs are thin 2 by 12 by 2 boxes on a 64 by 32 texture,
 * replacing the limbs set up by ArmSwingModel. Before each transform it turns the bow-aiming pose
 * on for variant 1 entities, then leaves the rest of the posing to the superclass.
 */
package unnamed;

public class ModelSkeleton extends ArmSwingModel {
    private static final String label = decodeString(74, decodeChars(""));

    static{
        String ss=label;
    }

    public ModelSkeleton() {
        this(0.0f);
    }

    public ModelSkeleton(float scale) {
        super(scale, 0.0f, 64, 32);
        // Arm boxes start two units above their pivot, so each spans y from -2 to 10 around a
        // shoulder at (-5, 2, 0) or (5, 2, 0). Leg boxes span y from 0 to 12 below hip pivots at x
        // -2 and 2, y 12.
        this.rightArm = new ModelPart(this, 40, 16);
        this.rightArm.addBox(-1.0f, -2.0f, -1.0f, 2, 12, 2, scale);
        this.rightArm.setOffset(-5.0f, 2.0f, 0.0f);
        this.leftArm = new ModelPart(this, 40, 16);
        // The left limbs reuse the right-side texture region and box, flagged mirrored, and differ
        // only by the negated x offset. The flag is set before addBox is called.
        this.leftArm.mirrored = true;
        this.leftArm.addBox(-1.0f, -2.0f, -1.0f, 2, 12, 2, scale);
        this.leftArm.setOffset(5.0f, 2.0f, 0.0f);
        this.rightLeg = new ModelPart(this, 0, 16);
        this.rightLeg.addBox(-1.0f, 0.0f, -1.0f, 2, 12, 2, scale);
        this.rightLeg.setOffset(-2.0f, 12.0f, 0.0f);
        this.leftLeg = new ModelPart(this, 0, 16);
        this.leftLeg.mirrored = true;
        this.leftLeg.addBox(-1.0f, 0.0f, -1.0f, 2, 12, 2, scale);
        this.leftLeg.setOffset(2.0f, 12.0f, 0.0f);
    }

    @Override
    public void transform(CreatureEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        // The cast throws ClassCastException for any entity that is not a Zombie2. The flag is set
        // before calling super, so the superclass transform already sees the updated value.
        this.isAimingBow = ((Zombie2)entity).getVariant() == 1;
        super.transform(entity, limbSwing, limbSwingAmount, partialTicks);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
    }

    /**
     * Arrays shorter than two characters have their first character XORed with 70, which is also
     * decodeString's constant for every seventh position.
     */
    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 70);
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
                    mask ^= 32;
                    break;
                }
                case 1: {
                    mask ^= 7;
                    break;
                }
                case 2: {
                    mask ^= 66;
                    break;
                }
                case 3: {
                    mask ^= 58;
                    break;
                }
                case 4: {
                    mask ^= 22;
                    break;
                }
                case 5: {
                    mask ^= 20;
                    break;
                }
                default: {
                    mask ^= 70;
                }
            }
            int value = chars[index];
            chars[index] = (char)(value ^ mask);
            ++index;
        } while (true);
        return new String(chars).intern();
    }
}
