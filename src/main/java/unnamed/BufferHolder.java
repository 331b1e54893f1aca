package unnamed;

class BufferHolder {
	public VertexBuffer primaryBuffer = new VertexBuffer(32823);
	public VertexBuffer secondaryBuffer = new VertexBuffer(10754);

	public float rotationX = 0.0F;
	public float rotationY = 0.0F;

	private BufferHolder() {
	}

	BufferHolder(BufferHolder other) {
		this();
	}
}
