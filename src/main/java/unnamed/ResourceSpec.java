package unnamed;

public class ResourceSpec {
}
