package unnamed;

public class IndexedMap {
}
