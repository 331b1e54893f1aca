/*
 * Particle that starts at its spawn point and then glides back to it over a life of 40 to 49
 * ticks. onUpdate recomputes the position from age on each tick, offset by the motion vector and
 * one block up, instead of integrating velocity. renderParticle grows the scale toward its
 * starting value. Both brightness methods brighten the particle as age nears lifetime.
 */
package unnamed;

public class ArcParticle extends Particle
{
    private float baseBrightness;
    private double startX;
    private double startY;
    private double startZ;

    private static final String tagKey = decodeString(22, toXorChars(""));

    static {
        String string = tagKey;
    }

    public ArcParticle(World2 world, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.posX = x;
        this.startX = x;
        this.posY = y;
        this.startY = y;
        this.posZ = z;
        this.startZ = z;
        // colorScale lies in 0.4–1.0. Blue keeps all of it, red gets 0.9 and green 0.3, so a scale
        // of 1.0 gives (0.9, 0.3, 1.0).
        float colorScale = this.random.nextFloat() * 0.6F + 0.4F;
        this.scale = this.random.nextFloat() * 0.2F + 0.5F;
        // baseBrightness holds the starting scale (0.5–0.7), which renderParticle rescales from
        // each frame.
        this.baseBrightness = this.scale;
        this.red = this.green = this.blue = 1.0F * colorScale;
        this.green *= 0.3F;
        this.red *= 0.9F;
        this.lifetime = (int)(Math.random() * 10.0D) + 40;
        this.noClip = true;
        this.setSpriteIndex((int)(Math.random() * 8.0D));
    }

    @Override
    public void renderParticle(VertexBatch tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY)
    {
        // Life left, interpolated by partialTicks. Scale becomes base*(1-remaining²), so it grows
        // from 0 toward base; at age 20 of 40, remaining is 0.5 and scale is 0.75 of base.
        float remaining = 1.0F - ((float)this.age + partialTicks) / (float)this.lifetime;
        this.scale = this.baseBrightness * (1.0F - remaining * remaining);
        super.renderParticle(tessellator, partialTicks, rotX, rotXZ, rotZ, rotYZ, rotXY);
    }

    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        int i = super.getBrightnessForRender(partialTicks);
        float progress = (float)this.age / (float)this.lifetime;
        progress *= progress;
        progress *= progress;
        // j is the low byte of the packed light and k is the byte at bits 16–23. progress⁴*240 is
        // added to k and capped at 240; at half life this adds 0.0625*240 = 15.
        int j = i & 255;
        int k = i >> 16 & 255;
        k += (int)(progress * 15.0F * 16.0F);

        if (k > 240)
        {
            k = 240;
        }

        return j | k << 16;
    }

    @Override
    public float getBrightness(float partialTicks)
    {
        float base = super.getBrightness(partialTicks);
        float progress = (float)this.age / (float)this.lifetime;
        progress = progress * progress * progress * progress;
        // Blends toward 1.0 by progress⁴, so light stays near the inherited value for most of the
        // life and reaches 1.0 at the end.
        return base * (1.0F - progress) + progress;
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        float progress = (float)this.age / (float)this.lifetime;
        // factor = 1 + p - 2p²: it is 1 at p=0, peaks at 1.125 at p=0.25 and reaches 0 at p=1, so
        // the particle drifts slightly outward and then lands on its start. The y term adds 1-p, a
        // one-block descent.
        float curve = -progress + progress * progress * 2.0F;
        float factor = 1.0F - curve;
        this.posX = this.startX + this.motionX * (double)factor;
        this.posY = this.startY + this.motionY * (double)factor + (double)(1.0F - progress);
        this.posZ = this.startZ + this.motionZ * (double)factor;

        // The old age is compared before the increment, so setDead runs only once age already
        // equals lifetime.
        if (this.age++ >= this.lifetime)
        {
            this.setDead();
        }
    }

    private static char[] toXorChars(String unobfuscated) {
        final char[] XorChars = unobfuscated.toCharArray();

        if (XorChars.length < 2) {
            XorChars[0] = (char) (100 ^ XorChars[0]);
        }

        return XorChars;
    }

    /**
     * Overwrites the array in place, XORing each char with seed and one of seven constants picked
     * by index mod 7, then returns the interned string.
     */
    private static String decodeString(int seed, char[] XorChars) {
        int len = XorChars.length;
        char[] decryptedChars = XorChars;
        int i = 0;
        while (true) {
            if (len <= i) {
                break;
            }

            char ch = XorChars[i];
            int switchStmt = i % 7;
            int decrypted = seed ^ (switchStmt == 0 ? 20 : switchStmt == 1 ? 49
                    : switchStmt == 2 ? 93 : switchStmt == 3 ? 126
                            : switchStmt == 4 ? 69 : switchStmt == 5 ? 4 : 100);
            char dechar = (char) (ch ^ decrypted);
            XorChars[i] = dechar;
            ++i;
        }

        return new String(XorChars).intern();
    }
}
