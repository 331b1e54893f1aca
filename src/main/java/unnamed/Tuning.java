/*
 * Holds mutable tuning values: level and multiplier start at 1, offset and count at 0, beside a
 * GlStateToggle(3042); the copy constructor reuses these defaults.
 */
package unnamed;

class Tuning
{
    public GlStateToggle generator;
    public int level;
    public int offset;
    public int multiplier;
    public int count;

    private Tuning()
    {
        this.generator = new GlStateToggle(3042);
        this.level = " ".length();
        this.offset = "".length();
        this.multiplier = " ".length();
        this.count = "".length();
    }

    Tuning(Tuning other)
    {
        this();
    }
}
