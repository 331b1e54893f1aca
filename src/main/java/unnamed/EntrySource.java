package unnamed;

public class EntrySource {
}
