package unnamed;

public class TypedEntry {
}
