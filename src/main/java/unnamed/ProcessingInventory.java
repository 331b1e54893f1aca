package unnamed;

public class ProcessingInventory {
}
