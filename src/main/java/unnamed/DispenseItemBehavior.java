package unnamed;

public interface DispenseItemBehavior {
}
