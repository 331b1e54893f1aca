/*
 * A small particle that keeps a tenth of its spawn motion plus a caller-given push, falls under a
 * fixed pull and fades in at the start of its life. The constructor fixes grey colour, scale and
 * lifetime; tick moves it and steps its sprite down with age, and renderParticle grows the drawn
 * size from zero to baseScale, so baseScale must be set before the first render.
 */
package unnamed;

public class ParticleDebris extends Particle
{
    /**
     * Full drawn size, saved once in the constructor; renderParticle overwrites scale every frame
     * from this value.
     */
    float baseScale;
    private static final String label;

    static {
        label = decodeString(89, toXorChars(""));
        final String label2 = ParticleDebris.label;
    }

    public ParticleDebris(final World2 par1World, final double par2, final double par4, final double par6, final double par8, final double par10, final double par12) {
        // Size factor 1.0 leaves scale and lifetime as the superclass and the base formula give
        // them.
        this(par1World, par2, par4, par6, par8, par10, par12, 1.0f);
    }

    public ParticleDebris(final World2 par1World, final double par2, final double par4, final double par6, final double par8, final double par10, final double par12, final float par14) {
        super(par1World, par2, par4, par6, par8, par10, par12);
        // Only a tenth of the superclass's motion is kept before the caller's velocity is added,
        // so the push dominates.
        this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;
        this.motionX += par8;
        this.motionY += par10;
        this.motionZ += par12;
        // One random shade between 0.7 and 1.0 goes to all three channels, so the particle is
        // always grey.
        final double n = this.blue = 1.0f - (float)(Math.random() * 0.30000001192092896);
        final ParticleDebris particleDebris = this;
        final ParticleDebris particleDebris2 = this;
        final float n2 = (float)n;
        particleDebris2.red = n2;
        particleDebris.green = n2;
        this.scale *= 0.75f;
        this.scale *= par14;
        this.baseScale = this.scale;
        // Base lifetime is 8 divided by a value in [0.2, 1.0), giving 8 to 40 ticks; it is then
        // scaled by the size factor, so a factor of 0.5 gives 4 to 20.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.lifetime = (int)(this.lifetime * par14);
        this.noClip = false;
    }

    @Override
    public void renderParticle(final VertexBatch par1Tessellator, final float par2, final float par3, final float par4, final float par5, final float par6, final float par7) {
        // Life fraction times 32, clamped to [0,1], so full size is reached after the first
        // thirty-second of the life; e.g. lifetime 16, age 0 and partial tick 0.25 give 0.5, half
        // size.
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
        // The check uses age before it is incremented; once it reaches lifetime the particle is
        // marked dead, but the rest of this tick still runs.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        // Integer division steps the sprite from 7 downward as age nears lifetime.
        this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
        // Fixed downward pull, then 1% drag on every axis, and 30% extra horizontal friction while
        // on the ground.
        this.motionY -= 0.03;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        final double n = this.motionX * 0.9900000095367432;
        this.motionX = n;
        final double n2 = this.motionY * 0.9900000095367432;
        this.motionY = n2;
        final double n3 = this.motionZ * 0.9900000095367432;
        this.motionZ = n3;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'I';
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
                    value = 73;
                    break;
                }
                case 1: {
                    value = 65;
                    break;
                }
                case 2: {
                    value = 127;
                    break;
                }
                case 3: {
                    value = 12;
                    break;
                }
                case 4: {
                    value = 33;
                    break;
                }
                case 5: {
                    value = 16;
                    break;
                }
                default: {
                    value = 73;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
    
}
