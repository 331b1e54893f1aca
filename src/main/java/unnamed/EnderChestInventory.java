package unnamed;

public class EnderChestInventory {
}
