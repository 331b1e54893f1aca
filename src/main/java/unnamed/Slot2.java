package unnamed;

public class Slot2 {
}
