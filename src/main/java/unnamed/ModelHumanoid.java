package unnamed;

public class ModelHumanoid extends ModelBase
{
    public ModelPart head;
    public ModelPart body;
    public ModelPart leftArm;
    public ModelPart rightArm;
    public ModelPart leftLeg;
    public ModelPart rightLeg;

    public ModelHumanoid() {
        this(0.0f);
    }

    public ModelHumanoid(final float n) {
        this(n, -7.0f);
    }

    public ModelHumanoid(final float n, final float n2) {
        final int textureOffsetX = 128;
        final int textureOffsetY = 128;
        (this.head = new ModelPart(this).setTextureSize(textureOffsetX, textureOffsetY)).setOffset(0.0f, 0.0f + n2, -2.0f);
        this.head.setTextureOffset(0, 0).addInflatedCube(-4.0f, -12.0f, -5.5f, 8, 10, 8, n);
        this.head.setTextureOffset(24, 0).addInflatedCube(-1.0f, -5.0f, -7.5f, 2, 4, 2, n);
        (this.body = new ModelPart(this).setTextureSize(textureOffsetX, textureOffsetY)).setOffset(0.0f, 0.0f + n2, 0.0f);
        this.body.setTextureOffset(0, 40).addInflatedCube(-9.0f, -2.0f, -6.0f, 18, 12, 11, n);
        this.body.setTextureOffset(0, 70).addInflatedCube(-4.5f, 10.0f, -3.0f, 9, 5, 6, n + 0.5f);
        (this.leftArm = new ModelPart(this).setTextureSize(textureOffsetX, textureOffsetY)).setOffset(0.0f, -7.0f, 0.0f);
        this.leftArm.setTextureOffset(60, 21).addInflatedCube(-13.0f, -2.5f, -3.0f, 4, 30, 6, n);
        (this.rightArm = new ModelPart(this).setTextureSize(textureOffsetX, textureOffsetY)).setOffset(0.0f, -7.0f, 0.0f);
        this.rightArm.setTextureOffset(60, 58).addInflatedCube(9.0f, -2.5f, -3.0f, 4, 30, 6, n);
        (this.leftLeg = new ModelPart(this, 0, 22).setTextureSize(textureOffsetX, textureOffsetY)).setOffset(-4.0f, 18.0f + n2, 0.0f);
        this.leftLeg.setTextureOffset(37, 0).addInflatedCube(-3.5f, -3.0f, -3.0f, 6, 16, 5, n);
        (this.rightLeg = new ModelPart(this, 0, 22).setTextureSize(textureOffsetX, textureOffsetY)).mirrored = true;
        this.rightLeg.setTextureOffset(60, 0).setOffset(5.0f, 18.0f + n2, 0.0f);
        this.rightLeg.addInflatedCube(-3.5f, -3.0f, -3.0f, 6, 16, 5, n);
    }

    @Override
    public void render(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.setAngles(n, n2, n3, n4, n5, n6, entity);
        this.head.render(n6);
        this.body.render(n6);
        this.leftLeg.render(n6);
        this.rightLeg.render(n6);
        this.leftArm.render(n6);
        this.rightArm.render(n6);
    }

    @Override
    public void setAngles(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        this.head.rotateAngleY = n4 / 57.295776f;
        this.head.rotateAngleX = n5 / 57.295776f;
        this.leftLeg.rotateAngleX = -1.5f * this.wobble(n, 13.0f) * n2;
        this.rightLeg.rotateAngleX = 1.5f * this.wobble(n, 13.0f) * n2;
        this.leftLeg.rotateAngleY = 0.0f;
        this.rightLeg.rotateAngleY = 0.0f;
    }

    @Override
    public void transform(final CreatureEntity creatureEntity, final float n, final float n2, final float n3) {
        final int state = ModelBase.getState();
        final ClimbingMob climbingMob = (ClimbingMob) creatureEntity;
        final int n4 = climbingMob.getAttackCooldown();
        if (n4 > 0) {
            this.leftArm.rotateAngleX = -2.0f + 1.5f * this.wobble(n4 - n3, 10.0f);
            this.rightArm.rotateAngleX = -2.0f + 1.5f * this.wobble(n4 - n3, 10.0f);
            if (state == 0) {
                return;
            }
        }
        final int getEnrageTimer = climbingMob.getEnrageTimer();
        if (getEnrageTimer > 0) {
            this.leftArm.rotateAngleX = -0.8f + 0.025f * this.wobble(getEnrageTimer, 70.0f);
            this.rightArm.rotateAngleX = 0.0f;
            if (state == 0) {
                return;
            }
        }
        this.leftArm.rotateAngleX = (-0.2f + 1.5f * this.wobble(n, 13.0f)) * n2;
        this.rightArm.rotateAngleX = (-0.2f - 1.5f * this.wobble(n, 13.0f)) * n2;
    }

    private float wobble(final float n, final float n2) {
        return (Math.abs(n % n2 - n2 * 0.5f) - n2 * 0.25f) / (n2 * 0.25f);
    }

    private static final String DECODED;

    static {
        DECODED = decrypt(33, prepare(""));
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= '\u0004';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 4 : 18) : 3) : 58) : 26) : 83) : 83);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}
