/*
 * Spawns a dim grey particle that drifts slowly without clipping. It moves by its damped velocity
 * each tick and is removed once its randomised lifetime runs out.
 */
package unnamed;

public class ParticleSmoke extends Particle {
    private static final String particleName = decodeString(23, xorChars(""));

    static {
        String particleNameCopy = particleName;
    }

    public ParticleSmoke(final World2 world, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        // Brightness falls between 0.2 and 0.3, and all three colour channels use the same value,
        // which makes the particle grey.
        final float brightness = random.nextFloat() * 0.1f + 0.2f;
        red = brightness;
        green = brightness;
        blue = brightness;
        setSpriteIndex(0);
        setSize(0.02f, 0.02f);
        // The base scale is multiplied by a random factor between 0.5 and 1.1.
        scale *= (random.nextFloat() * 0.6f + 0.5f);
        this.motionX *= 0.02f;
        this.motionY *= 0.02f;
        this.motionZ *= 0.02f;
        // The lifetime works out to about 20 to 100 ticks. For example, a random value of 0 gives
        // 20 / 0.2 = 100, and a value near 1 gives 20.
        lifetime = (int) (20.0 / (Math.random() * 0.8 + 0.2));
        noClip = true;
    }

    @Override
    public void tick() {
        // The previous position must be saved before moving, so that rendering can interpolate
        // between the two positions.
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        moveEntity(motionX, motionY, motionZ);
        motionX *= 0.99;
        motionY *= 0.99;
        motionZ *= 0.99;
        // The post-decrement means removal happens on the tick where lifetime was already 0 or
        // less, so the particle lives for lifetime + 1 ticks.
        if (lifetime-- <= 0) {
            setDead();
        }
    }

    private static char[] xorChars(String string) {
        final char[] current = string.toCharArray();

        if (current.length < 2) {
            current[0] ^= 0x4B;
        }

        return current;
    }

    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 121;
                case 1 -> 86;
                case 2 -> 39;
                case 3 -> 107;
                case 4 -> 47;
                case 5 -> 116;
                default -> 75;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
