/*
 * Builds a four-legged box model with a head, a hat layer, a body and four legs, and animates and
 * draws it. The constructor lays out every part once around a shared vertical offset. render first
 * calls setAngles, which turns the head from the look angles and swings the legs from the walk
 * values, then draws the parts with the scale it receives.
 */
package unnamed;

public class ModelQuadruped3 extends ModelBase
{
    public ModelPart head;
    public ModelPart hat;
    public ModelPart body;
    public ModelPart leftFrontLeg;
    public ModelPart rightFrontLeg;
    public ModelPart rightHindLeg;
    public ModelPart leftHindLeg;

    public ModelQuadruped3() {
        this(0.0f);
    }

    public ModelQuadruped3(final float n) {
        // Every part's Y offset starts from this value of 4, so the legs sit at 12 + 4 = 16, right
        // below the 12-high body that starts at 4.
        final int n2 = 4;
        (this.head = new ModelPart(this, 0, 0)).addInflatedCube(-4.0f, -8.0f, -4.0f, 8, 8, 8, n);
        this.head.setOffset(0.0f, n2, 0.0f);
        (this.hat = new ModelPart(this, 32, 0)).addInflatedCube(-4.0f, -8.0f, -4.0f, 8, 8, 8, n + 0.5f);
        this.hat.setOffset(0.0f, n2, 0.0f);
        (this.body = new ModelPart(this, 16, 16)).addInflatedCube(-4.0f, 0.0f, -2.0f, 8, 12, 4, n);
        this.body.setOffset(0.0f, n2, 0.0f);
        (this.leftFrontLeg = new ModelPart(this, 0, 16)).addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, n);
        // The legs differ only by X sign (-2 or 2) and Z sign (4 for the front pair, -4 for the
        // hind pair), and all four share texture offset 0,16.
        this.leftFrontLeg.setOffset(-2.0f, 12 + n2, 4.0f);
        (this.rightFrontLeg = new ModelPart(this, 0, 16)).addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, n);
        this.rightFrontLeg.setOffset(2.0f, 12 + n2, 4.0f);
        (this.rightHindLeg = new ModelPart(this, 0, 16)).addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, n);
        this.rightHindLeg.setOffset(-2.0f, 12 + n2, -4.0f);
        (this.leftHindLeg = new ModelPart(this, 0, 16)).addInflatedCube(-2.0f, 0.0f, -2.0f, 4, 6, 4, n);
        this.leftHindLeg.setOffset(2.0f, 12 + n2, -4.0f);
    }

    @Override
    public void render(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        // Angles are set before any part is drawn, so each frame draws the pose from the current
        // inputs.
        this.setAngles(n, n2, n3, n4, n5, n6, entity);
        this.head.render(n6);
        this.body.render(n6);
        this.leftFrontLeg.render(n6);
        this.rightFrontLeg.render(n6);
        this.rightHindLeg.render(n6);
        this.leftHindLeg.render(n6);
    }

    @Override
    public void setAngles(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        // Dividing by 57.295776, the number of degrees in a radian, turns degree look angles into
        // radians; 90 becomes about 1.571.
        this.head.rotateAngleY = n4 / 57.295776f;
        this.head.rotateAngleX = n5 / 57.295776f;
        // The two left legs share phase 0 and the two right legs are shifted by pi, so the sides
        // swing opposite. The amplitude is 1.4 * n2 radians, so n2 = 0 holds every leg straight.
        this.leftFrontLeg.rotateAngleX = MathHelper2.cosFast(n * 0.6662f) * 1.4f * n2;
        this.rightFrontLeg.rotateAngleX = MathHelper2.cosFast(n * 0.6662f + 3.1415927f) * 1.4f * n2;
        this.rightHindLeg.rotateAngleX = MathHelper2.cosFast(n * 0.6662f + 3.1415927f) * 1.4f * n2;
        this.leftHindLeg.rotateAngleX = MathHelper2.cosFast(n * 0.6662f) * 1.4f * n2;
    }

    private static final String DECODED;

    static {
        DECODED = decrypt(47, prepare(""));
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= '2';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        // The mask repeats every 7 characters and is combined with the key by XOR, so decoding the
        // output again with the same key restores the input.
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 50 : 15) : 6) : 48) : 43) : 63) : 64);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}
