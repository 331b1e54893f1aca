/*
 * Builds a villager-style model: a head carrying a nose, a body with a longer outer layer, one
 * part holding both arms and a crossing bar, and two legs. The constructor places every part
 * around the vertical offset n2 on a texture of the given size. render calls setAngles first, then
 * draws the head (which carries the nose), the body, the legs and the arms. setAngles turns the
 * head from the look angles, writes a fixed arm pose and swings the legs at half amplitude.
 */
package unnamed;

public class ModelVillager extends ModelBase
{
    public ModelPart head;
    public ModelPart body;
    public ModelPart arms;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ModelPart nose;

    public ModelVillager(final float n) {
        // Uses no vertical shift and a 64 by 64 texture.
        this(n, 0.0f, 64, 64);
    }

    public ModelVillager(final float n, final float n2, final int n3, final int n4) {
        (this.head = new ModelPart(this).setTextureSize(n3, n4)).setOffset(0.0f, 0.0f + n2, 0.0f);
        this.head.setTextureOffset(0, 0).addInflatedCube(-4.0f, -10.0f, -4.0f, 8, 10, 8, n);
        (this.nose = new ModelPart(this).setTextureSize(n3, n4)).setOffset(0.0f, n2 - 2.0f, 0.0f);
        this.nose.setTextureOffset(24, 0).addInflatedCube(-1.0f, -1.0f, -6.0f, 2, 4, 2, n);
        this.head.addChild(this.nose);
        (this.body = new ModelPart(this).setTextureSize(n3, n4)).setOffset(0.0f, 0.0f + n2, 0.0f);
        this.body.setTextureOffset(16, 20).addInflatedCube(-4.0f, 0.0f, -3.0f, 8, 12, 6, n);
        // This second body cube is 18 high instead of 12 and inflated by an extra 0.5, forming a
        // longer outer layer over the first.
        this.body.setTextureOffset(0, 38).addInflatedCube(-4.0f, 0.0f, -3.0f, 8, 18, 6, n + 0.5f);
        (this.arms = new ModelPart(this).setTextureSize(n3, n4)).setOffset(0.0f, 0.0f + n2 + 2.0f, 0.0f);
        // All three arm cubes belong to one part, so both side arms and the middle bar turn
        // together as a single piece.
        this.arms.setTextureOffset(44, 22).addInflatedCube(-8.0f, -2.0f, -2.0f, 4, 8, 4, n);
        this.arms.setTextureOffset(44, 22).addInflatedCube(4.0f, -2.0f, -2.0f, 4, 8, 4, n);
        this.arms.setTextureOffset(40, 38).addInflatedCube(-4.0f, 2.0f, -2.0f, 8, 4, 4, n);
        (this.rightLeg = new ModelPart(this, 0, 22).setTextureSize(n3, n4)).setOffset(-2.0f, 12.0f + n2, 0.0f);
        this.rightLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 12, 4, n);
        (this.leftLeg = new ModelPart(this, 0, 22).setTextureSize(n3, n4)).mirrored = true;
        this.leftLeg.setOffset(2.0f, 12.0f + n2, 0.0f);
        this.leftLeg.addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 12, 4, n);
    }

    @Override
    public void render(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.setAngles(n, n2, n3, n4, n5, n6, entity);
        this.head.render(n6);
        this.body.render(n6);
        this.rightLeg.render(n6);
        this.leftLeg.render(n6);
        this.arms.render(n6);
    }

    @Override
    public void setAngles(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        this.head.rotateAngleY = n4 / 57.295776f;
        this.head.rotateAngleX = n5 / 57.295776f;
        // These arm values are written on every call whatever the inputs, so the arms keep one
        // fixed pose while the legs move.
        this.arms.rotationPointY = 3.0f;
        this.arms.offsetZ = -1.0f;
        this.arms.rotateAngleX = -0.75f;
        // The legs swing opposite each other (one is shifted by pi) with amplitude 1.4 * n2 * 0.5
        // = 0.7 * n2 radians. For example, n2 = 1 gives at most 0.7 radians.
        this.rightLeg.rotateAngleX = MathHelper2.cosFast(n * 0.6662f) * 1.4f * n2 * 0.5f;
        this.leftLeg.rotateAngleX = MathHelper2.cosFast(n * 0.6662f + 3.1415927f) * 1.4f * n2 * 0.5f;
        this.rightLeg.rotateAngleY = 0.0f;
        this.leftLeg.rotateAngleY = 0.0f;
    }

    private static final String DECODED;

    static {
        DECODED = decrypt(113, prepare(""));
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= 'E';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 69 : 106) : 36) : 72) : 47) : 40) : 78);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}
