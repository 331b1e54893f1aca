package unnamed;

public interface Inventory2 {
}
