/*
 * Holds the drawing state of one textured element (two scale factors, two offsets, a rotation, a
 * visibility flag, a frame index and an interpolation mode) and exposes it through the Viewable
 * getters. Subclasses write the protected fields, and callers read them back.
 */
package unnamed;

public abstract class AbstractTween implements Viewable {

    protected final ResourceLocation texture;
    protected float scaleX;
    protected float scaleY;
    protected float offsetX;
    protected float offsetY;
    protected float rotation;
    protected boolean visible;
    protected int frameIndex;
    protected InterpolationMode interpolation;
    private static final String tag = decode(100, toChars(""));

    /**
     * Starts at unit scale, zero offsets and rotation, hidden, frame 0 and linear interpolation;
     * only texture is fixed from here on.
     */
    protected AbstractTween(ResourceLocation texture) {
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.visible = false;
        this.frameIndex = 0;
        this.interpolation = InterpolationMode.LINEAR;
        this.texture = texture;
    }

    @Override
    public ResourceLocation getWorldInfo() {
        return this.texture;
    }

    @Override
    public boolean isValid() {
        return this.visible;
    }

    @Override
    public int getIndex() {
        return this.frameIndex;
    }

    /**
     * The getter names do not match the fields: getYaw through getWidth return scaleX, scaleY,
     * offsetX, offsetY and rotation in that order, and getBounds returns the interpolation mode.
     */
    @Override
    public float getYaw() {
        return this.scaleX;
    }

    @Override
    public float getPitch() {
        return this.scaleY;
    }

    @Override
    public float getHealth() {
        return this.offsetX;
    }

    @Override
    public float getSpeed() {
        return this.offsetY;
    }

    @Override
    public float getWidth() {
        return this.rotation;
    }

    @Override
    public InterpolationMode getBounds() {
        return this.interpolation;
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            // A one-character input has its sole character XORed with 0x11; longer inputs pass
            // through unchanged.
            chars[0] ^= 0x11;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 123;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 17;
                    break;
            }
            // Each char is XORed with key ^ mask, where the mask cycles through seven values by
            // index % 7; under key 100, index 0 uses 100 ^ 87 = 51, and index 7 reuses it.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
