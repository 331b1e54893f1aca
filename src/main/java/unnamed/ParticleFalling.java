package unnamed;

public class ParticleFalling extends Particle
{
    private static final String label;

    static {
        label = decodeString(97, toXorChars(""));
        final String label2 = ParticleFalling.label;
    }

    public ParticleFalling(final World2 par1World, final double par2, final double par4, final double par6) {
        super(par1World, par2, par4, par6, 0.0, 0.0, 0.0);
        this.motionX *= 0.30000001192092896;
        this.motionY = (float)Math.random() * 0.2f + 0.1f;
        this.motionZ *= 0.30000001192092896;
        final ParticleFalling particleFalling = this;
        final ParticleFalling particleFalling2 = this;
        this.red = 1.0f;
        particleFalling2.green = (particleFalling.blue = 1.0f);
        this.setSpriteIndex(19 + this.random.nextInt(4));
        this.setSize(0.01f, 0.01f);
        this.gravity = 0.06f;
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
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
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
        if (this.onGround) {
            if (Math.random() < 0.5) {
                this.setDead();
            }
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
        final Material material = this.world.getBlock(MathUtil.floor(this.posX), MathUtil.floor(this.posY), MathUtil.floor(this.posZ)).getMaterial();
        if (material.isLiquid() || material.isOpaque()) {
            final double n4 = MathUtil.floor(this.posY) + 1 - PowerWireBlock.getPowerFraction(this.world.getBlockMetadata(MathUtil.floor(this.posX), MathUtil.floor(this.posY), MathUtil.floor(this.posZ)));
            if (this.posY < n4) {
                this.setDead();
            }
        }
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0002';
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
                    value = 88;
                    break;
                }
                case 1: {
                    value = 104;
                    break;
                }
                case 2: {
                    value = 82;
                    break;
                }
                case 3: {
                    value = 11;
                    break;
                }
                case 4: {
                    value = 46;
                    break;
                }
                case 5: {
                    value = 10;
                    break;
                }
                default: {
                    value = 2;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
}
