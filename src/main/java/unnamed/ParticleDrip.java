/*
 * A tiny particle that moves with exactly the velocity the caller passes, slowed by 2% per tick,
 * whose size and sprite follow its remaining lifetime. tick counts lifetime down instead of
 * counting age up, so each per-tick value is derived from 60 minus what remains.
 */
package unnamed;

public class ParticleDrip extends Particle
{
    private static final String label;

    static {
        label = decodeString(91, toXorChars(""));
        final String label2 = ParticleDrip.label;
    }

    public ParticleDrip(final World2 par1World, final double par2, final double par4, final double par6, final double par8, final double par10, final double par12) {
        super(par1World, par2, par4, par6, 0.0, 0.0, 0.0);
        this.motionX *= 0.30000001192092896;
        this.motionY = (float)Math.random() * 0.2f + 0.1f;
        this.motionZ *= 0.30000001192092896;
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.setSpriteIndex(19);
        this.setSize(0.01f, 0.01f);
        // 8 to 40 ticks, as 8 divided by a value in [0.2, 1.0).
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        // With gravity at zero, the subtraction in tick leaves vertical speed unchanged unless
        // gravity is set elsewhere.
        this.gravity = 0.0f;
        this.motionX = par8;
        this.motionY = par10;
        this.motionZ = par12;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= this.gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        final double n = this.motionX * 0.9800000190734863;
        this.motionX = n;
        final double n2 = this.motionY * 0.9800000190734863;
        this.motionY = n2;
        final double n3 = this.motionZ * 0.9800000190734863;
        this.motionZ = n3;
        // Grows as lifetime falls: with 20 ticks left, n4 is 40 and the size becomes 0.04.
        final int n4 = 60 - this.lifetime;
        final float scale = n4 * 0.001f;
        this.setSize(scale, scale);
        // Cycles through sprites 19 to 22 as n4 advances by one each tick.
        this.setSpriteIndex(19 + n4 % 4);
        // Post-decrement: the particle dies on the tick where lifetime was already zero or below.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'Y';
        }
        return charArray;
    }
    
    // XORs every char with the key and a value picked by its index
    private static String decodeString(final int xor, final char[] array) {
        final int length = array.length;
        for (int n3 = 0; length > n3; ++n3) {
            int value;
            switch (n3 % 7) {
                case 0: {
                    value = 50;
                    break;
                }
                case 1: {
                    value = 57;
                    break;
                }
                case 2: {
                    value = 37;
                    break;
                }
                case 3: {
                    value = 15;
                    break;
                }
                case 4: {
                    value = 122;
                    break;
                }
                case 5: {
                    value = 102;
                    break;
                }
                default: {
                    value = 89;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
}
