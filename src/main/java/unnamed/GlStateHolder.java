/*
 * Holds four public BufferSlot fields, each built by the private constructor from a pair of
 * consecutive constants; the package-visible constructor ignores its argument and delegates.
 */
package unnamed;

class GlStateHolder {

	private GlStateHolder() {
		this.paramOne = new BufferSlot(8192, 3168);
		this.paramTwo = new BufferSlot(8193, 3169);
		this.paramThree = new BufferSlot(8194, 3170);
		this.paramFour = new BufferSlot(8195, 3171);
	}

	GlStateHolder(GlStateHolder ignored) {
		this();
	}

    public BufferSlot paramOne;
    public BufferSlot paramTwo;
    public BufferSlot paramThree;
    public BufferSlot paramFour;

}
