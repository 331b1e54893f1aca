package unnamed;

public class AddEntryActionListener {
}
