package unnamed;

public class OutputSlot {
}
