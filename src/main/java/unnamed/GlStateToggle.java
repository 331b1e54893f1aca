/*
 * Tracks whether one OpenGL capability is on, so glEnable or glDisable is issued only when the
 * requested state differs from the cached one.
 */
package unnamed;

class GlStateToggle {

	private final int capability;
	private boolean enabled = false;

	public GlStateToggle(int capability) {
		this.capability = capability;
	}

	public void disable() {
		this.setState(false);
	}

	public void enable() {
		this.setState(true);
	}

	/**
	 * The cache starts false, so a first disable() issues no GL call, even if the capability was
	 * turned on elsewhere.
	 */
	public void setState(boolean state) {
		if (state != this.enabled) {
			this.enabled = state;
			if (state) {
				org.lwjgl.opengl.GL11.glEnable(this.capability);
				return;
			}

			org.lwjgl.opengl.GL11.glDisable(this.capability);
		}
	}

}
