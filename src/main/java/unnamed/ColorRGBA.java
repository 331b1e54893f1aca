/*
 * Holds a mutable colour as four float channels, each 1.0 unless all four are passed to the
 * constructor.
 */
package unnamed;

class ColorRGBA {
	public float red = 1.0F;
	public float green = 1.0F;
	public float blue = 1.0F;
	public float alpha = 1.0F;
	public ColorRGBA() {
	}

	public ColorRGBA(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
