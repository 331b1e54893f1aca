package unnamed;

public class PlayerInventory {
}
