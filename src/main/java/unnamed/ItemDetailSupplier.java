package unnamed;

public class ItemDetailSupplier {
}
