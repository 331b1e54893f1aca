/*
 * Bundles two GL state toggles, each built from a fixed numeric code, with two zero-initialized
 * rotation angles.
 */
package unnamed;

class BufferHolder {
	public GlStateToggle primaryBuffer = new GlStateToggle(32823);
	public GlStateToggle secondaryBuffer = new GlStateToggle(10754);

	public float rotationX = 0.0F;
	public float rotationY = 0.0F;

	private BufferHolder() {
	}

	BufferHolder(BufferHolder other) {
		this();
	}
}
