/*
 * A tinted particle coloured by caller-given red, green and blue factors and sized by a scale
 * factor that also stretches its lifetime. renderParticle fades it in over the first thirty-second
 * of its life, tick steps its sprite down with age, and horizontal speed is boosted whenever a
 * move leaves its height unchanged.
 */
package unnamed;

public class ParticleSmoke2 extends Particle
{
    float baseScale;
    private static final String label;

    static {
        label = decodeString(77, toXorChars(""));
        final String label2 = ParticleSmoke2.label;
    }

    public ParticleSmoke2(final World2 par1World, final double par2, final double par4, final double par6, final float par8, final float par9, final float par10) {
        // Short form uses scale factor 1.0 and passes its three floats on as the colour factors.
        this(par1World, par2, par4, par6, 1.0F, par8, par9, par10);
    }

    public ParticleSmoke2(final World2 par1World, final double par2, final double par4, final double par6, final float par8, float par9, final float par10, final float par11) {
        super(par1World, par2, par4, par6, 0.0, 0.0, 0.0);
        // Only a tenth of the superclass's random motion survives; no caller velocity is added.
        this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;
        // A zero red factor is replaced by 1.0; green and blue are used as given.
        if (par9 == 0.0f) {
            par9 = 1.0f;
        }
        // One shared dimmer in [0.6, 1.0) multiplies every channel, each of which also gets its
        // own base between 0.8 and 1.0; e.g. red factor 1, base 0.9 and dimmer 0.7 give 0.63.
        final float n = (float)Math.random() * 0.4f + 0.6f;
        this.red = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * par9 * n;
        this.green = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * par10 * n;
        this.blue = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * par11 * n;
        this.scale *= 0.75f;
        this.scale *= par8;
        this.baseScale = this.scale;
        // 8 to 40 ticks, then multiplied by the scale factor, so a larger particle lasts longer.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.lifetime = (int)(this.lifetime * par8);
        this.noClip = false;
    }
    
    @Override
    public void renderParticle(final VertexBatch par1Tessellator, final float par2, final float par3, final float par4, final float par5, final float par6, final float par7) {
        // Clamped to [0,1]; full size is reached after 1/32 of the lifetime.
        float n = (this.age + par2) / this.lifetime * 32.0f;
        if (n < 0.0f) {
            n = 0.0f;
        }
        if (n > 1.0f) {
            n = 1.0f;
        }
        this.scale = this.baseScale * n;
        super.renderParticle(par1Tessellator, par2, par3, par4, par5, par6, par7);
    }
    
    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        // Integer division steps the sprite from 7 downward as age nears lifetime.
        this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // When the move left the height unchanged, horizontal speed is raised by 10% before the 4%
        // drag, a net gain of about 5.6% on such ticks.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1;
            this.motionZ *= 1.1;
        }
        final double n = this.motionX * 0.9599999785423279;
        this.motionX = n;
        final double n2 = this.motionY * 0.9599999785423279;
        this.motionY = n2;
        final double n3 = this.motionZ * 0.9599999785423279;
        this.motionZ = n3;
        // Ground contact cuts horizontal speed by a further 30%.
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '-';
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
                    value = 101;
                    break;
                }
                case 1: {
                    value = 67;
                    break;
                }
                case 2: {
                    value = 100;
                    break;
                }
                case 3: {
                    value = 101;
                    break;
                }
                case 4: {
                    value = 115;
                    break;
                }
                case 5: {
                    value = 99;
                    break;
                }
                default: {
                    value = 45;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
}
