package unnamed;

public class ItemSlot {
}
