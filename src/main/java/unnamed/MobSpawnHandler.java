package unnamed;

public class MobSpawnHandler {
}
