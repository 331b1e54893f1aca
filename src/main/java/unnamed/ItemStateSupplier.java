package unnamed;

public class ItemStateSupplier {
}
