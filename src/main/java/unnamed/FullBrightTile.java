package unnamed;

/**
 * An entity that is always rendered at full brightness.
 */
public class FullBrightTile extends Entity {
	private static Entity[] cache;

	public FullBrightTile(World2 world2) {
		super(world2);
		this.immuneToFire = true;
		if (Entity.getNextId() != 0) { setCache(new Entity[5]); }
	}

	@Override
	protected void init() {
	}

	@Override
	protected void onEvent(NBTTagCompound nBTTagCompound) {
	}

	@Override
	protected void onRemoved(NBTTagCompound nBTTagCompound) {
	}

	@Override
	public boolean isPassable(double d, double d2, double d3) {
		return true;
	}

	@Override
	public int getPackedLight(float f) {
		return 15728880;
	}

	@Override
	public float getBrightness(float f) {
		return 1.0f;
	}

	public static void setCache(Entity[] arr) {
		cache = arr;
	}

	public static Entity[] getCache() {
		return cache;
	}

	static {
		if (getCache() == null) {
			setCache(new Entity[3]);
		}
	}
}
