package unnamed;

public class ConfiguredEntity extends World {
	
	public ConfiguredEntity(GameServer server, SaveHandler fileName, String worldName, int dimension, TimedEvent providerSettings, World world, Profiler2 profiler) {
		super(server, fileName, worldName, dimension, providerSettings, profiler);
		this.filter = world.filter;
		this.worldInfo = world.getWorldInfo();
		this.wrapper = new ForwardingWrapper(world.getChunkProvider());
	}
	
	@Override
	public void onInit() throws LoadException2 {
		
	}
}
