/*
 * Holds a weight, a color and an index, which default to 1.0, an all-zero color and 0.
 */
package unnamed;

class Sample {
    private Sample() {
    }

    Sample(Sample other) {
        this();
    }

    public double weight = 1.0;
    public ColorRGBA color = new ColorRGBA(0.0f, 0.0f, 0.0f, 0.0f);
    public int index = 0;
}
