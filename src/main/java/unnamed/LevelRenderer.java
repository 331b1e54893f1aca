package unnamed;

public class LevelRenderer {
}
