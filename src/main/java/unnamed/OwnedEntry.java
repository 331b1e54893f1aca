package unnamed;

public class OwnedEntry {
}
