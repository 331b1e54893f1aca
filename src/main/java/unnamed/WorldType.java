package unnamed;

public class WorldType {
}
