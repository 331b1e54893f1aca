package unnamed;

/**
 * The shared inventories of the {@link ChestContainer2} page: the 45 slots that show the scrolled part of its
 * item list, and the 3x3 grid with its result slot.
 */
public class InventoryProvider {
    private static final BasicInventory scrollInventory = new BasicInventory("", true, 45);
    private static final BasicInventory gridInventory = new BasicInventory("", true, 10);

    static Inventory2 getScrollInventory() {
        return scrollInventory;
    }

    static Inventory2 getGridInventory() {
        return gridInventory;
    }
}
