/*
 * A short-lived particle that rises slowly, steps its sprite from spriteBase+7 down toward
 * spriteBase as it ages, and then dies. The constructor damps the vertical speed it is given, and
 * damps the horizontal motion only when no horizontal speed is given. After that, onEntityUpdate
 * adds lift, moves the particle and applies drag on each tick.
 */
package unnamed;

public class SmokeParticle extends Particle {
    private int spriteBase;

    public SmokeParticle(World2 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);

        spriteBase = 128;
        motionY *= 0.20000000298023224;

        if (xSpeed == 0.0 && zSpeed == 0.0) {
            motionX *= 0.10000000149011612;
            motionZ *= 0.10000000149011612;
        }

        scale *= 0.75f;
        // The divisor is random in [0.2, 1.0), so the lifetime runs from 8 up to 40 ticks; a
        // divisor of 0.5 gives 16.
        lifetime = (int) (8.0 / (Math.random() * 0.8 + 0.2));
        noClip = true;

    }

    @Override
    public void renderParticle(VertexBatch tessellator, float par1, float par2, float par3, float par4, float par5, float par6) {
        float alpha = (age + par1) / lifetime * 32.0f;

        if (alpha < 0.0f) {
            alpha = 0.0f;
        }

        if (alpha > 1.0f) {
            float clamped = 1.0f;
        }

        super.renderParticle(tessellator, par1, par2, par3, par4, par5, par6);
    }

    @Override
    public void onEntityUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        if (age++ >= lifetime) {
            setDead();
        }

        // The frame offset falls as age grows: with a lifetime of 16, age 0 gives offset 7 and age
        // 8 gives offset 3.
        setSpriteIndex(spriteBase + (7 - age * 8 / lifetime));
        motionY += 0.004;
        moveEntity(motionX, motionY, motionZ);

        // An unchanged height means vertical movement was blocked, so horizontal speed grows 10%
        // and the smoke spreads sideways.
        if (posY == prevPosY) {
            motionX *= 1.1;
            motionZ *= 1.1;
        }

        motionX *= 0.9599999785423279;
        motionY *= 0.9599999785423279;
        motionZ *= 0.9599999785423279;

        if (onGround) {
            motionX *= 0.699999988079071;
            motionZ *= 0.699999988079071;
        }
    }

    /**
     * Sets the first index of the eight-frame run, which is used from the next update on.
     */
    public void setSpriteBase(int index) {
        spriteBase = index;
    }

    private static final String key = decodeString(14, decodeChars(""));

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x55;
        }
        return chars;
    }

    /**
     * XORs each char with the seed XOR one of seven masks picked by the char's position modulo 7,
     * then interns the result.
     */
    private static String decodeString(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 75;
                    break;
                case 1:
                    mask = 55;
                    break;
                case 2:
                    mask = 75;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 71;
                    break;
                default:
                    mask = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
