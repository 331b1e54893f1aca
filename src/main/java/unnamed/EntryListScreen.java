package unnamed;

public class EntryListScreen {
}
