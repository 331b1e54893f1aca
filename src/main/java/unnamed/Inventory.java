package unnamed;

/** An inventory whose slots are reached from given sides of its block, as hoppers do: the hopper asks its SlotHandler rules. */
public interface Inventory extends SlotHandler {
}
