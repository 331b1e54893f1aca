package unnamed;

public class CraftingInventory {
}
