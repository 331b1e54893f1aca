package unnamed;

public class SpecialSprite extends IdBlockState
{
    public double position;
    public double velocity;
    private static final String hidden;

    public SpecialSprite(final String name) {
        super(name);
    }

    @Override
    public void advanceFrame() {
        final Entity[] defaults = ObjectCache.getDefaults();
        if (!this.frames.isEmpty()) {
            final Minecraft minecraft = Minecraft.getInstance();
            double angle = 0.0;
            if (minecraft.player != null && minecraft.world != null) {
                angle = minecraft.world.getCelestialAngle(1.0f);
                if (!minecraft.world.provider.isSurfaceWorld()) {
                    angle = Math.random();
                }
            }
            // Wrap the difference into [-0.5, 0.5); a set cache forces one extra step first.
            double delta = angle - this.position;
            if (defaults != null) {
                ++delta;
            }
            while (delta < -0.5) {
                ++delta;
            }
            if (defaults != null) {
                --delta;
            }
            while (delta >= 0.5) {
                --delta;
            }
            if (delta < -1.0) {
                delta = -1.0;
            }
            if (delta > 1.0) {
                delta = 1.0;
            }
            this.velocity += delta * 0.1;
            this.velocity *= 0.8;
            this.position += this.velocity;
            int frame = (int)((this.position + 1.0) * this.frames.size()) % this.frames.size();
            if (defaults != null) {
                frame = (frame + this.frames.size()) % this.frames.size();
            }
            while (frame < 0) {
                frame = (frame + this.frames.size()) % this.frames.size();
            }
            if (frame != this.frameIndex) {
                this.frameIndex = frame;
                if (ArrayUtils2.useAlternateUploader()) {
                    TextureManager.upload((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
                    if (defaults == null) {
                        return;
                    }
                }
                TextureUploader.uploadMipChain((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
            }
        }
    }

    static {
        hidden = decode(prepare(""), 94);
        String copy = hidden;
    }

    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= ':';
        }
        return charArray;
    }

    // Undoes the position-dependent XOR applied to the stored text.
    private static String decode(final char[] array, final int x) {
        for (int length = array.length, i = x, i2 = 0; length > i2; ++i2, i = x) {
            array[i2] ^= (char)(i ^ (i2 % 7 == 0 ? 'W' : (i2 % 7 == 1 ? 'U' : (i2 % 7 == 2 ? '\u0005' : (i2 % 7 == 3 ? 'S' : (i2 % 7 == 4 ? 'j' : (i2 % 7 == 5 ? 'w' : ':')))))));
        }
        return new String(array).intern();
    }
}
