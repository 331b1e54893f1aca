/*
 * A World built from another world: it reuses that world's map storage and wraps its world info in
 * a ForwardingWrapper.
 */
package unnamed;

public class ConfiguredEntity extends World {
	
	public ConfiguredEntity(GameServer server, SaveHandler fileName, String worldName, int dimension, TimedEvent providerSettings, World world, Profiler2 profiler) {
		super(server, fileName, worldName, dimension, providerSettings, profiler);
		this.mapStorage = world.mapStorage;
		this.worldInfo = world.getWorldInfo();
		// Replaces the info assigned just above, so the wrapper is what this world keeps.
		this.worldInfo = new ForwardingWrapper(world.getWorldInfo());
	}
	
	/**
	 * Overridden with an empty body, so a save call writes nothing and never throws.
	 */
	@Override
	public void saveLevelData() throws LoadException2 {
		
	}
}
