package unnamed;

public class ResultSlot {
}
