package unnamed;

public class CraftResultInventory {
}
