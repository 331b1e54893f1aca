/*
 * Builds a five-part model on a 64 by 64 texture: head, body, hat and two arms. render first calls
 * setAngles, then draws every part at the given scale. setAngles turns the head to the given yaw
 * and pitch and turns the body a quarter as far. It also places both arms on a circle around the
 * body so they follow the body's turn.
 */
package unnamed;

public class CreatureHeadModel extends ModelBase
{
    public ModelPart head;
    public ModelPart body;
    public ModelPart leftArm;
    public ModelPart rightArm;
    public ModelPart hat;
    private static final String decodedName;
    
    static {
        decodedName = decodeString(99, toKeyChars(""));
        final String name = decodedName;
    }
    
    /**
     * Every box is shrunk by 0.5 on each side, since n2 - 0.5 = -0.5. Pivots stack from the head
     * at n = 4: the arms sit at 4 + 9 - 7 = 6, the body at 13 and the hat at 24. The body and hat
     * boxes lie on the negative-y side of their pivots, while each arm box runs 12 units along its
     * own x axis from the pivot.
     */
    public CreatureHeadModel() {
        final float n = 4.0f;
        final float n2 = 0.0f;
        this.head = new ModelPart(this, 0, 0).setTextureSize(64, 64);
        this.head.addInflatedCube(-4.0f, -8.0f, -4.0f, 8, 8, 8, n2 - 0.5f);
        this.head.setOffset(0.0f, 0.0f + n, 0.0f);
        this.leftArm = new ModelPart(this, 32, 0).setTextureSize(64, 64);
        this.leftArm.addInflatedCube(-1.0f, 0.0f, -1.0f, 12, 2, 2, n2 - 0.5f);
        this.leftArm.setOffset(0.0f, 0.0f + n + 9.0f - 7.0f, 0.0f);
        this.rightArm = new ModelPart(this, 32, 0).setTextureSize(64, 64);
        this.rightArm.addInflatedCube(-1.0f, 0.0f, -1.0f, 12, 2, 2, n2 - 0.5f);
        this.rightArm.setOffset(0.0f, 0.0f + n + 9.0f - 7.0f, 0.0f);
        this.body = new ModelPart(this, 0, 16).setTextureSize(64, 64);
        this.body.addInflatedCube(-5.0f, -10.0f, -5.0f, 10, 10, 10, n2 - 0.5f);
        this.body.setOffset(0.0f, 0.0f + n + 9.0f, 0.0f);
        this.hat = new ModelPart(this, 0, 36).setTextureSize(64, 64);
        this.hat.addInflatedCube(-6.0f, -12.0f, -6.0f, 12, 12, 12, n2 - 0.5f);
        this.hat.setOffset(0.0f, 0.0f + n + 20.0f, 0.0f);
    }
    
    @Override
    public void setAngles(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        super.setAngles(n, n2, n3, n4, n5, n6, entity);
        // n4 and n5 arrive in degrees; dividing by 57.295776, the number of degrees per radian,
        // turns them into radians.
        this.head.rotateAngleY = n4 / 57.295776f;
        this.head.rotateAngleX = n5 / 57.295776f;
        this.body.rotateAngleY = n4 / 57.295776f * 0.25f;
        final float sinFast = MathHelper2.sinFast(this.body.rotateAngleY);
        final float cosFast = MathHelper2.cosFast(this.body.rotateAngleY);
        this.leftArm.rotateAngleZ = 1.0f;
        this.rightArm.rotateAngleZ = -1.0f;
        // The right arm gets an extra half turn (pi) so that its box, which extends along its own
        // +x, points out on the opposite side. The offsets keep both arm pivots 5 units from the
        // body axis at the body's yaw. For example, n4 = 90 gives a body yaw of 22.5 degrees
        // (0.3927 rad), with cos about 0.924 and sin about 0.383. The left arm then sits near x
        // 4.62, z -1.91 and the right arm near x -4.62, z 1.91.
        this.leftArm.rotateAngleY = 0.0f + this.body.rotateAngleY;
        this.rightArm.rotateAngleY = 3.1415927f + this.body.rotateAngleY;
        this.leftArm.offsetX = cosFast * 5.0f;
        this.leftArm.offsetZ = -sinFast * 5.0f;
        this.rightArm.offsetX = -cosFast * 5.0f;
        this.rightArm.offsetZ = sinFast * 5.0f;
    }
    
    @Override
    public void render(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        // All angles are recomputed from the arguments on every call before anything is drawn, and
        // n6 is the scale handed to each part.
        this.setAngles(n, n2, n3, n4, n5, n6, entity);
        this.body.render(n6);
        this.hat.render(n6);
        this.head.render(n6);
        this.leftArm.render(n6);
        this.rightArm.render(n6);
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '\u0012';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 14;
                    break;
                }
                case 1: {
                    key = 35;
                    break;
                }
                case 2: {
                    key = 15;
                    break;
                }
                case 3: {
                    key = 89;
                    break;
                }
                case 4: {
                    key = 92;
                    break;
                }
                case 5: {
                    key = 126;
                    break;
                }
                default: {
                    key = 18;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
