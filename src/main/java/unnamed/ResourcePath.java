package unnamed;

public class ResourcePath {
}
