package unnamed;

public interface IndexedCollection {
}
