package unnamed;

class RenderState
{
	public GlStateToggle buffer = new GlStateToggle(2929);
	public boolean enabled = true;
	public int mode = 513;

	private RenderState() {}

	RenderState(RenderState source)
	{
		this();
	}
}
