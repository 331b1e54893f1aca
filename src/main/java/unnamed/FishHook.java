package unnamed;

public class FishHook extends Entity {
}
