package unnamed;

public class WorldHelper {
}
