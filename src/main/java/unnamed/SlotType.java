package unnamed;

public class SlotType {
}
