package unnamed;

public interface Inventory extends Inventory2 {
}
