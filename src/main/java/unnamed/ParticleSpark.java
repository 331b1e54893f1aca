package unnamed;

public class ParticleSpark extends Particle {
    private float initialScale;
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    // Decodes the packed string table: each chunk is prefixed by its length.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[index++] = decode(50, prepareChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        STRINGS = decoded;
        FIRST_STRING = STRINGS[0];
    }

    private static char[] prepareChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x59;
        }
        return charArray;
    }

    private static String decode(final int key, final char[] array) {
        for (int i = 0; i < array.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 27;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 28;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 89;
                    break;
            }
            array[i] = (char) (array[i] ^ (key ^ mask));
        }
        return new String(array).intern();
    }

    @Override
    public int getBrightnessForRender(final float n) {
        float age = (this.age + n) / this.lifetime;
        if (age < 0.0f) {
            age = 0.0f;
        }
        if (age > 1.0f) {
            float n2 = 1.0f;
        }
        return 240 | (super.getBrightnessForRender(n) >> 16 & 0xFF) << 16;
    }

    @Override
    public float getBrightness(final float n) {
        return 1.0f;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        final float n = (float) this.age / this.lifetime;
        if (this.random.nextFloat() > n) {
            this.world.spawnParticle(ParticleSpark.STRINGS[1], this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ);
        }
        this.motionY -= 0.03;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9990000128746033;
        this.motionY *= 0.9990000128746033;
        this.motionZ *= 0.9990000128746033;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }

    public ParticleSpark(final World2 world, final double n, final double n2, final double n3) {
        super(world, n, n2, n3, 0.0, 0.0, 0.0);
        this.motionX *= 0.800000011920929;
        this.motionY *= 0.800000011920929;
        this.motionZ *= 0.800000011920929;
        this.motionY = this.random.nextFloat() * 0.4f + 0.05f;
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.scale *= this.random.nextFloat() * 2.0f + 0.2f;
        this.initialScale = this.scale;
        this.lifetime = (int) (16.0 / (Math.random() * 0.8 + 0.2));
        this.noClip = false;
        this.setSpriteIndex(49);
    }

    @Override
    public void renderParticle(final VertexBatch tessellator, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        final float n7 = (this.age + n) / this.lifetime;
        this.scale = this.initialScale * (1.0f - n7 * n7);
        super.renderParticle(tessellator, n, n2, n3, n4, n5, n6);
    }
}
