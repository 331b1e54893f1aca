/*
 * Mutable bundle of render values with fixed defaults: a GlStateToggle built from 2912, capacity
 * 2048, brightness 1, bias 0 and strength 1.
 */
package unnamed;

class RenderSettings
{
    public GlStateToggle pool;
    public int capacity;
    public float brightness;
    public float bias;
    public float strength;

    private RenderSettings()
    {
        this.pool = new GlStateToggle(2912);
        this.capacity = 2048;
        this.brightness = 1.0F;
        this.bias = 0.0F;
        this.strength = 1.0F;
    }

    /**
     * The argument is not read; the new object gets the same defaults through this().
     */
    RenderSettings(RenderSettings other)
    {
        this();
    }
}
