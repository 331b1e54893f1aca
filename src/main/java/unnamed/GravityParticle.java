/*
 * A small white particle that drifts upward, slows quickly and dies once it leaves a glass block
 * or its lifetime runs out. The constructor derives its speed from a fifth of the given velocity
 * plus a small random jitter. tick adds lift, moves, damps and then checks both end conditions.
 */
package unnamed;

public class GravityParticle extends Particle {
    private static final String TEXTURE = decodeString(67, toXorChars(""));

    public GravityParticle(World2 world2, double d, double d2, double d3, double d4, double d5, double d6) {
        super(world2, d, d2, d3, d4, d5, d6);
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.setSpriteIndex(32);
        this.setSize(0.02f, 0.02f);
        // This multiplies scale by a factor between 0.2 and 0.8.
        this.scale *= this.random.nextFloat() * 0.6f + 0.2f;
        // Each axis gets a fifth of the given velocity plus jitter within plus or minus 0.02.
        this.motionX = d4 * 0.20000000298023224 + (float) (Math.random() * 2.0 - 1.0) * 0.02f;
        this.motionY = d5 * 0.20000000298023224 + (float) (Math.random() * 2.0 - 1.0) * 0.02f;
        this.motionZ = d6 * 0.20000000298023224 + (float) (Math.random() * 2.0 - 1.0) * 0.02f;
        // 8 / (0.2 to 1.0) gives 8 to 40 ticks; a random value of 0.5 gives 8 / 0.6 = 13.
        this.lifetime = (int) (8.0 / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Lift is added before the move and before damping, so with 0.85 damping the stored
        // vertical speed settles near 0.0017 / 0.15, about 0.011 per tick.
        this.motionY += 0.002;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double) 0.85f;
        this.motionY *= (double) 0.85f;
        this.motionZ *= (double) 0.85f;
        // The block is checked at the floored position after moving, so a particle that is outside
        // glass is removed on that same tick.
        if (this.world.getBlock(MathHelper2.floorDoubleInt(this.posX), MathHelper2.floorDoubleInt(this.posY), MathHelper2.floorDoubleInt(this.posZ)).getMaterial() != Material.MATERIAL_GLASS) {
            this.setDead();
        }
        // With the post-decrement, death triggers only when lifetime was already 0, so the
        // particle lives lifetime + 1 ticks unless it leaves glass first.
        int n = this.lifetime;
        this.lifetime = n - 1;
        if (n <= 0) {
            this.setDead();
        }
    }

    private static char[] toXorChars(String string) {
        char[] array = string.toCharArray();
        if (array.length < 2) {
            array[0] = (char) (array[0] ^ 0x23);
        }
        return array;
    }

    private static String decodeString(int n, char[] c) {
        char[] array;
        int length = (array = c).length;
        int n2 = n;
        int n4 = 0;
        while (length > n4) {
            int n5 = array[n4];
            int n7;
            switch (n4 % 7) {
            case 0: {
                n7 = 30;
                break;
            }
            case 1: {
                n7 = 74;
                break;
            }
            case 2: {
                n7 = 39;
                break;
            }
            case 3: {
                n7 = 35;
                break;
            }
            case 4: {
                n7 = 62;
                break;
            }
            case 5: {
                n7 = 93;
                break;
            }
            default: {
                n7 = 35;
                break;
            }
            }
            array[n4] = (char) (n5 ^ (n2 ^ n7));
            ++n4;
        }
        return new String(array).intern();
    }
}
