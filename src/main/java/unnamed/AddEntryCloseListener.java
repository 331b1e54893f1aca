package unnamed;

public class AddEntryCloseListener {
}
