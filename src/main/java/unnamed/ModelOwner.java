package unnamed;

public class ModelOwner {
}
