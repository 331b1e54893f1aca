package unnamed;

/** The weather of a world as a level: 0 clear, 1 rain, 2 thunder. */
public class Weather {
    private final World2 world;

    public Weather(World2 world) {
        this.world = world;
    }

    public int getWeatherLevel() {
        return this.world.isThundering() ? 2 : this.world.isRaining() ? 1 : 0;
    }
}
