/*
 * A glowing particle that drifts mostly with the caller's velocity and, over its life, brightens
 * toward full light while shrinking to half its starting size. The constructor stores the starting
 * scale in baseAlpha; renderParticle, getBrightnessForRender and getBrightness each compute the
 * same life fraction, age plus partial tick over lifetime, so size and light change in step.
 */
package unnamed;

public class ParticleGlow extends Particle
{
    /**
     * Holds the starting scale, not an opacity; renderParticle derives each frame's scale from it.
     */
    private float baseAlpha;
    private static final String label;

    static {
        label = decodeString(38, toXorChars(""));
        final String label2 = ParticleGlow.label;
    }

	public ParticleGlow(final World2 par1World, final double par2, final double par4, final double par6, final double par8,
			final double par10, final double par12) {
		super(par1World, par2, par4, par6, par8, par10, par12);
		// Keeps 1% of the superclass's random motion and adds the caller's velocity.
		this.motionX = this.motionX * 0.009999999776482582 + par8;
		this.motionY = this.motionY * 0.009999999776482582 + par10;
		this.motionZ = this.motionZ * 0.009999999776482582 + par12;
		final double n = par2 + (this.random.nextFloat() - this.random.nextFloat()) * 0.05f;
		final double n2 = par4 + (this.random.nextFloat() - this.random.nextFloat()) * 0.05f;
		final double n3 = par6 + (this.random.nextFloat() - this.random.nextFloat()) * 0.05f;
		this.baseAlpha = this.scale;
		final ParticleGlow particleGlow = this;
		final ParticleGlow particleGlow2 = this;
		this.red = 1.0f;
		particleGlow2.green = (particleGlow.blue = 1.0f);
		// 12 to 44 ticks: the usual 8 to 40 range plus four.
		this.lifetime = (int) (8.0 / (Math.random() * 0.8 + 0.2)) + 4;
		this.noClip = true;
		// Fixed sprite index 48 for the whole life.
		this.setSpriteIndex(64 - 16);
	}

    @Override
    public void renderParticle(final VertexBatch par1Tessellator, final float par2, final float par3, final float par4, final float par5, final float par6, final float par7) {
        final float n = (this.age + par2) / this.lifetime;
        // Quadratic shrink: full size at birth, 0.875 at half life, half size at the end.
        this.scale = this.baseAlpha * (1.0f - n * n * 0.5f);
        super.renderParticle(par1Tessellator, par2, par3, par4, par5, par6, par7);
    }
    
    @Override
    public int getBrightnessForRender(final float par1) {
        // Clamped to [0,1] so the added light never goes negative or past the cap.
        float n = (this.age + par1) / this.lifetime;
        if (n < 0.0f) {
            n = 0.0f;
        }
        if (n > 1.0f) {
            n = 1.0f;
        }
        final int brightnessForRender = super.getBrightnessForRender(par1);
        int i = brightnessForRender & 0xFF;
        final int j = brightnessForRender >> 16 & 0xFF;
        // The low byte and bits 16 to 23 of the packed value are handled separately; the low byte
        // gains up to 240 over the life and is capped there, e.g. halfway adds 120, while the
        // upper byte is kept as is.
        i += (int)(n * 15.0f * 16.0f);
        if (i > 240) {
            i = 240;
        }
        return i | j << 16;
    }
    
    @Override
    public float getBrightness(final float par1) {
        float n = (this.age + par1) / this.lifetime;
        if (n < 0.0f) {
            n = 0.0f;
        }
        if (n > 1.0f) {
            n = 1.0f;
        }
        final float alpha = super.getBrightness(par1);
        // Blends from 1.0 at birth toward the inherited value at the end; at n 0.5 with an
        // inherited 0.4 it returns 0.7.
        return alpha * n + (1.0f - n);
    }
    
    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // 4% drag per tick; no gravity is applied in this tick.
        final double n = this.motionX * 0.9599999785423279;
        this.motionX = n;
        final double n2 = this.motionY * 0.9599999785423279;
        this.motionY = n2;
        final double n3 = this.motionZ * 0.9599999785423279;
        this.motionZ = n3;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'S';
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
                    value = 49;
                    break;
                }
                case 1: {
                    value = 121;
                    break;
                }
                case 2: {
                    value = 7;
                    break;
                }
                case 3: {
                    value = 54;
                    break;
                }
                case 4: {
                    value = 121;
                    break;
                }
                case 5: {
                    value = 34;
                    break;
                }
                default: {
                    value = 83;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
}
