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

	/* Shared flag arrays that renderers test before a branch; they are empty (null) until set. */
	private static int[] stateFlags;
	private static int[] flags;

	/* The renderers' shared array, which the entity renderer base holds. */
	public static int[] getRenderStateArray()
	{
		return RenderEntity.getRenderStateArray();
	}

	public static int[] getStateFlags()
	{
		return stateFlags;
	}

	public static int[] getFlags()
	{
		return flags;
	}
}
