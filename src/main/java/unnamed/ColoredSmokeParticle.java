/*
 * A short-lived particle that rises, with a colour that cycles as one input value changes and a
 * size that grows in as it is drawn. The constructor sets colour, base size and lifetime. tick
 * moves and damps it and marks it dead after its lifetime. renderParticle sets scale from
 * initialSize before each draw, so scale holds the last drawn size and not the base size.
 */
package unnamed;

public class ColoredSmokeParticle extends Particle {
    /**
     * Full size fixed by the constructor; renderParticle sets scale from it on every frame.
     */
    float initialSize;
    private static final String tag = decodeString(0x50, decodeChars(""));

    public ColoredSmokeParticle(World2 world, double x, double y, double z, double velX, double velY, double velZ) {
        // The first velocity component becomes the colour input, and the scale factor defaults to
        // 2.0.
        this(world, x, y, z, velX, velY, velZ, 2.0f);
    }

    public ColoredSmokeParticle(World2 world, double x, double y, double z, double r, double g, double b, float scale) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        // Cuts whatever motion the superclass set to about one hundredth, then adds a fixed 0.2
        // upward drift.
        this.motionX *= 0.009999999776482582;
        this.motionY *= 0.009999999776482582;
        this.motionZ *= 0.009999999776482582;
        this.motionY += 0.2;
        // Each channel is sin((r + phase)·2π)·0.65 + 0.35 with phases 0, 1/3 and 2/3, so the
        // channels peak at different r and each lies in about -0.3..1.0. For r = 0, red is 0.35,
        // green about 0.91 and blue about -0.21.
        this.red = MathHelper.sinFast(((float) r + 0.0f) * 3.1415927f * 2.0f) * 0.65f + 0.35f;
        this.green = MathHelper.sinFast(((float) r + 0.33333334f) * 3.1415927f * 2.0f) * 0.65f + 0.35f;
        this.blue = MathHelper.sinFast(((float) r + 0.6666667f) * 3.1415927f * 2.0f) * 0.65f + 0.35f;
        this.scale *= 0.75f;
        this.scale *= scale;
        this.initialSize = this.scale;
        this.lifetime = 6;
        this.noClip = false;
        this.setSpriteIndex(64);
    }

    @Override
    public void renderParticle(VertexBatch tessellator, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // The particle grows over the first 1/32 of its lifetime. With lifetime 6 it reaches full
        // size once age plus partialTicks passes 0.1875, and a value of 0.1 gives 0.1 / 6 * 32 ≈
        // 0.53.
        float lifetimeFactor = (this.age + partialTicks) / this.lifetime * 32.0f;
        if (lifetimeFactor < 0.0f) {
            lifetimeFactor = 0.0f;
        }

        if (lifetimeFactor > 1.0f) {
            lifetimeFactor = 1.0f;
        }

        this.scale = this.initialSize * lifetimeFactor;
        super.renderParticle(tessellator, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The age is compared before the increment, so with lifetime 6 the particle is marked dead
        // on its seventh tick and still moves on that tick.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // An unchanged height means vertical movement was blocked, so horizontal speed is raised
        // by 10% before the shared damping.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1;
            this.motionZ *= 1.1;
        }

        this.motionX *= 0.6600000262260437;
        this.motionY *= 0.6600000262260437;
        this.motionZ *= 0.6600000262260437;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }

    static {
        String tag2 = tag;
    }

    /**
     * XORs the first character with a fixed mask when the array is shorter than two characters;
     * longer arrays pass through unchanged.
     */
    private static char[] decodeChars(String text) {
        char[] data = text.toCharArray();
        if (data.length < 2) {
            data[0] = (char) (data[0] ^ 0x59);
        }
        return data;
    }

    /**
     * Works on the passed array in place. Each character is XORed with the seed XOR a key chosen
     * by its index modulo 7, so the keys repeat every seven characters, and the result is
     * interned.
     */
    private static String decodeString(int seed, char[] data) {
        int last = data.length;
        char[] chars = data;
        int shift = seed;
        int index = 0;

        while (last > index) {
            int keyIndex = index % 7;
            char current = chars[index];
            int key;
            switch (keyIndex) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 21 - 13 + 14;
                    break;
                case 2:
                    key = 79 + 3 - 1 - 78;
                    break;
                case 3:
                    key = 65;
                    break;
                case 4:
                    key = 69 - 45 - 13 - 3 + 48;
                    break;
                case 5:
                    key = 56 + 96 - 36 - 15;
                    break;
                default:
                    key = 89;
            }
            chars[index] = (char) (current ^ (shift ^ key));

            index++;
        }

        return new String(chars).intern();
    }
}
