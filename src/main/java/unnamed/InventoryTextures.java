package unnamed;

public class InventoryTextures {
}
