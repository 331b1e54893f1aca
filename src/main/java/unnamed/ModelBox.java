package unnamed;

public class ModelBox {
}
