/*
 * An entity with no data of its own that reports every point as passable and shares one static
 * Entity array across the class.
 */
package unnamed;

/**
 * An entity that is always rendered at full brightness.
 */
public class FullBrightTile extends Entity {
	private static Entity[] cache;

	public FullBrightTile(World2 world2) {
		super(world2);
		this.isImmuneToFire = true;
		// Each instance created while Entity.getNextId() is nonzero replaces the shared array with
		// a fresh five-element one.
		if (Entity.getNextId() != 0) { setCache(new Entity[5]); }
	}

	@Override
	protected void entityInit() {
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound nBTTagCompound) {
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound nBTTagCompound) {
	}

	@Override
	public boolean isPassable(double d, double d2, double d3) {
		return true;
	}

	@Override
	public int getBrightnessForRender(float f) {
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
		// This runs once at class load, before any constructor, so the array starts with three
		// slots.
		if (getCache() == null) {
			setCache(new Entity[3]);
		}
	}
}
